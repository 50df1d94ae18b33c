/*
 * Holds three TextViews of the point-and-rate row (total points, rate and team count), found once
 * by id in the constructor; PointAndRateItem fills them through the getters.
 */
package com.drariza.fantasy.main.myteam.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class PointAndRateHolder extends RecyclerView.ViewHolder {

	private TextView mAllPoint;
	private TextView mAllRate;
	private TextView mTeamCount;

	public PointAndRateHolder(View itemView) {
		super(itemView);
		mAllPoint = (TextView) itemView.findViewById(R.id.all_point);
		mAllRate = (TextView) itemView.findViewById(R.id.all_rate);
		mTeamCount = (TextView) itemView.findViewById(R.id.team_count);
	}

	public TextView getAllPoint() {
		return mAllPoint;
	}

	public TextView getAllRate() {
		return mAllRate;
	}

	public TextView getTeamCount() {
		return mTeamCount;
	}
}
