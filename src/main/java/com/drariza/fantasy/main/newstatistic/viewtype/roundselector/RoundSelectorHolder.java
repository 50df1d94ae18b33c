/*
 * Holds the nested horizontal RecyclerView that RoundSelectorItem fills with round labels and
 * snaps to the selected round.
 */
package com.drariza.fantasy.main.newstatistic.viewtype.roundselector;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drariza.fantasy.R;

public class RoundSelectorHolder extends RecyclerView.ViewHolder {

    RecyclerView recyclerView;


    public RoundSelectorHolder(View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.recycler);
    }
}
