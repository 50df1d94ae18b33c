/*
 * Looks up the pitch layout's four position rows and its background image once, when the holder is
 * created. FieldNormalPlayerItem then fills these views on every bind.
 */
package com.drariza.fantasy.main.myteam.teamman.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drariza.fantasy.R;

public class FieldPlayerHolder extends RecyclerView.ViewHolder {

    /**
     * These fields are package-private because FieldNormalPlayerItem reads them directly instead
     * of through getters.
     */
    LinearLayout gksStack;
    LinearLayout defsStack;
    LinearLayout midsStack;
    LinearLayout fwdsStack;

    ImageView background;


    public FieldPlayerHolder(View itemView) {
        super(itemView);
        this.gksStack = (LinearLayout) itemView.findViewById(R.id.row_goalkeeper);
        this.defsStack  = (LinearLayout) itemView.findViewById(R.id.row_defender);
        this.midsStack  = (LinearLayout) itemView.findViewById(R.id.row_midfielder);
        this.fwdsStack  = (LinearLayout) itemView.findViewById(R.id.row_forward);

        background = (ImageView) itemView.findViewById(R.id.background);
    }

}
