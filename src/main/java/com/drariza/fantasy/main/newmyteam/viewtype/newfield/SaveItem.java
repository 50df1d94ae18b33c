/*
 * Draws the bench: the players that the formation's counts leave off the field are shown, in a
 * fixed order, as children of a SaveViewHolder's single row, and the same players are kept in
 * savePlayers at matching positions. bind stores the holder and draws the row from a fixed
 * PlayerPosition or from an ObservableField whose changes redraw it through one re-registered
 * callback. When a field player is picked, enableSuitableSavePlayer dims the bench players outside
 * that player's slot group, and disableSavePlayer restores full opacity.
 */
package com.drariza.fantasy.main.newmyteam.viewtype.newfield;

import android.content.Context;
import android.databinding.Observable;
import android.databinding.ObservableField;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.listener.ValueCallback;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.general.utils.PositionLabels;
import com.drariza.fantasy.main.myteam.model.MyTeamResponse;
import com.drariza.fantasy.network.model.Player2;
import com.drariza.fantasy.network.model.PlayerPosition;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

import java.util.ArrayList;

@BindItem(layout= R.layout.save_item,holder= SaveViewHolder.class)
public class SaveItem {
    MyTeamResponse response;
    SaveViewHolder holder;
    PlayerPosition formationModel;
    ObservableField<PlayerPosition> formationListener;
    ValueCallback<Player2> onPlayerClickListener;
    /**
     * Parallel to the bench row: element i is the player drawn in child i by the last load, which
     * enableSuitableSavePlayer relies on.
     */
    private ArrayList<Player2>savePlayers=new ArrayList<>();
    /**
     * The callback of the last bind; the next bind takes it off formationListener.
     */
    private Observable.OnPropertyChangedCallback formationCallback;

    public SaveItem(MyTeamResponse response, PlayerPosition formationModel, ValueCallback<Player2> onPlayerClickListener) {
        this.response = response;
        this.formationModel = formationModel;
        this.onPlayerClickListener = onPlayerClickListener;
    }

    public SaveItem(MyTeamResponse response, ObservableField<PlayerPosition> formationListener, ValueCallback<Player2> onPlayerClickListener) {
        this.response = response;
        this.formationListener = formationListener;
        this.onPlayerClickListener = onPlayerClickListener;
    }

    public SaveItem(MyTeamResponse response, PlayerPosition formationModel) {
        this.response = response;
        this.formationModel = formationModel;
    }

    @Binder
    public void bind(SaveViewHolder holder) {
        this.holder = holder;
        if (response == null || response.getResult().getTeam().getPlayers() == null) {
            return;
        }
        if (formationModel != null) {
            loadPlayers(holder, formationModel);
        }

        // Unlike NewFieldItem, this path draws straight away with whatever value the observable
        // holds at bind time.
        if (formationListener != null) {
            loadPlayers(holder, formationListener.get());
            // Only the callback of the previous bind is removed, so one listener stays registered
            // per item however often it is bound.
            formationListener.removeOnPropertyChangedCallback(formationCallback);
            formationListener.addOnPropertyChangedCallback(formationCallback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int propertyId) {
                    loadPlayers(holder, formationListener.get());
                }
            });
        }
    }

    private void loadPlayers(SaveViewHolder holder, PlayerPosition playerPosition) {
        // Cleared so the list stays aligned with the row children rewritten below.
        savePlayers.clear();
        int index = 0;
        Context ctx = holder.itemView.getContext();
        // Bench child 0 is always list position 1. Positions here index the response list as it
        // arrives, not sorted by slot, so they match the sorted positions NewFieldItem leaves off
        // the field only when the list already comes in slot order.
        setPlayerInfo(response.getResult().getTeam().getPlayers().get(1), index, holder.saveStack, ctx);
        savePlayers.add(response.getResult().getTeam().getPlayers().get(1));
        index++;
        // Defence has five places; the 5 - defence unused ones are list positions 7 - count up to
        // 6, e.g. defence 3 gives count 2 and positions 5 and 6.
        int count = 5 - playerPosition.getDefense();
        while (count > 0) {
            setPlayerInfo(response.getResult().getTeam().getPlayers().get(7 - count), index, holder.saveStack, ctx);
            savePlayers.add(response.getResult().getTeam().getPlayers().get(7 - count));
            index++;
            count--;
        }
        // Midfield likewise has five places, taken up to position 11; e.g. midfield 4 gives
        // position 11 alone.
        count = 5 - playerPosition.getMidField();
        while (count > 0) {
            setPlayerInfo(response.getResult().getTeam().getPlayers().get(12 - count), index, holder.saveStack, ctx);
            savePlayers.add(response.getResult().getTeam().getPlayers().get(12 - count));

            index++;
            count--;
        }
        // Forwards have three places, taken up to position 14. With 4 defenders, 4 midfielders and
        // 2 forwards the bench is positions 1, 6, 11 and 14; whenever the three counts sum to 10,
        // four children are filled and any others are left untouched.
        count = 3 - playerPosition.getForward();
        while (count > 0) {
            setPlayerInfo(response.getResult().getTeam().getPlayers().get(15 - count), index, holder.saveStack, ctx);
            savePlayers.add(response.getResult().getTeam().getPlayers().get(15 - count));

            index++;
            count--;
        }
    }

    /**
     * Like the field version but also shows club and position label, leaves the point layout's
     * visibility alone, and passes every tap to the listener without a selection-mode check.
     */
    private void setPlayerInfo(Player2 player2, int index, LinearLayout stack, Context ctx) {
        View child = stack.getChildAt(index);
        child.setVisibility(View.VISIBLE);
        View captainView = child.findViewById(R.id.captain);
        ImageView star=child.findViewById(R.id.star);
        star.setColorFilter(Color.parseColor(AppPreferences.getPrimaryColor()));
        View injuredView = child.findViewById(R.id.isInjured);
        View bannedView = child.findViewById(R.id.isBanned);
        captainView.setVisibility(player2.isCaptain() ? View.VISIBLE : View.GONE);
        injuredView.setVisibility(player2.isInjured() ? View.VISIBLE : View.GONE);
        bannedView.setVisibility(player2.isBanned() ? View.VISIBLE : View.GONE);
        child.setOnClickListener(v -> {
            if (onPlayerClickListener == null) {
                return;
            }
            onPlayerClickListener.accept(player2);
        });
        ImageView imageView = child.findViewById(R.id.player_img);
        if (player2.getKitImage() != null) {
            Glide.with(ctx)
                    .load(player2.getKitImage().getPath())
                    .apply(new RequestOptions().placeholder(R.mipmap.shirt_placeholder).error(R.mipmap.shirt_placeholder))
                    .into(imageView);
        } else {
            imageView.setImageResource(R.mipmap.shirt_placeholder);
        }
        ((TextView) child.findViewById(R.id.name)).setText(String.format("%s %s", FormatUtils.format(player2.getFirstName()), FormatUtils.format(player2.getLastName())));
        ((TextView) child.findViewById(R.id.team)).setText(FormatUtils.format(player2.getClubName()));
        ((TextView) child.findViewById(R.id.position)).setText(PositionLabels.getPositionLabel(player2.getPosition().getKey()));
        ((TextView) child.findViewById(R.id.point)).setText(FormatUtils.format(player2.getPoint()));

    }

    /**
     * Does nothing before bind; otherwise resets every bench child to full opacity.
     */
    public void disableSavePlayer() {
        if (holder == null) {
            return;
        }
        for (int index = 0; index < holder.saveStack.getChildCount(); index++) {
            holder.saveStack.getChildAt(index).setAlpha(1f);
        }
    }

    /**
     * Child i is matched with savePlayers element i, so the row must not have more children than
     * the last load filled or get throws. Players in the selected player's slot group stay opaque,
     * the rest fade to 10%.
     */
    public void enableSuitableSavePlayer(Player2 selectedPlayer) {
        if (holder == null) {
            return;
        }
        for (int index = 0; index < holder.saveStack.getChildCount(); index++) {

            holder.saveStack.getChildAt(index).setAlpha(isSameSlotGroup(selectedPlayer,savePlayers.get(index)) ? 1f : .1f);
        }
    }

    /**
     * Slots fall into groups 1-2, 3-7, 8-12 and 13-15; e.g. selected slot 4 matches bench slot 6
     * but not 9, and a slot outside 1-15 matches nothing.
     */
    private boolean isSameSlotGroup(Player2 selectedPlayer,Player2 savePlayer) {
        if (selectedPlayer.getFormationSlot() == 1 || selectedPlayer.getFormationSlot() == 2) {
            if (savePlayer.getFormationSlot() == 1) {
                return true;
            } else if (savePlayer.getFormationSlot() == 2) {
                return true;
            }
        }

        if (selectedPlayer.getFormationSlot() >= 3 && selectedPlayer.getFormationSlot() <= 7) {
            if (savePlayer.getFormationSlot() >= 3 && savePlayer.getFormationSlot() <= 7) {
                return true;
            }
        }

        if (selectedPlayer.getFormationSlot() >= 8 && selectedPlayer.getFormationSlot() <= 12) {
            if (savePlayer.getFormationSlot() >= 8 && savePlayer.getFormationSlot() <= 12) {
                return true;
            }
        }
        if (selectedPlayer.getFormationSlot() >= 13 && selectedPlayer.getFormationSlot() <= 15) {
            if (savePlayer.getFormationSlot() >= 13 && savePlayer.getFormationSlot() <= 15) {
                return true;
            }
        }
        return false;
    }
}
