/*
 * Caches the views of one dream-team row so the binder in NewDreamTeamItem can fill them without
 * repeated lookups; the constructor resolves every field once from the inflated row.
 */
package com.drariza.fantasy.main.status.viewtype.newDreamTeamItem;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class NewDreamTeamHolder extends RecyclerView.ViewHolder {

    TextView playerName;
    TextView position;
    TextView teamName;
    TextView point;
    LinearLayout background;
    View devider;
    TextView index;

    /**
     * Each cast assumes the view with that id in the row layout has the matching type; a mismatch
     * throws ClassCastException when the holder is created.
     */
    public NewDreamTeamHolder(View itemView) {
        super(itemView);
        playerName = (TextView) itemView.findViewById(R.id.player_name);
        position = (TextView) itemView.findViewById(R.id.position);
        teamName = (TextView) itemView.findViewById(R.id.team_name);
        point = (TextView) itemView.findViewById(R.id.point);
        background = (LinearLayout) itemView.findViewById(R.id.backgroud);
        devider = (View) itemView.findViewById(R.id.devider);
        index = (TextView) itemView.findViewById(R.id.index);
    }
}
