/*
 * Submit and cancel row: bind wires submit to send 1 and cancel to send 0 to the click listener,
 * then always draws both buttons disabled. The item keeps the holder from its last bind, so the
 * owner can later call enableActions or disableActions to switch the row. Before the first bind
 * both calls return without doing anything.
 */
package com.drariza.fantasy.main.myteam.neweditteam.viewtypes;

import android.graphics.Color;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.listener.ValueCallback;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.team_action_item, holder = TeamActionViewHolder.class)
public class TeamActionItem {

    /**
     * Holder from the latest bind, the target of enableActions and disableActions.
     */
    private TeamActionViewHolder holder;
    private ValueCallback<Integer> onItemClickListener;

    @Binder
    public void bind(TeamActionViewHolder holder){
        this.holder = holder;
        holder.submit.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.accept(1);
            }
        });

        holder.cancel.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.accept(0);
            }
        });
        // Every bind resets the row to disabled, so a rebind after enableActions needs another
        // enableActions call.
        disableActions();
    }

    /**
     * Greys submit and leaves cancel white, both at half alpha and disabled, so neither click
     * reaches the listener.
     */
    public void disableActions() {
        if (holder == null) {
            return;
        }

        holder.submit.setEnabled(false);
        holder.cancel.setEnabled(false);

        holder.submit.setCardBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.warm_grey_three));
        holder.submit.setAlpha(0.5f);

        holder.cancel.setCardBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.white));
        holder.cancel.setAlpha(0.5f);
    }


    /**
     * Gives submit the primary color and cancel white, both at full alpha and enabled.
     */
    public void enableActions () {
        if (holder == null) {
            return;
        }
        holder.submit.setEnabled(true);
        holder.cancel.setEnabled(true);

        holder.submit.setCardBackgroundColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        holder.submit.setAlpha(1f);

        holder.cancel.setCardBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.white));
        holder.cancel.setAlpha(1f);
    }

    public void setOnItemClickListener(ValueCallback<Integer> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
