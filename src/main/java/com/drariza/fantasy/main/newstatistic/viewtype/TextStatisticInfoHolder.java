package com.drariza.fantasy.main.newstatistic.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drariza.fantasy.R;

/**
 * Holder for text_statistic_info_item, written from TextStatisticInfoItem (the only caller):
 * textLL holds title and value and is shown instead of img.
 */
public class TextStatisticInfoHolder extends RecyclerView.ViewHolder {

    ImageView img;
    TextView title;
    TextView value;
    TextView rectangleTitle;
    TextView rectangleValue;
    View textLL;

    public TextStatisticInfoHolder(View itemView) {
        super(itemView);
        img = itemView.findViewById(R.id.img);
        title = itemView.findViewById(R.id.title);
        value = itemView.findViewById(R.id.value);
        rectangleTitle = itemView.findViewById(R.id.rectangle_title);
        rectangleValue = itemView.findViewById(R.id.rectangle_value);
        textLL = itemView.findViewById(R.id.text_ll);
    }
}
