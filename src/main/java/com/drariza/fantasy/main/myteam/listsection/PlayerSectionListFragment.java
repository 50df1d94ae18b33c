/*
 * Lists a squad in two headed sections, the first eleven players and then the reserves, and lets
 * the user swap a starter with a reserve of the same position. A starter tap highlights matching
 * reserves, and tapping one of those swaps the pair and rebuilds all rows. The list given to
 * setPlayers is changed in place, and the adapter must exist from onCreate before setPlayers runs.
 */
package com.drariza.fantasy.main.myteam.listsection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drariza.fantasy.R;
import com.drariza.fantasy.general.listener.ValueCallback;
import com.drariza.fantasy.network.model.Player2;
import com.drariza.fantasy.main.myteam.listsection.viewtype.PlayerListItem;
import com.drariza.fantasy.main.myteam.listsection.viewtype.SectionHeaderItem;

import ir.coderz.ghostadapter.GhostAdapter;

import java.util.ArrayList;
import java.util.List;

public class PlayerSectionListFragment extends Fragment {

    private GhostAdapter adapter;

    private ValueCallback<Player2> selectionListener;
    private ValueCallback<ArrayList<Player2>> swapListener;
    /**
     * True while a starter is highlighted; it blocks choosing a second starter until the first is
     * tapped again or a swap finishes.
     */
    private boolean selectionLocked = false;
    private Player2 selectedPlayer = new Player2();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player_section_list, container, false);
        RecyclerView recycler = (RecyclerView) view.findViewById(R.id.recycler);

        recycler.setHasFixedSize(true);
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        return view;
    }

    public void setSwapListener(ValueCallback<ArrayList<Player2>> swapListener) {
        this.swapListener = swapListener;
    }

    private void clearHighlights(List<Player2> chosenPlayers) {
        for (Player2 cp : chosenPlayers){
            cp.selected = false;
        }
    }
    public void setPlayers(List<Player2> players) {
        adapter.removeAll();
        adapter.addItem(new SectionHeaderItem("\u0628\u0627\u0632\u06cc\u06a9\u0646\u0627\u0646 \u0632\u0645\u06cc\u0646"));
        int i = 0;
        for (Player2 rPlayer : players) {
            // i is 1-based after the increment, so the second header goes right before the twelfth
            // player; with eleven or fewer players that header never appears.
            if(++i == 12){
                adapter.addItem(new SectionHeaderItem("\u0628\u0627\u0632\u06cc\u06a9\u0646\u0627\u0646 \u0630\u062e\u06cc\u0631\u0647"));
            }
            PlayerListItem item = new PlayerListItem(getActivity(), rPlayer, selectionListener);
            int item_index = i;
            item.setAction(() -> {
                // Positions 12 and up are reserves; with 15 players, for example, rows 12 to 15
                // (list indexes 11 to 14) take this branch.
                if (item_index >= 12){
                    // accepting swaps only on reserved players
                    if (rPlayer.selected == false)
                        return;

                    // Both indexes are read before either write, so the two set calls exchange the
                    // entries: a starter at index 2 and a reserve at index 13 end up at 13 and 2.
                    int oldIndex = players.indexOf(selectedPlayer);
                    int reserveIndex = players.indexOf(rPlayer);

                    int pos = selectedPlayer.getFormationSlot();

                    selectedPlayer.setFormationSlot(rPlayer.getFormationSlot());
                    rPlayer.setFormationSlot(pos);
                    // swapping players
                    players.set(oldIndex, rPlayer);
                    players.set(reserveIndex, selectedPlayer);

                    //clearing item highlight after swap
                    clearHighlights(players);
                    selectionLocked = false;

                    if (swapListener != null) {
                        // The listener gets a copy, so later changes to players here do not alter
                        // the list it received.
                        ArrayList<Player2> swappedPlayers = new ArrayList<>(players);
                        swapListener.accept(swappedPlayers);
                    }
                    // A full rebuild is needed so each row's captured position and section match
                    // the new order; notifyDataSetChanged alone would keep the stale positions.
                    setPlayers(players);
                } else {
                    // highlighting and de-highlighting item by user action
                    if (rPlayer.selected) {
                        rPlayer.selected = false;
                        selectionLocked = false;

                        for (int j = 11 ; j < players.size(); j++){
                            if (players.get(j) == null){
                                continue;
                            }
                            players.get(j).selected = false;
                        }

                    } else {
                        // preventing multiple player item selection
                        if (selectionLocked)
                            return;

                        selectionLocked = true;
                        selectedPlayer = rPlayer;
                        rPlayer.selected = true;

                        //highlighting sibling reserve players
                        for (int j = 11 ; j < players.size(); j++){
                            if (players.get(j) == null){
                                continue;
                            }
                            // Only reserves whose position name equals the starter's are
                            // highlighted, and only those can then be swapped in; TextUtils.equals
                            // treats two null names as equal.
                            if (TextUtils.equals(players.get(j).getPosition().getName(), rPlayer.getPosition().getName()))
                                players.get(j).selected = true;
                        }
                    }
                    // Starter taps only change highlight flags, so redrawing the existing rows is
                    // enough and no rebuild is needed.
                    adapter.notifyDataSetChanged();
                }
            });
            adapter.addItem(item);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        adapter = new GhostAdapter();

    }
}
