/*
 * Builds the ranking card from the RankingList given at construction. On each bind it sets up a
 * fresh GhostAdapter for the holder's nested list and adds a podium row for every top team ranked
 * 3 or better. If the user's team is not among the top teams, it also adds a divider and up to
 * three rows around the user's own standing. Both getTopTeamsRanks and getTeamUpBottomRanks must
 * return non-null lists.
 */
package com.drariza.fantasy.main.myteam.toprank.viewtype;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.Application;
import com.drariza.fantasy.R;
import com.drariza.fantasy.main.myteam.model.RankingList;
import com.drariza.fantasy.network.model.Standing;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;
import ir.coderz.ghostadapter.GhostAdapter;

@BindItem(layout = R.layout.myteam_toprank_viewtype_topplayer, holder = TopPlayerHolder.class)
public class TopPlayerItem {

    private GhostAdapter mAdapter;
    private TopPlayerHolder mHolder;

    private RankingList topRankModel;

    public TopPlayerItem(RankingList topRankModel) {
        this.topRankModel = topRankModel;
    }

    @Binder
    public void bind(TopPlayerHolder holder) {
        mHolder = holder;

        mHolder.getDevider().setBackgroundColor(Color.parseColor(AppPreferences.getPrimaryColor()));

        // A new adapter per bind means that rebinding the same card does not append rows onto the
        // previous list.
        mAdapter = new GhostAdapter();
        mHolder.getRecycler().setLayoutManager(new LinearLayoutManager(Application.getAppContext(), LinearLayoutManager.VERTICAL, false));
        mHolder.getRecycler().setHasFixedSize(true);
        mHolder.getRecycler().setAdapter(mAdapter);

        boolean selfInTopTeams = false;
        for (Standing standing : topRankModel.getTopTeamsRanks()) {
            if (standing.getRank() <= 3) {
                mAdapter.addItem(new TopRankTopItem(standing));
                mAdapter.notifyItemInserted(mAdapter.getItemCount() - 1);
            }

            // The self flag is checked for every top-team entry, whatever its rank, even when that
            // entry got no row.
            if (standing.isSelf()) {
                selfInTopTeams = true;
            }
        }

        // This early return skips notifyDataSetChanged. The top rows were already announced one at
        // a time with notifyItemInserted.
        if (selfInTopTeams)
            return;

        // add divider item
        if (topRankModel.getTeamUpBottomRanks().size() > 0) {
            mAdapter.addItem(new TopRankDividerItem());

            for (int i = 0; i < topRankModel.getTeamUpBottomRanks().size(); i++) {
                Standing rank = topRankModel.getTeamUpBottomRanks().get(i);
                if (rank.isSelf()) {

                    // This is a window of up to three rows around self. Self at index 0 adds rows
                    // 0 and 1. In a list of five, self at index 4 adds rows 3 and 4, and self at
                    // index 2 adds rows 1, 2 and 3. If no entry is self, only the divider is
                    // added.
                    if (i > 0) {
                        mAdapter.addItem(new TopRankBottomItem(topRankModel.getTeamUpBottomRanks().get(i - 1)));
                    }
                    mAdapter.addItem(new TopRankBottomItem(rank));

                    if (i + 1 < topRankModel.getTeamUpBottomRanks().size()) {
                        mAdapter.addItem(new TopRankBottomItem(topRankModel.getTeamUpBottomRanks().get(i + 1)));
                    }

                    break;
                }
            }

        }

        mAdapter.notifyDataSetChanged();
    }
}
