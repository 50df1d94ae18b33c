/*
 * Holds the views of one match row and its nested scenario list, looked up once when the holder is
 * inflated. The inner RecyclerView gets a vertical LinearLayoutManager here, while
 * PlayerResultItem supplies a new adapter on each bind. isAlternative switches the row between its
 * collapsed and expanded look. The item calls it on bind and on every toggle.
 */
package com.drariza.fantasy.playerprofile.result.viewtype;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class PlayerResultViewHolder extends RecyclerView.ViewHolder {
    private TextView mGuestName;
    private TextView mHostName;
    private TextView mResult;
    private TextView mWeek;
    private TextView mPoint;
    private ImageView mShowDetail;
    private View mContainer;
    private View mStatistic;
    private RecyclerView mRecycler;
    private Context mContext;


    private FrameLayout divider;

    public PlayerResultViewHolder(View itemView) {
        super(itemView);

        // Kept so isAlternative can resolve its two background colors.
        mContext = itemView.getContext();

        mContainer = itemView.findViewById(R.id.container);
        mGuestName = (TextView) itemView.findViewById(R.id.guest_name);
        mHostName = (TextView) itemView.findViewById(R.id.host_name);
        mResult = (TextView) itemView.findViewById(R.id.result);
        mWeek = (TextView) itemView.findViewById(R.id.week);
        mPoint = (TextView) itemView.findViewById(R.id.point);
        mShowDetail = (ImageView) itemView.findViewById(R.id.show_detail);
        mRecycler = (RecyclerView) itemView.findViewById(R.id.recycler);
        mRecycler.setLayoutManager(
                new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false)
        );
        // Tells RecyclerView that the inner list's size does not depend on adapter content, so
        // some relayouts can be skipped when items change.
        mRecycler.setHasFixedSize(true);
        mStatistic = itemView.findViewById(R.id.statistic);

        divider = (FrameLayout) itemView.findViewById(R.id.divider);

    }

    public View getContainer() {
        return mContainer;
    }

    public FrameLayout getDivider() {
        return divider;
    }

    public TextView getGuestName() {
        return mGuestName;
    }

    public TextView getHostName() {
        return mHostName;
    }

    public TextView getPoint() {
        return mPoint;
    }

    public RecyclerView getRecycler() {
        return mRecycler;
    }

    public TextView getResult() {
        return mResult;
    }

    public ImageView getShowDetail() {
        return mShowDetail;
    }

    public View getStatistic() {
        return mStatistic;
    }

    public TextView getWeek() {
        return mWeek;
    }

    /**
     * Expanded rows get the background_statistic color and hide the divider. Collapsed rows are
     * white and show the divider.
     */
    public void isAlternative(boolean isShowDetails) {
        mContainer.setBackgroundColor(
                isShowDetails ?
                        mContext.getResources().getColor(R.color.background_statistic) :
                        mContext.getResources().getColor(R.color.white)
        );
        divider.setVisibility(
                isShowDetails ?
                        View.GONE : View.VISIBLE
        );
    }
}
