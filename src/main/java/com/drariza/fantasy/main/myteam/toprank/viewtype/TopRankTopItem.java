/*
 * Binds one podium standing into a TopTeamHolder. It fills point and name, picks a medal and a
 * matching text color for ranks 1, 2 or 3, and sets the accent background when the standing is the
 * user's own team. TopPlayerItem creates these items only for standings ranked 3 or better.
 */
package com.drariza.fantasy.main.myteam.toprank.viewtype;

import android.graphics.Color;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.network.model.Standing;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.myteam_toprank_viewtype_top_team, holder = TopTeamHolder.class)
public class TopRankTopItem {

    private Standing rankModel;

    public TopRankTopItem(Standing rankModel) {
        this.rankModel = rankModel;
    }

    @Binder
    public void bind(TopTeamHolder holder) {

        holder.getPoint().setText(FormatUtils.format(rankModel.getPoint()));
        holder.getTeamName().setText(rankModel.getName());

        // Any other rank sets no medal or color, so the holder keeps whatever it last showed. For
        // example, a rank of 0 passes TopPlayerItem's rank ≤ 3 filter but reaches none of these
        // branches.
        if (rankModel.getRank() == 1) {
            holder.getMedal().setImageResource(R.drawable.ic_gold_medals);
            holder.getTeamName().setTextColor(Color.parseColor("#efb30c"));
            holder.getPoint().setTextColor(Color.parseColor("#efb30c"));
        } else if (rankModel.getRank() == 2) {
            holder.getMedal().setImageResource(R.drawable.ic_silver_medals);
            holder.getTeamName().setTextColor(Color.parseColor("#b7b7b7"));
            holder.getPoint().setTextColor(Color.parseColor("#b7b7b7"));
        } else if (rankModel.getRank() == 3) {
            holder.getMedal().setImageResource(R.drawable.ic_copper_medals);
            holder.getTeamName().setTextColor(Color.parseColor("#e2836d"));
            holder.getPoint().setTextColor(Color.parseColor("#e2836d"));
        }

        // The background is set in both branches so that a reused holder drops a previous self
        // highlight.
        if (rankModel.isSelf()) {
            holder.getContainer().setBackgroundColor(Color.parseColor(AppPreferences.getAccentColor()));
        } else {
            holder.getContainer().setBackgroundResource(R.color.white);
        }
    }

}
