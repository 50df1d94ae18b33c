/*
 * Holds the title, countdown text and container views of the remaining-time row, found once by id
 * when the holder is created and exposed through getters for RemainTimeItem to fill.
 */
package com.drariza.fantasy.general.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class RemainTimeViewHolder extends RecyclerView.ViewHolder {

    private TextView mTitle;
    private TextView mRemainTime;
    private View mContainer;

    public RemainTimeViewHolder(View itemView) {
        super(itemView);
        mTitle = (TextView) itemView.findViewById(R.id.title);
        mRemainTime = (TextView) itemView.findViewById(R.id.remain_time);
        // RemainTimeItem tags, hides and watches this container for attach events, not itemView.
        mContainer = itemView.findViewById(R.id.container);
    }

    public View getContainer() {
        return mContainer;
    }

    public TextView getRemainTime() {
        return mRemainTime;
    }

    public TextView getTitle() {
        return mTitle;
    }

}
