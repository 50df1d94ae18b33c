/*
 * Holds view references for the field row: one player slot's image, name, price text and point
 * container, plus the four position rows whose children PickTeamFieldItem wires to clicks and
 * fills with players.
 */
package com.drariza.fantasy.newpickteam.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class FieldHolder extends RecyclerView.ViewHolder {

    ImageView playerImg;
    TextView name;
    TextView price;
    LinearLayout pointLayout;
    public LinearLayout gkpStack;
    public LinearLayout defStack;
    public LinearLayout midStack;
    public LinearLayout fwdStack;

    public FieldHolder(View itemView) {
        super(itemView);

        playerImg = itemView.findViewById(R.id.player_img);
        name = itemView.findViewById(R.id.name);
        // The price label is looked up by the point id, which is the same id
        // PickTeamFieldItem.setPlayerInfo writes the price into.
        price = itemView.findViewById(R.id.point);
        pointLayout = itemView.findViewById(R.id.point_layout);


        gkpStack = itemView.findViewById(R.id.gkp);
        defStack = itemView.findViewById(R.id.def);
        midStack = itemView.findViewById(R.id.mid);
        fwdStack = itemView.findViewById(R.id.fwd);
    }
}
