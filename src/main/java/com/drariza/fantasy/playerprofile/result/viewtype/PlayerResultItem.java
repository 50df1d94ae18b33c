/*
 * Binds one match row of a player's results: club names, score, total points and round, plus a
 * nested list of scenario points that expands and collapses. Each bind builds a fresh GhostAdapter
 * of PlayerResultStatisticItem rows for the holder's inner RecyclerView. The expanded flag lives
 * on the item, not the holder. The header and the container both toggle it, and it is applied
 * again whenever a recycled holder is bound.
 */
package com.drariza.fantasy.playerprofile.result.viewtype;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.network.model.MatchSummary;
import com.drariza.fantasy.network.model.ScenarioPoint;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;
import ir.coderz.ghostadapter.GhostAdapter;

@BindItem(
        layout = R.layout.playerprofile_viewtype_item_player_result,
        holder = PlayerResultViewHolder.class
)
public class PlayerResultItem {
    private Context mContext;
    private MatchSummary mStatisticModel;
    /**
     * Starts collapsed. The click listener flips it, and every bind reads it back.
     */
    private boolean isShowDetail = false;

    public PlayerResultItem(
            Context context,
            MatchSummary statisticModel
    ) {
        mStatisticModel = statisticModel;
        mContext = context;
    }

    @Binder
    public void bind(PlayerResultViewHolder viewHolder) {
        viewHolder.getGuestName().setText(mStatisticModel.getGuestClubName());
        viewHolder.getHostName().setText(mStatisticModel.getHostClubName());

        // The host score comes first, so host 2 and guest 1 give "2-1" before FormatUtils.format
        // is applied.
        String result = String.format("%s-%s", mStatisticModel.getHostClubScore(), mStatisticModel.getGuestClubScore());

        viewHolder.getResult().setText(
                FormatUtils.format(result)
        );

        // Color.parseColor throws IllegalArgumentException if the stored preference is not a
        // parseable color string.
        viewHolder.getResult().setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(15.0f);
        gradientDrawable.setColor(Color.parseColor(AppPreferences.getAccentColor()));

        viewHolder.getResult().setBackground(gradientDrawable);

        // A new adapter on each bind replaces any rows a recycled holder still showed from another
        // match. Points are added in getPoints order.
        GhostAdapter adapter = new GhostAdapter();

        viewHolder.getRecycler().setAdapter(adapter);

        for (ScenarioPoint point : mStatisticModel.getPoints()) {
            adapter.addItem(
                    new PlayerResultStatisticItem(mContext, point)
            );
        }

        // Updates the item's flag first, then sets the arrow, the background and divider, and the
        // statistic panel's visibility from that one value.
        viewHolder.getShowDetail().setOnClickListener(v -> {
            isShowDetail = !isShowDetail;

            viewHolder.getShowDetail().setImageResource(
                    isShowDetail ?
                            R.drawable.ic_new_arrow_open : R.drawable.ic_new_arrow_close
            );

            viewHolder.isAlternative(isShowDetail);

            viewHolder.getStatistic().setVisibility(
                    isShowDetail ?
                            View.VISIBLE : View.GONE
            );
        });

        // The holder may come from another row, so it takes this item's state on each bind.
        viewHolder.getShowDetail().setImageResource(isShowDetail ? R.drawable.ic_new_arrow_open : R.drawable.ic_new_arrow_close);
        viewHolder.isAlternative(isShowDetail);
        viewHolder.getStatistic().setVisibility(isShowDetail ? View.VISIBLE : View.GONE);

        // A tap anywhere on the container goes through performClick, so both taps share one toggle
        // path.
        viewHolder.getContainer().setOnClickListener(v -> {
            viewHolder.getShowDetail().performClick();
        });

        // The total point goes through FormatUtils.format twice, with the inner result fed to the
        // outer call. The round name below is handled the same way.
        viewHolder.getPoint().setText(
                FormatUtils.format(
                        FormatUtils.format(
                                mStatisticModel.getTotalPoint()
                        )
                )
        );

        viewHolder.getPoint().setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));

        viewHolder.getWeek().setText(
                FormatUtils.format(
                        FormatUtils.format(
                                mStatisticModel.getRoundName()
                        )
                )
        );
    }
}
