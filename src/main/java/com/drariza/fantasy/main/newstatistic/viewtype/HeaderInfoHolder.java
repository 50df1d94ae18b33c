package com.drariza.fantasy.main.newstatistic.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drariza.fantasy.R;

/**
 * Holder for header_info_item; myScore receives the user team point from HeaderInfoItem.
 */
public class HeaderInfoHolder extends RecyclerView.ViewHolder {

    TextView transferCount;
    TextView myScore;

    public HeaderInfoHolder(View itemView) {
        super(itemView);
        transferCount = itemView.findViewById(R.id.transferCount);
        myScore = itemView.findViewById(R.id.myScore);
    }
}
