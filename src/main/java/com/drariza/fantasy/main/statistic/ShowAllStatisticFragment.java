/*
 * Shows a paged, filterable list of player statistics and opens a player detail dialog when a
 * player is tapped. The fragment creates a StatisticPresenter, requests further pages through an
 * EndlessScrollListener, and appends each loaded page to a GhostAdapter in onStatisticLoaded.
 * filterRequest is the shared state: the search box writes its player name, the filter dialog
 * replaces it as a whole, and its page field picks the next page to fetch. reload() resets paging,
 * clears the list and fetches page 1 again, while the page field of the fragment counts the
 * players added so far.
 */
package com.drariza.fantasy.main.statistic;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.EndlessScrollListener;
import com.drariza.fantasy.general.dialog.PlayerDetailFragment;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.main.statistic.viewtype.firstitem.FirstStatsItem;
import com.drariza.fantasy.main.statistic.viewtype.firstitem.StatsItem;
import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.FilterModel;
import com.drariza.fantasy.network.model.Player2;
import com.drariza.fantasy.playersearch.PlayerSearchDialog;

import java.util.ArrayList;

import ir.coderz.ghostadapter.GhostAdapter;

public class ShowAllStatisticFragment extends Fragment implements StatisticContract.StatisticView {

    private FloatingActionButton fabFilter;
    private View rootView;

    private GhostAdapter adapter = new GhostAdapter();
    private StatisticPresenter presenter;
    private EndlessScrollListener scrollListener;

    private FilterModel filterRequest = new FilterModel();
    private EditText searchInput;

    private TextView playerText, pointText, buyText, priceText, expenseText;
    private View headerBg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a second onCreateView returns it unchanged and keeps the
        // existing presenter, listeners and loaded rows instead of fetching again.
        if (rootView != null)
            return rootView;

        rootView = inflater.inflate(R.layout.fragment_show_all_statistic, container, false);
        presenter = new StatisticPresenter(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(
                getActivity(),
                LinearLayoutManager.VERTICAL,
                false);

        // initViews must run first because it assigns fabFilter, which gets its click listener
        // further down.
        initViews(rootView);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {
                // Requests filterRequest.page, the next page number that onStatisticLoaded
                // advances, and only while it is positive.
                if (filterRequest.page > 0)
                    presenter.loadStatistic(filterRequest);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);

        View layout = rootView.findViewById(R.id.search_player);
        searchInput = layout.findViewById(R.id.search_content);

        // The keyboard's search action is forwarded as a click on the search button, so both paths
        // run the same code.
        searchInput.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                layout.findViewById(R.id.search_action).performClick();
                return true;
            }

            return false;
        });

        layout.findViewById(R.id.search_action).setOnClickListener(v -> {


            FormatUtils.hideKeyboard(v, getActivity());

            // The typed name is written into the current filter, keeping its other fields, and the
            // list restarts from page 1.
            filterRequest.playerName = searchInput.getText().toString();
            reload();


        });

        rootView.findViewById(R.id.back).setVisibility(View.GONE);
        rootView.findViewById(R.id.back).setOnClickListener(v -> {
           getActivity().onBackPressed();
        });


        // This first request asks for page 1 with the default filter.
        presenter.loadStatistic(filterRequest);

        // A single dialog instance is reused, and its filter callback is set again on each FAB
        // tap.
        PlayerSearchDialog playerSearchDialog = new PlayerSearchDialog();
        fabFilter.setOnClickListener(v -> {

            playerSearchDialog.setFilterCallback(filterReq -> {

                // banned together with injured is sent as the combined filter
                if (filterReq.banned && filterReq.injured) {
                    filterReq.bannedOrInjured = true;
                    filterReq.banned = false;
                    filterReq.injured = false;
                }

                // The search box is emptied after a 100 ms delay; the new filter carries its own
                // playerName.
                new Handler().postDelayed(() -> {
                    searchInput.setText("");
                }, 100);
                // The FAB shows its enabled icon when any filter field is set, for example only a
                // non-empty clubId. It shows the plain icon when every field is empty or false;
                // maxPower counts here too.
                if (
                        (filterReq.maxPower != null && !filterReq.maxPower.isEmpty()) ||
                                (filterReq.maxPoint != null && !filterReq.maxPoint.isEmpty()) ||
                                (filterReq.maxPrice != null && !filterReq.maxPrice.isEmpty()) ||
                                filterReq.banned ||
                                filterReq.bannedOrInjured ||
                                filterReq.injured ||
                                (filterReq.clubId != null && !filterReq.clubId.isEmpty()) ||
                                (filterReq.playerName != null && !filterReq.playerName.isEmpty()) ||
                                (filterReq.position != null && !filterReq.position.isEmpty()) ||
                                (filterReq.sortBy != null && !filterReq.sortBy.isEmpty())
                ) {
                    fabFilter.setImageResource(R.drawable.ic_filter_fab_enable);
                } else {
                    fabFilter.setImageResource(R.drawable.ic_filter_fab);
                }

                // The dialog's model replaces the current filter, so later searches and page loads
                // use it.
                filterRequest = filterReq;

                reload();
            });

            playerSearchDialog.setCancelable(true);
            playerSearchDialog.show(getChildFragmentManager(), "PlayerSearchDialog");
            Log.e("ShowAllStatisticFrag", "reloadData : " + "\n" + filterRequest);
        });
        return rootView;
    }

    private void reload() {
        // Order matters: the scroll listener and both counters are reset and the rows removed
        // before the new request. The response is then treated as a first page and the numbering
        // starts over.
        scrollListener.reset();
        filterRequest.page = 1;
        page = 1;
        adapter.removeAll();
        lastRequest = filterRequest;
        presenter.loadStatistic(filterRequest);
    }

    private void initViews(View root) {
        fabFilter = root.findViewById(R.id.fabBtn);

        headerBg = root.findViewById(R.id.header_bg);
        playerText = root.findViewById(R.id.player);
        pointText = root.findViewById(R.id.point);
        buyText = root.findViewById(R.id.buy);
        priceText = root.findViewById(R.id.price);
        expenseText = root.findViewById(R.id.expense);

        // The FAB tint and all column header texts take the primary color from AppPreferences.
        fabFilter.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AppPreferences.getPrimaryColor())));

        playerText.setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        pointText.setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        buyText.setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        priceText.setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        expenseText.setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));

    }

    int page = 1;
    private FilterModel lastRequest = new FilterModel();

    @Override
    public void onStatisticLoaded(ApiResponse<ArrayList<Player2>, Object> response) {

        // An empty page adds nothing and sets filterRequest.page back to 1.
        if (response.getData().size() > 0) {
            // the first player of the first page is shown as a separate header item
            if (filterRequest.page == 1)
                adapter.addItem(new FirstStatsItem(response.getData().get(0), selectedPlayer -> {
                    // Tapping a player opens PlayerDetailFragment for that player's id through the
                    // activity's fragment manager.
                    PlayerDetailFragment playerDetailFragment = PlayerDetailFragment.newInstance(selectedPlayer.getId());
                    playerDetailFragment.setCancelable(true);

                    playerDetailFragment.show(getActivity().getSupportFragmentManager(), "PlayerDetail");


                }));
            // Advancing the page here makes the next onLoadMore fetch the following page.
            filterRequest.page++;
            for (Player2 item : response.getData()) {
                // page counts players across all loaded pages, starting at 1, and the player at
                // count 1 is skipped because FirstStatsItem already shows it. With 20 players per
                // page, the first response adds FirstStatsItem plus StatsItems numbered 2 to 20,
                // and the second response numbers its rows 21 to 40.
                if (page != 1) {
                    adapter.addItem(new StatsItem(item, page, selectedPlayer -> {
                        PlayerDetailFragment playerDetailFragment = PlayerDetailFragment.newInstance(selectedPlayer.getId());
                        playerDetailFragment.setCancelable(true);

                        playerDetailFragment.show(getActivity().getSupportFragmentManager(), "PlayerDetail");

                    }));
                }
                page++;
            }
        } else {
            filterRequest.page = 1;
        }
    }

    @Override
    public void onError(Throwable throwable) {
    }

}
