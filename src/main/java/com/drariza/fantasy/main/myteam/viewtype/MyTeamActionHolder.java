/*
 * Holds the three tappable action views of the my-team bar (my team, points and transaction), each
 * found once by id in the constructor and returned unchanged by its getter.
 */
package com.drariza.fantasy.main.myteam.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drariza.fantasy.R;

public class MyTeamActionHolder extends RecyclerView.ViewHolder {

	private View mMyTeam;
	private View mPoints;
	private View mTransaction;

	public MyTeamActionHolder(View itemView) {
		super(itemView);
		mMyTeam = itemView.findViewById(R.id.my_team);
		mPoints = itemView.findViewById(R.id.points);
		mTransaction = itemView.findViewById(R.id.transaction);
	}

	public View getMyTeam() {
		return mMyTeam;
	}

	public View getPoints() {
		return mPoints;
	}

	public View getTransaction() {
		return mTransaction;
	}
}
