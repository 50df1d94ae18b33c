/*
 * Holds one standing row shown below the podium. Its container, point, rank, team name and arrow
 * views are looked up once at creation, and TopRankBottomItem reads them through getters to set
 * text, colors and fonts.
 */
package com.drariza.fantasy.main.myteam.toprank.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class BottomTeamHolder extends RecyclerView.ViewHolder {

    private View container;
    private TextView point;
    private TextView rank;
    private TextView teamName;
    /**
     * TopRankBottomItem shows this arrow only on the user's own row and sets it INVISIBLE
     * elsewhere, so the arrow still takes up its layout space.
     */
    private ImageView arrow;

    public BottomTeamHolder(View itemView) {
        super(itemView);

        container = itemView.findViewById(R.id.container);
        point = (TextView) itemView.findViewById(R.id.point);
        rank = (TextView) itemView.findViewById(R.id.rank);
        teamName = (TextView) itemView.findViewById(R.id.team_name);
        arrow = (ImageView) itemView.findViewById(R.id.arrow);
    }

    public ImageView getArrow() {
        return arrow;
    }

    public View getContainer() {
        return container;
    }

    public TextView getPoint() {
        return point;
    }

    public TextView getRank() {
        return rank;
    }

    public TextView getTeamName() {
        return teamName;
    }

}
