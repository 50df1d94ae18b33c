/*
 * Holds the views of one league_team_item row for LeagueTeamItem, looked up once per holder and
 * reused on every bind. The fields are package-private so LeagueTeamItem can set their colours,
 * text and images directly.
 */
package com.drariza.fantasy.leaguedialog.viewtypes;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class LeagueTeamItemViewHolder extends RecyclerView.ViewHolder {

    ImageView leagueNameBg;
    View teamNameBackground;
    LinearLayout leagueNameBackground;
    TextView leagueName;
    ImageView plusIcon;
    TextView teamSetupText;
    TextView teamSetup;
    ImageView noteamLeft;
    ImageView noteamRight;
    /**
     * Every id must exist in league_team_item; a missing one leaves its field null, and bind then
     * fails on it.
     */
    public LeagueTeamItemViewHolder(View itemView) {
        super(itemView);
        leagueNameBg = itemView.findViewById(R.id.league_name_bg);
        teamNameBackground = itemView.findViewById(R.id.team_name_background);
        leagueNameBackground = itemView.findViewById(R.id.league_name_background);
        leagueName = itemView.findViewById(R.id.league_name);
        plusIcon=itemView.findViewById(R.id.plus_icon);
        teamSetupText=itemView.findViewById(R.id.team_setup_text);
        teamSetup=itemView.findViewById(R.id.team_setup);
        noteamLeft=itemView.findViewById(R.id.noteam_left);
        noteamRight=itemView.findViewById(R.id.noteam_right);
    }

}
