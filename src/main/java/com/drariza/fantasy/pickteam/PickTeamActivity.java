/*
 * Lets the user build a squad on a pitch of four position rows. Tapping a slot opens
 * SelectPlayerFragment over the pitch for that row's list; its result replaces the list, redraws
 * the row and recomputes expense and bank against the league budget. The store button checks the
 * bank and the per-club limit, asks for a team name once, then hands the four lists to
 * PickTeamSubmitter. Its callbacks hide the progress indicator, show errors, or save the team name
 * and move to MainActivity.
 */
package com.drariza.fantasy.pickteam;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.MainActivity;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.dialog.InputDialogFragment;
import com.drariza.fantasy.general.dialog.MessageDialogFragment;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.network.model.NamedItem;
import com.drariza.fantasy.network.model.Player2;
import com.drariza.fantasy.network.model.UserProfile;
import com.drariza.fantasy.selectplayer.SelectPlayerFragment;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import retrofit2.adapter.rxjava.HttpException;

public class PickTeamActivity extends AppCompatActivity implements InputDialogFragment.InputListener, PickTeamCallbacks.Callback {
    public FragmentManager fragmentManager;
    private Button finalStoreButton;
    private LinearLayout goalkeeperRow;
    private LinearLayout defenderRow;
    private LinearLayout midfielderRow;
    private LinearLayout forwardRow;
    private FrameLayout fragmentContainer;
    private View budgetStatus;

    /**
     * Created in onCreate with this activity as its callback, so submit outcomes arrive in
     * onSubmitted, onIncomplete or onError.
     */
    private PickTeamSubmitter submitter;
    private int clubId;
    /**
     * budget comes from the current stage; updateBudget recomputes expense and bank together, and
     * a negative bank blocks storing.
     */
    private int budget = 0;
    private int expense = 0;
    private int bank = 0;
    private int maxPlayersPerClub = 0;
    /**
     * Empty until the name dialog returns; once set, later store taps and the retry action submit
     * without asking again.
     */
    private String teamName = "";

    /**
     * One list per position, shared with the selector fragment and the submitter;
     * openPlayerSelector replaces a list's contents in place, so the click lambdas that captured
     * it keep seeing the current selection.
     */
    private ArrayList<Player2> gkpPlayers = new ArrayList<>();
    private ArrayList<Player2> defPlayers = new ArrayList<>();
    private ArrayList<Player2> midPlayers = new ArrayList<>();
    private ArrayList<Player2> fwdPlayers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_team);

        submitter = new PickTeamSubmitter(this);

        Glide.with(this).load(R.mipmap.new_field).apply(new RequestOptions().priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(((ImageView) findViewById(R.id.field)));

        // bindViews must run first, since setPositionLabels and the click wiring below read the
        // row fields it sets.
        bindViews();
        setPositionLabels();

        maxPlayersPerClub = AppPreferences.getLeague().getSeason().getStage().getMaxPlayersPerClub();

        fragmentManager = getSupportFragmentManager();

        Intent intent = getIntent();
        // A missing extra falls back to 0, which is passed on unchanged to the submitter as the
        // club id.
        clubId = intent.getIntExtra("club_id", 0);

        // Every slot in a row opens the same selector for the whole row; the count argument per
        // row (2, 5, 5, 3) matches the minimum PickTeamSubmitter.submit checks for that position.
        for (int i = 0; i < goalkeeperRow.getChildCount(); i++)
            goalkeeperRow.getChildAt(i).setOnClickListener(view -> openPlayerSelector(1, 2, goalkeeperRow, gkpPlayers));

        for (int i = 0; i < defenderRow.getChildCount(); i++)
            defenderRow.getChildAt(i).setOnClickListener(view -> openPlayerSelector(2, 5, defenderRow, defPlayers));

        for (int i = 0; i < midfielderRow.getChildCount(); i++)
            midfielderRow.getChildAt(i).setOnClickListener(view -> openPlayerSelector(4, 5, midfielderRow, midPlayers));

        for (int i = 0; i < forwardRow.getChildCount(); i++)
            forwardRow.getChildAt(i).setOnClickListener(view -> openPlayerSelector(8, 3, forwardRow, fwdPlayers));

        finalStoreButton.setOnClickListener(view -> {
            // Hidden again at the end of this handler in every branch except the submit path,
            // which returns early and leaves hiding to the submitter callbacks.
            showProgress(true);

            ArrayList<Player2> players = new ArrayList<>();
            players.addAll(gkpPlayers);
            players.addAll(defPlayers);
            players.addAll(midPlayers);
            players.addAll(fwdPlayers);

            // count selected players per club
            HashMap<String, Integer> clubList = new HashMap<>();
            Collections.sort(players, (player1, player2) -> player1.getClubName().compareTo(player2.getClubName()));

            // Tallies players per club name, e.g. three players from club A and one from club B
            // give {A=3, B=1}.
            for (Player2 player : players) {
                if (clubList.containsKey(player.getClubName())) {
                    clubList.put(player.getClubName(), clubList.get(player.getClubName()) + 1);
                } else {
                    clubList.put(player.getClubName(), 1);
                }
            }

            StringBuilder builder = new StringBuilder();
            // Joins the names of clubs whose count exceeds maxPlayersPerClub with a fixed
            // separator string; with a limit of 3 and {A=4, B=3}, only A is added.
            for (String club : clubList.keySet()) {
                if (clubList.get(club) > maxPlayersPerClub) {
                    if (!builder.toString().isEmpty()) {
                        builder.append(" \u0648 ");
                    }

                    builder.append(club);
                }

            }

            // A negative bank means the chosen players cost more than the budget; this check comes
            // before the club check and shows a fixed message in a dialog.
            if (bank < 0) {
                String message = "\u0647\u0632\u06cc\u0646\u0647 \u0628\u0627\u0632\u06cc\u06a9\u0646\u0627\u0646 \u0627\u0646\u062a\u062e\u0627\u0628\u06cc \u0628\u06cc\u0634\u062a\u0631 \u0627\u0632 \u0645\u0642\u062f\u0627\u0631 \u0627\u0639\u062a\u0628\u0627\u0631 \u0641\u0639\u0644\u06cc \u0627\u0633\u062a";
                MessageDialogFragment messageDialog = MessageDialogFragment
                        .newInstance(message);
                messageDialog.setCancelable(false);
                messageDialog.show(getFragmentManager(), "MessageDialog");
            } else {
                // With no club over the limit, a known team name submits at once; otherwise the
                // name dialog opens and onSubmit continues the flow.
                if (builder.toString().isEmpty()) {
                    if (!teamName.isEmpty()) {
                        submitter.submit(clubId, teamName, gkpPlayers, defPlayers, midPlayers, fwdPlayers);
                        return;
                    }

                    InputDialogFragment dialog = InputDialogFragment.newInstance(
                            getString(R.string.msg_choose_team_name),
                            getString(R.string.hint_team_name));
                    dialog.setCancelable(false);
                    dialog.show(getFragmentManager(), "PickTeam");
                } else {
                    // The message embeds the offending club names and, after a line break, the
                    // allowed maximum.
                    String message = String.format("\u062a\u0639\u062f\u0627\u062f \u0628\u0627\u0632\u06cc\u06a9\u0646\u0627\u0646 \u0627\u0646\u062a\u062e\u0627\u0628\u06cc \u0627\u0632 \u062a\u06cc\u0645 %s \u0628\u06cc\u0634\u062a\u0631 \u0627\u0632 \u062d\u062f \u0645\u062c\u0627\u0632 \u0627\u0633\u062a.", builder.toString()) +
                            "\r\n" +
                            String.format("(\u062a\u0639\u062f\u0627\u062f \u0645\u062c\u0627\u0632 %s)", maxPlayersPerClub);

                    MessageDialogFragment messageDialog = MessageDialogFragment
                            .newInstance(message);
                    messageDialog.setCancelable(false);
                    messageDialog.show(getFragmentManager(), "MessageDialog");
                }
            }

            showProgress(false);

        });

        // Read before any selection exists, so this first updateBudget shows zero expense and a
        // bank equal to the budget.
        budget = AppPreferences.getLeague().getSeason().getStage().getBudget();
        updateBudget();

        findViewById(R.id.back).setOnClickListener(view -> onBackPressed());

    }

    /**
     * showSelectFragment executes the transaction at once, so the fragment is attached before
     * setDetail and setListener run. The listener replaces the row's list, hides the container,
     * clears every slot, fills the first players.size() slots in order and updates the budget.
     */
    private void openPlayerSelector(int position, int count, LinearLayout linearLayout, ArrayList<Player2> rowPlayers) {
        SelectPlayerFragment fragment = new SelectPlayerFragment();
        showSelectFragment(fragment);
        fragment.setDetail(count, position, rowPlayers);

        fragment.setListener(players -> {
            rowPlayers.clear();
            rowPlayers.addAll(players);
            fragmentContainer.setVisibility(View.GONE);
            clearRow(linearLayout);
            for (int i = 0; i < players.size(); i++) {
                showPlayerInSlot(players.get(i), i, linearLayout);
            }
            updateBudget();
        });
    }

    /**
     * Sets each slot to the empty shirt with a blank title and subtitle, which also blanks the
     * position label written by setPositionLabels.
     */
    private void clearRow(LinearLayout linearLayout) {

        for (int i = 0; i < linearLayout.getChildCount(); i++) {

            View playerLayout = linearLayout.getChildAt(i);

            ((ImageView) playerLayout.findViewById(R.id.player_shirt)).setImageResource(R.mipmap.shirt_empty);

            ((TextView) playerLayout.findViewById(R.id.title)).setText("");

            ((TextView) playerLayout.findViewById(R.id.sub_title)).setText("");

        }
    }

    /**
     * The slot at index must exist in the row. Glide shows the placeholder while loading and on
     * failure; with no kit the placeholder is set directly. The subtitle gets the price, replacing
     * the position label.
     */
    private void showPlayerInSlot(Player2 player2, int index, LinearLayout row) {
        View playerLayout = row.getChildAt(index);

        ImageView playerImg = playerLayout.findViewById(R.id.player_shirt);
        if (player2.getKitImage() != null) {
            Glide.with(this).load(player2.getKitImage().getUrl()).apply(new RequestOptions().placeholder(R.mipmap.shirt_placeholder).error(R.mipmap.shirt_placeholder)).into(playerImg);
        } else {
            playerImg.setImageResource(R.mipmap.shirt_placeholder);
        }

        String name = String.format("%s %s", FormatUtils.format(player2.getFirstName()), FormatUtils.format(player2.getLastName())).trim();
        ((TextView) playerLayout.findViewById(R.id.title)).setText(name);

        String point = FormatUtils.format(FormatUtils.format(player2.getPrice()));
        ((TextView) playerLayout.findViewById(R.id.sub_title)).setText(point);

    }

    /**
     * replace swaps out any earlier selector in the container, and executePendingTransactions runs
     * the commit now instead of on a later pass of the main thread.
     */
    private void showSelectFragment(SelectPlayerFragment fragment) {
        fragmentContainer.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment, null);
        transaction.commit();
        fragmentManager.executePendingTransactions();
    }

    private void showMessageDialog(String message) {
        MessageDialogFragment messageDialog = MessageDialogFragment.newInstance(message);
        messageDialog.setCancelable(false);
        messageDialog.show(getFragmentManager(), "playerListSizeError");
    }

    /**
     * Used by the store handler and by each submit callback.
     */
    private void showProgress(boolean show) {
        findViewById(R.id.progress).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Writes the position name into each slot's subtitle; it shows until a player fills the slot
     * or clearRow blanks it.
     */
    private void setPositionLabels() {

        for (int i = 0; i < goalkeeperRow.getChildCount(); i++) {
            View playerSlotHeader = goalkeeperRow.getChildAt(i);
            ((TextView) playerSlotHeader.findViewById(R.id.sub_title)).setText(getString(R.string.gkp));
        }

        for (int i = 0; i < defenderRow.getChildCount(); i++) {
            View playerSlotHeader = defenderRow.getChildAt(i);
            ((TextView) playerSlotHeader.findViewById(R.id.sub_title)).setText(getString(R.string.def));
        }

        for (int i = 0; i < midfielderRow.getChildCount(); i++) {
            View playerSlotHeader = midfielderRow.getChildAt(i);
            ((TextView) playerSlotHeader.findViewById(R.id.sub_title)).setText(getString(R.string.mid));
        }

        for (int i = 0; i < forwardRow.getChildCount(); i++) {
            View playerSlotHeader = forwardRow.getChildAt(i);
            ((TextView) playerSlotHeader.findViewById(R.id.sub_title)).setText(getString(R.string.fwd));
        }

    }

    private void bindViews() {
        goalkeeperRow = findViewById(R.id.row_goalkeeper);
        defenderRow = findViewById(R.id.row_defender);
        midfielderRow = findViewById(R.id.row_midfielder);
        forwardRow = findViewById(R.id.row_forward);

        fragmentContainer = findViewById(R.id.fragment_container);
        finalStoreButton = findViewById(R.id.final_store);

        budgetStatus = findViewById(R.id.budget_status);

    }

    /**
     * Sums prices across the four lists, e.g. a budget of 100 with players priced 30 and 25 gives
     * expense 55 and bank 45. Runs in onCreate and after each selector result.
     */
    private void updateBudget() {
        expense = 0;

        for (Player2 player2 : gkpPlayers) {
            expense += player2.getPrice();
        }
        for (Player2 player2 : defPlayers) {
            expense += player2.getPrice();
        }
        for (Player2 player2 : midPlayers) {
            expense += player2.getPrice();
        }
        for (Player2 player2 : fwdPlayers) {
            expense += player2.getPrice();
        }

        bank = budget - expense;

        ((TextView) budgetStatus.findViewById(R.id.expense)).setText(FormatUtils.format(FormatUtils.format(expense)));
        ((TextView) budgetStatus.findViewById(R.id.bank)).setText(FormatUtils.format(FormatUtils.format(bank)));
    }

    @Override
    public void onSubmit(String teamName) {
        // the name is kept so a retry can submit without asking again
        this.teamName = teamName;
        // The name is stored even when empty, but an empty name is not submitted, so the next
        // store tap opens the dialog again.
        if (!teamName.isEmpty()) {
            submitter.submit(clubId, teamName, gkpPlayers, defPlayers, midPlayers, fwdPlayers);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Only errors of type HttpException get a dialog or snackbar; every error is logged and the
        // progress is hidden.
        if (e instanceof HttpException) {
            // Reading or parsing the error body can throw, for example on a body that is not JSON;
            // such failures are only printed.
            try {
                // A 500 response instead gets an indefinite snackbar whose retry resubmits the
                // current lists and name.
                if (((HttpException) e).code() != 500) {
                    // show the message parsed from the error body
                    showMessageDialog(FormatUtils.format(new JsonParser().parse(((HttpException) e).response().errorBody().string()).getAsJsonObject()));
                } else {
                    Snackbar.make(findViewById(R.id.coordinator),
                            R.string.network_error, Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.retry, view -> submitter.submit(clubId, teamName, gkpPlayers, defPlayers, midPlayers, fwdPlayers)).show();
                }
            } catch (Exception readError) {
                readError.printStackTrace();
            }
        }
        e.printStackTrace();
        showProgress(false);
    }

    @Override
    public void onIncomplete() {
        // Reached when any position list is below its required size.
        showMessageDialog(getString(R.string.msg_choose_all_player));
        showProgress(false);
    }

    @Override
    public void onSubmitted() {
        // The team name becomes the current season's team in the stored league; the user profile
        // is read and written back without changes, then MainActivity starts.
        UserProfile userProfile = AppPreferences.getUserProfile();

        NamedItem namedItem = new NamedItem();
        namedItem.setName(teamName);

        AppPreferences.getLeague().getSeason().setTeam(namedItem);
        AppPreferences.setUserProfile(userProfile);

        startActivity(new Intent(this, MainActivity.class));
        showProgress(false);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open selector without changing the lists; only a press with no
        // selector open leaves the activity.
        if (fragmentContainer.getVisibility() == View.VISIBLE) {
            fragmentContainer.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
