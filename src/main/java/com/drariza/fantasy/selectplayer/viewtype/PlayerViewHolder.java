/*
 * Holds the views of one player row. Each view is found by id once in the constructor, and the
 * getters hand them to PlayerRowItem when it binds.
 */
package com.drariza.fantasy.selectplayer.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class PlayerViewHolder extends RecyclerView.ViewHolder {
    private View mContainer;
    private TextView mPlayerName, mPosition, mPoint, mPrice, mTeamName, mInTeam, mCounter;

    /**
     * findViewById returns null for an id missing from the inflated layout, and the matching
     * getter then returns that null.
     */
    public PlayerViewHolder(View itemView) {
        super(itemView);
        mContainer = itemView.findViewById(R.id.container);
        mPlayerName = itemView.findViewById(R.id.player_name);
        mInTeam = itemView.findViewById(R.id.in_team);
        mPosition = itemView.findViewById(R.id.position);
        mPoint = itemView.findViewById(R.id.point);
        mPrice = itemView.findViewById(R.id.price);
        mTeamName = itemView.findViewById(R.id.team_name);
        mCounter = itemView.findViewById(R.id.counter);

    }

    public View getContainer() {
        return mContainer;
    }

    public TextView getCounter() {
        return mCounter;
    }

    public TextView getInTeam() {
        return mInTeam;
    }

    public TextView getPlayerName() {
        return mPlayerName;
    }

    /**
     * Returns the view found under the position id.
     */
    public TextView getPlayerPosition() {
        return mPosition;
    }

    public TextView getPoint() {
        return mPoint;
    }

    public TextView getPrice() {
        return mPrice;
    }

    public TextView getTeamName() {
        return mTeamName;
    }
}
