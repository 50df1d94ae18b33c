/*
 * Holds the views of the full-pitch layout: four LinearLayout rows whose children are player
 * slots, plus the background image, all looked up once by id in the constructor.
 */
package com.drariza.fantasy.main.myteam.transfer.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drariza.fantasy.R;

public class FieldViewHolder extends RecyclerView.ViewHolder {
    /**
     * Each row's child count decides how many players FieldAllPlayerItem reads for it.
     */
    LinearLayout gksStack;
    LinearLayout defsStack;
    LinearLayout midsStack;
    LinearLayout fwdsStack;
    ImageView background;

    public FieldViewHolder(View itemView) {
        super(itemView);
        this.gksStack = (LinearLayout) itemView.findViewById(R.id.row_goalkeeper);
        this.defsStack = (LinearLayout) itemView.findViewById(R.id.row_defender);
        this.midsStack = (LinearLayout) itemView.findViewById(R.id.row_midfielder);
        this.fwdsStack = (LinearLayout) itemView.findViewById(R.id.row_forward);
        this.background = (ImageView) itemView.findViewById(R.id.background);
    }
}
