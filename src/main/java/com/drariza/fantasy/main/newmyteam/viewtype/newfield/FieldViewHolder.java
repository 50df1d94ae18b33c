/*
 * Holds the pitch row's views, looked up once when the holder is created, so NewFieldItem can fill
 * them on each bind without searching again.
 */
package com.drariza.fantasy.main.newmyteam.viewtype.newfield;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drariza.fantasy.R;

public class FieldViewHolder extends RecyclerView.ViewHolder {
    ImageView fieldBg;
    /**
     * One row per position group, each holding one child view per player place that NewFieldItem
     * fills or hides.
     */
    LinearLayout gkpStack, defStack, midStack, fwdStack;

    public FieldViewHolder(View itemView) {
        super(itemView);
        fieldBg = itemView.findViewById(R.id.field_bg);
        gkpStack = itemView.findViewById(R.id.gkp);
        defStack = itemView.findViewById(R.id.def);
        midStack = itemView.findViewById(R.id.mid);
        fwdStack = itemView.findViewById(R.id.fwd);

    }
}
