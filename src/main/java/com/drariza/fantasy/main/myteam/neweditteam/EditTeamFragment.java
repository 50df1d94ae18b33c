/*
 * Lets the user edit a loaded team: change formation, pick a captain and swap players within a
 * line group, then reset or submit. onCreateView asks SubstitutionSubmitter for the team;
 * onSuccess adds four list items that share one MyTeamResponse and one observable formation, so
 * in-place edits of its players list show in each after notifyDataSetChanged. Choosing the detail
 * dialog's second action for a field player stores it in selectedPlayer; the next SaveItem tap on
 * a same-group player swaps the two. originalPlayers and savedFormation hold the last loaded or
 * committed state that reset and onFailure restore.
 */
package com.drariza.fantasy.main.myteam.neweditteam;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drariza.fantasy.R;
import com.drariza.fantasy.general.dialog.MessageDialogFragment;
import com.drariza.fantasy.general.dialog.PlayerDetailFragment;
import com.drariza.fantasy.main.myteam.MyTeamCallbacks;
import com.drariza.fantasy.main.myteam.SubstitutionSubmitter;
import com.drariza.fantasy.main.myteam.model.MyTeamResponse;
import com.drariza.fantasy.main.myteam.neweditteam.formation.FormationDialog;
import com.drariza.fantasy.main.myteam.neweditteam.viewtypes.InfoLayoutItem;
import com.drariza.fantasy.main.myteam.neweditteam.viewtypes.TeamActionItem;
import com.drariza.fantasy.main.myteam.teamman.MyTeamPresenter;
import com.drariza.fantasy.main.myteam.teamman.TeamManCallbacks;
import com.drariza.fantasy.main.newmyteam.viewtype.newfield.NewFieldItem;
import com.drariza.fantasy.main.newmyteam.viewtype.newfield.SaveItem;
import com.drariza.fantasy.network.model.Player2;
import com.drariza.fantasy.network.model.PlayerPosition;
import com.drariza.fantasy.network.model.PlayerPositionResponse;
import com.google.gson.JsonParser;

import ir.coderz.ghostadapter.GhostAdapter;

import java.util.ArrayList;

public class EditTeamFragment extends Fragment implements MyTeamCallbacks.ResultCallback, TeamManCallbacks.TeamLoadCallback {

    private GhostAdapter adapter;
    private RecyclerView recyclerView;
    private TeamManCallbacks.TransferActionListener teamPresenter;
    /**
     * Loads the team, and is asked again by the retry action in onTeamLoadError.
     */
    private MyTeamCallbacks.CountCallback playersPresenter;

    private SaveItem saveItem;
    private NewFieldItem newFieldItem;

    /**
     * Formation on screen, shared with the info, field and save items; set on load, from the
     * formation dialog, on reset and on failure, and written into the team only when submitting.
     */
    private ObservableField<PlayerPosition> formationLiveData = new ObservableField<>();
    /**
     * Set false while a player waits to be swapped, and true after the other edits, resets and
     * submits.
     */
    private ObservableField<Boolean> actionsLiveData = new ObservableField<>();
    private PlayerPosition savedFormation;

    /**
     * Field player chosen for a swap; while it is non-null a SaveItem tap tries a swap instead of
     * opening player details.
     */
    private Player2 selectedPlayer = null;

    private TeamActionItem teamActionItem = new TeamActionItem();
    /**
     * Starts with no data, which makes the first onSuccess adopt its response; the list items are
     * then built with that same object.
     */
    private MyTeamResponse teamWrapper = new MyTeamResponse();
    /**
     * Snapshot of the player references at load or commit; captain changes and swaps put
     * Player2.copy results into the team list instead of changing these objects' captain or slot.
     */
    private ArrayList<Player2> originalPlayers = new ArrayList<>();

    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.recycler);
        view.findViewById(R.id.back_btn).setOnClickListener(view1 -> getActivity().onBackPressed());
    }

    /**
     * Slots form four groups, 1–2, 3–7, 8–12 and 13–15, and two players match only inside one
     * group: slots 4 and 7 match, slots 2 and 3 do not, and a slot outside 1–15 never matches.
     */
    private boolean isSameLineGroup(Player2 selectedPlayer, Player2 player) {

        if (selectedPlayer.getFormationSlot() == 1 || selectedPlayer.getFormationSlot() == 2) {
            if (player.getFormationSlot() == 1) {
                return true;
            }

            if (player.getFormationSlot() == 2) {
                return true;
            }
        }

        if (selectedPlayer.getFormationSlot() >= 3 && selectedPlayer.getFormationSlot() <= 7) {
            if (player.getFormationSlot() >= 3 && player.getFormationSlot() <= 7) {
                return true;
            }
        }

        if (selectedPlayer.getFormationSlot() >= 8 && selectedPlayer.getFormationSlot() <= 12) {
            if (player.getFormationSlot() >= 8 && player.getFormationSlot() <= 12) {
                return true;
            }
        }

        if (selectedPlayer.getFormationSlot() >= 13 && selectedPlayer.getFormationSlot() <= 15) {
            if (player.getFormationSlot() >= 13 && player.getFormationSlot() <= 15) {
                return true;
            }
        }

        return false;
    }

    private void initRecycler() {
        adapter = new GhostAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        Log.e("EditTeamFragment", "onCreateView");

        View view = inflater.inflate(R.layout.fragment_edit_team, container, false);
        bindViews(view);
        initRecycler();

        playersPresenter = new SubstitutionSubmitter(this);
        // Requests the team data; the answer arrives in onSuccess or onError.
        playersPresenter.loadTeam(null);
        teamPresenter = new MyTeamPresenter(this);

        return view;
    }

    @Override
    public void onError(Throwable e) {

    }

    public void onTeamLoadError(Throwable e) {

        // The snackbar stays until dismissed; retry repeats the same loadTeam(null) request.
        Snackbar.make(getView(), R.string.network_error, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry, v -> playersPresenter.loadTeam(null))
                .show();
    }

    @Override
    public void onSuccess(PlayerPositionResponse response) {

    }

    @Override
    public void onSuccess(MyTeamResponse response) {

        if (response.getData() == null) {
            return;
        }

        Log.e("EditTeamFragment", "teamDataLoaded response size : " + response.getData().getTeam().getPlayers().size());

        // Adopts the response unless the current team already holds exactly 15 players; at first
        // teamWrapper has no data, so the first response is taken, and a team of 14 would be
        // replaced as well.
        if (!(teamWrapper != null && teamWrapper.getData() != null && teamWrapper.getData().getTeam() != null && teamWrapper.getData().getTeam().getPlayers() != null && teamWrapper.getData().getTeam().getPlayers().size() == 15)) {
            Log.e("EditTeamFragment", "data is empty");
            this.teamWrapper = response;

            ArrayList<Player2> list = new ArrayList<>(response.getData().getTeam().getPlayers());
            originalPlayers.addAll(list);

            PlayerPosition data = response.getData().getTeam().getFormation();

            formationLiveData.set(data);

            this.savedFormation = response.getData().getTeam().getFormation();
        } else {

            Log.e("EditTeamFragment", "data exists");

            // With a full team already present the response is not used and current edits stay;
            // the actions are enabled 100 ms later through the Handler rather than at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    teamActionItem.enableActions();
                }
            },100);


            for (int i = 0; i < teamWrapper.getData().getTeam().getPlayers().size(); i++) {
                teamWrapper.getData().getTeam().getPlayers().get(i).setSelected(false);
            }

        }

        // Info layout
        adapter.addItem(new InfoLayoutItem(formationLiveData, actionsLiveData, teamWrapper, v -> {

            // A picked formation only changes the shared observable and enables the actions; the
            // team object itself gets it when submitting.
            FormationDialog formationDialog = new FormationDialog();
            formationDialog.setCancelable(true);

            formationDialog.setListener(formation -> {

                formationLiveData.set(formation);
                teamActionItem.enableActions();
            });

            formationDialog.show(getChildFragmentManager(), "FormationDialog");

        }));

        adapter.addItem(teamActionItem);

        // Position 0 resets and 1 submits; any other value returns before actionsLiveData is set.
        teamActionItem.setOnItemClickListener(position -> {
            switch (position.intValue()) {
                case 0:

                    ArrayList<Player2> pureTeamData = new ArrayList<>(originalPlayers);

                    // Refills the same list in place, so the field and save items, which read it
                    // through teamWrapper, see the snapshot.
                    teamWrapper.getData().getTeam().getPlayers().clear();
                    teamWrapper.getData().getTeam().getPlayers().addAll(pureTeamData);
                    // A substitution still pending is dropped with the rest.
                    if (selectedPlayer != null)
                        selectedPlayer.selected = false;
                    selectedPlayer = null;

                    formationLiveData.set(savedFormation);

                    adapter.notifyDataSetChanged();

                    // Undoes the field and save items' selection state, as cancelling a selection
                    // does.
                    newFieldItem.changeSelectedPlayer(false);
                    saveItem.disableSavePlayer();

                    teamActionItem.disableActions();

                    break;
                case 1:
                    teamActionItem.disableActions();
                    // The team object takes the on-screen formation only here; onComplete later
                    // copies it into the snapshot.
                    teamWrapper.getData().getTeam().setFormation(formationLiveData.get());
                    teamPresenter.submitTeam(1, teamWrapper);

                    break;
                default:
                    return;
            }

            actionsLiveData.set(true);


        });

        saveItem = new SaveItem(teamWrapper, formationLiveData, player -> {

            // With no pending swap a tap opens the player's details; with one, only a player in
            // the same line group is swapped in, and other taps are ignored.
            if (selectedPlayer == null) {

                PlayerDetailFragment detailFragment = PlayerDetailFragment.newInstance(player.getId());
                detailFragment.setCancelable(true);
                detailFragment.show(getActivity().getSupportFragmentManager(), "PlayerDetail");

            }else {

                if (isSameLineGroup(selectedPlayer, player)) {
                    substitutePlayer(player);

                    actionsLiveData.set(true);
                }
            }
        });


        newFieldItem = new NewFieldItem();
        newFieldItem.setData(teamWrapper, formationLiveData, player -> {

            // A second tap on a marked player cancels the selection; a first tap marks it and
            // opens the detail dialog, whose captain action, second action and cancel each decide
            // what happens to the mark.
            if (player.isSelected()) {

                player.selected = false;

                newFieldItem.changeSelectedPlayer(false);
                saveItem.disableSavePlayer();

                selectedPlayer = null;

                actionsLiveData.set(true);

            }else {

                player.selected = true;

                PlayerDetailFragment detailFragment = PlayerDetailFragment.newInstance(player.getId());
                detailFragment.setCancelable(true);
                detailFragment.show(getActivity().getSupportFragmentManager(), "PlayerDetail");
                // Making a captain rebuilds the list with copies and clears every selection,
                // including this player's mark.
                detailFragment.setOnCaptainClickListener(id -> {

                    detailFragment.dismiss();

                    makeCaptain(id);

                    player.selected = false;

                    actionsLiveData.set(true);

                });

                detailFragment.setSecondAction(id -> {

                    detailFragment.dismiss();

                    // Cancelling the dialog clears the mark, so swap mode is entered only for a
                    // player still marked.
                    if (player.isSelected()) {
                        newFieldItem.changeSelectedPlayer(true);
                        saveItem.enableSuitableSavePlayer(player);

                        selectedPlayer = player;

                        actionsLiveData.set(false);


                    }

                }, "تعویض", -1);
                detailFragment.setOnCancelListener(() -> {

                    player.selected = false;
                });
            }

        }, false);


        // Items end up in this order: info, actions, field, save.
        adapter.addItem(newFieldItem);

        adapter.addItem(saveItem);
    }

    @Override
    public void onComplete() {

        // Makes the current players and formation the snapshot that reset and onFailure restore.
        ArrayList<Player2> list = new ArrayList<>(teamWrapper.getData().getTeam().getPlayers());
        originalPlayers.clear();
        originalPlayers.addAll(list);

        savedFormation = teamWrapper.getData().getTeam().getFormation();
    }

    @Override
    public void onFailure(String response) {

        formationLiveData.set(savedFormation);
        ArrayList<Player2> pureTeamData = new ArrayList<>(originalPlayers);
        teamWrapper.getData().getTeam().setPlayers(pureTeamData);
        adapter.notifyDataSetChanged();

        // A body that is no JSON or has no error message (or none at all, when the server could
        // not be reached) gets a general message.
        try {
            // Expects a body like {"error":{"message":"Team is full"}}, which shows "Team is
            // full".
            showMessage(new JsonParser().parse(response).getAsJsonObject().getAsJsonObject("error").get("message").getAsString());
        } catch (RuntimeException e) {
            showMessage("مشکلی پیش آمده");
        }
    }

    /**
     * Replaces each player with a copy whose captain flag is true only for the matching id and
     * whose selection is cleared; with id 7, player 7 becomes the only captain, and an id found in
     * no entry leaves the team with none.
     */
    private void makeCaptain(Integer id) {

        ArrayList<Player2> data = new ArrayList<>(teamWrapper.getData().getTeam().getPlayers());

        for (int i = 0; i < data.size(); i++) {

            Player2 player2 = Player2.copy(data.get(i));

            if (player2.getId() == id) {
                player2.setCaptain(true);
            } else {
                player2.setCaptain(false);
            }

            player2.setSelected(false);
            data.set(i, player2);
        }

        this.teamWrapper.getData().getTeam().getPlayers().clear();
        this.teamWrapper.getData().getTeam().getPlayers().addAll(data);
        adapter.notifyDataSetChanged();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                teamActionItem.enableActions();
            }
        },100);
    }

    private void showMessage(String text) {

        MessageDialogFragment dialogFragment = MessageDialogFragment.newInstance(text);
        dialogFragment.setCancelable(false);
        // Cannot be dismissed by the back button or an outside tap.
        dialogFragment.show(getActivity().getFragmentManager(), "MessageDialog");
    }

    /**
     * Finds the list indices of the selected and the tapped player by id (the last match wins),
     * then swaps them: with the selected player at index 3, slot 5 and the tapped one at index 10,
     * slot 7, index 3 gets a copy of the tapped player in slot 5 and index 10 a copy of the
     * selected one in slot 7.
     */
    private void substitutePlayer(Player2 newPlayer) {

        int oldPlayerIndex = -1;

        for (int i = 0; i < teamWrapper.getData().getTeam().getPlayers().size(); i++) {

            if (teamWrapper.getData().getTeam().getPlayers().get(i).getId() == selectedPlayer.getId()) {

                Log.e("EditTeamFragment", "handleSubstitutePlayer , selectedPlayer.getId() : " + this.selectedPlayer.getId());

                oldPlayerIndex = i;
            }
        }

        int newPlayerIndex = -1;

        for (int i = 0; i < teamWrapper.getData().getTeam().getPlayers().size(); i++) {

            if (newPlayer.getId() == teamWrapper.getData().getTeam().getPlayers().get(i).getId()) {
                newPlayerIndex = i;
            }
        }

        // If either player is missing from the list nothing changes, and the selection stays
        // pending.
        if (newPlayerIndex != -1) {

            if (oldPlayerIndex == -1) {
                return;
            }

            // Cleared before copying, so the copy is made from an unmarked player.
            selectedPlayer.selected = false;
            int old_slot = selectedPlayer.getFormationSlot();

            Player2 new_player2 = Player2.copy(newPlayer);
            Player2 old_player2 = Player2.copy(selectedPlayer);

            old_player2.setFormationSlot(newPlayer.getFormationSlot());
            new_player2.setFormationSlot(old_slot);

            teamWrapper.getData().getTeam().getPlayers().set(oldPlayerIndex, new_player2);
            teamWrapper.getData().getTeam().getPlayers().set(newPlayerIndex, old_player2);

            // Leaves swap mode and enables the actions 100 ms later, as a captain change does.
            saveItem.disableSavePlayer();

            newFieldItem.changeSelectedPlayer(false);

            selectedPlayer = null;
            adapter.notifyDataSetChanged();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    teamActionItem.enableActions();
                }
            },100);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        Log.e("EditTeamFragment", "onStop");
    }
}
