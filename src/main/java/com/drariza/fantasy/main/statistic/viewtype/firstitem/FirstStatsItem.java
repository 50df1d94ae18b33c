/*
 * Binds the top player card of the statistics screen. The league theme banner loads first. Then,
 * if a player is present, bind fills the portrait or kit image, club, position badge, name, price,
 * selection percentage and points. The badge and point texts are colored from the stored primary
 * and accent color strings, and a tap passes the player to an optional callback.
 */
package com.drariza.fantasy.main.statistic.viewtype.firstitem;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.MultiTransformation;
import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.general.utils.PositionLabels;
import com.drariza.fantasy.network.model.Player2;
import com.drariza.fantasy.general.listener.ValueCallback;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

import java.text.DecimalFormat;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

@BindItem(layout = R.layout.first_stats_item, holder = FirstStatsViewHolder.class)
public class FirstStatsItem {
    Player2 playerModel;
    ValueCallback<Player2> onClickListener;

    public FirstStatsItem(Player2 playerModel, ValueCallback<Player2> onClickListener) {
        this.playerModel = playerModel;
        this.onClickListener = onClickListener;
    }

    @Binder
    public void bind(FirstStatsViewHolder holder) {

        // No fraction digits or separator are shown for whole values. For example, 12.0 formats as
        // "12" and 12.5 as "12.5".
        DecimalFormat df = new DecimalFormat();
        df.setDecimalSeparatorAlwaysShown(false);
        // The banner loads before the null check, so a card without a player still shows the
        // league banner. The league, its theme and the banner must all be non-null here.
        Glide.with(holder.itemView.getContext()).load(AppPreferences.getLeague().getTheme().getBanner().getPath()).into(holder.banner);

        // With no player, bind stops after the banner and leaves the other views and the click
        // listener as they were.
        if (playerModel == null) {
            return;
        }
        loadPlayerImage(holder);
        holder.clubName.setText(playerModel.getClubName());
        // The label is looked up from the position id. The plain list row shows the position title
        // instead.
        holder.position.setText(PositionLabels.getPositionLabel(playerModel.getPosition().getId()));
        holder.playerName.setText(String.format("%s %s", FormatUtils.format(playerModel.getFirstName()), FormatUtils.format(playerModel.getLastName())));
        holder.position.setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        // A new rounded rectangle with a 15-pixel corner radius, filled with the accent color, is
        // built on every bind as the badge background. Color.parseColor throws if the stored color
        // string is not a valid color.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(15);
        drawable.setColor(Color.parseColor(AppPreferences.getAccentColor()));
        holder.position.setBackground(drawable);
        holder.price.setText(FormatUtils.format(playerModel.getPrice()));
        // The percent sign is added before FormatUtils.format, so the whole text, such as "12.5%",
        // goes through it.
        holder.percentage.setText(FormatUtils.format(df.format(playerModel.getPercentageSelect()) + "%"));
        holder.pointValue.setText(FormatUtils.format(playerModel.getPoint()));
        holder.pointValue.setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        holder.pointText.setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        holder.itemView.setOnClickListener(view -> {
            if (onClickListener != null) onClickListener.accept(playerModel);
        });
    }

    private void loadPlayerImage(FirstStatsViewHolder holder) {
        // Only the portrait gets the rounded-corner transformation. The kit image loads
        // untransformed, and the placeholder resource is set directly when neither image exists.
        if (playerModel.getPortraitImage() != null) {
            // rounds all corners of the portrait by 8dp
            MultiTransformation transformation = new MultiTransformation(new RoundedCornersTransformation(
                    (int) FormatUtils.dpToPx(holder.itemView.getContext(), 8),
                    0,
                    RoundedCornersTransformation.CornerType.ALL));
            Glide.with(holder.itemView.getContext()).load(playerModel.getPortraitImage().getPath()).apply(RequestOptions.bitmapTransform(transformation)).into(holder.playerImg);
        } else if (playerModel.getKitImage() == null) {
            holder.playerImg.setImageResource(R.mipmap.shirt_placeholder);
        } else {
            Glide.with(holder.itemView.getContext()).load(playerModel.getKitImage().getPath()).into(holder.playerImg);
        }
    }
}
