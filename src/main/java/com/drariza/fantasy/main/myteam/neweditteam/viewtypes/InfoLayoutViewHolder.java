/*
 * Finds the views of info_layout_item once per holder, so InfoLayoutItem.bind can fill them on
 * every bind without searching the layout again.
 */
package com.drariza.fantasy.main.myteam.neweditteam.viewtypes;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class InfoLayoutViewHolder extends RecyclerView.ViewHolder {

    /**
     * A plain View, the tappable area whose alpha and enabled state follow the formation enabled
     * flag.
     */
    View formation;
    ImageView formationImg;
    TextView formationValue;

    /**
     * InfoLayoutItem sets only cashValue and valueValue, so the two labels keep their text from
     * the layout.
     */
    TextView cashText, cashValue, valueText, valueValue;

    ImageView valueImg, cashImg;

    public InfoLayoutViewHolder(View itemView) {
        super(itemView);
        formation = itemView.findViewById(R.id.formation);
        formationImg = (ImageView) itemView.findViewById(R.id.formation_img);
        formationValue = (TextView) itemView.findViewById(R.id.formation_value);

        cashText = (TextView) itemView.findViewById(R.id.cash_text);
        cashValue = (TextView) itemView.findViewById(R.id.cash_value);
        valueText = (TextView) itemView.findViewById(R.id.value_text);
        valueValue = (TextView) itemView.findViewById(R.id.value_value);

        valueImg = (ImageView) itemView.findViewById(R.id.value_img);
        cashImg = (ImageView) itemView.findViewById(R.id.cash_img);
    }
}
