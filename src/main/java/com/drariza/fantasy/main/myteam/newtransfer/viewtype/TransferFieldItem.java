/*
 * Draws a fifteen-player squad onto a pitch made of four rows. bind copies the response's players,
 * sorts the copy by formation slot and deals it out in order: two to the goalkeeper row, then
 * five, five and three to the rows after it. setPlayerInfo fills the row child at a given index.
 * It shows the captain mark, the status icons, the kit image, the name and the price, and sets a
 * click that passes that player to the listener. The list needs at least fifteen entries, or
 * array.get throws before all rows are filled.
 */
package com.drariza.fantasy.main.myteam.newtransfer.viewtype;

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

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@BindItem(layout = R.layout.transfer_filed_item, holder = TransferFieldViewHolder.class)
public class TransferFieldItem {
    /**
     * The response being shown; when it is null, bind leaves the rows as they are.
     */
    MyTeamResponse data;
    /**
     * May be null, in which case a tap on a player does nothing.
     */
    ValueCallback<Player2> onPlayerClickListener;
    private boolean isPoinVisible = true;

    public TransferFieldItem(MyTeamResponse data, ValueCallback<Player2> onPlayerClickListener) {
        this.onPlayerClickListener = onPlayerClickListener;
        this.data = data;
    }


    /**
     * The root must have a child at inx, because getChildAt returns null out of range and the next
     * line would then throw. Each call sets every field of that child, so a recycled row keeps
     * nothing from its last player except the point layout noted below.
     */
    private void setPlayerInfo(Player2 plyerDto, int inx, LinearLayout root, Context context) {
        View player1 = root.getChildAt(inx);
        player1.setVisibility(View.VISIBLE);

        View captain = player1.findViewById(R.id.captain);
        View isInjured = player1.findViewById(R.id.isInjured);
        View isBanned = player1.findViewById(R.id.isBanned);
        ImageView star = player1.findViewById(R.id.star);
        TextView name = player1.findViewById(R.id.name);
        ImageView playerImg = player1.findViewById(R.id.player_img);
        TextView point = player1.findViewById(R.id.point);
        String pointText;
        star.setImageResource(R.drawable.ic_diamond);
        captain.setVisibility(plyerDto.isCaptain() ? View.VISIBLE : View.GONE);
        // The lambda holds this call's player, so a later bind replaces it with the new slot's
        // player.
        player1.setOnClickListener(v -> {
            if (onPlayerClickListener != null) {
                onPlayerClickListener.accept(plyerDto);
            }
        });
        // An id of 0 marks an empty slot
        if (plyerDto.getId() == 0) {
            playerImg.setImageResource(R.drawable.ic_temp_shirt);
            // No status icons on an empty shirt, whatever the slot's player had
            isInjured.setVisibility(View.GONE);
            isBanned.setVisibility(View.GONE);
            name.setText("");
            pointText = "";
        } else {

            isInjured.setVisibility(plyerDto.isInjured() ? View.VISIBLE : View.GONE);
            isBanned.setVisibility(plyerDto.isBanned() ? View.VISIBLE : View.GONE);
            // This is set only for filled slots, so an empty slot keeps whatever visibility this
            // view last had.
            player1.findViewById(R.id.point_layout).setVisibility(isPoinVisible ? View.VISIBLE : View.GONE);

            // A missing kit image shows the placeholder straight away; otherwise Glide shows the
            // placeholder while loading and again if the load fails.
            if (plyerDto.getKitImage() != null) {
                Glide.with(context)
                        .load(plyerDto.getKitImage().getUrl())
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.shirt_placeholder)
                                .error(R.mipmap.shirt_placeholder)
                        )
                        .into(playerImg);
            } else {
                playerImg.setImageResource(R.mipmap.shirt_placeholder);
            }

            // Builds "first last" from the two names, each passed through FormatUtils.format.
            name.setText(String.format("%s %s", FormatUtils.format(plyerDto.getFirstName()), FormatUtils.format(plyerDto.getLastName())));

            // The view named point shows the player's price here, and an empty string for an empty
            // slot.
            pointText = FormatUtils.format(plyerDto.getPrice());
        }


        point.setText(pointText);
    }

    @Binder
    public void bind(TransferFieldViewHolder holder) {

        if (data == null) {
            return;
        }

        // Only the players list is checked for null; getData() and getSquad() must not return
        // null.
        List<Player2> player = data.getData().getSquad().getPlayers();

        if (player == null) {
            return;
        }

        // Sorting a copy leaves the response's own list in its original order.
        List<Player2> array = new ArrayList<>();

        for (Player2 lineUp : player) {
            array.add(lineUp);
        }

        // Sorts in ascending slot order. Collections.sort is stable, so players with equal slots
        // keep their incoming order.
        Collections.sort(array, (o1, o2) -> {

            return Integer.compare(o1.getFormationSlot(), o2.getFormationSlot());

        });

        // Slots in order: 2 goalkeepers, 5 defenders, 5 midfielders, 3 forwards
        setPlayerInfo(array.get(0), 0, holder.gkpStack, holder.itemView.getContext());
        setPlayerInfo(array.get(1), 1, holder.gkpStack, holder.itemView.getContext());

        // The row index always equals i. For example, i = 0 puts sorted entry 2 into defender
        // child 0, and i = 4 puts entry 6 into child 4.
        int defIndex = 0;
        for (int i = 0; i < 5; i++) {
            setPlayerInfo(array.get(i + 2), defIndex, holder.defStack, holder.itemView.getContext());
            defIndex++;
        }

        int midIndex = 0;
        for (int i = 0; i < 5; i++) {
            // Midfielders take sorted entries 7 to 11.
            setPlayerInfo(array.get(i + 7), midIndex, holder.midStack, holder.itemView.getContext());
            midIndex++;
        }

        int fwdIndex = 0;
        for (int i = 0; i < 3; i++) {
            // Forwards take sorted entries 12 to 14, so this is where a shorter list first fails.
            setPlayerInfo(array.get(i + 12), fwdIndex, holder.fwdStack, holder.itemView.getContext());
            fwdIndex++;
        }

    }
}
