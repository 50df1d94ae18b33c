/*
 * Caches the views of the team header row once per holder. The fields are package-visible, with no
 * getters, so MyTeamHeaderItem in the same package reads and fills them directly.
 */
package com.drariza.fantasy.main.newmyteam.viewtype.header;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class MyTeamHeaderHolder extends RecyclerView.ViewHolder {

    ImageView leagueLogo;
    ImageView myTeamBanner;
    LinearLayout teamNameBg;
    LinearLayout favoriteBg;
    ImageView favImg;
    ImageView favIcon;
    TextView favName;
    TextView teamName;
    ImageView teamNameIcon;
    ImageView pointImg;
    TextView point;
    TextView pointText;

    /**
     * Each lookup runs once when the holder is created. An id missing from the layout leaves its
     * field null, and MyTeamHeaderItem would then fail when it uses that field.
     */
    public MyTeamHeaderHolder(View itemView) {
        super(itemView);

        leagueLogo=itemView.findViewById(R.id.league_logo);
        myTeamBanner=itemView.findViewById(R.id.myteam_banner);
        teamNameBg=itemView.findViewById(R.id.team_name_background);
        favoriteBg=itemView.findViewById(R.id.favorite_bg);
        favImg=itemView.findViewById(R.id.fav_img);
        favIcon=itemView.findViewById(R.id.fav_ic);
        favName=itemView.findViewById(R.id.fav_name);
        teamName=itemView.findViewById(R.id.team_name);
        teamNameIcon=itemView.findViewById(R.id.team_name_ic);
        pointImg=itemView.findViewById(R.id.point_img);
        point=itemView.findViewById(R.id.point);
        pointText=itemView.findViewById(R.id.point_text);

    }
}
