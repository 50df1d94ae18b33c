/*
 * Shows the matches of one round for the league stored in AppPreferences, grouped under date
 * headers, and lets the user move to the previous or next round by arrow or swipe. The fragment
 * calls TableOfMatchPresenter.loadMatches, which shows the progress bar and later calls back
 * onMatchesLoaded or onMatchesFailed. leagueId, seasonId and pageFilter hold the last request so
 * refresh and retry can repeat it, while prevPage and nextPage hold the neighbouring rounds from
 * the last response. Tapping a match that has a link opens it in a WebViewFragment.
 */
package com.drariza.fantasy.main.tableofmatch;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.MainActivity;
import com.drariza.fantasy.R;
import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.League;
import com.drariza.fantasy.network.model.Match;
import com.drariza.fantasy.network.model.NameModel;
import com.drariza.fantasy.network.model.RoundNavigation;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.general.utils.SwipeTouchListener;
import com.drariza.fantasy.main.tableofmatch.newviewtypes.HeaderItem;
import com.drariza.fantasy.main.tableofmatch.newviewtypes.MatchItem;
import com.drariza.fantasy.playerprofile.WebViewFragment;

import java.util.ArrayList;
import java.util.Collections;

import ir.coderz.ghostadapter.GhostAdapter;

public class TableOfMatchFragment extends Fragment implements TableOfMatchContract.MatchesView {

    private GhostAdapter adapter = new GhostAdapter();

    private View rootView;
    private TableOfMatchPresenter presenter;
    private View nextButton;
    private View prevButton;
    /**
     * Round numbers from the last response; null before the first load and 0 when the response had
     * none, and the arrows ignore both.
     */
    private Integer nextPage;
    private Integer prevPage;
    private RecyclerView recyclerView;
    private TextView roundTitle;
    private SwipeRefreshLayout swipeRefresh;
    private Integer seasonId;
    private Integer leagueId;
    /**
     * Round asked for by the last arrow tap; null sends the request without a round, as the first
     * load and a pull-to-refresh do.
     */
    private Integer pageFilter;
    private League tournament;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("TableOfMatchFragment", "onCreateView");

        // The view is built once and kept; when the fragment's view is created again, the cached
        // view comes back with its listeners and adapter contents, and no new request is sent.
        if (rootView != null) {
            return rootView;
        }

        presenter = new TableOfMatchPresenter(this);

        rootView = inflater.inflate(R.layout.fragment_table_of_match, container, false);
        initViews(rootView);

        View header = rootView.findViewById(R.id.header);

        roundTitle = header.findViewById(R.id.round_title);
        roundTitle.setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));

        nextButton = header.findViewById(R.id.next);
        // Arrow taps do nothing until a response has set a positive round number.
        nextButton.setOnClickListener(v -> {
            if (nextPage != null && nextPage > 0) {
                pageFilter = nextPage;
                presenter.loadMatches(leagueId, seasonId, nextPage);
            }
        });

        prevButton = header.findViewById(R.id.prev);
        prevButton.setOnClickListener(v -> {
            if (prevPage != null && prevPage > 0) {
                pageFilter = prevPage;
                presenter.loadMatches(leagueId, seasonId, prevPage);
            }
        });

        recyclerView = rootView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.blue));
        // Refresh drops the chosen round and re-reads the ids from the tournament kept at
        // creation, not from AppPreferences again.
        swipeRefresh.setOnRefreshListener(() -> {
            pageFilter = null;
            seasonId = tournament.getSeason().getId();
            leagueId = tournament.getId();

            presenter.loadMatches(leagueId, seasonId, pageFilter);
        });

        // Swipes reuse the arrow handlers: a right swipe acts as the previous arrow and a left
        // swipe as the next.
        rootView.findViewById(R.id.container).setOnTouchListener(new SwipeTouchListener(getActivity()) {
            @Override
            public void onSwipeRight() {
                prevButton.performClick();
            }

            @Override
            public void onSwipeLeft() {
                nextButton.performClick();
            }

        });

        // The first request uses the stored league and its season with no round filter.
        tournament = AppPreferences.getLeague();
        pageFilter = null;
        seasonId = tournament.getSeason().getId();
        leagueId = tournament.getId();

        presenter.loadMatches(leagueId, seasonId, pageFilter);
        return rootView;
    }

    private void initViews(View rootView) {
    }

    @Override
    public void onMatchesLoaded(ApiResponse<ArrayList<Match>, RoundNavigation> response) {

        if(swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }

        // A missing neighbour round becomes 0 and greys the arrow icon; a present one darkens it
        // again.
        if (response.getMeta().getPreviousRound() != null) {
            prevPage = response.getMeta().getPreviousRound();
            ((ImageView) prevButton.findViewById(R.id.prev_icon)).setColorFilter(getResources().getColor(R.color.black_text));
        } else {
            prevPage = 0;
            ((ImageView) prevButton.findViewById(R.id.prev_icon)).setColorFilter(getResources().getColor(R.color.greyish));
        }

        if (response.getMeta().getNextRound() != null) {
            nextPage = response.getMeta().getNextRound();
            ((ImageView) nextButton.findViewById(R.id.next_icon)).setColorFilter(getResources().getColor(R.color.black_text));
        } else {
            nextPage = 0;
            ((ImageView) nextButton.findViewById(R.id.next_icon)).setColorFilter(getResources().getColor(R.color.greyish));
        }

        NameModel currentRound = response.getMeta().getCurrentRound();
        roundTitle.setText(FormatUtils.format(FormatUtils.format(currentRound.getName())));

        // The list is rebuilt from scratch on every response.
        adapter.removeAll();

        ArrayList<Match> matches = response.getData();
        // Sorting by date in place puts the matches of one day next to each other, so each date
        // gets one header. Example: dates A, A, B give header A, two matches, header B, one match.
        Collections.sort(matches, (o1, o2) -> o1.getDate().compareTo(o2.getDate()));
        String previousDateString = "";
        for (Match match : matches) {
            // a header is added whenever the date changes
            if (!match.getDateString().equals(previousDateString)) {
                previousDateString = match.getDateString();
                adapter.addItem(new HeaderItem(previousDateString));
            }

            adapter.addItem(new MatchItem(match, url -> {
                // Matches without a link do nothing when tapped.
                if (url == null || url.isEmpty())
                    return;
                // Replaces the main container with a WebViewFragment for the link and adds it to
                // the back stack under the class name, so Back returns here;
                // executePendingTransactions runs the switch at once.
                FragmentTransaction transaction = ((MainActivity) getActivity()).fragmentManager.beginTransaction();
                String backStateName = WebViewFragment.class.getName();
                transaction.replace(R.id.fragment_container, WebViewFragment.newInstance(url, "\u0628\u0627\u0632\u06cc \u0641\u0648\u062a\u0628\u0627\u0644", true), backStateName);
                transaction.addToBackStack(backStateName);
                transaction.commit();
                ((MainActivity) getActivity()).fragmentManager.executePendingTransactions();
            }));
        }

        adapter.notifyDataSetChanged();
        // Hides the bar the presenter showed before sending the request.
        showProgress(false);
    }

    @Override
    public void onMatchesFailed(Throwable throwable) {
        if(swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }

        throwable.printStackTrace();

        Log.e("TableOfMatchFragment", "onMatchesFailed: " + throwable.getMessage());
        // The snackbar stays until acted on. Retry reuses leagueId, seasonId and pageFilter. The
        // arrows keep the round they ask for in pageFilter, so Retry asks for it again.
        Snackbar.make(rootView.findViewById(R.id.coordinator),
                R.string.network_error, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry,
                        v -> presenter.loadMatches(leagueId, seasonId, pageFilter)
                )
                .show();
        showProgress(false);
    }

    @Override
    public void showProgress(boolean show) {
        // Looked up on each call; the presenter calls this with true before every request.
        rootView.findViewById(R.id.progress).setVisibility(show ? View.VISIBLE : View.GONE);
    }

}
