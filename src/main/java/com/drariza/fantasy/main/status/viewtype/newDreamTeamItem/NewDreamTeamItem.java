/*
 * Describes one dream-team list row for the GhostAdapter library: @BindItem ties it to its layout
 * and NewDreamTeamHolder, and the @Binder method fills that holder from one Player2 and its rank.
 * Colours are read from AppPreferences at bind time, so a theme change shows on the next bind.
 * Taps on the row go to an optional callback.
 */
package com.drariza.fantasy.main.status.viewtype.newDreamTeamItem;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.R;
import com.drariza.fantasy.network.model.Player2;
import com.drariza.fantasy.general.listener.ValueCallback;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.general.utils.PositionLabels;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

import java.text.DecimalFormat;

@BindItem(layout = R.layout.new_dream_team_item, holder = NewDreamTeamHolder.class)
public class NewDreamTeamItem {
    Player2 playerModel;
    /**
     * Shown as the row's number; the caller sets it, and it is not derived from the player.
     */
    int index;
    ValueCallback<Player2> onClickListener;


    public NewDreamTeamItem(Player2 playerModel, int index, ValueCallback<Player2> onClickListener) {
        this.playerModel = playerModel;
        this.onClickListener = onClickListener;
        this.index = index;
    }

    @Binder
    public void bind(NewDreamTeamHolder holder) {
        holder.playerName.setText(String.format("%s %s", FormatUtils.format(playerModel.getFirstName()), FormatUtils.format(playerModel.getLastName())));
        // Color.parseColor throws IllegalArgumentException if the stored colour string is not a
        // recognised colour.
        holder.position.setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(15f);
        gd.setColor(Color.parseColor(AppPreferences.getAccentColor()));
        holder.position.setBackground(gd);
        holder.position.setText(PositionLabels.getPositionLabel(playerModel.getPosition().getKey()));
        holder.teamName.setText(playerModel.getClubName());
        DecimalFormat formatter = new DecimalFormat();
        formatter.setDecimalSeparatorAlwaysShown(false);
        holder.point.setText(FormatUtils.format(playerModel.getPoint()));
        holder.index.setText(FormatUtils.format(index));
        holder.devider.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.item_bg));
        holder.background.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.white_tow));
        // The listener is set again on each bind, so a recycled row reports this item's player;
        // with a null callback, taps do nothing.
        holder.itemView.setOnClickListener((v) -> {
            if (onClickListener != null) {
                onClickListener.accept(playerModel);
            }
        });
    }

}
