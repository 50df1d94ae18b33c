/*
 * Binds one ranked player row of the statistics screen. It shows the player's name, themed
 * position badge, club, selection percentage, price, points and a rank number. The rank chooses
 * the row's color scheme, and a tap hands the player to an optional callback.
 */
package com.drariza.fantasy.main.statistic.viewtype.firstitem;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.general.utils.PositionLabels;
import com.drariza.fantasy.network.model.Player2;
import com.drariza.fantasy.general.listener.ValueCallback;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

import java.text.DecimalFormat;

@BindItem(layout = R.layout.stats_item, holder = StatsViewHolder.class)
public class StatsItem {
    ValueCallback<Player2> onClickListener;
    Player2 playerModel;
    /**
     * The rank shown in the row comes from the caller, not from the adapter position, and it
     * drives the color choice below.
     */
    int index;

    public StatsItem(Player2 playerModel, int index, ValueCallback<Player2> onClickListener) {
        this.playerModel = playerModel;
        this.index = index;
        this.onClickListener = onClickListener;
    }

    @Binder
    public void bind(StatsViewHolder holder) {

        // FormatUtils.format is applied to each name part separately, and the parts are then
        // joined with a space.
        holder.playerName.setText(String.format("%s %s", FormatUtils.format(playerModel.getFirstName()), FormatUtils.format(playerModel.getLastName())));

        // The badge text color and rounded 15-pixel background are rebuilt from the stored theme
        // colors on every bind. Color.parseColor throws on an invalid color string.
        holder.position.setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(15);
        drawable.setColor(Color.parseColor(AppPreferences.getAccentColor()));
        holder.position.setBackground(drawable);
        holder.position.setText(PositionLabels.getPositionLabel((playerModel.getPosition().getId())));
        holder.teamName.setText(playerModel.getClubName());


        DecimalFormat df = new DecimalFormat();
        df.setDecimalSeparatorAlwaysShown(false);
        // The decimal format drops the separator for whole values, so 7.0 becomes "7". That text
        // passes through FormatUtils.format and is followed by the Arabic percent sign.
        holder.percentage.setText(String.format("%s٪", FormatUtils.format(df.format(playerModel.getPercentageSelect()))));
        holder.price.setText(FormatUtils.format(playerModel.getPrice()));
        holder.point.setText(FormatUtils.format(playerModel.getPoint()));
        holder.index.setText(FormatUtils.format(index));

        // Ranks up to 5 get item_bg as background and white_tow as divider, and from 6 on the two
        // colors swap. Both branches set both views, so a reused holder never keeps the other
        // scheme.
        if (index > 5) {
            holder.devider.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.item_bg));
            holder.background.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.white_tow));

        } else {
            holder.devider.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.white_tow));
            holder.background.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.item_bg));
        }

        holder.itemView.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.accept(playerModel);
            }
        });
    }
}
