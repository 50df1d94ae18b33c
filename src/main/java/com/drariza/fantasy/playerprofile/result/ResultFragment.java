/*
 * Shows a player's per-match summaries as a list under four colour-themed headers. loadResults
 * forwards the player id to ResultPresenter, which later calls onSuccess or onError. onSuccess
 * either fills the GhostAdapter with one PlayerResultItem per MatchSummary or replaces the list
 * with the empty-state view.
 */
package com.drariza.fantasy.playerprofile.result;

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
import com.drariza.fantasy.network.model.MatchSummary;
import com.drariza.fantasy.network.model.StatisticsList;
import com.drariza.fantasy.playerprofile.result.viewtype.PlayerResultItem;

import ir.coderz.ghostadapter.GhostAdapter;

/**
 * Lists a player's match summaries; the presenter is created in onCreateView and the adapter only
 * in onCreate(Bundle).
 */
public class ResultFragment extends Fragment implements ResultContract.Callback {

    /**
     * Kept so onSuccess can reach the empty-state view and the recycler.
     */
    private View rootView;

    private GhostAdapter adapter;

    private ResultPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After inflation, the four titles take the primary colour as text and the accent colour
        // as background; Color.parseColor throws IllegalArgumentException on a preference string
        // it cannot parse.
        rootView = inflater.inflate(R.layout.fragment_player_result, container, false);

        // Created with each new view, so a loadResults call before onCreateView would find
        // presenter null.
        presenter = new ResultPresenter(this);

        ((TextView) rootView.findViewById(R.id.title1)).setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        ((TextView) rootView.findViewById(R.id.title2)).setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        ((TextView) rootView.findViewById(R.id.title3)).setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        ((TextView) rootView.findViewById(R.id.title4)).setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        ((TextView) rootView.findViewById(R.id.title1)).setBackgroundColor(Color.parseColor(AppPreferences.getAccentColor()));
        ((TextView) rootView.findViewById(R.id.title2)).setBackgroundColor(Color.parseColor(AppPreferences.getAccentColor()));
        ((TextView) rootView.findViewById(R.id.title3)).setBackgroundColor(Color.parseColor(AppPreferences.getAccentColor()));
        ((TextView) rootView.findViewById(R.id.title4)).setBackgroundColor(Color.parseColor(AppPreferences.getAccentColor()));
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        // This is null unless onCreate(Bundle) has already assigned the adapter.
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onSuccess(ApiResponse<StatisticsList, Object> response) {
        // Both getData() and its getStatistics() list must be non-null. Each summary adds one row
        // in list order, and no rows from an earlier load are removed here.
        if (response.getData().getStatistics().size() > 0) {
            for (MatchSummary matchSummary : response.getData().getStatistics()) {
                adapter.addItem(new PlayerResultItem(getActivity(), matchSummary));
            }
        } else {
            // An empty statistics list hides the recycler and shows the empty-state view instead.
            rootView.findViewById(R.id.empty_state).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.recycler).setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Failures are only logged; the list and the empty state stay as they were.
        throwable.printStackTrace();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One adapter per fragment instance, filled later by onSuccess.
        adapter = new GhostAdapter();
    }

    public void loadResults(int playerId) {
        presenter.fetchResults(playerId);
    }
}
