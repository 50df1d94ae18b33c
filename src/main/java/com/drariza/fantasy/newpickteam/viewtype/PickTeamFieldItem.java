/*
 * Drives the field row of the pick-team list. bind stores the holder and attaches a click listener
 * to every slot in the four position rows; each listener forwards a position code, a required
 * count and the row to the supplied callback. clearAllStack resets slots and setPlayerInfo fills
 * one slot with a player's kit, name and price. clearAllStack acts on the holder kept from the
 * most recent bind.
 */
package com.drariza.fantasy.newpickteam.viewtype;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.listener.PairCallback;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.network.model.Player2;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(
    layout = R.layout.pickteam_field_item,
    holder = FieldHolder.class
)
public class PickTeamFieldItem {
    /**
     * May be null; each click handler checks it at click time, so a tap does nothing when no
     * listener was given.
     */
    PairCallback<Integer, Integer, LinearLayout> onPlayerClickListener;
    /**
     * Set only by bind; until then clearAllStack returns without doing anything.
     */
    private FieldHolder holder;

    public PickTeamFieldItem(PairCallback<Integer, Integer, LinearLayout> onPlayerClickListener) {
        this.onPlayerClickListener = onPlayerClickListener;
    }

    /**
     * Every slot in a row reports the same arguments whichever child was tapped, so the receiver
     * gets the whole row, not the slot index. The counts 2, 5, 5 and 3 match the minimum list
     * sizes PickTeamSubmitter.submit requires per position.
     */
    private void handlePlayerAction(FieldHolder holder) {
        for (int i = 0; i < holder.gkpStack.getChildCount(); i++) {
            holder.gkpStack.getChildAt(i).setOnClickListener(view -> {
                if (onPlayerClickListener != null) {
                    onPlayerClickListener.accept(1, 2, holder.gkpStack);
                }
            });
        }

        for (int i = 0; i < holder.defStack.getChildCount(); i++) {
            holder.defStack.getChildAt(i).setOnClickListener(view -> {
                if (onPlayerClickListener != null) {
                    onPlayerClickListener.accept(2, 5, holder.defStack);
                }
            });
        }

        for (int i = 0; i < holder.midStack.getChildCount(); i++) {
            holder.midStack.getChildAt(i).setOnClickListener(view -> {
                if (onPlayerClickListener != null) {
                    onPlayerClickListener.accept(4, 5, holder.midStack);
                }
            });
        }

        for (int i = 0; i < holder.fwdStack.getChildCount(); i++) {
            holder.fwdStack.getChildAt(i).setOnClickListener(view -> {
                if (onPlayerClickListener != null) {
                    onPlayerClickListener.accept(8, 3, holder.fwdStack);
                }
            });
        }
    }

    @Binder
    public void bind(FieldHolder holder) {
        // Kept so clearAllStack can act on the row outside binding; a later bind to another holder
        // replaces it.
        this.holder = holder;
        handlePlayerAction(holder);

    }

    /**
     * Resets every slot in the row to the temporary shirt, a blank name and a hidden point area; a
     * row with no children is left as it is.
     */
    public void clearAllItemInStack(LinearLayout linearLayout) {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View playerLayout = linearLayout.getChildAt(i);
            ((ImageView) playerLayout.findViewById(R.id.player_img)).setImageResource(R.drawable.ic_temp_shirt);
            ((TextView) playerLayout.findViewById(R.id.name)).setText("");
            playerLayout.findViewById(R.id.point_layout).setVisibility(View.GONE);
        }
    }

    public void clearAllStack() {
        if (holder == null) return;

        clearAllItemInStack(holder.gkpStack);
        clearAllItemInStack(holder.defStack);
        clearAllItemInStack(holder.midStack);
        clearAllItemInStack(holder.fwdStack);
    }

    /**
     * index must be below the row's child count. With no kit image the placeholder is set
     * directly; with one, Glide loads the URL and shows the placeholder while loading or if the
     * load fails.
     */
    public void setPlayerInfo(Player2 player2, int index, LinearLayout row) {
        View playerLayout = row.getChildAt(index);
        ImageView playerImg = playerLayout.findViewById(R.id.player_img);
        if (player2.getKitImage() != null) {
            Glide.with(row.getContext()).load(player2.getKitImage().getUrl()).apply(new RequestOptions().placeholder(R.mipmap.shirt_placeholder).error(R.mipmap.shirt_placeholder)).into(playerImg);
        } else {
            playerImg.setImageResource(R.mipmap.shirt_placeholder);
        }

        // trim drops the separating space when either formatted name part is empty.
        String name = String.format("%s %s", FormatUtils.format(player2.getFirstName()), FormatUtils.format(player2.getLastName())).trim();
        ((TextView) playerLayout.findViewById(R.id.name)).setText(name);

        String point = FormatUtils.format(FormatUtils.format(player2.getPrice()));
        ((TextView) playerLayout.findViewById(R.id.point)).setText(point);
        // Shows the point area again after clearAllItemInStack hid it.
        playerLayout.findViewById(R.id.point_layout).setVisibility(View.VISIBLE);
    }
}
