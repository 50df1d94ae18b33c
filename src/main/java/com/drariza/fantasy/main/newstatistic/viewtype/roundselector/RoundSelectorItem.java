/*
 * Renders a horizontal, snapping picker whose first entry stands for overall statistics and whose
 * later entries are the rounds in the given list, and reports the chosen round to a listener. Each
 * bind rebuilds the nested list: it clears the adapter, resets the holder's RecyclerView, attaches
 * a LinearSnapHelper and a scroll listener, then adds one SelectorItem per entry. When scrolling
 * stops, the snapped position is mapped back to a round id, or to -1 for the overall entry. The
 * last bound holder is kept so that resetSelector and smoothScrollToPosition can scroll it later;
 * before any bind, both do nothing.
 */
package com.drariza.fantasy.main.newstatistic.viewtype.roundselector;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.support.v7.widget.LinearSnapHelper;
import android.util.Log;
import android.view.View;

import com.drariza.fantasy.R;
import com.drariza.fantasy.general.listener.ValueCallback;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.general.utils.PickerLayoutManager;
import com.drariza.fantasy.main.newstatistic.model.RoundInfo;
import com.drariza.fantasy.main.newstatistic.viewtype.roundselector.viewtype.SelectorItem;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;
import ir.coderz.ghostadapter.GhostAdapter;

import java.util.ArrayList;
import java.util.List;

@BindItem(layout = R.layout.round_selector_item, holder = RoundSelectorHolder.class)
public class RoundSelectorItem {

    private static final String TAG = "RoundSelectorItem";
    /**
     * One adapter serves this item across binds. It is emptied at the start of each bind so
     * entries are not added twice.
     */
    GhostAdapter mAdapter = new GhostAdapter();
    private RoundSelectorHolder holder;
    private ValueCallback<Integer> roundChangeListener;
    /**
     * The item keeps its own copy of the rounds, so later changes to the caller's list do not
     * affect it. Its order defines adapter positions 1 to size.
     */
    private ArrayList<RoundInfo> roundList = new ArrayList<>();

    public RoundSelectorItem(List<RoundInfo> roundList) {
        this.roundList.addAll(roundList);
    }

    private void initRecycler(RoundSelectorHolder holder) {
        mAdapter.removeAll();
        this.holder = holder;
        PickerLayoutManager layoutManager = new PickerLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, true);
        layoutManager.setAlphaEnabled(true);
        layoutManager.setMinScale(0.99f);
        layoutManager.setDistanceRatio(1f);

        SnapHelper snapHelper = new LinearSnapHelper();
        // A recycled holder still has the snap helper, listener and layout of its last bind.
        holder.recyclerView.setOnFlingListener(null);
        holder.recyclerView.clearOnScrollListeners();
        holder.recyclerView.setLayoutManager(null);
        // attachToRecyclerView throws IllegalStateException when the RecyclerView already has a
        // fling listener, which is why the fling listener is cleared above. The layout manager
        // stays detached until the scroll listener is registered.
        snapHelper.attachToRecyclerView(holder.recyclerView);

        holder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Log.e(TAG, "newState : " + newState);
                super.onScrollStateChanged(recyclerView, newState);

                // The listener reports only once scrolling has settled on a snapped item.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    View centerView = snapHelper.findSnapView(layoutManager);
                    // With three rounds, snapping to position 2 reports
                    // roundList.get(1).getRoundId(), the second round. If no listener is set, the
                    // change is dropped.
                    int pos = layoutManager.getPosition(centerView);
                    Log.e(TAG, "Position : " + pos);

                    // position 0 is the overall entry, the others follow roundList shifted by one
                    if (pos == 0) {
                        if (roundChangeListener != null)
                            roundChangeListener.accept(-1);
                    } else {
                        if (roundChangeListener != null)
                            roundChangeListener.accept(roundList.get(pos - 1).getRoundId());
                    }
                }
            }
        });

        // The snap helper and the scroll listener query this same layout manager instance, so it
        // must be the one installed here.
        holder.recyclerView.setLayoutManager(layoutManager);
        holder.recyclerView.setAdapter(mAdapter);
        // The fixed first label takes position 0, the overall entry; the round names follow in
        // list order.
        mAdapter.addItem(new SelectorItem("آمارکل"));
        for (int i = 0; i < roundList.size(); i++) {
            mAdapter.addItem(new SelectorItem(FormatUtils.format(roundList.get(i).getRoundName())));
        }
        // Every bind starts the picker back at the overall entry.
        holder.recyclerView.smoothScrollToPosition(0);
    }


    @Binder
    public void bind(RoundSelectorHolder h) {
        initRecycler(h);
    }

    public void resetSelector() {
        // Jumps to the overall entry without animation, on the last bound holder.
        if (holder != null)
            holder.recyclerView.scrollToPosition(0);
    }


    public void setOnRoundChangeListener(ValueCallback<Integer> roundChange) {
        this.roundChangeListener = roundChange;
    }

    public void smoothScrollToPosition(int position, boolean fromRefresh) {
        Log.e(TAG, "START smoothScrollToPosition , fromRefresh : " + fromRefresh);
        // Only a refresh call scrolls: the scroll is posted 100 ms later on a Handler for the
        // calling thread's looper. The position uses adapter numbering, 0 for overall and i + 1
        // for roundList.get(i); with fromRefresh false, this method only logs.
        if (fromRefresh) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (holder != null)
                        holder.recyclerView.smoothScrollToPosition(position);
                }
            }, 100);
        }
        Log.e(TAG, "END smoothScrollToPosition , fromRefresh : " + fromRefresh);
    }
}
