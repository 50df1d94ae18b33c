/*
 * Holds the title and icon views of one formation cell, looked up once when the holder is made so
 * binding code can set them without searching the layout again.
 */
package com.drariza.fantasy.main.myteam.neweditteam.formation.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drariza.fantasy.R;

/**
 * Holder of one formation_item cell: the formation's name and icon.
 */
public class FormationViewHolder extends RecyclerView.ViewHolder {

    TextView title;
    ImageView img;

    public FormationViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.title);
        img = (ImageView) itemView.findViewById(R.id.img);
    }
}
