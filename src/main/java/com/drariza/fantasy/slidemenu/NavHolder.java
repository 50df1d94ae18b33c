package com.drariza.fantasy.slidemenu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drariza.fantasy.R;

/**
 * Views of nav_item that NavItem fills: the entry's title and icon.
 */
public class NavHolder extends RecyclerView.ViewHolder {
    TextView title;
    ImageView img;

    public NavHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
        img = itemView.findViewById(R.id.img);
    }
}
