/*
 * Renders a horizontal strip of round players inside one list row. Binding builds a new
 * GhostAdapter on the holder's RecyclerView and adds one PlayerItem per RoundInfo. Each
 * PlayerItem's click opens a PlayerDetailFragment through the FragmentManager passed in at
 * construction.
 */
package com.drariza.fantasy.main.status.viewtype;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;

import com.drariza.fantasy.R;
import com.drariza.fantasy.general.dialog.PlayerDetailFragment;
import com.drariza.fantasy.network.model.RoundInfo;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;
import ir.coderz.ghostadapter.GhostAdapter;

import java.util.ArrayList;

@BindItem(layout = R.layout.viewtype_best_player, holder = RecyclerViewHolder.class)
public class BestPlayerItem {
    private ArrayList<RoundInfo> mData;
    private Activity mParent;
    private final FragmentManager fm;


    public BestPlayerItem(Activity parent, FragmentManager fm, ArrayList<RoundInfo> data) {
        mParent = parent;
        mData = data;
        this.fm = fm;
    }

    @Binder
    public void bind(final RecyclerViewHolder holder) {
        // With null data the nested list is left as it was.
        if (mData != null) {
            // A fresh adapter on every bind replaces whatever the recycled holder showed before.
            GhostAdapter adapter = new GhostAdapter();
            holder.getRecycler().setHasFixedSize(true);
            holder.getRecycler().setLayoutManager(new LinearLayoutManager(mParent, LinearLayoutManager.HORIZONTAL, false));
            holder.getRecycler().setAdapter(adapter);
            for (RoundInfo data : mData) {
                adapter.addItem(new PlayerItem(() -> {
                            // A player id of 0 or below opens no dialog.
                            if (data.getPlayerViewModel().getId() > 0) {
                                PlayerDetailFragment playerDetailFragment = PlayerDetailFragment.newInstance(data.getPlayerViewModel().getId());
                                playerDetailFragment.setCancelable(true);
                                playerDetailFragment.show(fm, "PlayerDetail");
                            }
                        },
                        mParent, data));
            }
        }
    }
}
