/*
 * Draws the whole squad over a pitch image. bind fills the four position rows of FieldViewHolder
 * with players taken from the team list at fixed offsets, and setPlayerInfo fills one child view
 * per player. setData must supply the response before binding. The click listener may be set at
 * any time, since each tap reads it anew.
 */
package com.drariza.fantasy.main.myteam.transfer.viewtype;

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

@BindItem(holder = FieldViewHolder.class, layout = R.layout.myteam_viewtype_field_all_player)
public class FieldAllPlayerItem {

    private MyTeamResponse data;
    ValueCallback<Player2> playerClickListener;

    @Binder
    public void bind(FieldViewHolder holder) {
        // Until setData supplies a response, or while the team has no player list, the holder
        // keeps whatever it showed before.
        if (data == null)
            return;

        if (data.getResult().getTeam().getPlayers() == null)
            return;

        Glide.with(holder.itemView.getContext()).load(R.mipmap.new_field).into(holder.background);
        data.getResult().getTeam().getPlayerPosition();
        // The player list holds goalkeepers from 0, defenders from 2, midfielders from 7 and forwards from 12
        for (int i = 0; i < holder.gksStack.getChildCount(); i++) {
            setPlayerInfo(data.getResult().getTeam().getPlayers().get(i), i, holder.gksStack, holder.itemView.getContext());
        }
        for (int i = 0; i < holder.defsStack.getChildCount(); i++) {
            setPlayerInfo(data.getResult().getTeam().getPlayers().get(i + 2), i, holder.defsStack, holder.itemView.getContext());
        }
        for (int i = 0; i < holder.midsStack.getChildCount(); i++) {
            setPlayerInfo(data.getResult().getTeam().getPlayers().get(i + 7), i, holder.midsStack, holder.itemView.getContext());
        }
        for (int i = 0; i < holder.fwdsStack.getChildCount(); i++) {
            setPlayerInfo(data.getResult().getTeam().getPlayers().get(i + 12), i, holder.fwdsStack, holder.itemView.getContext());
        }
    }

    private void setPlayerInfo(Player2 player, int index, LinearLayout parent, Context context) {

        View v = parent.getChildAt(index);
        // The lambda reads playerClickListener when tapped, so a listener set after bind still
        // receives the captured player.
        v.setOnClickListener(clickedView -> {
            if (playerClickListener != null) {
                playerClickListener.accept(player);
            }
        });
        ImageView shirt = (ImageView) v.findViewById(R.id.player_shirt);
        TextView title = (TextView) v.findViewById(R.id.title);
        TextView subTitle = (TextView) v.findViewById(R.id.sub_title);
        v.findViewById(R.id.captain).setVisibility(player.isCaptain() ? View.VISIBLE : View.GONE);

        String shirttext = "";
        // An id above zero marks a filled slot; otherwise the empty shirt shows with a blank name
        // and price.
        if (player.getId() > 0) {
            // With a kit image, Glide shows the placeholder while loading and on error; without
            // one, the placeholder is set directly.
            if (player.getKitImage() != null)
                Glide.with(context)
                        .load(player.getKitImage().getUrl())
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.shirt_placeholder)
                                .error(R.mipmap.shirt_placeholder))
                        .into(shirt);
            else
                shirt.setImageResource(R.mipmap.shirt_placeholder);
            title.setText(String.format("%s %s", FormatUtils.format(player.getFirstName()), FormatUtils.format(player.getLastName())));
            shirttext = FormatUtils.format(FormatUtils.formatNumber(player.getPrice()));
        } else {
            shirt.setImageResource(R.mipmap.shirt_empty);
            title.setText("");
        }
        // Set on both branches, so a reused view never keeps an old price under an empty slot.
        subTitle.setText(shirttext);

    }

    public void setData(MyTeamResponse data) {
        this.data = data;
    }

    public void setPlayerClickListener(ValueCallback<Player2> playerClickListener) {
        this.playerClickListener = playerClickListener;
    }
}
