/*
 * Holds a player list header row. It caches no child views because the header item binds no data.
 */
package com.drariza.fantasy.main.statistic.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PlayerListHeaderViewHolder extends RecyclerView.ViewHolder {
    public PlayerListHeaderViewHolder(View itemView) {
        super(itemView);
    }
}
