/*
 * Shows a team's bench. bind sorts the player list by formation slot, then picks the player at
 * index 1 and the trailing players of each position block that the formation leaves out.
 * setPlayerInfo draws each one into the next child of the holder's savePlayer group, with shirt,
 * name, points, captain badge and a click handler.
 */
package com.drariza.fantasy.main.myteam.viewtype;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drariza.fantasy.Application;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.listener.ValueCallback;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.main.myteam.model.MyTeamResponse;
import com.drariza.fantasy.network.model.PlayerPosition;
import com.drariza.fantasy.network.model.Player2;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

import java.util.Collections;

@BindItem(holder = SubstitutePlaceHolder.class, layout = R.layout.viewtype_place_substitute)
public class SubstitutePlaceItem {

    private MyTeamResponse myTeamResponse;
    private ValueCallback<Player2> playerClickListener;

    public SubstitutePlaceItem(MyTeamResponse myTeamResponse) {
        this(myTeamResponse, null);
    }

    public SubstitutePlaceItem(MyTeamResponse myTeamResponse, ValueCallback<Player2> playerClickListener) {
        this.myTeamResponse = myTeamResponse;
        this.playerClickListener = playerClickListener;
    }

    @Binder
    public void bind(SubstitutePlaceHolder holder) {
        // Sorts the response's own list in place, so later readers of that list see it in
        // formation-slot order; equal slots keep their order because Collections.sort is stable.
        Collections.sort(myTeamResponse.getResult().getTeam().getPlayers(), (o1, o2) -> {
            if (o1.getFormationSlot() > o2.getFormationSlot()) return 1;
            if (o1.getFormationSlot() < o2.getFormationSlot()) return -1;
            return 0;
        });
        PlayerPosition position = myTeamResponse.getResult().getTeam().getPlayerPosition();

        // Bench: the second goalkeeper, then the defenders, midfielders and forwards left out of the formation
        {
            setPlayerInfo(myTeamResponse.getResult().getTeam().getPlayers().get(1), 0, holder);
        }
        int counter = 1;
        // The bench takes the last 5 minus getDefense() players before index 7: with 4 defenders,
        // i starts at 1 and reads index 6; with 3, it reads 5 and then 6.
        for (int i = 5 - position.getDefense(); i > 0; i--) {
            setPlayerInfo(myTeamResponse.getResult().getTeam().getPlayers().get(7 - i), counter, holder);
            counter++;
        }
        // Midfield works the same way before index 12, and forwards before 15 with 3 in place of
        // 5. A 4-4-2 thus benches indices 6, 11 and 14 after index 1, filling slots 0 to 3.
        for (int i = 5 - position.getMidField(); i > 0; i--) {
            setPlayerInfo(myTeamResponse.getResult().getTeam().getPlayers().get(12 - i), counter, holder);
            counter++;
        }
        for (int i = 3 - position.getForward(); i > 0; i--) {
            setPlayerInfo(myTeamResponse.getResult().getTeam().getPlayers().get(15 - i), counter, holder);
            counter++;
        }

    }

    private void setPlayerInfo(Player2 player, int index, SubstitutePlaceHolder holder) {
        // index must be below savePlayer's child count.
        View v = holder.getSavePlayer().getChildAt(index);
        ImageView shirt = (ImageView) v.findViewById(R.id.player_shirt);
        if (player.getKitImage() != null) {
            Glide.with(Application.getAppContext())
                    .load(player.getKitImage().getUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.shirt_placeholder)
                            .error(R.mipmap.shirt_placeholder))
                    .into(shirt);
        } else {
            shirt.setImageResource(R.mipmap.shirt_placeholder);
        }
        v.findViewById(R.id.captain).setVisibility(player.isCaptain() ? View.VISIBLE : View.GONE);
        ((TextView) v.findViewById(R.id.title)).setText(String.format("%s %s", FormatUtils.format(player.getFirstName()), FormatUtils.format(player.getLastName())));
        ((TextView) v.findViewById(R.id.sub_title)).setText(FormatUtils.format(FormatUtils.formatNumber(player.getPoint())));

        // With no listener, as from the one-argument constructor, taps are ignored.
        v.setOnClickListener(view -> {
            if (playerClickListener != null) {
                playerClickListener.accept(player);
            }
        });
    }
}
