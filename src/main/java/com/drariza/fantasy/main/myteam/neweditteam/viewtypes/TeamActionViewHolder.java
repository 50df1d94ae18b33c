/*
 * Finds the cancel and submit CardViews of team_action_item once per holder, so TeamActionItem can
 * wire and recolor them.
 */
package com.drariza.fantasy.main.myteam.neweditteam.viewtypes;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drariza.fantasy.R;

public class TeamActionViewHolder extends RecyclerView.ViewHolder {

    CardView cancel,submit;

    public TeamActionViewHolder(View itemView) {
        super(itemView);
        cancel = (CardView) itemView.findViewById(R.id.cancel);
        submit = (CardView) itemView.findViewById(R.id.submit);
    }
}
