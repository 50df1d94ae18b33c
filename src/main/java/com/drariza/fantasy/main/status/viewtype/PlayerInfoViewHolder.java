/*
 * Holds the avatar, name and position views of one player row, looked up once when the holder is
 * created so binding code can fill them without searching the view tree again.
 */
package com.drariza.fantasy.main.status.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class PlayerInfoViewHolder extends RecyclerView.ViewHolder {

    private ImageView mPlayerAvatar;
    private TextView mPlayerName;
    private TextView mPlayerPosition;


    /**
     * Each lookup yields null if the inflated layout lacks that id, and the matching getter then
     * returns null.
     */
    public PlayerInfoViewHolder(View itemView) {
        super(itemView);
        mPlayerAvatar = itemView.findViewById(R.id.player_avatar);
        mPlayerName = itemView.findViewById(R.id.player_name);
        mPlayerPosition = itemView.findViewById(R.id.player_position);
    }

    public ImageView getPlayerAvatar() {
        return mPlayerAvatar;
    }

    public TextView getPlayerName() {
        return mPlayerName;
    }

    public TextView getPlayerPosition() {
        return mPlayerPosition;
    }
}
