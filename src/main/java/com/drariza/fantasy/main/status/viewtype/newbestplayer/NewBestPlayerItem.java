/*
 * Shows one player at a time from a list of round top players, with arrow buttons to step through
 * the list. The constructor picks the starting entry, bind styles the card and wires the arrows,
 * and each step calls setPlayer to redraw the card and re-point its tap callback. The current
 * position and the last bound holder are kept as state, so the arrow handlers and the enable
 * helpers act on whichever holder was bound last.
 */
package com.drariza.fantasy.main.status.viewtype.newbestplayer;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.R;
import com.drariza.fantasy.network.model.Player2;
import com.drariza.fantasy.network.model.RoundInfo;
import com.drariza.fantasy.general.listener.ValueCallback;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.general.utils.PositionLabels;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

import java.util.ArrayList;

@BindItem(layout = R.layout.new_best_player_item, holder = NewBestPlayerHolder.class)
public class NewBestPlayerItem {

    private static final String TAG = "NewBestPlayerItem";
    /**
     * Ordered list of round entries; the left arrow moves toward higher positions and the right
     * arrow toward lower ones.
     */
    private ArrayList<RoundInfo> topRoundPlayers;
    private ValueCallback<Player2> onItemClickListener;
    private NewBestPlayerHolder holder;
    /**
     * Position of the shown entry; it persists across binds, so a rebound card returns to the
     * entry last viewed.
     */
    int index = 0;

    public NewBestPlayerItem(ArrayList<RoundInfo> topRoundPlayers, ValueCallback<Player2> onItemClickListener) {
        this.topRoundPlayers = topRoundPlayers;
        this.onItemClickListener = onItemClickListener;
        // Starts on the entry before the first one whose player id is 0. Example: ids 12, 8, 0, 0
        // give index 1. If the first entry has id 0, i - 1 is -1 and is raised to 0 below; with no
        // zero id, index stays 0.
        for (int i = 0; i < this.topRoundPlayers.size(); i++) {
            if (topRoundPlayers.get(i).getPlayerViewModel().getId() == 0) {
                index = i - 1;
                break;
            }
        }
        if (index < 0) {
            index = 0;
        }

    }

    @Binder
    public void bind(NewBestPlayerHolder holder) {
        // Kept so setLeftEnable and setRightEnable, which return early while holder is null, have
        // a holder to update.
        this.holder = holder;
        holder.title.setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        holder.subTitle.setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        holder.star.setColorFilter(Color.parseColor(AppPreferences.getPrimaryColor()));
        holder.progress.getIndeterminateDrawable().setColorFilter(Color.parseColor(AppPreferences.getPrimaryColor()), PorterDuff.Mode.SRC_IN);

        // With an empty list the card keeps whatever its layout or an earlier bind showed, and the
        // arrow handlers below are still set.
        if (topRoundPlayers.size() > 0) {
            setPlayer(holder, topRoundPlayers.get(index));
            // A recycled holder may come with a dimmed arrow.
            setRightEnable(true);
            setLeftEnable(true);
            // At index 0 the right arrow has nowhere to go, and at the last index the left arrow
            // has nowhere to go; a one-entry list disables both.
            if (index == 0) {
                setRightEnable(false);
            }
            if (index == topRoundPlayers.size() - 1) {
                setLeftEnable(false);
            }

        }


        holder.leftBtn.setOnClickListener(v -> {
            // Steps forward; if that passes the end, it steps back and only disables the arrow,
            // leaving the shown entry unchanged.
            index++;
            if (index >= topRoundPlayers.size()) {
                index--;
                setLeftEnable(false);
                return;
            } else {
                setPlayer(holder, topRoundPlayers.get(index));
                setRightEnable(true);
                if (index == topRoundPlayers.size() - 1) {
                    setLeftEnable(false);

                }
            }
        });
        holder.rightBtn.setOnClickListener(v -> {
            index--;
            if (index >= topRoundPlayers.size() || index < 0) {
                index++;
                setLeftEnable(false);
                return;
            } else {
                setPlayer(holder, topRoundPlayers.get(index));
                setLeftEnable(true);
                if (index == 0) {
                    setRightEnable(false);

                }
            }
        });


    }

    private void setPlayer(NewBestPlayerHolder holder, RoundInfo player) {
        // Image choice: the kit image if present, else the portrait, else the bundled shirt
        // placeholder.
        if (player.getPlayerViewModel().getKitImage() != null) {
            Glide.with(holder.itemView.getContext()).load(player.getPlayerViewModel().getKitImage().getPath()).into(holder.playerImg);

        } else if (player.getPlayerViewModel().getPortraitImage() != null) {
            Glide.with(holder.itemView.getContext()).load(player.getPlayerViewModel().getPortraitImage().getPath()).into(holder.playerImg);

        } else {
            holder.playerImg.setImageResource(R.mipmap.shirt_placeholder);
        }

        holder.playerName.setText(String.format("%s %s", FormatUtils.format(player.getPlayerViewModel().getFirstName()), FormatUtils.format(player.getPlayerViewModel().getLastName())));
        holder.playerPoint.setText(FormatUtils.format(player.getPlayerViewModel().getPoint()));
        holder.playerPrice.setText(FormatUtils.format(player.getPlayerViewModel().getPrice()));
        Log.e("Dev", "pos key : " + player.getPlayerViewModel().getPosition().getKey());
        Log.e("Dev", "pos value : " + player.getPlayerViewModel().getPosition().getValue());
        holder.playerPosition.setText(PositionLabels.getPositionLabel(player.getPlayerViewModel().getPosition().getKey()));
        holder.subTitle.setText(FormatUtils.format(player.getRoundName()));
        holder.teamName.setText(player.getPlayerViewModel().getClubName());

        // Set again on every step, so a tap opens the player now on the card, not the one shown
        // when bind ran.
        holder.playerLayout.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.accept(player.getPlayerViewModel());
            }
        });

    }

    private void setLeftEnable(boolean enabled) {
        if (holder == null)
            return;
        holder.leftBtn.setAlpha(enabled ? 1f : 0.5f);
        holder.leftBtn.setEnabled(enabled);
    }

    private void setRightEnable(boolean enabled) {
        if (holder == null)
            return;
        holder.rightBtn.setAlpha(enabled ? 1f : 0.5f);
        holder.rightBtn.setEnabled(enabled);
    }
}
