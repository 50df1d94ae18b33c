/*
 * Shows a club's upcoming matches as a list with colour-themed headers. loadClubMatches forwards
 * to GamePresenter, which later calls onSuccess or onError. onSuccess either fills the
 * GhostAdapter with one PlayerGameItem per match or swaps the list for the empty-state view.
 */
package com.drariza.fantasy.playerprofile.game;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.R;
import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.Match;
import com.drariza.fantasy.playerprofile.game.viewtype.PlayerGameItem;

import ir.coderz.ghostadapter.GhostAdapter;

import java.util.ArrayList;

/**
 * Lists a club's upcoming matches; the presenter is created in onCreateView and the adapter only
 * in onCreate(Bundle).
 */
public class GameFragment extends Fragment implements GameContract.Callback {

    /**
     * Kept so onSuccess can reach the empty-state view and the recycler after inflation.
     */
    private View rootView;

    private GamePresenter presenter;
    private GhostAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The titles take the primary colour as text and the accent colour as background;
        // Color.parseColor throws IllegalArgumentException on a preference string it cannot parse.
        rootView = inflater.inflate(R.layout.fragment_player_game, container, false);

        ((TextView) rootView.findViewById(R.id.title1)).setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        ((TextView) rootView.findViewById(R.id.title2)).setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        ((TextView) rootView.findViewById(R.id.title1)).setBackgroundColor(Color.parseColor(AppPreferences.getAccentColor()));
        ((TextView) rootView.findViewById(R.id.title2)).setBackgroundColor(Color.parseColor(AppPreferences.getAccentColor()));
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        // The adapter is assigned only in onCreate(Bundle); if that has not run yet, the recycler gets
        // null.
        recyclerView.setAdapter(adapter);

        // Created with each new view, so a loadClubMatches call before onCreateView would find
        // presenter still null.
        presenter = new GamePresenter(this);

        return rootView;
    }

    @Override
    public void onSuccess(ApiResponse<ArrayList<Match>, Object> response, int clubId) {
        // getData() must be non-null. Each match adds one row carrying clubId so the row can pick
        // the opponent; no rows from an earlier load are removed here.
        if (response.getData().size() > 0) {
            for (Match match : response.getData()) {
                adapter.addItem(new PlayerGameItem(getActivity(), match, clubId));
            }
        } else {
            // With zero matches, the recycler is hidden and the empty-state view is shown in its
            // place.
            rootView.findViewById(R.id.empty_state).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.recycler).setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Errors are only logged; the list and the empty state are left unchanged.
        throwable.printStackTrace();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new GhostAdapter();
    }

    public void loadClubMatches(int clubId) {
        presenter.fetchClubMatches(clubId);
    }
}
