/*
 * Holds the medal, point, team name and container views of a podium row. They are looked up once
 * at creation and exposed through getters for TopRankTopItem to fill.
 */
package com.drariza.fantasy.main.myteam.toprank.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class TopTeamHolder extends RecyclerView.ViewHolder {

    /**
     * TopRankTopItem sets a medal drawable here only for ranks 1 to 3.
     */
    private ImageView medal;
    private TextView point;
    private TextView teamName;
    private View container;

    public TopTeamHolder(View itemView) {
        super(itemView);

        medal = (ImageView) itemView.findViewById(R.id.medal);
        point = (TextView) itemView.findViewById(R.id.point);
        teamName = (TextView) itemView.findViewById(R.id.team_name);
        container = itemView.findViewById(R.id.container);
    }

    public View getContainer() {
        return container;
    }

    public ImageView getMedal() {
        return medal;
    }

    public TextView getPoint() {
        return point;
    }

    public TextView getTeamName() {
        return teamName;
    }

}
