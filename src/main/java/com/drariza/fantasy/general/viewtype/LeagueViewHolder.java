package com.drariza.fantasy.general.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder with no view references, because LeagueItem binds nothing.
 */
public class LeagueViewHolder extends RecyclerView.ViewHolder {

    public LeagueViewHolder(View itemView) {
        super(itemView);
    }
}
