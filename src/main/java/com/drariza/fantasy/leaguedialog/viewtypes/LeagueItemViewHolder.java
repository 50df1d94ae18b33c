/*
 * Holds the views of one league_dialog_item row for LeagueItem. Each view is looked up once, when
 * the holder is created, and is then reused on every bind. The fields are package-private so
 * LeagueItem, in the same package, can read them directly.
 */
package com.drariza.fantasy.leaguedialog.viewtypes;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class LeagueItemViewHolder extends RecyclerView.ViewHolder {

    ImageView teamNameBadge;
    ImageView leagueNameBg;
    View teamNameBackground;
    LinearLayout leagueNameBackground;
    ImageView arrowImage;
    TextView changeLeague;
    TextView leagueName;
    TextView teamName;

    /**
     * Each id must exist in the inflated layout; a missing id leaves its field null, and bind then
     * fails when it touches that view.
     */
    public LeagueItemViewHolder(View itemView) {
        super(itemView);
        teamNameBadge = itemView.findViewById(R.id.team_name_badge);
        leagueNameBg = itemView.findViewById(R.id.league_name_bg);
        teamNameBackground = itemView.findViewById(R.id.team_name_background);
        leagueNameBackground = itemView.findViewById(R.id.league_name_background);
        arrowImage = itemView.findViewById(R.id.arrow);
        changeLeague = itemView.findViewById(R.id.change_league);
        leagueName = itemView.findViewById(R.id.league_name);
        teamName = itemView.findViewById(R.id.team_name);
    }
}
