/*
 * Holds the single bench row, looked up once at creation; SaveItem fills its children by position
 * and adjusts their opacity.
 */
package com.drariza.fantasy.main.newmyteam.viewtype.newfield;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.drariza.fantasy.R;

public class SaveViewHolder extends RecyclerView.ViewHolder {
    LinearLayout saveStack;

    public SaveViewHolder(View view) {
        super(view);
        saveStack = view.findViewById(R.id.save);
    }
}
