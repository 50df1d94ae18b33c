/*
 * Caches a round title text view and a divider view from a row layout. The divider field is
 * package-private, so only code in this package can reach it.
 */
package com.drariza.fantasy.main.status.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class RoundTitleViewHolder extends RecyclerView.ViewHolder {
    private TextView mRoundTitle;
    View devider;
    private TextView mTitle;


    public RoundTitleViewHolder(View itemView) {
        super(itemView);
        mRoundTitle = itemView.findViewById(R.id.round_title);
        devider = itemView.findViewById(R.id.devider);
    }

    public TextView getRoundTitle() {
        return mRoundTitle;
    }

    public TextView getTitle() {
        return mTitle;
    }
}
