/*
 * Shows the current league's clubs in a two-column grid, lets the user pick one, and opens
 * NewPickTeamActivity with that club's id. onCreate builds the list and calls
 * FavoriteTeamPresenter.loadClubs, which reports back through showClubs or showError; either
 * callback hides the progress view. The club click callbacks and the choose button share
 * selectedPosition, and the button stays disabled until the first club tap.
 */
package com.drariza.fantasy.favoriteteam;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.drariza.fantasy.R;
import com.drariza.fantasy.favoriteteam.viewtype.ClubItem;
import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.Team;
import com.drariza.fantasy.newpickteam.NewPickTeamActivity;

import java.util.ArrayList;

import ir.coderz.ghostadapter.GhostAdapter;

public class FavoriteTeamActivity extends AppCompatActivity implements FavoriteTeamContract.ClubsView {
    private GhostAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * -1 means no club has been picked yet.
     */
    private int selectedPosition = -1;
    /**
     * Set from the "changeLeague" intent extra. When true, back navigates normally and skips the
     * double-press exit.
     */
    private boolean fromChangeLeague = false;
    private boolean backPressedOnce;
    private FavoriteTeamPresenter presenter;

    @Override
    public void showClubs(ApiResponse<ArrayList<Team>, Object> response) {
        for (Team team : response.getData()) {
            // Each team gets one ClubItem whose callback receives the tapped adapter position.
            // Example: with club 3 selected, tapping 5 toggles 5 on and 3 off, then stores 5.
            // Tapping 3 again changes nothing, so a pick can be moved but never cleared.
            adapter.addItem(new ClubItem(this, team, position -> {

                if (selectedPosition < 0) {
                    selectedPosition = position;
                    ((ClubItem) adapter.getItem(selectedPosition)).toggleSelect();
                } else if (selectedPosition != position) {
                    ((ClubItem) adapter.getItem(position)).toggleSelect();
                    ((ClubItem) adapter.getItem(selectedPosition)).toggleSelect();
                }
                selectedPosition = position;
                // Every tap leaves a club selected, so the choose button becomes usable from the
                // first tap on.
                findViewById(R.id.choose).setAlpha(1f);
                findViewById(R.id.choose).setEnabled(true);
            }));
        }
        findViewById(R.id.progress).setVisibility(View.GONE);
    }

    @Override
    public void showError(Throwable error) {
        // On failure the grid stays empty and the choose button stays disabled.
        error.printStackTrace();
        findViewById(R.id.progress).setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (fromChangeLeague)
            super.onBackPressed();
        else {

            // A second press within 2000 ms of the first closes every activity in the task. The
            // delayed reset ends that window.
            if (backPressedOnce) {
                finishAffinity();
            } else {
                Toast.makeText(this, R.string.press_again_to_exit, Toast.LENGTH_SHORT).show();
                backPressedOnce = true;
                new Handler().postDelayed(() -> backPressedOnce = false, 2000);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_team);

        fromChangeLeague = getIntent().getBooleanExtra("changeLeague", false);

        adapter = new GhostAdapter();

        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.choose).setAlpha(0.5f);
        findViewById(R.id.choose).setEnabled(false);
        findViewById(R.id.choose).setOnClickListener(v -> {
            // This activity is not finished here, so back from the pick screen returns to this
            // grid.
            Team selectedClub = ((ClubItem) adapter.getItem(selectedPosition)).getClubModel();

            Intent intent = new Intent(FavoriteTeamActivity.this, NewPickTeamActivity.class);
            intent.putExtra("club_id", selectedClub.getTeamId());
            startActivity(intent);
        });

        // Stays visible until showClubs or showError hides it.
        findViewById(R.id.progress).setVisibility(View.VISIBLE);
        presenter = new FavoriteTeamPresenter(this);
        presenter.loadClubs();
    }

}
