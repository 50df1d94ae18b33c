/*
 * Binds one player to a row of the statistics player list. Points, price and selection percentage
 * go through FormatUtils. The row background alternates by adapter position. The shirt image comes
 * from the portrait, then the kit image, then a placeholder. A tap hands the player model to an
 * optional callback.
 */
package com.drariza.fantasy.main.statistic.viewtype;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.drariza.fantasy.Application;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.network.model.Player2;
import com.drariza.fantasy.general.listener.ValueCallback;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.statistic_row_player_list_item, holder = PlayerViewHolder.class)
public class PlayerListItem {

    private final Player2 mPlayerModel;
    private final Context mContext;
    private ValueCallback<Player2> playerClickListener;

    /**
     * Leaves the click callback null, so a tap on the row does nothing.
     */
    public PlayerListItem(Context context, Player2 player2) {
        this(context, player2, null);
    }

    public PlayerListItem(Context context, Player2 player2,
                          ValueCallback<Player2> playerClickListener) {
        this.mPlayerModel = player2;
        this.mContext = context;
        this.playerClickListener = playerClickListener;
    }

    @Binder
    public void bind(PlayerViewHolder holder) {
        // Even adapter positions (0, 2, 4, and so on) get gray and odd ones get white through the
        // holder. The position is read at bind time, so a holder with no position (-1) gives -1 %
        // 2 = -1 and is painted white.
        boolean alternative = holder.getAdapterPosition() % 2 == 0;
        holder.isAlternative(alternative);
        holder.getPoint().setText(FormatUtils.format((FormatUtils.formatNumber(mPlayerModel.getPoint()))));
        holder.getPrice().setText(FormatUtils.format((FormatUtils.formatNumber(mPlayerModel.getPrice()))));
        holder.getExpense().setText(FormatUtils.format(FormatUtils.formatNumber(mPlayerModel.getPercentageSelect())));
        // The player's position object must be non-null here, or this line throws.
        holder.getPlayerPosition().setText(mPlayerModel.getPosition().getTitle());
        holder.getCountry().setText(mPlayerModel.getClubName());
        // missing name parts are formatted as "null" and removed here
        String name = String.format("%s %s", mPlayerModel.getFirstName(), mPlayerModel.getLastName()).replace("null", "");
        holder.getPlayerName().setText(name);
        // Image priority is portrait file first, then kit image, then the placeholder resource.
        // Both loaded images also use the shirt placeholder in their image options.
        if (mPlayerModel.getPlayerPortraitFile() != null) {
            Glide.with(mContext).load(mPlayerModel.getPlayerPortraitFile().getPath()).apply(Application.createImageOptions(R.mipmap.shirt_placeholder)).into(holder.getPlayerShirt());
        } else if(mPlayerModel.getKitImage() == null) {
            holder.getPlayerShirt().setImageResource(R.mipmap.shirt_placeholder);
        } else {
            Glide.with(mContext).load(mPlayerModel.getKitImage().getPath()).apply(Application.createImageOptions(R.mipmap.shirt_placeholder)).into(holder.getPlayerShirt());
        }
        // The listener is set again on every bind, so a recycled holder always reports the player
        // it currently shows.
        holder.getContainer().setOnClickListener(view -> {
            if (playerClickListener != null) {
                playerClickListener.accept(mPlayerModel);
            }
        });
    }
}
