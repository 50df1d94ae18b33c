/*
 * Draws a football pitch: the team's players are sorted by formation slot and laid out into the
 * goalkeeper, defence, midfield and forward rows of a FieldViewHolder, following a PlayerPosition
 * that is either fixed or read from an ObservableField. bind must run first; it stores the holder,
 * draws the players and, in the observable case, re-registers one callback that redraws the rows
 * whenever the formation changes. changeSelectedPlayer later dims every shown player that is not
 * selected and, through the shared inProgress flag, blocks taps on them until the mode is turned
 * off.
 */
package com.drariza.fantasy.main.newmyteam.viewtype.newfield;

import android.content.Context;
import android.databinding.Observable;
import android.databinding.ObservableField;
import android.graphics.Color;
import android.util.Log;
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
import com.drariza.fantasy.main.myteam.model.MyTeamResponse;
import com.drariza.fantasy.network.model.Player2;
import com.drariza.fantasy.network.model.PlayerPosition;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@BindItem(layout = R.layout.new_field_item, holder = FieldViewHolder.class)
public class NewFieldItem {
    private static final String TAG = "NewFieldItem";
    MyTeamResponse data;
    ObservableField<PlayerPosition> formationListener;
    /**
     * Current formation, read by both loadPlayers and changeSelectedPlayer; either the fixed one
     * from the first constructor or the latest value taken from formationListener.
     */
    private PlayerPosition formation;
    ValueCallback<Player2> onPlayerClickListener;
    private FieldViewHolder holder;
    /**
     * Controls only the point layout of each player view; it stays true after the no-argument
     * constructor until setData is called.
     */
    private boolean isPointVisible = true;
    /**
     * Read by each player's click listener at tap time: while true, taps on players that are not
     * selected are ignored.
     */
    private boolean inProgress = false;
    /**
     * Last mode passed to changeSelectedPlayer, replayed after a formation change so the redrawn
     * rows keep their dimming.
     */
    private boolean selectedMode = false;
    /**
     * The callback of the last bind; the next bind takes it off formationListener.
     */
    private Observable.OnPropertyChangedCallback formationCallback;

    public NewFieldItem(MyTeamResponse data, PlayerPosition formationModel, ValueCallback<Player2> onPlayerClickListener, boolean isPointVisible) {
        Log.e(TAG, "START");
        this.data = data;
        this.formation = formationModel;
        this.onPlayerClickListener = onPlayerClickListener;
        this.isPointVisible = isPointVisible;
    }

    public NewFieldItem(MyTeamResponse data, ObservableField<PlayerPosition> formationListener, ValueCallback<Player2> onPlayerClickListener, boolean isPointVisible) {
        this.data = data;
        this.formationListener = formationListener;
        this.onPlayerClickListener = onPlayerClickListener;
        this.isPointVisible = isPointVisible;
    }

    public NewFieldItem() {
    }

    /**
     * Sets the observable formation path without clearing a formation set earlier, so if both are
     * present bind draws the rows twice, the older formation first.
     */
    public void setData(MyTeamResponse data, ObservableField<PlayerPosition> formationListener, ValueCallback<Player2> onPlayerClickListener, boolean isPointVisible) {
        this.data = data;
        this.formationListener = formationListener;
        this.onPlayerClickListener = onPlayerClickListener;
        this.isPointVisible = isPointVisible;
    }

    @Binder
    public void bind(FieldViewHolder holder) {
        this.holder = holder;
        // Nothing is drawn without a player list; getResult() and getTeam() are assumed non-null
        // here.
        if (data == null || data.getResult().getTeam().getPlayers() == null) {
            return;
        }
        // A fixed formation draws immediately; if an observable value is also present it then
        // replaces this one.
        if (formation != null) {
            loadPlayers(holder);
        }

        // When the observable holds no value at bind time no callback is registered, so later
        // changes are not seen until the item is bound again.
        if (formationListener != null && formationListener.get() != null) {
            formation = formationListener.get();
            loadPlayers(holder);
            // Removing the previous callback first keeps one listener per item even when the
            // adapter binds the same item repeatedly; the new one captures this bind's holder.
            formationListener.removeOnPropertyChangedCallback(formationCallback);
            formationListener.addOnPropertyChangedCallback(formationCallback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int propertyId) {
                    formation = formationListener.get();
                    loadPlayers(holder);
                    // loadPlayers resets visibility but not alpha or the selector, so the current
                    // selection mode is reapplied to the redrawn rows.
                    changeSelectedPlayer(selectedMode);
                }
            });
        }
    }

    /**
     * Does nothing before the first bind. It walks the players in the same slot order and with the
     * same offsets as loadPlayers, so each stack child it restyles is the one that shows that
     * player.
     */
    public void changeSelectedPlayer(boolean selected) {
        Log.e(TAG, "changeSelectedPlayer selected : " + selected);
        if (holder == null) {
            return;
        }
        this.selectedMode = selected;
        // Selection mode and the click gate move together: turning the mode on blocks taps on
        // unselected players, turning it off allows every tap again.
        inProgress = selected;
        List<Player2> exceptSubstitution = new ArrayList<>();
        exceptSubstitution.addAll(data.getResult().getTeam().getPlayers());
        Collections.sort(exceptSubstitution, (o1, o2) -> {
            return Integer.compare(o1.getFormationSlot(), o2.getFormationSlot());
        });
        int goalkeeperIndex = 0;
        changePlayerState(exceptSubstitution.get(goalkeeperIndex), goalkeeperIndex, holder.gkpStack, selected);
        // The second goalkeeper view stays hidden; the player at sorted index 1 is never placed on
        // the field.
        holder.gkpStack.getChildAt(1).setVisibility(View.GONE);
        int defIndex = 0;
        for (; defIndex < formation.getDefense(); defIndex++) {
            changePlayerState(exceptSubstitution.get(defIndex + 2), defIndex, holder.defStack, selected);

        }
        int midIndex = 0;
        for (; midIndex < formation.getMidField(); midIndex++) {
            changePlayerState(exceptSubstitution.get(midIndex + 7), midIndex, holder.midStack, selected);

        }
        int fwdIndex = 0;
        for (; fwdIndex < formation.getForward(); fwdIndex++) {
            changePlayerState(exceptSubstitution.get(fwdIndex + 12), fwdIndex, holder.fwdStack, selected);

        }

    }

    private void changePlayerState(Player2 player2, int index, LinearLayout stack, boolean selected) {
        Log.e(TAG, "changePlayerState , index , visible : " + index + " / " + selected);
        View child = stack.getChildAt(index);
        // Selected players show their selector; with the mode on the rest fade to 10% opacity, and
        // with it off every player is fully opaque.
        child.findViewById(R.id.selector).setVisibility(player2.isSelected() ? View.VISIBLE : View.GONE);
        child.setAlpha(selected && !player2.isSelected() ? .1f : 1f);
    }

    /**
     * Hides children from position count onward, so count 3 on a five-view row hides views 3 and
     * 4; views below count are left as they are.
     */
    private void hideExtraPlayer(LinearLayout stack, int count) {
        for (int index = 0; index < stack.getChildCount(); index++) {
            if (index + 1 > count) {
                View view = stack.getChildAt(index);
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Redraws all four rows for the current formation; the sorted copy leaves the response list in
     * its own order.
     */
    private void loadPlayers(FieldViewHolder holder) {
        List<Player2> exceptSubstitution = new ArrayList<>();
        exceptSubstitution.addAll(data.getResult().getTeam().getPlayers());
        Collections.sort(exceptSubstitution, (o1, o2) -> {
            return Integer.compare(o1.getFormationSlot(), o2.getFormationSlot());
        });
        int goalkeeperIndex = 0;
        setPlayerInfo(exceptSubstitution.get(goalkeeperIndex), goalkeeperIndex, holder.gkpStack, holder.itemView.getContext());
        holder.gkpStack.getChildAt(1).setVisibility(View.GONE);
        int defIndex = 0;
        for (; defIndex < formation.getDefense(); defIndex++) {
            // Offsets 2, 7 and 12 skip the sorted positions not placed on the field; e.g. with 4
            // defenders, 4 midfielders and 2 forwards the rows take sorted indices 2 to 5, 7 to
            // 10, and 12 and 13, leaving 1, 6, 11 and 14 off the pitch.
            setPlayerInfo(exceptSubstitution.get(defIndex + 2), defIndex, holder.defStack, holder.itemView.getContext());
        }
        int midIndex = 0;
        for (; midIndex < formation.getMidField(); midIndex++) {
            setPlayerInfo(exceptSubstitution.get(midIndex + 7), midIndex, holder.midStack, holder.itemView.getContext());

        }
        int fwdIndex = 0;
        for (; fwdIndex < formation.getForward(); fwdIndex++) {
            setPlayerInfo(exceptSubstitution.get(fwdIndex + 12), fwdIndex, holder.fwdStack, holder.itemView.getContext());

        }
        // setPlayerInfo made each filled view visible again, so a row that grew since the last
        // formation shows its new views, and these calls then hide whatever an earlier, larger
        // formation left beyond the new counts.
        hideExtraPlayer(holder.defStack, formation.getDefense());
        hideExtraPlayer(holder.midStack, formation.getMidField());
        hideExtraPlayer(holder.fwdStack, formation.getForward());

    }


    /**
     * Fills one player view and wires its tap; each call replaces the view's click listener, so
     * the listener always refers to the player last drawn there.
     */
    private void setPlayerInfo(Player2 player2, int index, LinearLayout stack, Context context) {
        View child = stack.getChildAt(index);
        child.setVisibility(View.VISIBLE);
        View captainView = child.findViewById(R.id.captain);
        View injuredView = child.findViewById(R.id.isInjured);
        View bannedView = child.findViewById(R.id.isBanned);
        captainView.setVisibility(player2.isCaptain() ? View.VISIBLE : View.GONE);
        ImageView star=child.findViewById(R.id.star);
        // Color.parseColor throws IllegalArgumentException if the stored primary colour string
        // cannot be parsed.
        star.setColorFilter(Color.parseColor(AppPreferences.getPrimaryColor()));
        injuredView.setVisibility(player2.isInjured() ? View.VISIBLE : View.GONE);
        bannedView.setVisibility(player2.isBanned() ? View.VISIBLE : View.GONE);
        View pointLayout=child.findViewById(R.id.point_layout);
        pointLayout.setVisibility(isPointVisible?View.VISIBLE:View.GONE);
        // The listener reads inProgress when tapped, not when drawn, so changing the selection
        // mode needs no redraw.
        child.setOnClickListener(v -> {
            if (onPlayerClickListener == null) {
                return;
            }
            Log.e(TAG, "setOnClickListener , inProgress , !player.isSelected() : " + inProgress + " / " + !player2.isSelected());
            if (inProgress && !player2.isSelected()) {
                return;
            }
            onPlayerClickListener.accept(player2);
        });
        ImageView imageView = child.findViewById(R.id.player_img);
        if (player2.getKitImage() != null) {
            // Glide shows the shirt placeholder while loading and if the load fails; without a kit
            // image the placeholder is set directly.
            Glide.with(context)
                    .load(player2.getKitImage().getPath())
                    .apply(new RequestOptions().placeholder(R.mipmap.shirt_placeholder).error(R.mipmap.shirt_placeholder))
                    .into(imageView);
        } else {
            imageView.setImageResource(R.mipmap.shirt_placeholder);
        }
        ((TextView) child.findViewById(R.id.name)).setText(String.format("%s %s", FormatUtils.format(player2.getFirstName()), FormatUtils.format(player2.getLastName())));
        ((TextView) child.findViewById(R.id.point)).setText(FormatUtils.format(player2.getPoint()));

    }
}
