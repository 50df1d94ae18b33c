/*
 * Caches five text views of a score summary row, for score, last point, power, stay in club and
 * total, which binding code fills through the getters.
 */
package com.drariza.fantasy.main.status.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class ScoreViewHolder extends RecyclerView.ViewHolder {

    private TextView mTotal;
    private TextView mPower;
    private TextView mStayInClub;
    private TextView mLastPoint;
    private TextView mScore;

    /**
     * Views are resolved once per holder, and RecyclerView reuses holders, so binding code must
     * set every field each time or values from an earlier row remain.
     */
    public ScoreViewHolder(View itemView) {
        super(itemView);
        mScore = itemView.findViewById(R.id.score);
        mLastPoint = itemView.findViewById(R.id.last_point);
        mPower = itemView.findViewById(R.id.power);
        mStayInClub = itemView.findViewById(R.id.stay_in_club);
        mTotal = itemView.findViewById(R.id.total);
    }

    public TextView getLastPoint() {
        return mLastPoint;
    }

    public TextView getPower() {
        return mPower;
    }

    public TextView getScore() {
        return mScore;
    }

    public TextView getStayInClub() {
        return mStayInClub;
    }

    public TextView getTotal() {
        return mTotal;
    }
}
