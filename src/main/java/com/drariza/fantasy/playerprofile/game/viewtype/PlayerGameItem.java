/*
 * Binds one match into a row of the GhostAdapter list, using the layout and holder named in
 * @BindItem. The row names the opposing club, loads that club's logo with Glide into the holder's
 * image view, and puts the match date in the result field.
 */
package com.drariza.fantasy.playerprofile.game.viewtype;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.drariza.fantasy.Application;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.network.model.Match;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.playerprofile_viewtype_item_player_game, holder = PlayerGameViewHolder.class)
public class PlayerGameItem {

    private Match mData;
    private Context context;
    private int clubId;

    public PlayerGameItem(Context context, Match match, int clubId) {
        this.context = context;
        this.mData = match;
        this.clubId = clubId;
    }

    @Binder
    public void bind(PlayerGameViewHolder holder) {
        // Shows the opponent of the given club
        if (mData.getGuestClub().getTeamId() != clubId) {
            // Example with clubId 5: guest 9 and host 5 takes this branch and shows club 9; guest
            // 5 goes to the else branch and shows the host. If clubId matches neither side, the
            // guest is shown.
            holder.getName().setText(FormatUtils.format(mData.getGuestClub().getTeamName()));
            Glide.with(context)
                    .load(mData.getGuestClub().getLogoFile().getUrl())
                    .apply(Application.createImageOptions(0))
                    .into(holder.getLogo());
        } else {
            holder.getName().setText(FormatUtils.format(mData.getHostClub().getTeamName()));
            Glide.with(context)
                    .load(mData.getHostClub().getLogoFile().getUrl())
                    .apply(Application.createImageOptions(0))
                    .into(holder.getLogo());
        }
        // The result field shows the date string.
        holder.getResult().setText(FormatUtils.format(mData.getDateString()));
    }
}
