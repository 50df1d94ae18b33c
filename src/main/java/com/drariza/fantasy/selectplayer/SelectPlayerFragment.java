/*
 * A fragment that shows a paged, filterable player list and lets the user select up to maxSlot
 * players, then hands the selection to a listener. setDetail supplies the slot count, position and
 * preselected players, waiting for the view, then requests page 1. The power and price spinners,
 * the search box and the filter dialog each change a filter string and call reloadData, which
 * clears the list and requests page 1 again. Requests go through PlayerPresenter. onSuccess
 * advances currentPage, adds rows that are neither selected nor excluded, and installs a fresh
 * endless scroll listener. The scroll listener requests the next page only while currentPage is
 * positive and no load is running.
 */
package com.drariza.fantasy.selectplayer;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.EndlessScrollListener;
import com.drariza.fantasy.general.listener.ValueCallback;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.Paging;
import com.drariza.fantasy.network.model.Player2;
import com.drariza.fantasy.selectplayer.viewtype.PlayerRowItem;
import com.google.gson.JsonObject;

import ir.coderz.ghostadapter.GhostAdapter;

import java.util.ArrayList;

public class SelectPlayerFragment extends Fragment implements SelectPlayerContract.PlayerListCallback {

    private Button storeButton;
    private PlayerPresenter presenter;
    private GhostAdapter adapter;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    /**
     * position is sent with every request. maxSlot caps how many players can be selected.
     */
    private int position, maxSlot;
    private ValueCallback<ArrayList<Player2>> listener;
    private ArrayAdapter<String> powerAdapter;
    private ArrayAdapter<String> priceAdapter;
    private View rootView;
    /**
     * This is the next page to request. It is reset to 1 when filters change and set to -1 once a
     * short page shows the list has ended.
     */
    private int currentPage = 1;
    /**
     * These are the selected players, not the loaded ones. The store button hands this same list
     * to the listener.
     */
    private ArrayList<Player2> playerList = new ArrayList<>();
    private FloatingActionButton filterFab;
    private String searchQuery = "", powerFilter = "", priceFilter = "";
    private View searchPlayerView;
    /**
     * isLoading is set when a scroll load starts and cleared in onSuccess and onError, so only one
     * scroll-triggered request runs at a time.
     */
    private boolean isLoading = false;
    /**
     * This is the server's total for the current query, reduced by the number of excluded players
     * met so far.
     */
    private int totalCount = 0;
    private TextView itemCountText;
    private TextView slotStateText;
    private ArrayList<Player2> excludedPlayers = new ArrayList<>();

    public SelectPlayerFragment() {
    }

    private void updateCounts() {
        // With 2 selected and maxSlot 5 this reads "2 / 5" before FormatUtils formats it.
        String count = String.format("%s / %s", playerList.size(), maxSlot);
        slotStateText.setText(FormatUtils.format(count));

        count = totalCount + "";
        itemCountText.setText(FormatUtils.format(count));
    }

    //Filter changed
    private void reloadData() {
        Log.e("SelectPlayerFragment" , "reloadData");
        // PlayerPresenter always sends page 1 and drops the page still on its way.
        currentPage = 1;
        adapter.removeAll();
        // searchQuery is passed as is here, so an empty search is sent as "". Scroll loads send
        // null instead.
        presenter.loadPlayers(currentPage, position, searchQuery, powerFilter, priceFilter);
    }

    //Show on start
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        presenter = new PlayerPresenter(this);
        adapter = new GhostAdapter();
        rootView = layoutInflater.inflate(R.layout.fragment_select_player, viewGroup, false);

        filterFab = rootView.findViewById(R.id.fabBtn);
        filterFab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AppPreferences.getPrimaryColor())));

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView = rootView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int knownPagesCount) {
                Log.e(this.tag, "mRecycler onLoadMore currentPage , !isLoading : " + knownPagesCount + " , " + !isLoading);
                // The guard stops further requests once currentPage is -1, and while a page is
                // still loading.
                if (currentPage > 0 && !isLoading) {
                    isLoading = true;
                    presenter.loadPlayers(currentPage, position, searchQuery.isEmpty() ? null : searchQuery, powerFilter, priceFilter);
                }
            }
        });


        slotStateText = rootView.findViewById(R.id.slot_state);
        itemCountText = rootView.findViewById(R.id.item_count);

        JsonObject power = AppPreferences.getConfiguration().getPowerRange();
        powerAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item);
        // The blank entry at index 0 means no filter. The values from minPower to maxPower,
        // inclusive, follow it.
        powerAdapter.add(" ");
        for (int i = power.get("minPower").getAsInt(); i <= power.get("maxPower").getAsInt(); i++) {
            //Power
            powerAdapter.add(FormatUtils.format(i));
        }
        powerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        AppCompatSpinner powerSpinner = rootView.findViewById(R.id.spinner_power);
        powerSpinner.setAdapter(powerAdapter);

        powerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int index, long id) {
                // Picking the value already in force is ignored, so it causes no reload. Index 0
                // clears the filter to an empty string.
                if (index > 0 && powerFilter.equals(powerAdapter.getItem(index))) return;

                powerFilter = index == 0 ? "" : FormatUtils.fromDisplayNumber(powerAdapter.getItem(index));
                reloadData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        JsonObject price = AppPreferences.getConfiguration().getPlayerPoint();
        priceAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item);
        priceAdapter.add(" ");
        for (int i = price.get("minPoint").getAsInt(); i <= price.get("maxPoint").getAsInt(); i++) {
            //Price
            priceAdapter.add(FormatUtils.format(i));
        }
        priceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        AppCompatSpinner priceSpinner = rootView.findViewById(R.id.spinner_price);
        priceSpinner.setAdapter(priceAdapter);
        priceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
                // The display text is converted back before comparing. An unchanged value returns
                // without reloading, and index 0 stores an empty string.
                String item = FormatUtils.fromDisplayNumber(priceAdapter.getItem(index));
                if (priceFilter.equals(item)) {
                    return;
                }

                priceFilter = index == 0 ? "" : item;
                reloadData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        storeButton = rootView.findViewById(R.id.store);
        // The listener receives the live selection list, not a snapshot.
        storeButton.setOnClickListener(v -> {
            if (listener != null) listener.accept(playerList);
        });

        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(90);
        shape.setColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        storeButton.setBackground(shape);

        searchPlayerView = rootView.findViewById(R.id.search_player);
        EditText searchContent = searchPlayerView.findViewById(R.id.search_content);
        searchContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The keyboard's search action runs the search button's handler, so both paths
                // hide the keyboard and reload.
                searchPlayerView.findViewById(R.id.search_action).performClick();

                return true;
            }
            return false;
        });


        searchPlayerView.findViewById(R.id.search_action).setOnClickListener(v -> {
            FormatUtils.hideKeyboard(v, getActivity());
            searchQuery = ((EditText) searchPlayerView.findViewById(R.id.search_content)).getText().toString();
            reloadData();
        });

        rootView.findViewById(R.id.back).setOnClickListener(v -> getActivity().onBackPressed());

        // One dialog instance is kept for this view, so its chosen price and power carry over
        // between openings.
        SelectPlayerDialog dialog = new SelectPlayerDialog();
        filterFab.setOnClickListener(v -> {
            dialog.setFilterListener(model -> {
                // A null value leaves the current filter alone, while an empty string from the
                // dialog's refresh clears it.
                if (model.maxPrice != null) {
                    priceFilter = model.maxPrice;
                }

                if (model.maxPower != null) {
                    powerFilter = model.maxPower;
                }

                // The FAB icon shows as enabled when any of maxPower, maxPoint or maxPrice is
                // non-empty.
                boolean filterSet = (model.maxPower != null && !model.maxPower.isEmpty()) || (model.maxPoint != null && !model.maxPoint.isEmpty()) || (model.maxPrice != null && !model.maxPrice.isEmpty());
                filterFab.setImageResource(filterSet ? R.drawable.ic_filter_fab_enable : R.drawable.ic_filter_fab);

                reloadData();
            });

            dialog.setCancelable(true);
            dialog.show(getChildFragmentManager(), "SelectPlayerDialog");
        });

        ((TextView)rootView.findViewById(R.id.title2)).setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        ((TextView)rootView.findViewById(R.id.title3)).setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        ((TextView)rootView.findViewById(R.id.title4)).setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        ((TextView)rootView.findViewById(R.id.title5)).setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));

        return rootView;
    }

    public void setDetail(int maxSlot, int position, ArrayList<Player2> players) {
        Log.e("SelectPlayerFragment", "setDetail maxSlot , position , palyerList.size :" + maxSlot + " , " + position + " , " + players.size());
        this.maxSlot = maxSlot;
        this.position = position;
        playerList.clear();
        playerList.addAll(players);

        // View not created yet; retry shortly
        if (this.rootView == null) {
            // rootView is only set in onCreateView. Until then, the call retries every 100 ms on
            // the calling thread's looper with the same arguments.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setDetail(maxSlot, position, players);
                }
            }, 100);
            return;
        }

        updateCounts();

        currentPage = 1;
        // The first load after setDetail sends no search query, but it keeps the current power and
        // price filters.
        presenter.loadPlayers(currentPage, this.position, null, powerFilter, priceFilter);
    }

    @Override
    public void onSuccess(ApiResponse<ArrayList<Player2>, Paging> networkResponse) {
        Log.e("SelectPlayerFragment" , "onSelectPlayerSuccess , response size : " + networkResponse.getData().size());
        //Pagination already reached the end
        if (currentPage == -1) {
            return;
        }

        // This local list shadows the field. Below, this.playerList is the selection and
        // playerList is the page just received.
        ArrayList<Player2> playerList = networkResponse.getData();

        //A short page is the last one
        if (playerList.size() < 20) {
            currentPage = -1;
            Log.e("SelectPlayerFragment" , "onSelectPlayerSuccess page = -1");
        } else {
            currentPage++;
            Log.e("SelectPlayerFragment" , "onSelectPlayerSuccess page++ = " + currentPage);
        }
        // When the list is empty and players are already selected, the selected players are added
        // first, each with the extra true argument the other rows don't get.
        if (adapter.getItemCount() <= 0 && this.playerList.size() > 0) {
            for (Player2 player : this.playerList) {
                adapter.addItem(new PlayerRowItem(player, getActivity(), row -> {
                    if (row.isSelected()) {
                        row.toggleSelect();

                        this.playerList.remove(row.getPlayerModel());
                        Log.e("SelectPlayerFragment" , "itemCount , mPlayerList.remove(player.getPlayerModel());");
                    } else {
                        // A row is selected only while the selection is below maxSlot. With
                        // maxSlot 3 and 3 selected, tapping an unselected row changes nothing,
                        // though the counts are still refreshed.
                        if (this.playerList.size() < maxSlot) {
                            row.toggleSelect();
                            this.playerList.add(row.getPlayerModel());
                        }

                    }
                    updateCounts();

                }, true));
            }
        }

        // The total is taken from the first response and from every page-1 response, so a reload
        // refreshes it.
        if (totalCount == 0 || networkResponse.getMeta().getPage() == 1) {
            totalCount = networkResponse.getMeta().getTotal();
        }

        Log.e("SelectPlayerFragment" , "itemCount , response.getMeta().getTotal() : " + totalCount);

        for (Player2 player : playerList) {

            boolean isAllreadyAdded = false;
            // Players are matched by id. One who is already selected is skipped, because their row
            // was added above, and the total is not reduced.
            for (Player2 addedPlayer : this.playerList) {

                if (addedPlayer.getId() == player.getId()) {
                    isAllreadyAdded = true;
                    break;
                }
            }

            // An excluded player is skipped and the total is reduced. For example, a total of 50
            // with 2 excluded players on page 1 shows 48.
            for (Player2 excludedPlayer : excludedPlayers) {
                if (excludedPlayer.getId() == player.getId()) {
                    totalCount--;
                    Log.e("SelectPlayerFragment" , "itemCount , itemCount-- : " + totalCount);
                    isAllreadyAdded = true;
                    break;

                }
            }

            if (!isAllreadyAdded)
                adapter.addItem(new PlayerRowItem(player, getActivity(), row -> {
                    if (row.isSelected()) {
                        row.toggleSelect();

                        this.playerList.remove(row.getPlayerModel());
                        Log.e("SelectPlayerFragment" , "itemCount , mPlayerList.remove(player.getPlayerModel());");
                    } else {

                        if (this.playerList.size() < maxSlot) {
                            row.toggleSelect();
                            this.playerList.add(row.getPlayerModel());
                        }

                    }

                    updateCounts();
                }));
        }
        // The rows were added one by one, so a single full refresh follows.
        adapter.notifyDataSetChanged();

        updateCounts();
        isLoading = false;

        if (recyclerView != null) {
            Log.e("SelectPlayerFragment" , "mRecycler is not null");
            recyclerView.setLayoutManager(layoutManager);
            // A fresh EndlessScrollListener is built after each page, with the same guard as the
            // one from view creation, in place of the earlier ones.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int knownPagesCount) {
                    Log.e(this.tag, "mRecycler onLoadMore page , currentPage , !isLoading : " + currentPage + " , " + knownPagesCount + " , " + !isLoading);
                    if (currentPage > 0 && !isLoading) {
                        isLoading = true;
                        presenter.loadPlayers(currentPage, position, searchQuery.isEmpty() ? null : searchQuery, powerFilter, priceFilter);
                    }
                }
            });
        }
    }

    public void setListener(ValueCallback<ArrayList<Player2>> listener) {
        this.listener = listener;
    }

    @Override
    public void onError(Throwable throwable) {
        // Clearing isLoading lets the next scroll ask for the same page again, since currentPage
        // was not advanced.
        isLoading = false;
        throwable.printStackTrace();
    }

    public void setExcludedPlayers(ArrayList<Player2> excludedPlayers) {
        // The list itself is stored, not a copy, and its players are matched by id when each page
        // arrives.
        this.excludedPlayers = excludedPlayers;
    }
}
