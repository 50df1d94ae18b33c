/*
 * Lets the user change a fantasy squad by emptying slots and buying players, then send the new
 * squad. onCreateView loads the team through SubstitutionSubmitter, and onSuccess shows it two
 * ways: as a field item in the RecyclerView and as a PlayerListFragment. Clicking a filled slot
 * opens a detail dialog whose second action empties that slot and refunds its price. Clicking an
 * empty slot opens SelectPlayerFragment, and the first pick fills the slot and is charged to the
 * bank. Both paths edit teamResponse's player list in place, and updateExpenseView reprices the
 * changes against originalPlayers. The store button sends that list through MyTeamPresenter, and
 * onFailure or onComplete reports the answer.
 */
package com.drariza.fantasy.main.myteam.transfer;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.MainActivity;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.CustomGridLayoutManager;
import com.drariza.fantasy.general.dialog.MessageDialogFragment;
import com.drariza.fantasy.general.dialog.PlayerDetailFragment;
import com.drariza.fantasy.general.listener.VoidCallback;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.main.myteam.MyTeamCallbacks;
import com.drariza.fantasy.main.myteam.SubstitutionSubmitter;
import com.drariza.fantasy.main.myteam.listsection.PlayerListFragment;
import com.drariza.fantasy.main.myteam.model.MyTeamResponse;
import com.drariza.fantasy.main.myteam.teamman.MyTeamPresenter;
import com.drariza.fantasy.main.myteam.teamman.TeamManCallbacks;
import com.drariza.fantasy.main.myteam.transfer.viewtype.FieldAllPlayerItem;
import com.drariza.fantasy.network.model.Player2;
import com.drariza.fantasy.network.model.PlayerPositionResponse;
import com.drariza.fantasy.selectplayer.SelectPlayerFragment;
import com.google.gson.JsonParser;

import ir.coderz.ghostadapter.GhostAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TransferFragment extends Fragment implements
        MyTeamCallbacks.ResultCallback, TeamManCallbacks.TeamLoadCallback {
    /**
     * Team from the last onSuccess, null before it. Its player list is edited in place by both
     * slot paths and is the object passed to submitTeam.
     */
    private MyTeamResponse teamResponse;
    private FieldAllPlayerItem fieldItem = new FieldAllPlayerItem();
    public FragmentManager fragmentManager;
    private View rootView;
    private FrameLayout selectPlayerContainer;
    private Button finalStoreButton;
    private FrameLayout listSection;
    private MyTeamCallbacks.CountCallback countCallback;
    /**
     * Becomes true once a player is bought and gates the store button. onFailure sets it again so
     * the same changes can be resent, and onComplete clears it.
     */
    private boolean transferChanged = false;
    /**
     * Squad as loaded, reset after each successful submit. updateExpenseView compares current ids
     * against it to count departures.
     */
    private ArrayList<Player2> originalPlayers = new ArrayList<>();
    private VoidCallback backCallback;
    private RecyclerView recyclerView;
    private FrameLayout loadingView;
    private PlayerListFragment playerListFragment = new PlayerListFragment();
    private Button changeViewButton;
    private TeamManCallbacks.TransferActionListener transferListener;
    /**
     * Expense shown in the header. It is recomputed from the server value on each paid update, so
     * edits never pile up on it.
     */
    private Integer expense;
    /**
     * Sent as the first argument of submitTeam. It starts at 2 and the special transfer click
     * switches it to 3.
     */
    private int transferType = 2;
    private Integer freeTransactions = 0;
    /**
     * Players that were out of position or flagged removed when the team loaded. Their number is
     * taken off the departure count so they are not charged.
     */
    private ArrayList<Player2> changedPlayers = new ArrayList<>();
    private View headerStatus;
    private LinearLayout specialTransactionView;
    private GhostAdapter adapter = new GhostAdapter();
    /**
     * Index of selectedPlayer in the team list, found just before that entry is replaced.
     */
    private int playerIndex = 0;
    /**
     * خریدن بازیکن جدید بسته به جایگاه مدنظر
     */
    private Player2 selectedPlayer;

    /**
     * Works only on selectedPlayer; the arguments are not read. The dialog's second action takes
     * the player out: it refunds his price and puts a blank Player2 in his place. The blank keeps
     * only the captain flag, position and formation slot, so the slot stays in the same spot on
     * the field.
     */
    private void showPlayerDetail(int position, int type, ArrayList<Player2> players) {
        try {
            PlayerDetailFragment newFragment = PlayerDetailFragment.newInstance(selectedPlayer.getId());
            newFragment.setCancelable(true);
            newFragment.show(getActivity().getSupportFragmentManager(), "PlayerDetail");
            newFragment.setSecondAction(playerId -> {
                // indexOf relies on Player2 equality and runs before the list is changed, so it
                // finds the old entry.
                playerIndex = teamResponse.getData().getTeamMan().getPlayers().indexOf(selectedPlayer);
                // Refund example: bank 50 and price 7 give 57, shown right away in the header.
                this.teamResponse.getData().setBank(teamResponse.getData().getBank() + selectedPlayer.getPrice());
                ((TextView) headerStatus.findViewById(R.id.bank)).setText(FormatUtils.format(FormatUtils.nullToZero(teamResponse.getData().getBank())));
                int formationSlot = selectedPlayer.getFormationSlot();
                Player2 p = new Player2();
                p.setCaptain(selectedPlayer.isCaptain());
                p.setPosition(selectedPlayer.getPosition());
                p.setFormationSlot(formationSlot);
                teamResponse.getData().getTeamMan().getPlayers().set(playerIndex, p);
                playerListFragment.setPlayers(teamResponse.getData().getTeamMan().getPlayers());
                adapter.notifyDataSetChanged();
                // The dialog closes only after the list fragment and the field adapter show the
                // emptied slot.
                newFragment.dismiss();
            }, getString(R.string.exit_of_team), R.drawable.ic_transfer_circle);
        } catch (Exception ex) {
            // Only building and showing the dialog are inside this try. The second action runs
            // later, outside it.
            ex.printStackTrace();
        }

    }

    private void setBackHandler(VoidCallback callback) {
        // Only a MainActivity host takes a back handler. Passing null removes the current one.
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).setBackHandler(callback);
    }

    /**
     * Opens the picker over the screen. It installs backCallback so Back closes the picker, and it
     * hides the action bar. The selection listener and backCallback undo both.
     */
    private void showSelectPlayer(SelectPlayerFragment selectPlayerFragment) {
        selectPlayerContainer.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.select_player_container, selectPlayerFragment, null);
        transaction.commit();
        setBackHandler(backCallback);
        rootView.findViewById(R.id.actionbar).setVisibility(View.GONE);

    }

    /**
     * Puts playerListFragment in the list section, which stays hidden until the change-view button
     * shows it.
     */
    private void showPlayerList() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(listSection.getId(), playerListFragment, null);
        transaction.commit();

    }

    /**
     * count is the number of original players whose id is no longer in the squad, minus
     * changedPlayers, floored at 0. If free transfers cover count, only the remaining free number
     * is shown. Otherwise the server expense drops by the transfers beyond the free ones times the
     * configured transfer cost.
     */
    private void updateExpenseView() {
        List<Player2> pls = new ArrayList<Player2>(teamResponse.getData().getTeamMan().getPlayers());
        pls.removeAll(originalPlayers);
        int count = 0;
        for (final Player2 p : originalPlayers) {
            boolean isContain = false;
            for (final Player2 pp : teamResponse.getData().getTeamMan().getPlayers()) {
                if (pp.getId() == p.getId()) {
                    isContain = true;
                    break;
                }
            }
            if (!isContain)
                count++;
        }
        count -= changedPlayers.size();
        if (count < 0)
            count = 0;
        // With 0 free transfers this branch never runs, so the expense view is rewritten and
        // highlighted even when count is 0.
        if (freeTransactions > 0 && (freeTransactions - count) >= 0) {
            ((TextView) headerStatus.findViewById(R.id.free_transaction)).setText(FormatUtils.format((freeTransactions - count)));
            return;
        }
        expense = teamResponse.getData().getExpense();
        // Example: expense 100, count 3, 1 free transfer and cost 4 give 100 - 2*4 = 92.
        expense -= (count - freeTransactions) * AppPreferences.getConfiguration().getTransferCost();
        ((TextView) headerStatus.findViewById(R.id.expense)).setText(FormatUtils.format(FormatUtils.nullToZero(expense)));
        ((TextView) headerStatus.findViewById(R.id.expense)).setTextColor(getResources().getColor(R.color.rusty_red));
        ((TextView) headerStatus.findViewById(R.id.expense_title)).setTextColor(getResources().getColor(R.color.rusty_red));
        headerStatus.findViewById(R.id.devider).setVisibility(View.VISIBLE);
        // Two seconds later the expense highlight and divider go back to their normal state. The
        // highlight shows that a paid transfer changed the expense.
        // The colour comes from the kept view's resources, at hand after the user left the screen.
        new Handler().postDelayed(() -> {
            ((TextView) headerStatus.findViewById(R.id.expense)).setTextColor(headerStatus.getResources().getColor(R.color.black));
            ((TextView) headerStatus.findViewById(R.id.expense_title)).setTextColor(headerStatus.getResources().getColor(R.color.black));
            headerStatus.findViewById(R.id.devider).setVisibility(View.GONE);
        }, 2000);
    }

    /**
     * One-column grid whose adapter gets a single field item in onSuccess. The whole formation is
     * drawn inside that item.
     */
    private void setupRecyclerView() {
        recyclerView = rootView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new CustomGridLayoutManager(getActivity(), 1, false, true));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);
    }

    // True when the player's position type does not match the one expected for his formation slot
    private boolean isOutOfPosition(Player2 player) {
        // Slot to expected type: slots 1-2 need 1, slots 3-7 need 2, slots 8-12 need 4, slots
        // 13-15 need 8. Any other slot is never out of position.
        if (player.getFormationSlot() == 1 || player.getFormationSlot() == 2) {
            if (player.getPosition().getType() != 1)
                return true;
        }
        if (player.getFormationSlot() >= 3 && player.getFormationSlot() <= 7) {
            if (player.getPosition().getType() != 2)
                return true;
        }
        if (player.getFormationSlot() >= 8 && player.getFormationSlot() <= 12) {
            if (player.getPosition().getType() != 4)
                return true;
        }
        if (player.getFormationSlot() >= 13 && player.getFormationSlot() <= 15) {
            if (player.getPosition().getType() != 8)
                return true;
        }
        return false;
    }


    /**
     * headerStatus is not bound here. onCreateView looks it up near its end.
     */
    private void bindViews(View rootView) {
        selectPlayerContainer = rootView.findViewById(R.id.select_player_container);
        finalStoreButton = rootView.findViewById(R.id.final_store);
        loadingView = rootView.findViewById(R.id.loading_view);
        listSection = rootView.findViewById(R.id.list_section);
        changeViewButton = rootView.findViewById(R.id.change_view);
        specialTransactionView = rootView.findViewById(R.id.special_transaction);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("TransactionFragment", "onCreateView");
        // Later view creations return the first view, so edits survive. The team is not loaded
        // again and the listeners are not added twice.
        if (rootView != null) return rootView;

        fragmentManager = getFragmentManager();
        // This fragment is the callback for both helpers. Load results come back in onSuccess and
        // submit results in onFailure and onComplete.
        countCallback = new SubstitutionSubmitter(this);
        transferListener = new MyTeamPresenter(this);
        rootView = inflater.inflate(R.layout.fragment_transaction, container, false);
        setupRecyclerView();
        bindViews(rootView);
        // Starts the team load. The field, list and header are filled in
        // onSuccess(MyTeamResponse).
        countCallback.loadTeam(null);
        fieldItem.setPlayerClickListener(player -> {
            ArrayList<Player2> foundedPlayers = new ArrayList<>();
            selectedPlayer = player;
            // A positive id marks a filled slot, which goes to the detail dialog. Any other slot
            // opens the picker.
            if (selectedPlayer.getId() > 0) {
                showPlayerDetail(player.getPosition().getType(), 1, foundedPlayers);
                return;
            }
            SelectPlayerFragment selectPlayerFragment = new SelectPlayerFragment();
            showSelectPlayer(selectPlayerFragment);
            int position = 0;
            // Maps the slot to the position type expected there, using the same ranges as
            // isOutOfPosition. Slots outside 1 to 15 leave position at 0.
            switch (selectedPlayer.getFormationSlot()) {
                case 1:
                case 2:
                    position = 1;
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    position = 2;
                    break;
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                    position = 4;
                    break;
                case 13:
                case 14:
                case 15:
                    position = 8;
                    break;
            }

            // The position type comes from the slot's range, not from the clicked player. Example:
            // slot 9 gives type 4.
            selectPlayerFragment.setDetail(1, position, new ArrayList<Player2>());
            ArrayList<Player2> lp = new ArrayList<>();
            // Collects squad members with the clicked player's position type and hands them to the
            // picker as excluded players.
            for (Player2 player2 : teamResponse.getData().getTeamMan().getPlayers()) {
                if (player2.getPosition().getType() == selectedPlayer.getPosition().getType())
                    lp.add(player2);
            }
            selectPlayerFragment.setExcludedPlayers(lp);
            selectPlayerFragment.setListener(selectedPlayers -> {
                // The container, action bar and back handler are restored before the empty-pick
                // check, so even a cancel leaves the screen as it was.
                selectPlayerContainer.setVisibility(View.GONE);
                rootView.findViewById(R.id.actionbar).setVisibility(View.VISIBLE);
                setBackHandler(null);
                // With nothing picked, this returns before selectedPlayer is cleared and before
                // the expense is updated.
                if (selectedPlayers.size() == 0) return;
                if (selectedPlayer != null) {
                    // Only the first pick is used. It takes the slot and captain flag of the entry
                    // it replaces, so the formation keeps its layout.
                    Player2 p = selectedPlayers.get(0);
                    p.setFormationSlot(selectedPlayer.getFormationSlot());
                    p.setCaptain(selectedPlayer.isCaptain());
                    playerIndex = teamResponse.getData().getTeamMan().getPlayers().indexOf(selectedPlayer);
                    teamResponse.getData().getTeamMan().getPlayers().set(playerIndex, p);
                    playerListFragment.setPlayers(teamResponse.getData().getTeamMan().getPlayers());
                    adapter.notifyDataSetChanged();
                    // Debit example: bank 57 and price 9 give 48. No balance check is made here.
                    teamResponse.getData().setBank(teamResponse.getData().getBank() - p.getPrice());
                    ((TextView) headerStatus.findViewById(R.id.bank)).setText(FormatUtils.format(FormatUtils.nullToZero(teamResponse.getData().getBank())));
                    transferChanged = true;
                }
                playerIndex = 0;
                selectedPlayer = null;
                // Reprices the transfers after every completed pick.
                updateExpenseView();
            });
        });
        // A list click opens the player's detail dialog without the remove action, so the list
        // view cannot change the squad.
        playerListFragment.setSelectionListener(player -> {
            PlayerDetailFragment newFragment = PlayerDetailFragment.newInstance(player.getId());
            newFragment.setCancelable(true);
            newFragment.show(getActivity().getSupportFragmentManager(), "PlayerDetail");
        });
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).setBackHandler(backCallback);
        // Back closes the picker only while it is showing. Otherwise this handler does nothing.
        backCallback = () -> {
            if (selectPlayerContainer.getVisibility() == View.VISIBLE) {
                selectPlayerContainer.setVisibility(View.GONE);
                rootView.findViewById(R.id.actionbar).setVisibility(View.VISIBLE);
                setBackHandler(null);
            }
        };
        // Without a bought player, this only shows a message dialog and sends nothing.
        finalStoreButton.setOnClickListener(view -> {
            Log.e("TransactionFragment", "isTransferChange : " + transferChanged);
            if (transferChanged) {
                // The loading view stays until onFailure or onComplete hides it.
                loadingView.setVisibility(View.VISIBLE);
                transferListener.submitTeam(transferType, teamResponse);
            } else {
                MessageDialogFragment messageDialogFragment = MessageDialogFragment.newInstance("پیش از ثبت تغییرات خودرا کامل کنید");
                messageDialogFragment.setCancelable(false);
                messageDialogFragment.show(getActivity().getFragmentManager(), "MessageDialog");
            }
        });
        showPlayerList();

        // The tag holds whether the list is visible. It starts false, matching the "show list"
        // state.
        changeViewButton.setTag(false);
        changeViewButton.setOnClickListener(view -> {

            if ((boolean) view.getTag()) {
                view.setTag(false);
                ((Button) view).setText(R.string.show_list);
                listSection.setVisibility(View.GONE);

            } else {
                view.setTag(true);
                ((Button) view).setText(R.string.show_field);
                listSection.setVisibility(View.VISIBLE);
            }
        });
        headerStatus = rootView.findViewById(R.id.header_status);
        specialTransactionView.setOnClickListener(view -> {
            // Alpha 1 is set in onSuccess when the special transfer is unused, so the click works
            // only then. It grants 15 free transfers and switches the submit type to 3.
            if (specialTransactionView.getAlpha() == 1) {
                freeTransactions = 15;
                ((TextView) headerStatus.findViewById(R.id.free_transaction)).setText(FormatUtils.format(freeTransactions));
                transferType = 3;
                MessageDialogFragment messageDialogFragment = MessageDialogFragment.newInstance("نقل و انتقال ویژه برای شما فعال شد ");
                messageDialogFragment.setCancelable(false);
                messageDialogFragment.show(getActivity().getFragmentManager(), "PickTeam");
            }
        });
        rootView.findViewById(R.id.back).setOnClickListener(view -> getActivity().onBackPressed());
        return rootView;
    }

    @Override
    public void onSuccess(PlayerPositionResponse playerPositionResponse) {

    }

    /**
     * Sets up the team screen from the loaded response.
     */
    @Override
    public void onSuccess(MyTeamResponse response) {

        adapter.addItem(fieldItem);
        // Sorts players by formation slot ascending, so slot 1 comes first in both views. Example:
        // slots 12, 3, 7 become 3, 7, 12.
        Collections.sort(response.getData().getTeamMan().getPlayers(), (lhs, rhs) -> {
            if (lhs.getFormationSlot() > rhs.getFormationSlot())
                return 1;
            else if (lhs.getFormationSlot() < rhs.getFormationSlot())
                return -1;
            else
                return 0;
        });
        // Players that are already misplaced or removed are noted, so updateExpenseView does not
        // count them as paid departures.
        changedPlayers.clear();
        for (Player2 p : response.getData().getTeamMan().getPlayers()) {
            if (isOutOfPosition(p) || p.isRemoved()) {
                changedPlayers.add(p);
            }
        }
        this.teamResponse = response;
        playerListFragment.setPlayers(teamResponse.getData().getTeamMan().getPlayers());
        // This becomes the baseline that departures are counted against until a submit succeeds.
        originalPlayers.addAll(response.getData().getTeamMan().getPlayers());
        fieldItem.setData(response);
        expense = teamResponse.getData().getExpense();
        ((TextView) headerStatus.findViewById(R.id.expense)).setText(FormatUtils.format(FormatUtils.nullToZero(expense)));
        ((TextView) headerStatus.findViewById(R.id.bank)).setText(FormatUtils.format(FormatUtils.nullToZero(teamResponse.getData().getBank())));
        // A null free-transfer count from the server becomes 0.
        freeTransactions = FormatUtils.nullToZero(teamResponse.getData().getFreeTransfers());
        ((TextView) headerStatus.findViewById(R.id.free_transaction)).setText(FormatUtils.format(FormatUtils.nullToZero(freeTransactions)));
        // A used special transfer dims the view to 0.5, which makes its click listener ignore
        // taps.
        specialTransactionView.setAlpha(response.getData().isSpecialTransferUsed() ? 0.5f : 1f);

    }

    @Override
    public void onError(Throwable ex) {
        ex.printStackTrace();
        // The view's context stays at hand when the answer comes after the user left.
        Toast.makeText(rootView.getContext(), "مشکلی پیش آمده", Toast.LENGTH_SHORT).show();

    }

    /**
     * Handles a rejected submit.
     */
    @Override
    public void onFailure(String response) {
        loadingView.setVisibility(View.GONE);
        // Keeping the flag set lets the user press store again without making another change.
        transferChanged = true;
        try {
            // The response body is expected to be a JSON object, formatted into the dialog text.
            // Bad JSON or a failure showing the dialog falls back to a toast.
            MessageDialogFragment messageDialogFragment = MessageDialogFragment.newInstance(FormatUtils.format(new JsonParser().parse(response).getAsJsonObject()));
            messageDialogFragment.setCancelable(false);
            messageDialogFragment.show(getActivity().getFragmentManager(), "PickTeam");
        } catch (Exception exception) {
            Toast.makeText(getContext(), "مشکلی پیش آمده", Toast.LENGTH_SHORT).show();
            exception.printStackTrace();
        }
    }

    public void onSubmitError(Throwable ex) {

    }

    /**
     * After a successful submit, the current squad becomes the new baseline. changedPlayers is
     * emptied, so later departures are priced against the saved team.
     */
    @Override
    public void onComplete() {
        loadingView.setVisibility(View.GONE);
        transferChanged = false;
        originalPlayers.clear();
        originalPlayers.addAll(teamResponse.getData().getTeamMan().getPlayers());
        changedPlayers.clear();

    }

}
