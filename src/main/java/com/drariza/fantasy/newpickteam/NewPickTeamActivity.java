/*
 * Lets the user build a new squad. A list shows budget info, an action bar, a pitch of position
 * stacks and a hint text, and tapping a stack opens SelectPlayerFragment over the list. The four
 * position lists are the shared state: each confirmed selection replaces one list, redraws its
 * stack and recomputes the cost texts. Submitting checks squad size, budget and the per-club
 * limit, asks for a team name if none is set, then hands the lists to PickTeamSubmitter. Its
 * callbacks either report an error or save the team name and open MainActivity.
 */
package com.drariza.fantasy.newpickteam;

import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.MainActivity;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.dialog.InputDialogFragment;
import com.drariza.fantasy.general.dialog.MessageDialogFragment;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.main.myteam.neweditteam.viewtypes.TeamActionItem;
import com.drariza.fantasy.network.model.NamedItem;
import com.drariza.fantasy.network.model.Player2;
import com.drariza.fantasy.network.model.UserProfile;
import com.drariza.fantasy.newpickteam.viewtype.PickTeamFieldItem;
import com.drariza.fantasy.newpickteam.viewtype.PickTeamInfoItem;
import com.drariza.fantasy.newpickteam.viewtype.PickTeamTextItem;
import com.drariza.fantasy.pickteam.PickTeamCallbacks;
import com.drariza.fantasy.pickteam.PickTeamSubmitter;
import com.drariza.fantasy.selectplayer.SelectPlayerFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import ir.coderz.ghostadapter.GhostAdapter;
import retrofit2.adapter.rxjava.HttpException;

public class NewPickTeamActivity extends AppCompatActivity implements InputDialogFragment.InputListener, PickTeamCallbacks.Callback {

    /**
     * Support fragment manager, set in onCreate and used only to host SelectPlayerFragment; the
     * dialogs in this class go through getFragmentManager() instead.
     */
    public FragmentManager fragmentManager;
    private RecyclerView recyclerView;
    private GhostAdapter adapter;
    private TextView titleView;
    private FrameLayout fragmentContainer;
    /**
     * Read from the "club_id" intent extra, which defaults to 0 when missing, and sent with every
     * submit.
     */
    private int clubId;
    private PickTeamSubmitter presenter;
    private PickTeamFieldItem fieldItem;
    private TeamActionItem actionItem;

    /**
     * budget and maxPerTeam come from the league stage in onCreate. selectedCost is the sum of all
     * chosen players' prices, and remainingBudget is budget minus selectedCost, which can go
     * negative.
     */
    private int budget = 0, selectedCost = 0, remainingBudget = 0, maxPerTeam = 0;
    /**
     * An empty name makes submitTeam ask for one. onSubmit sets it and onSubmitted stores it.
     */
    private String teamName = "";

    /**
     * One list per position. A confirmed selection replaces the contents, the reset action clears
     * them, and submitTeam both merges them for checks and passes them separately to the
     * submitter.
     */
    private ArrayList<Player2> goalkeepers = new ArrayList<>();
    private ArrayList<Player2> defenders = new ArrayList<>();
    private ArrayList<Player2> midfielders = new ArrayList<>();
    private ArrayList<Player2> forwards = new ArrayList<>();
    /**
     * Handed to PickTeamInfoItem in onCreate; recalculateCosts is the only place in this class
     * that sets them.
     */
    private ObservableField<String> remainingBudgetText = new ObservableField<>();
    private ObservableField<String> selectedCostText = new ObservableField<>();

    /**
     * Opens the selection overlay for one stack. position receives the field's type code (1, 2, 4
     * or 8), maxSlot is the stack's capacity, and playerArray is the matching field list, given to
     * the fragment as the current selection.
     */
    private void openPlayerSelection(int position, int maxSlot, LinearLayout linearLayout, ArrayList<Player2> playerArray) {
        SelectPlayerFragment selectPlayerFragment = new SelectPlayerFragment();
        showFragment(selectPlayerFragment);
        actionItem.enableActions();
        // These calls come after showFragment, whose executePendingTransactions has already
        // attached the fragment.
        selectPlayerFragment.setDetail(maxSlot, position, playerArray);
        selectPlayerFragment.setListener(playerList -> {
            // playerArray is the field's own list object, so it must be updated in place.
            // Assigning a new list to the parameter would leave the field unchanged.
            playerArray.clear();
            playerArray.addAll(playerList);
            fragmentContainer.setVisibility(View.GONE);
            // The stack is emptied first so deselected players disappear, then each returned
            // player is placed at its index in the returned order.
            fieldItem.clearAllItemInStack(linearLayout);
            for (int i = 0; i < playerList.size(); i++) {
                fieldItem.setPlayerInfo(playerList.get(i), i, linearLayout);
            }
            recalculateCosts();
        });
    }

    /**
     * replace swaps out any earlier selection fragment. executePendingTransactions runs the
     * transaction at once instead of on a later pass.
     */
    private void showFragment(SelectPlayerFragment fragment) {
        fragmentContainer.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replace whatever is in the fragment container with this fragment
        transaction.replace(R.id.fragmentContainer, fragment, null);
        transaction.commit();
        fragmentManager.executePendingTransactions();
    }

    /**
     * Shows a non-cancelable dialog with a server-supplied message; only onError calls it.
     */
    private void showPlayerListSizeError(String error) {
        MessageDialogFragment messageDialog = MessageDialogFragment.newInstance(error);
        messageDialog.setCancelable(false);
        messageDialog.show(getFragmentManager(), "playerListSizeError");
    }

    private void setProgressVisible(boolean visible) {
        View progress = findViewById(R.id.progress);
        progress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Progress is shown first. Only the direct-submit path returns early and leaves it on, because
     * the submitter callbacks hide it. Every other path hides it at the end.
     */
    private void submitTeam() {
        setProgressVisible(true);

        ArrayList<Player2> selectedPlayers = new ArrayList<>();
        selectedPlayers.addAll(goalkeepers);
        selectedPlayers.addAll(defenders);
        selectedPlayers.addAll(midfielders);
        selectedPlayers.addAll(forwards);

        // Counts players per club name. For example, with maxPerTeam 3, four players from club A
        // and three from club B give A=4 and B=3, so only A is reported below.
        Map<String, Integer> clubCount = new HashMap<>();
        Collections.sort(selectedPlayers, (player1, player2) -> player1.getClubName().compareTo(player2.getClubName()));
        for (Player2 selectedPlayer : selectedPlayers) {
            if (clubCount.containsKey(selectedPlayer.getClubName())) {
                int currentCount = clubCount.get(selectedPlayer.getClubName());
                clubCount.put(selectedPlayer.getClubName(), ++currentCount);
            } else {
                clubCount.put(selectedPlayer.getClubName(), 1);
            }
        }

        // Joins the names of over-limit clubs with a separator string. HashMap key order is not
        // fixed, so the order of several names can vary.
        StringBuilder exceededItemsBuilder = new StringBuilder();
        for (String item : clubCount.keySet()) {
            if (clubCount.get(item) > maxPerTeam) {
                if (!exceededItemsBuilder.toString().isEmpty()) {
                    exceededItemsBuilder.append(" \u0648 ");
                }
                exceededItemsBuilder.append(item);
            }
        }

        // The checks run in order: squad size, then budget, then club limit. Only the first
        // failure is reported, and the name prompt appears only when all three pass.
        if (!hasEnoughPlayers()) {
            String playerListSizeTitle = "\u0644\u0637\u0641\u0627 \u062a\u0645\u0627\u0645 \u0628\u0627\u0632\u06cc\u06a9\u0646\u0627\u0646 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f";
            MessageDialogFragment infoDialog = MessageDialogFragment.newInstance(playerListSizeTitle);
            infoDialog.setCancelable(false);
            infoDialog.show(getFragmentManager(), "MessageDialog");
        } else if (remainingBudget < 0) {
            String budgetErrorMessage = "\u0647\u0632\u06cc\u0646\u0647 \u0628\u0627\u0632\u06cc\u06a9\u0646\u0627\u0646 \u0627\u0646\u062a\u062e\u0627\u0628\u06cc \u0628\u06cc\u0634\u062a\u0631 \u0627\u0632 \u0645\u0642\u062f\u0627\u0631 \u0627\u0639\u062a\u0628\u0627\u0631 \u0641\u0639\u0644\u06cc \u0627\u0633\u062a";
            MessageDialogFragment infoDialog = MessageDialogFragment.newInstance(budgetErrorMessage);
            infoDialog.setCancelable(false);
            infoDialog.show(getFragmentManager(), "MessageDialog");
        } else if (exceededItemsBuilder.toString().isEmpty()) {
            // The name typed into this dialog arrives in onSubmit, which performs the submit.
            if (teamName.isEmpty()) {
                InputDialogFragment inputDialog = InputDialogFragment.newInstance(getString(R.string.msg_choose_team_name), getString(R.string.hint_team_name));
                inputDialog.setCancelable(false);
                inputDialog.show(getFragmentManager(), "PickTeam");
            } else {
                // Progress stays visible until the submit result arrives
                presenter.submit(clubId, teamName, goalkeepers, defenders, midfielders, forwards);
                return;
            }
        } else {
            String exceededTitle = String.format("\u062a\u0639\u062f\u0627\u062f \u0628\u0627\u0632\u06cc\u06a9\u0646\u0627\u0646 \u0627\u0646\u062a\u062e\u0627\u0628\u06cc \u0627\u0632 \u062a\u06cc\u0645 %s \u0628\u06cc\u0634\u062a\u0631 \u0627\u0632 \u062d\u062f \u0645\u062c\u0627\u0632 \u0627\u0633\u062a.",
                    exceededItemsBuilder.toString()) + "\r\n" + String.format("(\u062a\u0639\u062f\u0627\u062f \u0645\u062c\u0627\u0632 %s)", maxPerTeam);
            MessageDialogFragment infoDialog = MessageDialogFragment.newInstance(exceededTitle);
            infoDialog.setCancelable(false);
            infoDialog.show(getFragmentManager(), "MessageDialog");
        }
        setProgressVisible(false);
    }

    /**
     * Needs at least 2 goalkeepers, 5 defenders, 5 midfielders and 3 forwards, which is 15
     * players. Larger lists also pass.
     */
    private boolean hasEnoughPlayers() {
        return goalkeepers.size() >= 2 && defenders.size() >= 5 && midfielders.size() >= 5 && forwards.size() >= 3;
    }

    /**
     * Recomputes from zero over all four lists rather than adjusting by the change, so it stays
     * correct after any replacement or reset. For example, budget 100 and prices 10 and 20 give
     * selectedCost 30 and remainingBudget 70. Both values then pass through formatNumber and
     * format before reaching the observable texts.
     */
    private void recalculateCosts() {
        selectedCost = 0;
        for (Player2 goalkeeper : goalkeepers) {
            selectedCost += goalkeeper.getPrice();
        }
        for (Player2 d : defenders) {
            selectedCost += d.getPrice();
        }
        for (Player2 m : midfielders) {
            selectedCost += m.getPrice();
        }
        for (Player2 f : forwards) {
            selectedCost += f.getPrice();
        }

        remainingBudget = budget - selectedCost;
        remainingBudgetText.set(FormatUtils.format(FormatUtils.formatNumber(remainingBudget)));
        selectedCostText.set(FormatUtils.format(FormatUtils.formatNumber(selectedCost)));
    }

    /**
     * Vertical list; its items are added at the end of onCreate.
     */
    private void setupAdapter() {
        adapter = new GhostAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    private void bindViews() {
        recyclerView = findViewById(R.id.recycler);
        // Routes the toolbar back button through onBackPressed, so it closes the selection overlay
        // just as the system back key does.
        findViewById(R.id.back_btn).setOnClickListener(view -> onBackPressed());
        titleView = findViewById(R.id.title);
        titleView.setText(getString(R.string.new_team));
        fragmentContainer = findViewById(R.id.fragmentContainer);
    }

    /**
     * Called by the name dialog. Empty input is not submitted and leaves teamName empty, so the
     * next submitTeam asks for a name again.
     */
    @Override
    public void onSubmit(String inputValue) {
        teamName = inputValue;
        if (!teamName.isEmpty()) {
            presenter.submit(clubId, teamName, goalkeepers, defenders, midfielders, forwards);
        }
    }

    /**
     * A non-500 HTTP error is parsed as a JSON body and its message is shown in a dialog. A 500
     * offers a retry snackbar. Other errors are only printed. Progress is hidden in every case.
     */
    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            try {
                if (((HttpException) e).code() != 500) {
                    // A null body or a non-JSON body throws here. The catch below prints it, and
                    // no message is shown.
                    JsonObject errorBody = new JsonParser().parse(((HttpException) e).response().errorBody().string()).getAsJsonObject();
                    showPlayerListSizeError(FormatUtils.extractMessage(errorBody));
                } else {
                    // The indefinite snackbar's retry resubmits the current lists and name without
                    // re-running submitTeam's checks.
                    Snackbar.make(findViewById(R.id.coordinator), R.string.network_error, Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.retry, view -> {
                                presenter.submit(clubId, teamName, goalkeepers, defenders, midfielders, forwards);
                            })
                            .show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        e.printStackTrace();
        setProgressVisible(false);
    }

    @Override
    public void onIncomplete() {

    }

    @Override
    public void onSubmitted() {
        // Records the team name on the season returned by AppPreferences.getLeague(), writes the
        // user model back, then opens MainActivity.
        final UserProfile user = AppPreferences.getUserModel();
        NamedItem namedItem = new NamedItem();
        namedItem.setName(teamName);
        AppPreferences.getLeague().getSeason().setUserTeam(namedItem);
        AppPreferences.setUserModel(user);
        startActivity(new Intent(this, MainActivity.class));
        setProgressVisible(false);
    }

    @Override
    public void onBackPressed() {
        // While the overlay is visible, back only hides its container. The fragment is not removed
        // here; the next showFragment replaces it.
        if (fragmentContainer.getVisibility() == View.VISIBLE) {
            fragmentContainer.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pickteam);
        bindViews();
        setupAdapter();
        presenter = new PickTeamSubmitter(this);
        // Without the extra, clubId is 0.
        clubId = getIntent().getIntExtra("club_id", 0);
        maxPerTeam = AppPreferences.getLeague().getSeason().getStage().getMaxPlayerSelectFromClub();

        fragmentManager = getSupportFragmentManager();
        budget = AppPreferences.getLeague().getSeason().getStage().getTeamSetupBudget();
        recalculateCosts();

        // type: 1 goalkeeper, 2 defender, 4 midfielder, 8 forward
        fieldItem = new PickTeamFieldItem((type, maxSlot, linearLayout) -> {
            switch (type) {
                case 1:
                    openPlayerSelection(type, maxSlot, linearLayout, goalkeepers);
                    break;
                case 2:
                    openPlayerSelection(type, maxSlot, linearLayout, defenders);
                    break;
                case 4:
                    openPlayerSelection(type, maxSlot, linearLayout, midfielders);
                    break;
                case 8:
                    openPlayerSelection(type, maxSlot, linearLayout, forwards);
                    break;
            }
        });
        actionItem = new TeamActionItem();
        // Action 0 resets every list and stack and then the costs. Action 1 runs the submit
        // checks. Other positions are ignored.
        actionItem.setOnItemClickListener(pos -> {
            switch (pos) {
                case 0:
                    goalkeepers.clear();
                    defenders.clear();
                    midfielders.clear();
                    forwards.clear();
                    fieldItem.clearAllStack();
                    recalculateCosts();
                    break;
                case 1:
                    submitTeam();
                    break;
            }
        });

        // The order of addItem calls sets the screen order: info, actions, pitch, then hint.
        adapter.addItem(new PickTeamInfoItem(remainingBudgetText, selectedCostText));
        adapter.addItem(actionItem);
        adapter.addItem(fieldItem);
        // The hint joins fixed message text with maxPerTeam, formatted through FormatUtils.format,
        // and the league name.
        String infoMessage = "\u062d\u062f\u0627\u06a9\u062b\u0631 " + FormatUtils.format(maxPerTeam)
                + "  \u0628\u0627\u0632\u06cc\u06a9\u0646 \u0627\u0632 \u0647\u0631 \u062a\u06cc\u0645 \u062d\u0627\u0636\u0631 \u062f\u0631 " + AppPreferences.getLeague().getName() + " \u0628\u0627 \u062f\u0631 \u0646\u0638\u0631 \u062f\u0627\u0634\u062a\u0646 \u062f\u0627\u0631\u0627\u06cc\u06cc \u062a\u06cc\u0645 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f.\n" + " \u0628\u0647 \u0648\u0636\u0639\u06cc\u062a \u0628\u0627\u0632\u06cc\u06a9\u0646\u0627\u0646 \u0648 \u0639\u0645\u0644\u06a9\u0631\u062f\u0634\u0648\u0646 \u062f\u0631 \u0628\u0627\u0632\u06cc\u200c\u0647\u0627\u06cc \u0627\u0646\u062c\u0627\u0645\u200c\u0634\u062f\u0647 \u062f\u0642\u062a \u06a9\u0646\u06cc\u062f!";
        adapter.addItem(new PickTeamTextItem(infoMessage));
    }
}
