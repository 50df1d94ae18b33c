/*
 * Row model for a league whose season already has a team. bind paints the holder's views with the
 * league theme's primary and secondary colours, loads the team badge and the monochrome league
 * logo with Glide, and passes row taps to an optional callback.
 */
package com.drariza.fantasy.leaguedialog.viewtypes;

import android.graphics.Color;

import com.bumptech.glide.Glide;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.listener.VoidCallback;
import com.drariza.fantasy.network.model.League;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.league_dialog_item, holder = LeagueItemViewHolder.class)
public class LeagueItem {

    private League data;
    private VoidCallback onItemClickListener;

    /**
     * With this constructor the callback stays null, so taps on the row do nothing.
     */
    public LeagueItem(League data) {
        this.data = data;
    }

    public LeagueItem(League data, VoidCallback onItemClickListener) {
        this.data = data;
        this.onItemClickListener = onItemClickListener;
    }

    @Binder
    public void bind(final LeagueItemViewHolder holder) {
        // When data is null, bind returns before touching the holder, so a reused holder keeps
        // whatever the last bind set.
        if (this.data == null)
            return;
        // Color.parseColor throws IllegalArgumentException if a theme colour string cannot be
        // parsed, and that aborts the bind.
        holder.leagueName.setTextColor(Color.parseColor(data.getTheme().getSecondaryColor()));
        holder.leagueName.setText(data.getName());
        holder.changeLeague.setTextColor(Color.parseColor(data.getTheme().getPrimaryColor()));
        holder.arrowImage.setColorFilter(Color.parseColor(data.getTheme().getPrimaryColor()));
        holder.teamNameBackground.setBackgroundColor(Color.parseColor(data.getTheme().getSecondaryColor()));
        holder.leagueNameBackground.setBackgroundColor(Color.parseColor(data.getTheme().getPrimaryColor()));
        // The team name is written only when a team exists; otherwise the text view keeps its
        // previous content.
        if (data.getSeason().getTeam() != null)
            holder.teamName.setText(data.getSeason().getTeam().getName());
        holder.teamName.setTextColor(Color.parseColor(data.getTheme().getSecondaryColor()));
        Glide.with(holder.itemView.getContext()).load(data.getTheme().getTeamBadge().getUrl()).into(holder.teamNameBadge);
        Glide.with(holder.itemView.getContext()).load(data.getTheme().getLeagueLogoMonochrome().getUrl()).into(holder.leagueNameBg);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null)
                onItemClickListener.call();
        });

    }





}
