/*
 * Draws a team's squad onto a pitch layout made of four position rows. bind copies the squad,
 * sorts it by formation slot, and fills the goalkeeper, defender, midfielder and forward rows of a
 * FieldPlayerHolder using the counts from the current PlayerPosition. It then hides any row
 * children beyond those counts. Each filled child shows captain and injury badges, a shirt image
 * loaded through Glide, the name, and either points or price. Each child also gets a click handler
 * that toggles a single selection in selectedPlayerId before passing the player to the listener.
 * setData must run before bind, and formation must be non-null whenever squad players exist.
 */
package com.drariza.fantasy.main.myteam.teamman.viewtype;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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

@BindItem(layout = R.layout.myteam_viewtype_field_normal_player, holder = FieldPlayerHolder.class)
public class FieldNormalPlayerItem {

    private MyTeamResponse data;

    private PlayerPosition formation;

    private ValueCallback<Player2> playerClickListener;


    private boolean showSelectFrame = true;
    private boolean showPoint = false;

    /**
     * -1 means nothing is selected. While one id is held, clicking a different player does not
     * move the selection, so the current player must be clicked again or enableSelectableItems
     * called first.
     */
    private int selectedPlayerId = -1;

    private void hideExtraPlayer(LinearLayout line, int realCount) {
        for (int i = 0; i < line.getChildCount(); i++) {
            // The test i + 1 > realCount hides every child from index realCount onward. For
            // example, realCount 3 in a row of five children hides children 3 and 4. Lower
            // children are made VISIBLE again by setPlayerInfo, so a formation change both shows
            // and hides children correctly.
            if (i + 1 > realCount) {
                line.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    private void setPlayerInfo(Player2 player, int index, LinearLayout line, Context context) {
        // The row layout must already hold a child at this index, because the row's children are
        // reused and none are created here.
        View itemView = line.getChildAt(index);
        itemView.setVisibility(View.VISIBLE);

        View selectView = itemView.findViewById(R.id.selected);
        View captainView = itemView.findViewById(R.id.captain);
        View injuredView = itemView.findViewById(R.id.isInjured);

        captainView.setVisibility(player.isCaptain() ? View.VISIBLE : View.GONE);
        // Injured and banned players share the same badge view.
        injuredView.setVisibility(player.isInjured() || player.isBanned() ? View.VISIBLE : View.GONE);
        if (showSelectFrame) {
            selectView.setVisibility(player.selected ? View.VISIBLE : View.GONE);
        } else {
            selectView.setVisibility(View.GONE);
        }

        // The handler captures this player and its selectView. When showSelectFrame is false, the
        // selection is left untouched and only the listener is called.
        itemView.setOnClickListener(view -> {
            if (playerClickListener != null) {
                // check player selected
                if (showSelectFrame) {
                    // Trace with selectedPlayerId -1: clicking player 10 selects it and shows its
                    // frame. Clicking player 20 changes nothing visible but still calls the
                    // listener with 20. Clicking player 10 again clears the selection back to -1.
                    if (player.getId() == selectedPlayerId) {
                        // reset selection
                        selectView.setVisibility(View.GONE);
                        selectedPlayerId = -1;
                        player.selected = false;
                    } else if (selectedPlayerId == -1) {
                        // update selection
                        selectedPlayerId = player.getId();
                        if (showSelectFrame) {
                            selectView.setVisibility(View.VISIBLE);
                        }
                        player.selected = true;
                    }
                }

                playerClickListener.accept(player);
            }
        });

        ImageView imageView = (ImageView) itemView.findViewById(R.id.player_shirt);
        if (player.getKitImage() != null) {
            Glide.with(context).load(player.getKitImage().getUrl())
                    .apply(new RequestOptions().placeholder(R.mipmap.shirt_placeholder).error(R.mipmap.shirt_placeholder))
                    .into(imageView);
        } else {
            imageView.setImageResource(R.mipmap.shirt_placeholder);
        }
        ((TextView) itemView.findViewById(R.id.title)).setText(String.format("%s %s", FormatUtils.format(player.getFirstName()), FormatUtils.format(player.getLastName())));
        ((TextView) itemView.findViewById(R.id.sub_title)).setText(FormatUtils.format(FormatUtils.format(showPoint ? player.getPoint() : player.getPrice())));
    }

    @Binder
    public void bind(FieldPlayerHolder holder) {
        // Until setData is called, bind returns at once and the row views keep whatever they
        // showed before.
        if (data == null) {
            return;
        }

        if (data.getTeam().getSquad().getPlayers() == null) {
            return;
        }

        Glide.with(holder.itemView.getContext()).load(R.mipmap.new_field).into(holder.background);

        List<Player2> players = new ArrayList<>();
        // The squad is copied so that sorting does not reorder the list held by the response.
        players.addAll(data.getTeam().getSquad().getPlayers());

        // sort based on index
        Collections.sort(players, (o1, o2) -> Integer.compare(o1.getFormationSlot(), o2.getFormationSlot()));

        // the sorted squad is grouped by position: defenders start at 2, midfielders at 7, forwards at 12
        setPlayerInfo(players.get(0), 0, holder.gksStack, holder.itemView.getContext());
        // add player defense
        for (int i = 0; i < formation.getDefense(); i++) {
            // With a 4-4-2 formation the slot-sorted list is read at positions 0, 2–5, 7–10 and
            // 12–13. The squad therefore needs at least 12 + forward-count entries.
            setPlayerInfo(players.get(i + 2), i, holder.defsStack, holder.itemView.getContext());
        }

        // add mid fielder
        for (int i = 0; i < formation.getMidField(); i++) {
            setPlayerInfo(players.get(i + 7), i, holder.midsStack, holder.itemView.getContext());
        }

        // add forward
        for (int i = 0; i < formation.getForward(); i++) {
            setPlayerInfo(players.get(i + 12), i, holder.fwdsStack, holder.itemView.getContext());
        }

        // Only the three outfield rows are trimmed to the formation counts. The goalkeeper row's
        // other children, if any, are left as they are.
        hideExtraPlayer(holder.defsStack, formation.getDefense());

        hideExtraPlayer(holder.midsStack, formation.getMidField());

        hideExtraPlayer(holder.fwdsStack, formation.getForward());
    }

    public void changeFormation(PlayerPosition playerPosition) {
        this.formation = playerPosition;
    }

    public void enableSelectableItems() {
        // Only the id is cleared. The player.selected flags and any visible frames stay until the
        // next bind redraws them.
        selectedPlayerId = -1;
    }

    public void setData(MyTeamResponse data, PlayerPosition formation, boolean showPoint) {
        this.data = data;
        this.formation = formation;
        this.showPoint = showPoint;
    }

    public void setPlayerClickListener(ValueCallback<Player2> playerClickListener) {
        setPlayerClickListener(playerClickListener, true);
    }

    public void setPlayerClickListener(ValueCallback<Player2> playerClickListener, boolean showSelectFrame) {
        this.playerClickListener = playerClickListener;
        this.showSelectFrame = showSelectFrame;
    }
}
