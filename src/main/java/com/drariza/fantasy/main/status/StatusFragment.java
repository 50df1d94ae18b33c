/*
 * Shows a league's round status as one scrolling list. On first view creation it reads the stored
 * league, asks StatusPresenter to load the status, and starts a one-second ticker for the header
 * countdown. Each time a status arrives, onStatusLoaded rebuilds the GhostAdapter from scratch: a
 * header, an optional top-rank row, dream-team and best-player rows, then the matches grouped
 * under date headers. Pull-to-refresh, the header's timed refresh and the failure snackbar's retry
 * all call loadStatus again. setUserVisibleHint saves the scroll position when the page is hidden
 * and restores it when the page is shown.
 */
package com.drariza.fantasy.main.status;

import android.os.Bundle;
import android.os.Handler;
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

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.MainActivity;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.dialog.PlayerDetailFragment;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.leaguedialog.LeagueDialogFragment;
import com.drariza.fantasy.main.myteam.toprank.TopRankContract;
import com.drariza.fantasy.main.myteam.toprank.TopRankController;
import com.drariza.fantasy.main.myteam.toprank.viewtype.TopPlayerItem;
import com.drariza.fantasy.main.status.viewtype.SpecialTeamHeaderItem;
import com.drariza.fantasy.main.status.viewtype.SplitSectionHeaderItem;
import com.drariza.fantasy.main.status.viewtype.StatusHeaderItem;
import com.drariza.fantasy.main.status.viewtype.newDreamTeamItem.NewDreamTeamItem;
import com.drariza.fantasy.main.status.viewtype.newbestplayer.NewBestPlayerItem;
import com.drariza.fantasy.main.tableofmatch.newviewtypes.HeaderItem;
import com.drariza.fantasy.main.tableofmatch.newviewtypes.MatchItem;
import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.League;
import com.drariza.fantasy.network.model.Match;
import com.drariza.fantasy.network.model.Player2;
import com.drariza.fantasy.network.model.TeamSummary;
import com.drariza.fantasy.playerprofile.WebViewFragment;

import java.util.ArrayList;
import java.util.Collections;

import ir.coderz.ghostadapter.GhostAdapter;

/**
 * A simple {@link Fragment} subclass.
 */
public class StatusFragment extends Fragment implements TopRankContract.Callback,
        StatusCallbacks.StatusListener {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private View rootView;
    private int seasonId;
    private int leagueId;
    private StatusPresenter presenter;
    private GhostAdapter adapter;
    private TopRankController topRankPresenter;
    /**
     * Holds its own copy of the latest response's matches, sorted by date and refilled on each
     * load.
     */
    private ArrayList<Match> matches = new ArrayList<>();
    private StatusHeaderItem headerItem;
    /**
     * Set by the header's timed refresh and passed to each new StatusHeaderItem; nothing in this
     * class sets it back to false.
     */
    private boolean refreshRequested = false;
    private LeagueDialogFragment leagueDialog = new LeagueDialogFragment();
    private LinearLayoutManager layoutManager;
    /**
     * Holds the row index saved when the page is hidden, which is scrolled back to when the page
     * is shown.
     */
    private int scrollPosition = 0;

    /**
     * The adapter and presenters are built once per fragment instance, so they outlive view
     * recreation; StatusPresenter and TopRankController receive this fragment as their callback.
     */
    public StatusFragment() {
        adapter = new GhostAdapter();
        presenter = new StatusPresenter(this);
        topRankPresenter = new TopRankController(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("StatusFragment", "onCreateView");

        // A repeat call returns the view already built, so the league is read, the first load is
        // issued and the ticker is started only on the first inflation.
        if (rootView != null)
            return rootView;
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_status, container, false);
        recyclerView = rootView.findViewById(R.id.recycler);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // The league and season ids are captured once here, and every reload in this class reuses
        // these two fields.
        League league = AppPreferences.getLeague();
        seasonId = league.getSeason().getId();
        leagueId = league.getId();

        presenter.loadStatus(leagueId, seasonId, null);
        swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.blue));
        // Pull-to-refresh empties the list before reloading, so the rows disappear until the
        // response arrives.
        swipeRefresh.setOnRefreshListener(() -> {
            adapter.removeAll();
            presenter.loadStatus(leagueId, seasonId, null);
        });
        // The spinner is shown at once for the first load; onStatusLoaded and onStatusFailed turn
        // it off.
        swipeRefresh.setRefreshing(true);

        // Tick the header's remaining-time display every second
        Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Once the fragment has left its activity (destroyed), the ticker stops.
                if (getActivity() == null) return;
                if (headerItem != null)
                    headerItem.showNextRemainTime();
                // Reposts itself, so the loop runs once per second until the activity check above
                // ends it.
                handler.postDelayed(this, 1000);
            }
        };
        handler.postDelayed(runnable, 1000);

        return rootView;
    }

    @Override
    public void onStatusLoaded(ApiResponse<TeamSummary, Object> response) {
        // Every successful load starts from an empty list, so each load path ends with only the
        // new rows, including the snackbar retry, which does not clear the list itself.
        adapter.removeAll();
        TeamSummary summary = response.getData();
        // The header receives the round's due time for its countdown, plus refreshRequested, which
        // becomes true once a timed refresh has fired.
        headerItem = new StatusHeaderItem(getActivity(), summary, summary.getTimer().getDueDateTime(), summary.getRoundName(), refreshRequested);
        // The menu callback casts the host to MainActivity, so this fragment must live in that
        // activity.
        headerItem.setOnMenuClickListener(() -> ((MainActivity) getActivity()).openDrawer());
        // Each tap creates and shows a new league dialog in the child fragment manager.
        headerItem.setOnChangeLeagueListener(() -> {
            LeagueDialogFragment dialog = new LeagueDialogFragment();
            dialog.setCancelable(true);
            dialog.show(getChildFragmentManager(), "leaguesDialog");
        });
        adapter.addItem(headerItem);

        // The header reports a delay in seconds; for example, 2.5 becomes a 2500 ms post, after
        // which the list is cleared, reloaded and the spinner shown.
        headerItem.setRefreshListener(delay -> new Handler().postDelayed(() -> {
            adapter.removeAll();
            presenter.loadStatus(leagueId, seasonId, null);
            refreshRequested = true;
            swipeRefresh.setRefreshing(true);
        }, (long) (delay * 1000)));

        // Index 1 puts the top-rank row directly below the header at index 0; the row is skipped
        // when the rank table has no items.
        if (response.getData().getRankTable().getItems() != null &&
                response.getData().getRankTable().getItems().size() > 0)
            adapter.addItem(1, new TopPlayerItem(response.getData().getRankTable()));

        // Because the matches are copied into this list, sorting it below leaves the response's
        // own list in the order it was received.
        matches.clear();
        matches.addAll(response.getData().getMatches());

        // The dream-team header and rows appear only when the team has at least one player.
        if (summary.getDreamTeam() != null && summary.getDreamTeam().getPlayers() != null && summary.getDreamTeam().getPlayers().size() > 0) {
            adapter.addItem(new SpecialTeamHeaderItem(getString(R.string.fantastic_team_of_week) + " " + summary.getDreamTeam().getRound().getName()));

            // Dream-team rows are numbered from 1, in the order the players arrive.
            int i = 0;
            for (Player2 player : summary.getDreamTeam().getPlayers()) {
                i++;
                adapter.addItem(new NewDreamTeamItem(player, i, (p) -> {
                    PlayerDetailFragment playerDetailFragment = PlayerDetailFragment.newInstance(p.getId());
                    playerDetailFragment.setCancelable(true);
                    playerDetailFragment.show(getActivity().getSupportFragmentManager(), "PlayerDetail");
                }));
            }
        }

        if (summary.getTopRoundPlayers() != null && summary.getTopRoundPlayers().size() > 0) {
            adapter.addItem(new NewBestPlayerItem(summary.getTopRoundPlayers(), (p) -> {
                        // A best player with id 0 opens no detail dialog.
                        if (p.getId() == 0)
                            return;
                        PlayerDetailFragment playerDetailFragment = PlayerDetailFragment.newInstance(p.getId());
                        playerDetailFragment.setCancelable(true);
                        playerDetailFragment.show(getActivity().getSupportFragmentManager(), "PlayerDetail");
                    }
            ));
        }

        // Holds the date string of the previous match, so a HeaderItem is added only when the date
        // changes; starting empty makes the first match open a group.
        String nowDate = "";
        if (matches != null && matches.size() > 0) {
            // After sorting by date, the earliest match comes first.
            Collections.sort(this.matches, (m1, m2) -> m1.getDate().compareTo(m2.getDate()));
            // The first three space-separated tokens of the earliest match's date string form the
            // section date, so the string needs at least three tokens or indexing throws.
            String[] firstMatch = matches.get(0).getDateString().split(" ");
            String matchRounds = FormatUtils.format(String.format("%s %s %s", firstMatch[0], firstMatch[1], firstMatch[2]));
            // The round name comes from the first match in the response's own order, not from the
            // sorted copy.
            String roundName = FormatUtils.format(response.getData().getMatches().get(0).getRoundName());
            adapter.addItem(new SplitSectionHeaderItem(matchRounds, roundName));

            for (Match match : matches) {
                // For example, date strings A, A, B produce header A, two matches, header B and
                // one match.
                if (!match.getDateString().equals(nowDate)) {
                    nowDate = match.getDateString();
                    adapter.addItem(new HeaderItem(nowDate));
                }
                adapter.addItem(new MatchItem(match, (url) -> {
                    // A match without a URL does nothing on tap; otherwise a WebViewFragment
                    // replaces the activity's container and is pushed on the back stack.
                    if (url == null || url.isEmpty()) return;
                    // Uses MainActivity's own fragmentManager, and executePendingTransactions runs
                    // the replacement immediately rather than later.
                    FragmentTransaction fragmentTransaction = ((MainActivity) getActivity()).fragmentManager.beginTransaction();
                    String fragmentTag = WebViewFragment.class.getName();
                    Fragment webViewFrag = WebViewFragment.newInstance(url, "بازی فوتبال", true);
                    fragmentTransaction.replace(R.id.fragment_container, webViewFrag, fragmentTag);
                    fragmentTransaction.addToBackStack(fragmentTag);
                    fragmentTransaction.commit();
                    ((MainActivity) getActivity()).fragmentManager.executePendingTransactions();
                }));
            }
        }

        // Stops the spinner started by onCreateView, the swipe gesture or a timed refresh.
        if (swipeRefresh.isRefreshing())
            swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onStatusFailed(Throwable error) {
        Log.e("StatusFragment", "onRoundStatisticFailed: " + error.getMessage());
        // The snackbar stays until dismissed, and its retry calls loadStatus directly, leaving the
        // current rows in place until onStatusLoaded clears them.
        Snackbar
                .make(rootView.findViewById(R.id.coordinator), R.string.network_error, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry, view -> presenter.loadStatus(leagueId, seasonId, null))
                .show();
        if (swipeRefresh.isRefreshing())
            swipeRefresh.setRefreshing(false);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            if (recyclerView != null) {
                // Scroll failures are printed and swallowed, so a visibility change does not
                // throw.
                try {
                    recyclerView.smoothScrollToPosition(scrollPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no
            // row is fully visible, and that value is stored as it is.
            if (recyclerView != null)
                scrollPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        }
    }

}
