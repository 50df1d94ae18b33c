/*
 * Row model for a league whose season has no team yet. bind colours the league name, background
 * and monochrome logo from the league's theme. The team-setup prompt, plus icon and side images
 * use the primary colour stored in AppPreferences instead of this league's theme. Tapping the row
 * calls the callback that LeagueDialogFragment provides.
 */
package com.drariza.fantasy.leaguedialog.viewtypes;

import android.graphics.Color;

import com.bumptech.glide.Glide;
import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.listener.VoidCallback;
import com.drariza.fantasy.network.model.League;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.league_team_item, holder = LeagueTeamItemViewHolder.class)
public class LeagueTeamItem {


    /**
     * The callback is package-private and may be null; the click handler checks it before calling.
     */
    VoidCallback onClickListener;
    private League data;

    public LeagueTeamItem(League data, VoidCallback onClickListener) {
        this.onClickListener = onClickListener;
        this.data = data;
    }

    @Binder
    public void bind(final LeagueTeamItemViewHolder holder) {
        // The click listener is set on every bind because holders are recycled between rows and
        // must call this item's callback.
        holder.itemView.setOnClickListener(v -> {
            if (onClickListener != null)
                onClickListener.call();
        });
        holder.leagueName.setTextColor(Color.parseColor(data.getTheme().getSecondaryColor()));
        holder.leagueName.setText(data.getName());
        holder.leagueNameBackground.setBackgroundColor(Color.parseColor(data.getTheme().getPrimaryColor()));
        holder.teamNameBackground.setBackgroundColor(Color.parseColor(data.getTheme().getSecondaryColor()));
        Glide.with(holder.itemView.getContext()).load(data.getTheme().getLeagueLogoMonochrome().getUrl()).into(holder.leagueNameBg);
        // These prompt views take the app-wide primary colour from AppPreferences, so every setup
        // row shows the same accent whatever its league.
        holder.teamSetup.setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        holder.teamSetupText.setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        holder.plusIcon.setColorFilter(Color.parseColor(AppPreferences.getPrimaryColor()));
        holder.noteamRight.setColorFilter(Color.parseColor(AppPreferences.getPrimaryColor()));
        holder.noteamLeft.setColorFilter(Color.parseColor(AppPreferences.getPrimaryColor()));



    }





}
