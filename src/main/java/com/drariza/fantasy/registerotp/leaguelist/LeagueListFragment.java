/*
 * Shows the user's leagues in a pull-to-refresh list. onCreateView builds a SplashPresenter around
 * this view, starts the refresh spinner and asks for leagues. onLeaguesLoaded rebuilds every row
 * and stops the spinner, while onLeaguesFailed stops it and offers a retry. Tapping a row stores
 * that league as the current one and opens FavoriteTeamActivity when its season has no team,
 * otherwise MainActivity. The config, authorization and register callbacks of the shared view
 * contract do nothing here.
 */
package com.drariza.fantasy.registerotp.leaguelist;

import android.content.Intent;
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
import com.drariza.fantasy.MainActivity;
import com.drariza.fantasy.R;
import com.drariza.fantasy.favoriteteam.FavoriteTeamActivity;
import com.drariza.fantasy.leaguedialog.viewtypes.LeagueItem;
import com.drariza.fantasy.leaguedialog.viewtypes.LeagueTeamItem;
import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.AppConfig;
import com.drariza.fantasy.network.model.League;
import com.drariza.fantasy.splash.SplashContract;
import com.drariza.fantasy.splash.SplashPresenter;

import java.util.ArrayList;

import ir.coderz.ghostadapter.GhostAdapter;

public class LeagueListFragment extends Fragment implements SplashContract.View2 {
    private SplashContract.Presenter presenter;
    private RecyclerView recyclerView;
    private GhostAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;


    private void initSwipeRefresh(View view) {
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        // The spinner shows from the start because onCreateView issues the first load right away;
        // both result callbacks turn it off.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            presenter.loadLeagues();
        });
    }

    private void initRecycler(View view) {
        adapter = new GhostAdapter();
        recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_league, container, false);
        presenter = new SplashPresenter(this);

        initSwipeRefresh(view);
        initRecycler(view);

        presenter.loadLeagues();
        return view;
    }

    @Override
    public void onConfigLoaded(ApiResponse<AppConfig, Object> apiResponse) {

    }

    @Override
    public void onConfigFailed(Throwable throwable) {

    }

    @Override
    public void onAuthorizationNeeded() {

    }

    @Override
    public void onLeaguesLoaded(ApiResponse<ArrayList<League>, Object> apiResponse) {
        // Clearing first means a pull-to-refresh replaces the rows instead of appending a second
        // copy. When no league is stored, the list is expected to hold at least one.
        adapter.removeAll();
        swipeRefreshLayout.setRefreshing(false);
        // As in the other league loads, the first league stands in while none is stored (a first
        // login): the rows of leagues without a team take their colour from the stored league.
        if (AppPreferences.getLeague() == null)
            AppPreferences.setLeague(apiResponse.getData().get(0));

        // For example, with three leagues where only the second has no team, rows one and three
        // become LeagueItem and row two becomes LeagueTeamItem.
        for (int i = 0; i < apiResponse.getData().size(); i++) {
            // position is copied into a final local so each click lambda reads its own league from
            // the response list.
            final int position = i;
            League league = apiResponse.getData().get(position);
            if (league.getSeason().getTeam() == null) {
                adapter.addItem(new LeagueTeamItem(league, () -> {
                    AppPreferences.setLeague(apiResponse.getData().get(position));
                    Intent intent = new Intent(getActivity(), FavoriteTeamActivity.class);
                    // The changeLeague extra, set to true, is passed to FavoriteTeamActivity only
                    // on this no-team path.
                    intent.putExtra("changeLeague", true);
                    startActivity(intent);
                }));
            } else {
                adapter.addItem(new LeagueItem(league, () -> {
                    AppPreferences.setLeague(apiResponse.getData().get(position));
                    startActivity(new Intent(getContext(), MainActivity.class));
                }));
            }
        }
    }

    @Override
    public void onLeaguesFailed(Throwable throwable) {
        throwable.printStackTrace();
        swipeRefreshLayout.setRefreshing(false);
        // The indefinite bar stays up until dismissed; its retry action reruns loadLeagues, with
        // results coming back to these same callbacks.
        Snackbar.make(getView(), R.string.network_error, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry, view -> presenter.loadLeagues())
                .show();
    }

    @Override
    public void onRegisterFailure(Throwable throwable) {

    }
}
