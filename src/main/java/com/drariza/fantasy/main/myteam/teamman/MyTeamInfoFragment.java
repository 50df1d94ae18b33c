/*
 * Shows the user's round team as a field item in a recycler, a row of bench slots in fieldLayout,
 * a formation spinner and a list section, and lets the user swap players, change the formation or
 * pick a captain before submitting. onCreateView starts two loads at once: the team through loader
 * and the formations through presenter. Either can finish first, and teamLoaded and
 * formationsLoaded decide which callback builds the spinner. Each edit changes teamData, redraws
 * the bench through populateField and the field through the adapter, and shows Done and Cancel.
 * Done submits through the presenter; its onComplete stores the edited team as the saved state,
 * and its onFailure restores initialPlayers and savedFormation, as Cancel does.
 */
package com.drariza.fantasy.main.myteam.teamman;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drariza.fantasy.Application;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.CustomGridLayoutManager;
import com.drariza.fantasy.general.dialog.MessageDialogFragment;
import com.drariza.fantasy.general.dialog.PlayerDetailFragment;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.main.myteam.MyTeamCallbacks;
import com.drariza.fantasy.main.myteam.SubstitutionSubmitter;
import com.drariza.fantasy.main.myteam.listsection.PlayerSectionListFragment;
import com.drariza.fantasy.main.myteam.model.MyTeamResponse;
import com.drariza.fantasy.main.myteam.teamman.viewtype.FieldNormalPlayerItem;
import com.drariza.fantasy.network.model.Player2;
import com.drariza.fantasy.network.model.PlayerPosition;
import com.drariza.fantasy.network.model.PlayerPositionResponse;
import com.google.gson.JsonParser;

import ir.coderz.ghostadapter.GhostAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class MyTeamInfoFragment extends Fragment implements MyTeamCallbacks.ResultCallback, TeamManCallbacks.TeamLoadCallback {


    private Button changeViewButton;
    private FrameLayout listSectionContainer;

    private View headerView;
    private Button cancelButton;
    private Button doneButton;
    /**
     * currentFormation is the formation now shown; savedFormation is the one last loaded or
     * submitted, which Cancel and a rejected submit go back to.
     */
    private PlayerPosition currentFormation, savedFormation;
    private Spinner formationSpinner;
    /**
     * Holds the players bound to the fieldLayout children, in child order, and is rebuilt by each
     * populateField; highlightCompatible pairs child k with entry k.
     */
    private ArrayList<Player2> fieldPlayers = new ArrayList<>();
    /**
     * Holds the player picked through the detail dialog's swap action; while it is non-null, a
     * click on a compatible bench slot swaps with it.
     */
    private Player2 selectedPlayer;
    private View rootView;
    private LinearLayout fieldLayout;
    /**
     * Snapshot of the team's players, taken on load and after each successful submit, used to undo
     * edits.
     */
    private ArrayList<Player2> initialPlayers = new ArrayList<>();
    /**
     * Set when code rather than the user moves the spinner, so that the next selection event is
     * skipped once.
     */
    private boolean ignoreSpinnerSelection;
    private boolean initialized = true;
    private MyTeamCallbacks.CountCallback loader;
    private RecyclerView recyclerView;
    /**
     * Set by the swap action before it dismisses the detail dialog, so the dialog's cancel
     * listener skips its reset once.
     */
    private boolean suppressDismiss = false;
    /**
     * teamLoaded is set by the team callback and cleared by the first spinner event after it;
     * formationsLoaded stays true once the formations arrive.
     */
    private boolean formationsLoaded, teamLoaded;
    private GhostAdapter adapter = new GhostAdapter();
    private MyTeamResponse teamData = new MyTeamResponse();
    private MyTeamPresenter presenter;
    private FieldNormalPlayerItem fieldItem = new FieldNormalPlayerItem();
    private PlayerSectionListFragment listFragment = new PlayerSectionListFragment();
    private PlayerPositionResponse formationList = new PlayerPositionResponse();

    /**
     * Binds the child at slotNumber of field to playerInfo, so that a click swaps it with
     * selectedPlayer when canSwap allows, and fills in the kit, captain badge, name and price. The
     * listener captures this playerInfo, so a slot must be bound again after the team list
     * changes, which populateField does.
     */
    private void bindPlayerSlot(Player2 playerInfo, int slotNumber, LinearLayout field) {
        View slotView = field.getChildAt(slotNumber);

        slotView.setOnClickListener(view -> {

            // A click on a bench slot does nothing until a player has been chosen with the
            // dialog's swap action.
            if (selectedPlayer == null) {
                return;
            }


            if (canSwap(selectedPlayer, playerInfo)) {


                swapPlayers(playerInfo);


            }

            //swap selected player with clicked player

        });

        ImageView image = (ImageView) slotView.findViewById(R.id.player_shirt);

        // Without a kit image the placeholder is set directly; with one, Glide shows the
        // placeholder while loading and on error.
        if (playerInfo.getKitImage() != null)
            Glide.with(this).load(playerInfo.getKitImage().getUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.shirt_placeholder)
                            .error(R.mipmap.shirt_placeholder))
                    .into(image);
        else
            image.setImageResource(R.mipmap.shirt_placeholder);

        View captain = slotView.findViewById(R.id.captain);
        captain.setVisibility(playerInfo.isCaptain() ? View.VISIBLE : View.GONE);
        ((TextView) slotView.findViewById(R.id.title)).setText(String.format("%s %s", FormatUtils.format(playerInfo.getFirstName()), FormatUtils.format(playerInfo.getLastName())));
        ((TextView) slotView.findViewById(R.id.sub_title)).setText(FormatUtils.format(FormatUtils.format(playerInfo.getPrice())));
    }


    // bench: the second goalkeeper and the outfield players the formation leaves out
    private void populateField(final MyTeamResponse teamInfo, PlayerPosition formation) {
        // fieldPlayers is rebuilt from scratch so that its order matches the slot children bound
        // below.
        fieldPlayers.clear();
        // A null formation means the formation now stored in the team, which most callers set just
        // before the call.
        if (formation == null)
            formation = teamInfo.getData().getRoundTeam().getFormation();
        int slotNumber = 0;
        // The players list is sorted by formation slot in onSuccess, so the fixed indices below
        // pick players by slot order; with one player per slot from 1 to 15, index k holds slot
        // k+1. The list needs at least 15 entries for the largest indices.
        bindPlayerSlot(teamInfo.getData().getRoundTeam().getPlayers().get(1), slotNumber++, fieldLayout);
        fieldPlayers.add(teamInfo.getData().getRoundTeam().getPlayers().get(1));
        int defenceCount = formation.getDefense();
        // The bench takes 5 minus the formation's defence count from the top of indices 2 to 6:
        // defence 4 gives 1 and binds index 6; defence 3 binds index 5 and then 6. A count of 5 or
        // more binds none.
        defenceCount = 5 - defenceCount;
        if (defenceCount > 0) {
            while (defenceCount > 0) {
                bindPlayerSlot(teamInfo.getData().getRoundTeam().getPlayers().get(7 - defenceCount), slotNumber++, fieldLayout);
                fieldPlayers.add(teamInfo.getData().getRoundTeam().getPlayers().get(7 - defenceCount));
                defenceCount--;
            }
        }

        int midfieldCount = formation.getMidField();
        // Midfield works the same way over indices 7 to 11: midfield 3 binds indices 10 and 11.
        midfieldCount = 5 - midfieldCount;
        if (midfieldCount > 0) {
            while (midfieldCount > 0) {
                bindPlayerSlot(teamInfo.getData().getRoundTeam().getPlayers().get(12 - midfieldCount), slotNumber++, fieldLayout);
                fieldPlayers.add(teamInfo.getData().getRoundTeam().getPlayers().get(12 - midfieldCount));
                midfieldCount--;
            }
        }
        int forwardCount = formation.getForward();
        // Forwards use 3 and indices 12 to 14: forward 1 binds indices 13 and 14, and forward 3
        // binds none.
        forwardCount = 3 - forwardCount;
        if (forwardCount > 0) {
            while (forwardCount > 0) {
                bindPlayerSlot(teamInfo.getData().getRoundTeam().getPlayers().get(15 - forwardCount), slotNumber++, fieldLayout);
                fieldPlayers.add(teamInfo.getData().getRoundTeam().getPlayers().get(15 - forwardCount));
                forwardCount--;
            }
        }
    }

    /**
     * Shows Done and Cancel and sets their listeners again on each call; every edit path calls it.
     */
    private void showEditControls() {

        doneButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        doneButton.setOnClickListener(v -> {
            doneButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            // The result comes back through onComplete or onFailure.
            presenter.submitTeam(1, teamData);
        });

        cancelButton.setOnClickListener(v -> {
            // Set before the setSelection below, so the spinner event it causes is not treated as
            // a user's formation change. With the saved formation shown already (currentFormation
            // is the one shown) that setSelection brings no event, and the flag stays clear.
            ignoreSpinnerSelection = currentFormation.getPositionId() != savedFormation.getPositionId();
            //go back to the former formation
            currentFormation = savedFormation;
            teamData.getData().getRoundTeam().setFormation(savedFormation);
            // Players are refilled in place from a copy of the snapshot, so the team's list is
            // never initialPlayers itself and the snapshot stays usable for the next undo.
            ArrayList<Player2> initialPlayersCopy = new ArrayList<>(initialPlayers);
            teamData.getData().getRoundTeam().getPlayers().clear();
            teamData.getData().getRoundTeam().getPlayers().addAll(initialPlayersCopy);
            // The field item is removed and added back with the saved formation and the restored
            // team.
            adapter.removeAll();
            fieldItem.setData(teamData, savedFormation, false);
            adapter.addItem(fieldItem);

            if (formationList.getData() != null)
                for (int k = 0; k < formationList.getData().size(); k++)
                    if (formationList.getData().get(k).getPositionId() == savedFormation.getPositionId())
                        formationSpinner.setSelection(k);

            // The bench is redrawn with savedFormation passed explicitly.
            populateField(teamData, savedFormation);

            doneButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        });
    }

    /**
     * Puts listFragment into listSectionContainer and sets its swap listener. That listener stores
     * a whole new player list in the team and redraws the same way a bench swap does.
     */
    private void loadPlayerList() {

        // Returns early when getFragmentManager() is null, leaving the list section empty.
        if (getFragmentManager() == null)
            return;


        listFragment.setSwapListener(players -> {


            // The list from the section replaces the team's list object instead of being copied
            // into it.
            teamData.getData().getRoundTeam().setPlayers(players);

            adapter.notifyDataSetChanged();
            populateField(teamData, null);
            showEditControls();



        });


        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(listSectionContainer.getId(), listFragment, null);
        fragmentTransaction.commit();
    }

    /**
     * Builds the spinner adapter over formationList's data rather than the argument, and sets the
     * listener that turns a user's pick into a formation change.
     */
    private void setupFormationSpinner(final PlayerPositionResponse model) {

        // Returns without building the spinner if getView() or getContext() is null.
        if (getView() == null)
            return;

        if (getContext() == null)
            return;

        formationSpinner = (Spinner) getView().findViewById(R.id.formation_spinner);
        FormationAdapter adapter = new FormationAdapter(this.getContext(), R.layout.item_spinner_formation_dropdown, R.layout.item_spinner_formation, formationList.getData());
        formationSpinner.setAdapter(adapter);
        formationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The first selection event after a team load comes from setSelection or from
                // setting the adapter, not from the user, so it only hides Done and Cancel and
                // clears teamLoaded.
                if (teamLoaded) {
                    teamLoaded = false;
                    cancelButton.setVisibility(View.GONE);
                    doneButton.setVisibility(View.GONE);
                    return;
                }
                // Consumes the one event that Cancel or a rejected submit causes when it moves the
                // spinner back.
                if (ignoreSpinnerSelection) {
                    ignoreSpinnerSelection = false;
                    return;
                }
                showEditControls();

                try {
                    // The position indexes formationList's data, the same list the adapter shows.
                    // The team, the field item and the bench take the new formation, while the
                    // players keep their slots.
                    currentFormation = formationList.getData().get(position);
                    teamData.getData().getRoundTeam().setFormation(currentFormation);
                    fieldItem.changeFormation(currentFormation);
                    populateField(teamData, null);
                    MyTeamInfoFragment.this.adapter.notifyDataSetChanged();


                } catch (Exception ex) {
                    // Any failure while applying the formation is passed to printStackTrace and
                    // does not leave the listener.
                    ex.printStackTrace();
                }
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Returns true only when both players' formation slots fall in the same group: 1–2, 3–7, 8–12
     * or 13–15. Slots 4 and 6 give true, 2 and 3 give false, and any slot outside 1–15 gives
     * false; the argument order does not matter.
     */
    private boolean canSwap(Player2 playerInfo1, Player2 playerInfo2) {


        if (playerInfo1.getFormationSlot() == 1 || playerInfo1.getFormationSlot() == 2) {
            if (playerInfo2.getFormationSlot() == 1) {
                return true;
            } else if (playerInfo2.getFormationSlot() == 2) {
                return true;
            }
        }
        if (playerInfo1.getFormationSlot() >= 3 && playerInfo1.getFormationSlot() <= 7 && (playerInfo2.getFormationSlot() >= 3 && playerInfo2.getFormationSlot() <= 7))
            return true;
        if (playerInfo1.getFormationSlot() >= 8 && playerInfo1.getFormationSlot() <= 12 && (playerInfo2.getFormationSlot() >= 8 && playerInfo2.getFormationSlot() <= 12))
            return true;
        if (playerInfo1.getFormationSlot() >= 13 && playerInfo1.getFormationSlot() <= 15 && (playerInfo2.getFormationSlot() >= 13 && playerInfo2.getFormationSlot() <= 15))
            return true;
        return false;
    }

    /**
     * Hides every slot's selected marker and restores full opacity, undoing highlightCompatible.
     */
    private void clearSelection() {
        for (int k = 0; k < fieldLayout.getChildCount(); k++) {
            View view = fieldLayout.getChildAt(k);
            view.findViewById(R.id.selected).setVisibility(View.GONE);
            view.setAlpha(1f);
        }
    }

    /**
     * Marks the bench slots that canSwap pairs with the given player and dims the others to half
     * opacity. Child k is checked against fieldPlayers entry k, the order in which populateField
     * binds them.
     */
    private void highlightCompatible(Player2 selectedPlayer) {

        for (int k = 0; k < fieldLayout.getChildCount(); k++) {
            View view = fieldLayout.getChildAt(k);
            Player2 player = fieldPlayers.get(k);
            if (canSwap(selectedPlayer, player)) {


                view.findViewById(R.id.selected).setVisibility(View.VISIBLE);

            }
            //lower the alpha of others
            else {
                view.findViewById(R.id.selected).setVisibility(View.GONE);
                view.setAlpha(.5f);
            }
        }

    }

    /**
     * The dialog goes through the activity's framework fragment manager, not the support one, and
     * cannot be cancelled.
     */
    private void showMessageDialog(String message) {
        MessageDialogFragment messageDialog = MessageDialogFragment.newInstance(message);

        messageDialog.setCancelable(false);
        messageDialog.show(getActivity().getFragmentManager(), "MessageDialog");
    }

    /**
     * The recycler shows the adapter's items, which is the single field item once a team has
     * loaded.
     */
    private void setupRecycler() {

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler);
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(getActivity(), 1, false, true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);

    }

    /**
     * Swaps selectedPlayer and secondPlayer in the team list by id and exchanges their formation
     * slots, so the slot order of the list is kept. Example: the selected player at index 3 with
     * slot 4 and the clicked one at index 5 with slot 6 leave a copy of the clicked player at
     * index 3 with slot 4 and a copy of the selected one at index 5 with slot 6.
     */
    private void swapPlayers(Player2 secondPlayer) {

        int pos = -1;

        for (int k = 0; k < teamData.getData().getRoundTeam().getPlayers().size(); k++) {
            // If ids repeat, the last match wins.
            if (teamData.getData().getRoundTeam().getPlayers().get(k).getId() == selectedPlayer.getId())
                pos = k;
        }
        int pos2 = -1;
        for (int k = 0; k < teamData.getData().getRoundTeam().getPlayers().size(); k++) {
            if (secondPlayer.getId() == teamData.getData().getRoundTeam().getPlayers().get(k).getId())
                pos2 = k;
        }

        // If either player is missing from the team list, nothing changes and the selection stays.
        if (pos2 == -1)
            return;
        if (pos == -1)
            return;

        selectedPlayer.selected = false;

        int selectedFormationSlot = selectedPlayer.getFormationSlot();

        // setFormationSlot is called only on the copies, which then replace the originals in the
        // list.
        Player2 copyOfSecondPlayer = Player2.copy(secondPlayer);
        Player2 copyOfFirst = Player2.copy(selectedPlayer);


        copyOfFirst.setFormationSlot(secondPlayer.getFormationSlot());
        copyOfSecondPlayer.setFormationSlot(selectedFormationSlot);

        teamData.getData().getRoundTeam().getPlayers().set(pos, copyOfSecondPlayer);
        teamData.getData().getRoundTeam().getPlayers().set(pos2, copyOfFirst);

        clearSelection();


        fieldItem.enableSelectableItems();

        adapter.notifyDataSetChanged();


        // The bench is redrawn so its listeners capture the swapped players; then Done and Cancel
        // show and the selection ends.
        populateField(teamData, null);
        showEditControls();
        selectedPlayer = null;
    }

    private void bindViews(View rootView) {

        fieldLayout = (LinearLayout) rootView.findViewById(R.id.save_player);
        cancelButton = (Button) rootView.findViewById(R.id.cancel_btn);
        doneButton = (Button) rootView.findViewById(R.id.done_btn);
        // Done and Cancel start hidden until an edit happens.
        doneButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        changeViewButton = (Button) rootView.findViewById(R.id.change_view);
        listSectionContainer = (FrameLayout) rootView.findViewById(R.id.list_section);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        Log.e("MyTeamInfoFragment", "onCreateView");


        // When the view is created again, the first view and all state are reused and no load
        // starts again.
        if (rootView != null) {

            return rootView;
        }

        rootView = inflater.inflate(R.layout.fragment_my_team_info, container, false);

        loader = new SubstitutionSubmitter(this);

        presenter = new MyTeamPresenter(this);


        // The team and the formations load at the same time, and either onSuccess may arrive
        // first.
        loader.loadTeam(null);

        presenter.loadFormations();


        headerView = rootView.findViewById(R.id.header_status);
        bindViews(rootView);
        setupRecycler();

        // A click on a player whose selected flag is off only ends any swap selection; otherwise
        // the detail dialog opens with captain and swap actions.
        fieldItem.setPlayerClickListener(playerInfo -> {


            if (!playerInfo.selected) {
                selectedPlayer = null;
                clearSelection();

                return;
            }

            //show player detail
            PlayerDetailFragment fragment = PlayerDetailFragment.newInstance(playerInfo.getId());
            fragment.setCancelable(true);
            fragment.show(getActivity().getSupportFragmentManager(), "PlayerDetail");
            fragment.setOnCaptainClickListener(playerId -> {
                // Every player is replaced by a copy that has the captain flag only on the
                // matching id and selected turned off, and the team list is then refilled in
                // place.
                ArrayList<Player2> playersList = new ArrayList<>(teamData.getData().getRoundTeam().getPlayers());
                for (int k = 0; k < playersList.size(); k++) {
                    Player2 playerCopy = Player2.copy(playersList.get(k));

                    if (playerCopy.getId() == playerId)
                        playerCopy.setCaptain(true);
                    else
                        playerCopy.setCaptain(false);
                    playerCopy.setSelected(false);
                    playersList.set(k, playerCopy);
                }
                teamData.getData().getRoundTeam().getPlayers().clear();
                teamData.getData().getRoundTeam().getPlayers().addAll(playersList);


                // The captain badges on the bench are hidden, then the pitch and the bench are
                // drawn again from the list, with the new captain's badge.
                for (int k = 0; k < fieldLayout.getChildCount(); k++) {
                    fieldLayout.getChildAt(k).findViewById(R.id.captain).setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                populateField(teamData, null);

                showEditControls();
                fragment.dismiss();
            });
            // The swap action closes the dialog and, while the player is still flagged selected,
            // makes that player the swap source and highlights the bench slots it may swap with.
            fragment.setSecondAction(playerId -> {
                suppressDismiss = true;
                fragment.dismiss();

                if (playerInfo.selected) {
                    selectedPlayer = playerInfo;
                    highlightCompatible(playerInfo);
                } else {
                    selectedPlayer = null;
                    clearSelection();
                }

            }, "تعویض", -1);
            // On a cancel not caused by the swap action, selectable items are enabled again and
            // the player's selected flag is cleared, which redraws the field.
            fragment.setOnCancelListener(() -> {

                if (suppressDismiss) {
                    // the dialog was closed by the swap action
                    suppressDismiss = false;
                    return;
                }
                fieldItem.enableSelectableItems();
                if (playerInfo.selected) {
                    playerInfo.selected = false;
                    adapter.notifyDataSetChanged();
                }
            });

        });

        loadPlayerList();


        // The tag holds whether the list section is shown. It starts false, and each click flips
        // the tag, the button text and the container's visibility.
        changeViewButton.setTag(false);

        changeViewButton.setOnClickListener(v -> {
            if ((Boolean) v.getTag()) {
                v.setTag(false);
                ((Button) v).setText(R.string.show_list);
                listSectionContainer.setVisibility(View.GONE);
            } else {
                v.setTag(true);
                ((Button) v).setText(R.string.show_field);
                listSectionContainer.setVisibility(View.VISIBLE);
            }
        });

        rootView.findViewById(R.id.back).setOnClickListener(v -> {
            getActivity().onBackPressed();
        });
        return rootView;
    }

    /**
     * Stores the formations and, if the team already came, builds the spinner now; otherwise the
     * team's onSuccess builds it.
     */
    @Override
    public void onSuccess(PlayerPositionResponse positions) {
        formationList = positions;

        formationsLoaded = true;

        if (teamLoaded) {
            setupFormationSpinner(positions);
            // The team came first, so the spinner is set to its formation here; the one event this
            // brings with the adapter's is consumed in the spinner's listener through teamLoaded.
            for (int k = 0; k < formationList.getData().size(); k++)
                if (formationList.getData().get(k).getPositionId() == currentFormation.getPositionId())
                    formationSpinner.setSelection(k);
        }
    }


    @Override
    public void onSuccess(MyTeamResponse result) {
        // teamLoaded also marks the next spinner event as not coming from the user; the spinner
        // listener clears it.
        teamLoaded = true;
        // The field item is added on each successful load; onTeamLoadError removes it.
        adapter.addItem(fieldItem);

        // Sorts ascending by formation slot, keeping the order of ties. populateField's fixed
        // indices and the slot exchange in swapPlayers rely on this order.
        Collections.sort(result.getData().getRoundTeam().getPlayers(), (lhs, rhs) -> {

            if (lhs.getFormationSlot() > rhs.getFormationSlot()) {
                return 1;
            } else if (lhs.getFormationSlot() < rhs.getFormationSlot()) {
                return -1;
            }
            return 0;
        });

        teamData = result;

        listFragment.setPlayers(teamData.getData().getRoundTeam().getPlayers());

        ArrayList<Player2> playersCopy = new ArrayList<>(result.getData().getRoundTeam().getPlayers());
        // initialPlayers gets a copy of the sorted list as the undo snapshot.
        initialPlayers.addAll(playersCopy);

        currentFormation = result.getData().getRoundTeam().getFormation();
        // Both fields start as the same loaded formation, so no formation change shows as pending.
        savedFormation = result.getData().getRoundTeam().getFormation();
        fieldItem.setData(result, currentFormation, false);


        populateField(result, null);
        TextView expense = (TextView) headerView.findViewById(R.id.expense);
        // Expense and balance each pass through FormatUtils.format twice, as the price does in
        // bindPlayerSlot.
        expense.setText(FormatUtils.format(FormatUtils.format(teamData.getData().getExpense())));

        TextView bank = (TextView) headerView.findViewById(R.id.bank);
        bank.setText(FormatUtils.format(FormatUtils.format(teamData.getData().getAccountBalance())));

        // If the formations came first, the spinner is built here. Either way it is then moved to
        // the team's formation, and the event this brings is consumed through teamLoaded.
        if (formationsLoaded)
            setupFormationSpinner(formationList);
        //select the loaded formation in the formation list

        if (formationList.getData() != null)
            for (int k = 0; k < formationList.getData().size(); k++)
                if (formationList.getData().get(k).getPositionId() == currentFormation.getPositionId())
                    formationSpinner.setSelection(k);
    }


    /**
     * On a team load failure the field item is removed from the recycler.
     */
    public void onTeamLoadError(Throwable throwable) {
        throwable.printStackTrace();

        adapter.removeAll();
        // The bar stays until retry, which calls loader.loadTeam(null) again.
        Snackbar
                .make(rootView.findViewById(R.id.coordinator), R.string.network_error, Snackbar.LENGTH_INDEFINITE)

                .setAction(R.string.retry, v -> {
                    loader.loadTeam(null);
                }).show();

    }


    @Override
    public void onFailure(String json) {
        // The submit was rejected, so the team goes back to the last saved players and formation,
        // the spinner too (its event then is no user's change, as on cancel).
        ignoreSpinnerSelection = currentFormation.getPositionId() != savedFormation.getPositionId();
        currentFormation = savedFormation;
        teamData.getData().getRoundTeam().setFormation(savedFormation);
        fieldItem.changeFormation(savedFormation);
        if (formationList.getData() != null)
            for (int k = 0; k < formationList.getData().size(); k++)
                if (formationList.getData().get(k).getPositionId() == savedFormation.getPositionId())
                    formationSpinner.setSelection(k);
        // A new copy of the snapshot becomes the team's list, so initialPlayers stays apart from
        // later edits, and the list section gets the restored list too.
        ArrayList<Player2> initialPlayersCopy = new ArrayList<>(initialPlayers);
        teamData.getData().getRoundTeam().setPlayers(initialPlayersCopy);
        listFragment.setPlayers(teamData.getData().getRoundTeam().getPlayers());
        adapter.notifyDataSetChanged();

        populateField(teamData, savedFormation);
        // Expects a JSON object whose error.message is a string. The message is shown in a dialog
        // that cannot be cancelled. Any other body (empty when the server could not be reached)
        // shows a general message.
        String errorMessage;
        try {
            errorMessage = new JsonParser()
                .parse(json)
                .getAsJsonObject()
                .getAsJsonObject("error")
                .get("message")
                .getAsString();
        } catch (RuntimeException e) {
            errorMessage = "مشکلی پیش آمده";
        }
        showMessageDialog(errorMessage);
    }

    /**
     * Only the formation load reports here, so retry loads the formations again.
     */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        Snackbar
                .make(rootView.findViewById(R.id.coordinator), R.string.network_error, Snackbar.LENGTH_INDEFINITE)

                .setAction(R.string.retry, v -> {
                    presenter.loadFormations();
                }).show();
    }


    /**
     * Called after a submit returns 200. The current players and formation become the saved state
     * that Cancel and a rejected submit return to.
     */
    @Override
    public void onComplete() {


        ArrayList<Player2> playersCopy = new ArrayList<>(teamData.getData().getRoundTeam().getPlayers());
        initialPlayers.clear();
        initialPlayers.addAll(playersCopy);


        savedFormation = teamData.getData().getRoundTeam().getFormation();

        listFragment.setPlayers(teamData.getData().getRoundTeam().getPlayers());
    }

    /**
     * Spinner adapter that draws each formation's name and icon, with getItem returning the
     * PlayerPosition at that position. The two layouts are passed to ArrayAdapter, but getView and
     * getDropDownView inflate them on their own.
     */
    private class FormationAdapter extends ArrayAdapter {

        private List<PlayerPosition> formations;
        private final int itemLayout;
        private final int dropDownLayout;

        public FormationAdapter(Context context, int dropDownLayout, int itemLayout, List<PlayerPosition> objects) {
            super(context, dropDownLayout, itemLayout, objects);
            this.dropDownLayout = dropDownLayout;
            this.itemLayout = itemLayout;
            this.formations = objects;

        }

        public PlayerPosition getFormation(int position) {
            return formations.get(position);
        }


        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                // A null convertView gets a new view from the activity's inflater; a given view is
                // reused, and only its title and icon are set.
                convertView = getActivity().getLayoutInflater().inflate(dropDownLayout, null);
            }
            ((TextView) convertView.findViewById(R.id.title)).setText(FormatUtils.format(formations.get(position).getName()));


            ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
            if (formations.get(position).getIconFile() != null)
                Glide.with(getActivity()).load(formations.get(position).getIconFile().getUrl()).apply(Application.createImageOptions(0)).into(icon);


            return convertView;
        }

        @Override
        public Object getItem(int position) {

            return getFormation(position);
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(itemLayout, null);
            }

            TextView title = ((TextView) convertView.findViewById(R.id.title));
            title.setText(FormatUtils.format(formations.get(position).getName()));
            // The closed spinner shows its title in white, while dropdown rows keep the layout's
            // color.
            title.setTextColor(getResources().getColor(R.color.white));
            ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
            if (formations.get(position).getIconFile() != null)
                Glide.with(getActivity()).load(formations.get(position).getIconFile().getUrl()).apply(Application.createImageOptions(0)).into(icon);
            return convertView;
        }
    }
}
