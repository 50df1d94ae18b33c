/*
 * Caches the views of a player row showing shirt, name, position, points and team name, and lets
 * binding code shade the row's container so rows can alternate backgrounds.
 */
package com.drariza.fantasy.main.status.viewtype;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class PlayerTeamViewHolder extends RecyclerView.ViewHolder {
    private ImageView mPlayerShirt;
    private TextView mPlayerName;
    private TextView mPlayerPosition;
    private TextView mPoint;
    private TextView mTeamName;
    private View mContainer;
    /**
     * Context of the row view, kept only to resolve color resources when the background is
     * switched.
     */
    private Context mContext;

    public PlayerTeamViewHolder(View v) {
        super(v);

        mContext = v.getContext();

        mPlayerShirt = v.findViewById(R.id.player_shirt);
        mPlayerName = v.findViewById(R.id.player_name);
        mPoint = v.findViewById(R.id.point);
        // This holder looks up the position id, while the other player holders use
        // player_position, so layouts for this row must declare that id.
        mPlayerPosition = v.findViewById(R.id.position);
        mTeamName = v.findViewById(R.id.team_name);
        mContainer = v.findViewById(R.id.container);
    }

    public View getContainer() {
        return mContainer;
    }

    public TextView getPlayerName() {
        return mPlayerName;
    }

    public TextView getPlayerPosition() {
        return mPlayerPosition;
    }

    public ImageView getPlayerShirt() {
        return mPlayerShirt;
    }

    public TextView getPoint() {
        return mPoint;
    }

    public TextView getTeamName() {
        return mTeamName;
    }


    /**
     * True gives the container the white color resource and false the gray one; for example,
     * passing position % 2 == 0 alternates white and gray rows. The layout must contain a
     * container view, or this call fails on a null reference.
     */
    public void isAlternative(boolean isAlternative) {
        mContainer.setBackgroundColor(isAlternative ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.gray));
    }
}
