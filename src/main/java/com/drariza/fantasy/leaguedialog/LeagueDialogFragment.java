/*
 * Shows a bottom sheet listing the user's leagues and lets them switch league. onCreateView builds
 * a SplashPresenter on this view and asks it to load leagues, and the results come back through
 * onLeaguesLoaded or onLeaguesFailed. Each loaded league becomes one row: a LeagueTeamItem when
 * its season has no team, otherwise a LeagueItem. Tapping a row stores that league in
 * AppPreferences, then either opens FavoriteTeamActivity or restarts the host activity. The
 * config, authorization and register callbacks of the View2 contract have empty bodies here.
 */
package com.drariza.fantasy.leaguedialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.drariza.fantasy.AppPreferences;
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

public class LeagueDialogFragment extends BottomSheetDialogFragment implements SplashContract.View2 {

    private GhostAdapter adapter;
    private SplashContract.Presenter presenter;

    private ProgressBar progressBar;

    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.leagues_dialog, container, false);
        presenter = new SplashPresenter(this);
        presenter.loadLeagues();
        progressBar = view.findViewById(R.id.loading);
        view.findViewById(R.id.close_btn).setOnClickListener(v -> getDialog().dismiss());
        // An empty click listener makes the root view clickable, so taps on blank areas of the
        // sheet are consumed by it and do nothing.
        view.setOnClickListener(v -> {
        });

        this.setupRecyclerView(view);

        return view;
    }

    @Override
    public void onConfigLoaded(ApiResponse<AppConfig, Object> response) {

    }

    private void setupRecyclerView(View rootView) {
        this.adapter = new GhostAdapter();
        this.recyclerView = rootView.findViewById(R.id.recycler);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setAdapter(adapter);

    }

    @Override
    public void onConfigFailed(Throwable t) {

    }

    @Override
    public void onAuthorizationNeeded() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is built, for the bottom sheet theme
        // to apply to it.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme);
    }

    @Override
    public void onLeaguesLoaded(ApiResponse<ArrayList<League>, Object> response) {
        progressBar.setVisibility(View.GONE);
        for (int i = 0; i < response.getData().size(); i++) {
            League league = response.getData().get(i);
            // The loop index is copied to a final local so the click lambdas can capture it; they
            // read the league again from the response when tapped.
            final int index = i;
            // Leagues without a team open team selection; the others switch league and restart the activity
            if (response.getData().get(i).getSeason().getTeam() == null) {
                adapter.addItem(new LeagueTeamItem(league, () -> {
                    // The league is saved before the team screen opens, so that screen sees the
                    // newly chosen league.
                    AppPreferences.setLeague(response.getData().get(index));
                    Intent intent = new Intent(getActivity(), FavoriteTeamActivity.class);
                    // The "changeLeague" extra is set to true when the team screen is opened from
                    // this dialog.
                    intent.putExtra("changeLeague", true);
                    startActivity(intent);
                }));
            } else {
                adapter.addItem(new LeagueItem(league, () -> {
                    AppPreferences.setLeague(response.getData().get(index));
                    getDialog().dismiss();
                    Activity activity = getActivity();
                    Intent intent = new Intent();
                    // Starting a fresh intent for the host activity's own class and then finishing
                    // the current instance recreates the screen, so it reloads with the league
                    // just stored in AppPreferences.
                    intent.setClass(activity, activity.getClass());
                    activity.startActivity(intent);
                    activity.finish();

                }));
            }

        }
    }

    @Override
    public void onLeaguesFailed(Throwable t) {
        // On failure the stack trace is printed and the spinner is hidden, and no rows are added,
        // so the list stays empty.
        t.printStackTrace();
        progressBar.setVisibility(View.GONE);
    }


    @Override
    public void onRegisterFailure(Throwable t) {

    }

}
