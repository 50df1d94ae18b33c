/*
 * Draws one card in the horizontal best-player strip. The card shows a round player's name,
 * points, position and round name, with all but the name passed through FormatUtils.format, plus a
 * portrait or shirt image. Taps on the container run the callback supplied by the creator, such as
 * the detail dialog from BestPlayerItem.
 */
package com.drariza.fantasy.main.status.viewtype;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.drariza.fantasy.Application;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.listener.VoidCallback;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.network.model.RoundInfo;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.row_player, holder = PlayerWeekViewHolder.class)
public class PlayerItem {
    private RoundInfo mTopRoundPlayer;
    private Context mContext;
    private VoidCallback playerClickListener;

    public PlayerItem(VoidCallback playerClickListener, Context context, RoundInfo topRoundPlayer) {
        this.playerClickListener = playerClickListener;
        mTopRoundPlayer = topRoundPlayer;
        mContext = context;
    }

    @Binder
    public void bind(PlayerWeekViewHolder holder) {
        // The click listener is attached even when no RoundInfo is held, and a null callback makes
        // taps do nothing.
        holder.getContainer().setOnClickListener(view -> {
            if (playerClickListener != null) {
                playerClickListener.call();
            }
        });
        if (mTopRoundPlayer != null) {
            String text = String.format("%s %s", mTopRoundPlayer.getPlayerViewModel().getFirstName(), mTopRoundPlayer.getPlayerViewModel().getLastName());
            // A null first name is formatted as the text null; removing it and trimming turns
            // "null X" into "X".
            holder.getPlayerName().setText(text.replace("null", "").trim());
            holder.getPoint().setText(FormatUtils.format(mTopRoundPlayer.getPlayerViewModel().getPoint()));
            holder.getPlayerPosition().setText(FormatUtils.format(mTopRoundPlayer.getPlayerViewModel().getPosition().getTitle()));
            holder.getWeek().setText(FormatUtils.format(FormatUtils.format(mTopRoundPlayer.getRoundName())));
            // The image comes from the portrait first, then the kit, and otherwise the placeholder
            // resource is set directly, so a recycled view does not keep another player's picture.
            if (mTopRoundPlayer.getPlayerViewModel().getPortraitImage() != null) {

                Glide.with(mContext)
                        .load(mTopRoundPlayer.getPlayerViewModel().getPortraitImage().getPath())
                        .apply(Application.getPlaceholderOptions(R.mipmap.shirt_placeholder))
                        .into(holder.getPlayerShirt());
            } else if (mTopRoundPlayer.getPlayerViewModel().getKitImage() != null) {

                Glide.with(mContext)
                        .load(mTopRoundPlayer.getPlayerViewModel().getKitImage().getPath())
                        .apply(Application.getPlaceholderOptions(R.mipmap.shirt_placeholder))
                        .into(holder.getPlayerShirt());
            } else {
                holder.getPlayerShirt().setImageResource(R.mipmap.shirt_placeholder);
            }
        }
    }
}
