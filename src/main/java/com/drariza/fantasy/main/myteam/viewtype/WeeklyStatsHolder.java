/*
 * Caches the views of one weekly statistics row so binding code can read them through getters
 * instead of searching the row each time. The constructor finds every view once, and each getter
 * returns its cached reference. The next and previous week controls and the progress view are kept
 * as plain View, so callers get no text methods on them; the other six are TextViews.
 */
package com.drariza.fantasy.main.myteam.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class WeeklyStatsHolder extends RecyclerView.ViewHolder {
    private TextView mAveragePoint;
    private TextView mMaxPoint;
    private View     mNextWeek;
    private TextView mPoint;
    private View     mPrevWeek;
    private TextView mTitle;
    private View     mProgress;
    private TextView mTransaction;
    private TextView mWeeklyPoint;

    /**
     * RecyclerView reuses holders, so these lookups run once per created row, not on every bind.
     * An id missing from the inflated layout leaves its field null, and the matching getter then
     * returns null.
     */
    public WeeklyStatsHolder(View itemView) {
        super(itemView);

        mAveragePoint = itemView.findViewById(R.id.average_point);
        mMaxPoint = itemView.findViewById(R.id.max_point);
        mNextWeek = itemView.findViewById(R.id.next_week);
        mPrevWeek = itemView.findViewById(R.id.prev_week);
        mTransaction = itemView.findViewById(R.id.transaction);
        mWeeklyPoint = itemView.findViewById(R.id.weekly_point);
        mPoint = itemView.findViewById(R.id.point);
        mTitle = itemView.findViewById(R.id.title);
        mProgress = itemView.findViewById(R.id.progress);
    }

    public TextView getAveragePoint() {
        return mAveragePoint;
    }

    public TextView getMaxPoint() {
        return mMaxPoint;
    }

    public View getNextWeek() {
        return mNextWeek;
    }

    public TextView getPoint() {
        return mPoint;
    }

    public View getPrevWeek() {
        return mPrevWeek;
    }

    public View getProgress() {
        return mProgress;
    }

    public TextView getTitle() {
        return mTitle;
    }

    public TextView getTransaction() {
        return mTransaction;
    }

    public TextView getWeeklyPoint() {
        return mWeeklyPoint;
    }
}
