package com.drariza.fantasy.main.newstatistic.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drariza.fantasy.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holder for statisctic_info_item, written from StatisticInfoItem (the only caller): img takes a
 * Fresco controller, title and value take text.
 */
public class StatisticInfoHolder extends RecyclerView.ViewHolder {

    SimpleDraweeView img;
    TextView title;
    TextView value;

    public StatisticInfoHolder(View itemView) {
        super(itemView);
        img = itemView.findViewById(R.id.img);
        title = itemView.findViewById(R.id.title);
        value = itemView.findViewById(R.id.value);
    }
}
