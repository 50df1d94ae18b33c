/*
 * List row showing a player's name, position title and kit image, with the image loaded by Glide
 * into the avatar view.
 */
package com.drariza.fantasy.main.status.viewtype;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.drariza.fantasy.Application;
import com.drariza.fantasy.R;
import com.drariza.fantasy.network.model.Player2;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.status_viewtype_player_header_detail, holder = PlayerInfoViewHolder.class)
public class PlayerDetailHeaderItem {

    private final Context mContext;
    private final Player2 mData;

    public PlayerDetailHeaderItem(Context context, Player2 data) {
        mData = data;
        mContext = context;
    }

    @Binder
    public void bind(PlayerInfoViewHolder h) {

        // A null first name skips all binding, which leaves the holder's previous contents in
        // place.
        if (mData.getFirstName() == null)
            return;

        String text = String.format("%s %s", mData.getFirstName(), mData.getLastName());
        // A null last name is formatted as the text null and then stripped, so "X null" becomes
        // "X" followed by a trailing space.
        h.getPlayerName().setText(text.replace("null", ""));

        h.getPlayerPosition().setText(mData.getPosition().getTitle());

        // Without a kit image the avatar view is left untouched.
        if (mData.getKitImage() != null)
            Glide.with(mContext)
                    .load(mData.getKitImage().getPath())
                    .apply(Application.getAvatarOptions(R.drawable.ic_player_placeholder))
                    .into(h.getPlayerAvatar());
    }
}
