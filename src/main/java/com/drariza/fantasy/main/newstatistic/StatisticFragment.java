/*
 * Shows the league statistics screen as a RecyclerView list that is rebuilt from each statistics
 * response. onCreateView sets up pull-to-refresh and the list, then asks the presenter for the
 * current statistics, and the presenter answers through showStatistics or showError. Each response
 * clears the adapter and adds a round selector followed by the stat rows, with "-" for any missing
 * value. Pull-to-refresh, a round change in the selector and the error Snackbar's retry each start
 * a new request, and whichever callback runs turns the spinner off.
 */
package com.drariza.fantasy.main.newstatistic;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.BottomSpacingItemDecoration;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.main.newstatistic.model.StatsResponse;
import com.drariza.fantasy.main.newstatistic.newviewtype.statswithbg.StatsWithBgItem;
import com.drariza.fantasy.main.newstatistic.newviewtype.statswithicon.StatsWithIconItem;
import com.drariza.fantasy.main.newstatistic.newviewtype.statswithiconwhite.StatsWithIconWhiteItem;
import com.drariza.fantasy.main.newstatistic.newviewtype.statswithrighticon.StatsWithRightIconItem;
import com.drariza.fantasy.main.newstatistic.viewtype.roundselector.RoundSelectorItem;

import ir.coderz.ghostadapter.GhostAdapter;

public class StatisticFragment extends Fragment implements StatisticContract.View2 {

    private View rootView;

    private RecyclerView recyclerView;
    private StatisticContract.Presenter presenter;
    private GhostAdapter adapter = new GhostAdapter();
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Null until the first response arrives, which is why the refresh listener checks it; each
     * response replaces it with a new item.
     */
    RoundSelectorItem roundSelector;

    /**
     * Set by pull-to-refresh and consumed by the next showStatistics, which passes it to the round
     * selector and clears it, so only a reload started by a refresh scrolls smoothly.
     */
    private boolean smoothScroll = false;


    private void setupRecyclerView(View rootView) {
        recyclerView = rootView.findViewById(R.id.recycler);

        recyclerView.addItemDecoration(new BottomSpacingItemDecoration(24));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that changes to the adapter's contents do not change its own
        // dimensions.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    private void setupSwipeRefresh(View rootView) {
        swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.blue));
        // Pull-to-refresh always asks for fresh statistics, resets the current selector if there
        // is one, and marks the next result for a smooth scroll.
        swipeRefresh.setOnRefreshListener(() -> {

            presenter.refreshStatistics();
            if (roundSelector != null) {
                roundSelector.resetSelector();
            }
            smoothScroll = true;
        });
        // Starts the spinner for the first request sent from onCreateView; showStatistics or
        // showError turns it off.
        swipeRefresh.setRefreshing(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view built earlier is returned unchanged, so coming back to this fragment keeps the
        // same presenter, adapter and list and sends no new request.
        if (rootView != null) {
            return rootView;
        }
        presenter = new StatisticPresenterImpl(this);
        rootView = inflater.inflate(R.layout.new_statistic_fragment, container, false);
        // Swipe refresh is set up before the first request so swipeRefresh is non-null when
        // showStatistics or showError calls setRefreshing(false).
        setupSwipeRefresh(rootView);
        setupRecyclerView(rootView);
        presenter.refreshStatistics();
        return rootView;
    }

    @Override
    public void showStatistics(StatsResponse statsResponse) {

        // Every response replaces the whole list, so rows never pile up across refreshes or round
        // changes.
        adapter.removeAll();
        swipeRefresh.setRefreshing(false);
        roundSelector = new RoundSelectorItem(statsResponse.getData().getRounds());
        adapter.addItem(roundSelector);
        // A round id of -1 triggers a full refresh, and any other id loads that round's
        // statistics. The spinner is turned on first and turned off by whichever callback answers.
        roundSelector.setOnRoundChangeListener(roundId -> {
            swipeRefresh.setRefreshing(true);
            if (roundId == -1) {
                presenter.refreshStatistics();
            } else {
                presenter.loadRound(roundId);
            }
        });
        roundSelector.smoothScrollToPosition(0, smoothScroll);
        smoothScroll = false;

        String totalTeams;

        // Each value below falls back to "-" when the response leaves it null. For example, a null
        // rank shows "-" while a rank of 12 shows its formatted number.
        if (statsResponse.getData().getTotalTeams() != null) {
            totalTeams = FormatUtils.format(statsResponse.getData().getTotalTeams());
        } else {
            totalTeams = "-";
        }
        String rank;

        if (statsResponse.getData().getRank() != null) {
            rank = FormatUtils.format(statsResponse.getData().getRank());
        } else {
            rank = "-";
        }
        String score;
        if (statsResponse.getData().getPoints() != null) {
            score = FormatUtils.format(statsResponse.getData().getPoints());
        } else {
            score = "-";
        }
        String meanPoint;
        if (statsResponse.getData().getAveragePoints() != null) {
            meanPoint = FormatUtils.format(statsResponse.getData().getAveragePoints());
        } else {
            meanPoint = "-";
        }

        // favCaptain holds the favourite captain's name. The full name is formatted as a whole here,
        // while the player's first and last names are formatted separately.
        String favCaptain;
        String favCaptainAvatar = null;
        if (statsResponse.getData().getFavoriteCaptain() != null) {
            favCaptain = FormatUtils.format(FormatUtils.format(statsResponse.getData().getFavoriteCaptain().getFirstName())+" "+ FormatUtils.format(statsResponse.getData().getFavoriteCaptain().getLastName()));
        } else {
            favCaptain = "-";
        }
        if (statsResponse.getData().getFavoriteCaptain() != null && statsResponse.getData().getFavoriteCaptain().getImage() != null) {
            favCaptainAvatar = statsResponse.getData().getFavoriteCaptain().getImage().getUrl();
        }

        String favPlayer;
        String favPlayerAvatar = null;

        if (statsResponse.getData().getFavoritePlayer() != null) {
            favPlayer = FormatUtils.format(FormatUtils.format(statsResponse.getData().getFavoritePlayer().getFirstName()))+" "+
                    FormatUtils.format(FormatUtils.format(statsResponse.getData().getFavoritePlayer().getLastName()));
        } else {
            favPlayer = "-";
        }
        if (statsResponse.getData().getFavoritePlayer() != null && statsResponse.getData().getFavoritePlayer().getImage() != null) {
            favPlayerAvatar = statsResponse.getData().getFavoritePlayer().getImage().getUrl();
        }

        String transfers;
        if (statsResponse.getData().getTransfers() != null) {
            transfers = FormatUtils.format(statsResponse.getData().getTransfers());
        } else {
            transfers = "-";
        }
        String specialTransfers;
        if (statsResponse.getData().getSpecialTransfers() != null) {
            specialTransfers = FormatUtils
                    .format(statsResponse.getData().getSpecialTransfers());
        } else {
            specialTransfers = "-";
        }

        String bestScore;
        if (statsResponse.getData().getBestPoints() != null) {
            bestScore = FormatUtils.format(statsResponse.getData().getBestPoints());
        } else {
            bestScore = "-";
        }

        // Rows are added in a fixed order after the selector, each label pair matches its value
        // pair, and every icon or background comes from the stored league theme.
        adapter.addItem(new StatsWithIconItem("رتبه من ", "تعداد کل تیم\u200cها", rank, totalTeams,
                AppPreferences.getLeague().getTheme().getStateRankIcon()));
        adapter.addItem(new StatsWithIconItem("امتیاز من", "بیشترین امتیاز", score, bestScore, AppPreferences.getLeague().getTheme().getStatePointsIcon()));

        adapter.addItem(new StatsWithBgItem("میانگین امتیازات", meanPoint, AppPreferences.getLeague().getTheme().getStateScoreAvgBg()));

        adapter.addItem(new StatsWithRightIconItem("محبوبترین کاپیتان", favCaptain, AppPreferences.getLeague().getTheme().getStateFavCaptainIcon()));
        adapter.addItem(new StatsWithRightIconItem("محبوبترین بازیکن", favPlayer, AppPreferences.getLeague().getTheme().getStateFavPlayerIcon()));

        adapter.addItem(new StatsWithIconWhiteItem("نقل و انتقال", "نقل و انتقال ویژه", transfers, specialTransfers,
                 AppPreferences.getLeague().getTheme().getStateTransferIcon()));
    }

    @Override
    public void showError() {
        swipeRefresh.setRefreshing(false);
        // The Snackbar stays until it is dismissed or its action is tapped. Retry calls
        // loadStatistics and leaves the spinner off while that request runs.
        Snackbar.make(rootView, R.string.network_error, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry, v -> presenter.loadStatistics())
                .show();
    }
}
