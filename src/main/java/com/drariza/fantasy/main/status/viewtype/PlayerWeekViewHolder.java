/*
 * Caches the views of a row that pairs a week label with a player's shirt, name, position and
 * points, plus the row's container, for binding code to fill through the getters.
 */
package com.drariza.fantasy.main.status.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class PlayerWeekViewHolder extends RecyclerView.ViewHolder {
    private TextView mWeek;
    private ImageView mPlayerShirt;
    private TextView mPlayerName;
    private TextView mPoint;
    private TextView mPlayerPosition;
    private View mContainer;

    /**
     * All six views are looked up from the row view passed in; an id missing from the layout
     * leaves its field null.
     */
    public PlayerWeekViewHolder(View v) {
        super(v);

        mPlayerShirt = v.findViewById(R.id.player_shirt);
        mPlayerName = v.findViewById(R.id.player_name);
        mWeek = v.findViewById(R.id.week);
        mPoint = v.findViewById(R.id.point);
        // No background helper exists here as in PlayerTeamViewHolder, so any row shading must be
        // applied by the caller through getContainer.
        mContainer = v.findViewById(R.id.container);
        mPlayerPosition = v.findViewById(R.id.player_position);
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

    public TextView getWeek() {
        return mWeek;
    }
}
