/*
 * Lets the user edit a loaded squad for transfers: removing a player leaves a placeholder in his
 * slot, and tapping a placeholder opens a player picker filtered to that slot's position type.
 * Budget, remaining budget, penalty and free-transfer values live in ObservableFields that the
 * recycler items display, while transferData holds the squad being edited. onSuccess stores the
 * first loaded team and takes a snapshot of it; cancel restores that snapshot, submit sends the
 * squad with actionType, and onComplete makes the submitted squad the new snapshot. Confirming the
 * special-transfer dialog switches the pending submit to action type 3 with 15 free transfers.
 */
package com.drariza.fantasy.main.myteam.newtransfer;

import android.databinding.Observable;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.dialog.MessageDialogFragment;
import com.drariza.fantasy.general.dialog.PlayerDetailFragment;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.main.myteam.MyTeamCallbacks;
import com.drariza.fantasy.main.myteam.SubstitutionSubmitter;
import com.drariza.fantasy.main.myteam.model.MyTeamResponse;
import com.drariza.fantasy.main.myteam.neweditteam.viewtypes.SpecialTransferItem;
import com.drariza.fantasy.main.myteam.neweditteam.viewtypes.TeamActionItem;
import com.drariza.fantasy.main.myteam.newtransfer.viewtype.TransferFieldItem;
import com.drariza.fantasy.main.myteam.newtransfer.viewtype.TransferInfoItem;
import com.drariza.fantasy.main.myteam.teamman.MyTeamPresenter;
import com.drariza.fantasy.main.myteam.teamman.TeamManCallbacks;
import com.drariza.fantasy.network.model.Player2;
import com.drariza.fantasy.network.model.PlayerPositionResponse;
import com.drariza.fantasy.selectplayer.SelectPlayerFragment;
import com.google.gson.JsonParser;

import ir.coderz.ghostadapter.GhostAdapter;

import java.util.ArrayList;

public class NewTransferFragment extends Fragment implements MyTeamCallbacks.ResultCallback , TeamManCallbacks.TeamLoadCallback{

    private String Tag = "NewTransferFragment";
    private FrameLayout container;
    private RecyclerView recyclerView;
    private GhostAdapter adapter;

    /**
     * Created in onCreateView; loadTeam(null) is called on it at start and again on each retry.
     */
    private MyTeamCallbacks.CountCallback presenter;
    /**
     * Receives submitTeam with actionType and the edited transferData when the submit action is
     * tapped.
     */
    private TeamManCallbacks.TransferActionListener teamPresenter;
    /**
     * Set only by the first successful load; all later edits change this object's squad list and
     * budget values in place.
     */
    private MyTeamResponse transferData;
    private ObservableField<String> budgetText = new ObservableField<>();
    private ObservableField<String> remainingBudgetText = new ObservableField<>();
    private ObservableField<String> penaltyText = new ObservableField<>();
    /**
     * Squad as of the last load or completed submit; recalcTransfers counts departures from it,
     * and restoreSavedState copies it back.
     */
    private ArrayList<Player2> originalPlayers = new ArrayList<>();
    /**
     * Player tapped on the field; the removal and swap callbacks find his list index with indexOf,
     * and the swap callback clears it.
     */
    private Player2 selectedPlayer;
    /**
     * Passed to submitTeam; confirming the special transfer sets it to 3, and restoreSavedState
     * sets it back to 2.
     */
    private int actionType = 2;
    private int selectedIndex=0;
    private TeamActionItem teamActionItem=new TeamActionItem();
    /**
     * Players that were locked in a mismatched slot or flagged removed when loaded; their leaving
     * does not count as a transfer.
     */
    private ArrayList<Player2> transferablePlayers = new ArrayList<>();
    /**
     * Shown count of free transfers left, while freeTransfersValue is the baseline that
     * recalcTransfers subtracts from.
     */
    private ObservableField<Integer> freeTransfers = new ObservableField<>(0);
    private Integer freeTransfersValue = 0;
    private ObservableField<Boolean> specialTransferEnabled = new ObservableField<>();
    /**
     * Snapshot taken on load and on completion; restoreSavedState writes these values back.
     */
    private int savedPenalty=0;
    private int savedBudget=0;
    private int savedRemainingBudget=0;
    private int savedFreeTransfers=0;
    private boolean savedSpecialTransfer=false;
    /**
     * Set when the special transfer is confirmed, so a later onSuccess keeps the special item
     * disabled.
     */
    private boolean specialTransferPending=false;
    /**
     * Written by ReviewMessageDialog, true on OK and false on close; restoreSavedState also sets
     * it to false.
     */
    private ObservableField<Boolean> pickTeamConfirmed=new ObservableField<>();
    // Registered once each: a later registration first removes the earlier one.
    private FragmentManager.OnBackStackChangedListener pickerListener;
    private Observable.OnPropertyChangedCallback confirmCallback;

    /**
     * Shows the picker in the container view over the field and adds it to the back stack, so
     * onBackPressed in the pick listener pops it.
     */
    private void showFragment(SelectPlayerFragment fragment){
        FragmentTransaction ft=getFragmentManager().beginTransaction();
        ft.replace(R.id.container,fragment,fragment.getClass().getName());
        ft.addToBackStack(fragment.getClass().getName());
        getFragmentManager().removeOnBackStackChangedListener(pickerListener);
        getFragmentManager().addOnBackStackChangedListener(pickerListener = () -> {
            // Guards against getFragmentManager() returning null by the time the listener runs.
            if(getFragmentManager()==null)
                return;
            if (getFragmentManager().getBackStackEntryCount() == 2){
                container.setVisibility(View.GONE);
            }
        });
        ft.commit();
        // The container starts visible here; the listener above hides it again only when
        // getFragmentManager().getBackStackEntryCount() returns 2.
        container.setVisibility(View.VISIBLE);
    }

    private void restoreSavedState(){
        // Copies the list so that later slot replacements via set() don't alter originalPlayers;
        // the Player2 objects themselves are shared.
        final ArrayList<Player2> players = new ArrayList<>(this.originalPlayers);
        transferData.getData().getSquad().setPlayers(players);
        transferData.getData().setRemainingBudget(savedRemainingBudget);
        transferData.getData().setBudget(savedBudget);
        transferData.getData().setPenalty(savedPenalty);
        budgetText.set(FormatUtils.format(savedBudget));
        penaltyText.set(FormatUtils.format(savedPenalty));
        remainingBudgetText.set(FormatUtils.format(savedRemainingBudget));
        freeTransfers.set(savedFreeTransfers);
        freeTransfersValue=savedFreeTransfers;
        specialTransferEnabled.set(savedSpecialTransfer);
        // Clears the special transfer flag so a later onSuccess shows the special item from the
        // server value again, and a later submit is a normal one.
        specialTransferPending=false;
        actionType = 2;
        // Setting false notifies confirmCallback, which acts only on true, so this does not
        // re-enter special mode.
        pickTeamConfirmed.set(false);
    }

    private void setupRecycler() {
        adapter = new GhostAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    // Counts players replaced since the last save; transfers beyond the free ones are charged against the penalty value
    private void recalcTransfers(){
        ArrayList<Player2> newPlayers = new ArrayList<>(transferData.getData().getSquad().getPlayers());
        newPlayers.removeAll(this.originalPlayers);
        int totalTransfer = 0;
        // Players are matched by id, so an original still in the squad as a different object
        // counts as kept.
        // Slots that were locked or removed at load can be refilled without using a transfer.
        // So such a player leaving is not counted. Example: 3 originals gone, 1 locked, gives 2.
        for (Player2 p : originalPlayers){
            boolean exist = false;
            for (Player2 d : transferData.getData().getSquad().getPlayers()){
                if (d.getId() == p.getId())
                    exist = true;
            }
            if (exist == false && !transferablePlayers.contains(p))
                totalTransfer++;
        }
        if (totalTransfer < 0)
            totalTransfer = 0;
        // Example: with 2 free and 1 transfer, the shown free count becomes 1 and the penalty text
        // is left as it was. With 1 free, 3 transfers and a cost of 4, the penalty is (3-1)*4 = 8
        // and the text shows the stored penalty minus 8. With 0 free, this branch always runs and
        // shows the stored penalty when nothing has changed.
        if (freeTransfersValue>0&&freeTransfersValue-totalTransfer>=0) {
            freeTransfers.set(freeTransfersValue - totalTransfer);
        }else
        {
            int penalty = ((totalTransfer-freeTransfersValue)*AppPreferences.getConfiguration().getTransferCost());
            // Subtracts from the stored penalty rather than the current text, so repeated calls
            // don't accumulate.
            int penaltyAfterTransfers = transferData.getData().getPenalty()-penalty;
            penaltyText.set(FormatUtils.format(FormatUtils.formatNumber(penaltyAfterTransfers)));
        }
    }

    // True when the player's position type doesn't match the range of his formation slot
    private boolean isPlayerLocked(Player2 p){
        // Slots 1–2 expect type 1, slots 3–7 type 2, slots 8–12 type 4 and slots 13–15 type 8; a
        // slot outside 1–15 is never locked.
        if (p.getFormationSlot() == 1 || p.getFormationSlot() == 2) {
            if (p.getPosition().getType()!=1) {
                return true;
            }
        }else if (p.getFormationSlot()>=3&&p.getFormationSlot()<=7){
            if (p.getPosition().getType()!=2) {
                return true;
            }
        }else if (p.getFormationSlot()>=8&&p.getFormationSlot()<=12) {
            if (p.getPosition().getType()!=4) {
                return true;
            }
        }else if (p.getFormationSlot()>=13&&p.getFormationSlot()<=15) {
            if (p.getPosition().getType()!=8) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the player detail dialog, whose second action takes the player out of the squad.
     * Taking him out puts a placeholder in his slot, adds his price to the budget, subtracts it
     * from the remaining budget and re-enables actions after 100 ms. No recount happens here;
     * recalcTransfers runs when the slot is refilled.
     */
    private void showPlayerRemoval(Player2 player){
        PlayerDetailFragment playerDetailFragment = PlayerDetailFragment.newInstance(player.getId());
        playerDetailFragment.setCancelable(true);
        playerDetailFragment.show(getActivity().getSupportFragmentManager(),"PlayerDetail");
        playerDetailFragment.setSecondAction(playerId -> {
            // Looks up the index when the action fires rather than when the player was tapped.
            selectedIndex = transferData.getData().getSquad().getPlayers().indexOf(selectedPlayer);

            transferData.getData().setBudget(transferData.getData().getBudget() + selectedPlayer.getPrice());
            transferData.getData().setRemainingBudget(transferData.getData().getRemainingBudget() - selectedPlayer.getPrice());
            budgetText.set(FormatUtils.format(transferData.getData().getBudget()));
            remainingBudgetText.set(FormatUtils.format(transferData.getData().getRemainingBudget()));

            int index = selectedPlayer.getFormationSlot();
            // The placeholder keeps only the position, slot and captain flag, so the picker and a
            // later refill still know the slot's type.
            Player2 tempPlayer = new Player2();
            tempPlayer.setCaptain(selectedPlayer.isCaptain());
            tempPlayer.setPosition(selectedPlayer.getPosition());
            tempPlayer.setFormationSlot(index);
            transferData.getData().getSquad().getPlayers().set(selectedIndex, tempPlayer);

            adapter.notifyDataSetChanged();

            new Handler().postDelayed(() -> {
                this.teamActionItem.enableActions();
            },100);

            playerDetailFragment.dismiss();
        },getString(R.string.exit_of_team),R.drawable.ic_transfer_circle);

    }

    /**
     * Opens the picker for an empty slot. The position type sent to the picker comes from the slot
     * range, using the same mapping as isPlayerLocked, or is 0 for a slot outside 1–15.
     */
    private void showPlayerSwap(Player2 player){
        SelectPlayerFragment selectPlayerFragment = new SelectPlayerFragment();
        showFragment(selectPlayerFragment);

        int index = selectedPlayer.getFormationSlot();
        int position = 0;

        if (index == 1|| index ==2)
            position = 1;
        else if (index >=3&&index<=7)
            position = 2;
        else if (index >=8&&index<=12)
            position = 4;
        else if (index >=13&&index<=15)
            position = 8;

        selectPlayerFragment.setDetail(1,position,new ArrayList<>());
        // Squad players of the selected player's type are passed to the picker as excluded.
        ArrayList<Player2> myTeamPlayers = new ArrayList<>();
        for (Player2 p : transferData.getData().getSquad().getPlayers()) {
            if (p.getPosition().getType()==selectedPlayer.getPosition().getType())
                myTeamPlayers.add(p);
        }
        selectPlayerFragment.setExcludedPlayers(myTeamPlayers);


        selectPlayerFragment.setListener(p ->{
            // Pops the picker first; an empty pick then returns without clearing selectedPlayer or
            // recounting.
            getActivity().onBackPressed();
            if (p.size()==0)
                return;
            if(selectedPlayer != null) {
                Player2 player2 = p.get(0);
                // The picked player takes over the replaced slot's number and captain flag before
                // he is put at that list index.
                player2.setFormationSlot(selectedPlayer.getFormationSlot());
                player2.setCaptain(selectedPlayer.isCaptain());
                selectedIndex = transferData.getData().getSquad().getPlayers().indexOf(selectedPlayer);
                transferData.getData().getSquad().getPlayers().set(selectedIndex, player2);
                adapter.notifyDataSetChanged();

                // Mirror of removal: the price comes off the budget and goes onto the remaining
                // budget. For example, budget 100, remaining 0 and price 30 give 70 and 30.
                transferData.getData().setBudget(transferData.getData().getBudget()-player2.getPrice());
                transferData.getData().setRemainingBudget(transferData.getData().getRemainingBudget()+player2.getPrice());
                budgetText.set(FormatUtils.format(FormatUtils.formatNumber(transferData.getData().getBudget())));
                remainingBudgetText.set(FormatUtils.format(FormatUtils.formatNumber(transferData.getData().getRemainingBudget())));

                new Handler().postDelayed(() -> {
                    this.teamActionItem.enableActions();
                },100);


            }
            selectedIndex=0;
            selectedPlayer = null;
            // Recounts after every non-empty pick, even when selectedPlayer was null.
            recalcTransfers();
        });
    }

    private void bindViews(View v){
        TextView title = v.findViewById(R.id.title);
        title.setText("نقل و انتقال");
        View backBtn = v.findViewById(R.id.back_btn);
        backBtn.setOnClickListener(view -> getActivity().onBackPressed());
        recyclerView = v.findViewById(R.id.recycler);
        container = v.findViewById(R.id.container);
        // An empty click listener makes the container clickable, so taps on it are consumed there
        // and don't reach the field beneath.
        container.setOnClickListener(v1 -> {

        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(Tag,"onCreateView");
        View view = inflater.inflate(R.layout.fragment_new_transfer, container, false);
        bindViews(view);
        setupRecycler();

        presenter = new SubstitutionSubmitter(this);
        teamPresenter = new MyTeamPresenter(this);
        // Starts the team load. onTeamLoadError retries with this same call.
        presenter.loadTeam(null);

        adapter.addItem(new TransferInfoItem(penaltyText,budgetText,remainingBudgetText));
        // The special item's click shows ReviewMessageDialog bound to pickTeamConfirmed; the
        // callback is removed and re-added on each click, so only one callback listens.
        SpecialTransferItem specialTransferItem = new SpecialTransferItem(freeTransfers, specialTransferEnabled, () -> {

            ReviewMessageDialog dialog = ReviewMessageDialog.newInstance("با استفاده از نقل و انتقال ویژه میشه همه بازیکنارو یکبار جابه جا کرد");
            dialog.setCancelable(false);
            dialog.setCallback(pickTeamConfirmed);
            pickTeamConfirmed.removeOnPropertyChangedCallback(confirmCallback);
            pickTeamConfirmed.addOnPropertyChangedCallback(confirmCallback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    Log.e(Tag,"addOnPropertyChangedCallback : " + pickTeamConfirmed.get());
                    // On confirm, the submit becomes action type 3 with 15 free transfers and the
                    // special item is disabled; cancel later restores the saved values.
                    if (pickTeamConfirmed.get()) {
                        actionType = 3;
                        freeTransfersValue = 15;
                        freeTransfers.set(15);
                        specialTransferEnabled.set(false);
                        specialTransferPending=true;
                    }
                }
            });

            dialog.show(getActivity().getFragmentManager(),"PickTeam");

        });
        adapter.addItem(specialTransferItem);

        adapter.addItem(teamActionItem);
        this.teamActionItem.setOnItemClickListener(position ->{
            switch (position){
                // Cancel restores the snapshot and redraws the field.
                case 0:
                    restoreSavedState();
                    adapter.notifyDataSetChanged();
                    break;

                case 1:


                    Log.e(Tag,"teamActionItem");
                    Log.e(Tag,"actionType : " + actionType);
                    // A slot whose player id is 0 is treated as unfilled; submit is refused with a
                    // message while any such slot remains.
                    for (Player2 p : transferData.getData().getSquad().getPlayers()) {
                        if (p.getId()==0){
                            MessageDialogFragment dialog = MessageDialogFragment.newInstance("پیش از ثبت تغییرات خودرا کامل کنید");
                            dialog.setCancelable(false);
                            dialog.show(getActivity().getFragmentManager(),"MessageDialog");
                            return;
                        }
                        Log.e(Tag,"player id : " + p.getId());
                    }

                    // Actions stay disabled until onSuccess re-enables them, or a refusal does.
                    teamActionItem.disableActions();

                    teamPresenter.submitTeam(actionType, transferData);

                    break;
            }
        });

        // Starts disabled until a load sets it from the team's special-transfer flag.
        this.specialTransferEnabled.set(false);

        return view;
    }

    @Override
    public void onSuccess(PlayerPositionResponse body) {

    }

    @Override
    public void onSuccess(MyTeamResponse body) {
        if (this.transferData != null && this.transferData.getData() != null && this.transferData.getData().getSquad() != null && this.transferData.getData().getSquad().getPlayers() != null && this.transferData.getData().getSquad().getPlayers().size() > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    teamActionItem.enableActions();
                }
            }, 100);
            this.specialTransferEnabled.set(!this.transferData.getData().getSpecialTransferUsed());
            if (specialTransferPending == true){
                specialTransferEnabled.set(false);
            }
        } else {
            this.transferData = body;
            originalPlayers.addAll(body.getData().getSquad().getPlayers());
            this.freeTransfers.set(transferData.getData().getFreeTransfers());
            this.freeTransfersValue = transferData.getData().getFreeTransfers();
            this.specialTransferEnabled.set(!transferData.getData().getSpecialTransferUsed());
        }

        TransferFieldItem teamFieldItem = new TransferFieldItem(this.transferData,p -> {
            selectedPlayer = p;
            if (selectedPlayer.getId()>0){
                showPlayerRemoval(p);
            }else{
                showPlayerSwap(p);
            }
        });
        adapter.addItem(teamFieldItem);

        // Built from the held squad, so on a later call it reflects the edited squad rather than
        // the loaded one.
        transferablePlayers.clear();
        for (Player2 p : transferData.getData().getSquad().getPlayers()) {
            if (isPlayerLocked(p) || p.isRemoved())
                transferablePlayers.add(p);
        }
        budgetText.set(FormatUtils.format(FormatUtils.formatNumber(transferData.getData().getBudget())));
        penaltyText.set(FormatUtils.format(FormatUtils.formatNumber(transferData.getData().getPenalty())));
        remainingBudgetText.set(FormatUtils.format(FormatUtils.formatNumber(transferData.getData().getRemainingBudget())));
        Log.e(Tag,"specialTransfer : " + !transferData.getData().getSpecialTransferUsed());

        // Snapshot that restoreSavedState restores.
        savedBudget=transferData.getData().getBudget();
        savedPenalty=transferData.getData().getPenalty();
        savedRemainingBudget=transferData.getData().getRemainingBudget();
        savedSpecialTransfer=!transferData.getData().getSpecialTransferUsed();
        Log.e(Tag,"saveSpecialTransfer "+ savedSpecialTransfer);
        // Taken from the data's free count, not from the confirmed special value of 15.
        savedFreeTransfers=transferData.getData().getFreeTransfers();
    }

    /**
     * Shows an indefinite snackbar whose retry repeats the same loadTeam call.
     */
    public void onTeamLoadError(Throwable t) {
        Snackbar.make(getView(), R.string.network_error, Snackbar.LENGTH_INDEFINITE).setAction(R.string.retry, view -> presenter.loadTeam(null)).show();
    }
    @Override
    public void onFailure(String body) {
        // The refused changes stay, so submit (after a fix) and cancel are offered again.
        teamActionItem.enableActions();

        try {
            // The error body is parsed as a JSON object and its message extracted; any failure,
            // such as text that is not JSON, falls through to the toast.
            MessageDialogFragment dialog = MessageDialogFragment.newInstance(FormatUtils.extractMessage(new JsonParser().parse(body).getAsJsonObject()));
            dialog.setCancelable(false);
            dialog.show(getActivity().getFragmentManager(),"PickTeam");
        }catch (Exception e){
            Toast.makeText(getContext(),"مشکلی پیش آمده",Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable t) {
    }

    @Override
    public void onComplete() {
        // After a successful submit, the edited squad becomes the new baseline, so cancel returns
        // to it and recalcTransfers counts from it.
        originalPlayers.clear();
        originalPlayers.addAll(transferData.getData().getSquad().getPlayers());
        // Cleared rather than recomputed, so no slot is exempt from counting until onSuccess
        // rebuilds the list.
        transferablePlayers.clear();
        savedBudget=transferData.getData().getBudget();
        savedPenalty=transferData.getData().getPenalty();
        savedRemainingBudget=transferData.getData().getRemainingBudget();
        savedSpecialTransfer=!transferData.getData().getSpecialTransferUsed();
        Log.e(Tag,"submitTeamSuccess saveSpecialTransfer : "+transferData.getData().getSpecialTransferUsed());
        // The shown free count becomes both the baseline and the saved value; actionType and
        // specialTransferPending are left as they were.
        savedFreeTransfers=freeTransfersValue=freeTransfers.get();

    }

}
