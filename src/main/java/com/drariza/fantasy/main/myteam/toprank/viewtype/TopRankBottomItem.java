/*
 * Binds one standing below the podium into a BottomTeamHolder, filling point, name and rank and
 * then styling the row by whether it is the user's own team. A self row gets the accent
 * background, primary-colored rank, point and arrow, and the bold font. Any other row gets a white
 * background, greyish text, a hidden arrow and the regular font. Background, rank and point
 * colors, arrow visibility and all three typefaces are set in both branches, so a recycled holder
 * keeps none of these from an earlier bind.
 */
package com.drariza.fantasy.main.myteam.toprank.viewtype;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.Application;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.network.model.Standing;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.myteam_toprank_viewtype_bottom_team, holder = BottomTeamHolder.class)
public class TopRankBottomItem {

    private Standing rankModel;

    public TopRankBottomItem(Standing rankModel) {
        this.rankModel = rankModel;
    }

    @Binder
    public void bind(BottomTeamHolder holder) {

        // Point and rank are passed through FormatUtils.format, while the team name is shown
        // exactly as given.
        holder.getPoint().setText(FormatUtils.format(rankModel.getPoint()));
        holder.getTeamName().setText(rankModel.getName());
        holder.getRank().setText(FormatUtils.format(rankModel.getRank()));

        if (rankModel.isSelf()) {
            // Color.parseColor throws IllegalArgumentException if the stored accent or primary
            // color string cannot be parsed.
            holder.getContainer().setBackgroundColor(Color.parseColor(AppPreferences.getAccentColor()));
            holder.getRank().setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
            holder.getPoint().setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));

            holder.getArrow().setVisibility(View.VISIBLE);
            // The arrow's color filter is only set on self rows, which are the only rows where the
            // arrow is visible.
            holder.getArrow().setColorFilter(Color.parseColor(AppPreferences.getPrimaryColor()));

            // The font file is loaded from assets on each call.
            holder.getTeamName().setTypeface(Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "iransans_bold.ttf"), Typeface.NORMAL);
            holder.getRank().setTypeface(Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "iransans_bold.ttf"), Typeface.NORMAL);
            holder.getPoint().setTypeface(Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "iransans_bold.ttf"), Typeface.NORMAL);
        } else {
            holder.getContainer().setBackgroundResource(R.color.white);
            holder.getRank().setTextColor(Application.getAppContext().getResources().getColor(R.color.greyish));
            holder.getPoint().setTextColor(Application.getAppContext().getResources().getColor(R.color.greyish));

            // INVISIBLE, unlike GONE, keeps the arrow's space, so the other views in the row stay
            // in the same place as on the self row.
            holder.getArrow().setVisibility(View.INVISIBLE);

            holder.getTeamName().setTypeface(Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "iransans.ttf"), Typeface.NORMAL);
            holder.getRank().setTypeface(Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "iransans.ttf"), Typeface.NORMAL);
            holder.getPoint().setTypeface(Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "iransans.ttf"), Typeface.NORMAL);
        }

    }

}
