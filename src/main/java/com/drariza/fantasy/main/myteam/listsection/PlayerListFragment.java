/*
 * Shows players as one flat RecyclerView list under a single header and passes a tap on any row to
 * an optional selection listener. The adapter is made in onCreate and attached in onCreateView, so
 * its rows survive view rebuilds, and setPlayers needs onCreate to have run first.
 */
package com.drariza.fantasy.main.myteam.listsection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drariza.fantasy.R;
import com.drariza.fantasy.general.listener.ValueCallback;
import com.drariza.fantasy.network.model.Player2;
import com.drariza.fantasy.main.myteam.listsection.viewtype.PlayerListItem;
import com.drariza.fantasy.main.myteam.listsection.viewtype.SectionHeaderItem;

import ir.coderz.ghostadapter.GhostAdapter;

import java.util.List;

public class PlayerListFragment extends Fragment {

    private GhostAdapter adapter;
    private ValueCallback<Player2> selectionListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player_list, container, false);
        RecyclerView recycler = (RecyclerView) view.findViewById(R.id.recycler);

        // The list's size does not depend on its content, which lets RecyclerView skip
        // re-measuring itself when rows change.
        recycler.setHasFixedSize(true);
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        return view;
    }

    public void setSelectionListener(ValueCallback<Player2> selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setPlayers(List<Player2> players) {
        // Replaces all rows: the header goes first, then one row per player in list order.
        adapter.removeAll();
        adapter.addItem(new SectionHeaderItem());
        for (Player2 player : players) {
            // The listener field is read at tap time, so a listener set after setPlayers still
            // receives taps, and a null listener makes taps do nothing.
            adapter.addItem(new PlayerListItem(getActivity(), player, selectedPlayer -> {
                if (selectionListener != null) {
                    selectionListener.accept(selectedPlayer);
                }
            }));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new GhostAdapter();

    }
}
