/*
 * Holds the single show_more view of the show-more row, found once by id when the holder is
 * created.
 */
package com.drariza.fantasy.general.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drariza.fantasy.R;

public class ShowMoreViewHolder extends RecyclerView.ViewHolder {

    private View mShowMore;

    public ShowMoreViewHolder(View itemView) {
        super(itemView);
        mShowMore = itemView.findViewById(R.id.show_more);
    }

    public View getShowMore() {
        return mShowMore;
    }

}
