/*
 * Row in a player list that shows the name, position, formatted points, club name and kit shirt,
 * with a striped background chosen through the holder's isAlternative. A tap passes the held
 * Player2 to the optional ValueCallback.
 */
package com.drariza.fantasy.main.status.viewtype;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.drariza.fantasy.Application;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.listener.ValueCallback;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.network.model.Player2;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.row_player_list, holder = PlayerTeamViewHolder.class)
public class PlayerListItem {
    private Player2 mPlayerModel;
    private Context mContext;
    private final Boolean isAlternative;
    private ValueCallback<Player2> playerClickListener;

    public PlayerListItem(Player2 playerModel, Context context) {
        // The short form supplies no callback and no fixed stripe, so taps do nothing and the
        // striping follows the row's position.
        this(playerModel, context, null, null);
    }

    public PlayerListItem(Player2 playerModel, Context context, ValueCallback<Player2> playerClickListener, Boolean isAlternative) {
        mPlayerModel = playerModel;
        mContext = context;
        this.playerClickListener = playerClickListener;
        this.isAlternative = isAlternative;
    }

    @Binder
    public void bind(PlayerTeamViewHolder holder) {
        // When no flag was given, even adapter positions count as alternative: rows 0 and 2 are
        // true and row 1 is false.
        holder.isAlternative(isAlternative != null ? isAlternative : holder.getAdapterPosition() % 2 == 0);
        if (mPlayerModel != null) {
            String text = String.format("%s %s", mPlayerModel.getFirstName(), mPlayerModel.getLastName());
            // A null name part is formatted as the text null; removing it and trimming turns "null
            // X" into "X".
            holder.getPlayerName().setText(text.replace("null", "").trim());
            holder.getPlayerPosition().setText(mPlayerModel.getPosition().getTitle());
            holder.getPoint().setText(FormatUtils.format(FormatUtils.format(mPlayerModel.getPoint())));
            holder.getTeamName().setText(mPlayerModel.getClubName());

            // With no kit image, the shirt view keeps whatever it showed before.
            if (mPlayerModel.getKitImage() != null) {
                Glide.with(mContext)
                        .load(mPlayerModel.getKitImage().getPath())
                        .apply(Application.getPlaceholderOptions(R.mipmap.shirt_placeholder))
                        .into(holder.getPlayerShirt());
            }
            // The click is wired only when a model is held.
            holder.getContainer().setOnClickListener(view -> {
                if (playerClickListener != null) {
                    playerClickListener.accept(mPlayerModel);
                }
            });
        }
    }
}
