package com.drariza.fantasy.selectplayer;

import android.support.design.widget.BottomSheetBehavior;

import com.drariza.fantasy.favoriteteam.FavoriteTeamContract;
import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.FilterModel;
import com.drariza.fantasy.network.model.KeyValue;
import com.drariza.fantasy.network.model.KeyValue2;
import com.drariza.fantasy.network.model.Team;
import com.drariza.fantasy.playersearch.viewtype.MenuSearchItem;
import com.drariza.fantasy.playersearch.viewtype.SearchSelectItem;
import com.google.gson.JsonObject;

/**
 * Filter picker opened from SelectPlayerFragment's filter button. The chosen limits reach the
 * caller as a FilterModel through filterListener when the filter text is tapped.
 */
public class SelectPlayerDialog extends android.support.design.widget.BottomSheetDialogFragment implements FavoriteTeamContract.ClubsView {

    private android.view.View bottomSheetView;
    private android.widget.RelativeLayout bottomSheet;
    private android.widget.ImageView closeButton;
    private android.widget.TextView titleText;
    private ir.coderz.ghostadapter.GhostAdapter adapter = new ir.coderz.ghostadapter.GhostAdapter();
    private android.support.v7.widget.RecyclerView recyclerView;

    private android.widget.LinearLayout filterButton;
    private android.widget.TextView filterText;

    private Team league;
    private KeyValue2 team;
    private KeyValue position;

    private com.drariza.fantasy.favoriteteam.FavoriteTeamContract.Presenter presenter;

    /**
     * Stays an empty list until showClubs runs with the loaded clubs.
     */
    private java.util.ArrayList<com.drariza.fantasy.network.model.Team> leagues = new java.util.ArrayList<>();
    /**
     * Chosen max price and max power as text. The refresh control sets both to an empty string.
     */
    private android.databinding.ObservableField<String> priceFilter = new android.databinding.ObservableField<>();
    private android.databinding.ObservableField<String> powerFilter = new android.databinding.ObservableField<>();
    private android.widget.LinearLayout refreshFilter;

    private com.drariza.fantasy.general.listener.ValueCallback<com.drariza.fantasy.network.model.FilterModel> filterListener;

    public SelectPlayerDialog() {
    }


    /**
     * A null team, position or league leaves the matching model field unset. Note that team feeds
     * sortBy and league feeds clubId.
     */
    private FilterModel buildSearchParams() {
        FilterModel model = new FilterModel();

        if (team != null) model.sortBy = String.valueOf(team.getKey());
        if (position != null) model.position = String.valueOf(position.getKey());
        if (league != null) model.clubId = String.valueOf(league.getTeamId());

        model.maxPrice = priceFilter.get();
        model.maxPower = powerFilter.get();

        return model;
    }

    /**
     * Each menu row leaves the panel for the list of values for that limit.
     */
    private void setupFilterMenu() {

        adapter.removeAll();

        adapter.addItem(new MenuSearchItem("حداکثر قیمت", priceFilter, () -> {
            collapseFilter();
            showPriceFilter();
        }));

        adapter.addItem(new MenuSearchItem("حداکثر قدرت", powerFilter, () -> {
            collapseFilter();
            showPowerFilter();
        }));

    }

    /**
     * Switches to a value list: the sheet takes its full height and the apply button hides until
     * showFilterPanel shows it again.
     */
    private void collapseFilter() {
        setupBottomSheet();
        filterButton.setVisibility(android.view.View.GONE);
    }

    private void setupBottomSheet() {
        closeButton.setImageResource(com.drariza.fantasy.R.drawable.ic_arrow_down);
        // While a value list is open, the arrow goes back to the filter panel instead of closing.
        closeButton.setOnClickListener(view -> showFilterPanel());

        // Get the View
        bottomSheetView = getDialog().getWindow().getDecorView().findViewById(com.drariza.fantasy.R.id.design_bottom_sheet);

        android.support.design.widget.CoordinatorLayout rootView = (android.support.design.widget.CoordinatorLayout) getView().findViewById(com.drariza.fantasy.R.id.rootView);
        // requestLayout below is needed for the new height to take effect.
        bottomSheetView.getLayoutParams().height = com.drariza.fantasy.general.utils.FormatUtils.getBottomSheetHeight(getActivity());

        bottomSheetView.requestLayout();
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);

        bottomSheetBehavior.onLayoutChild(rootView, bottomSheetView, 0);

        // The inner sheet then sizes to its content.
        bottomSheet.getLayoutParams().height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        bottomSheet.requestLayout();
    }

    /**
     * Restores the filter menu, close icon and apply button, and sets the sheet back to a fixed
     * 250dp height.
     */
    private void showFilterPanel() {
        setupFilterMenu();

        titleText.setText("فیلتر");
        closeButton.setImageResource(com.drariza.fantasy.R.drawable.ic_close);
        closeButton.setOnClickListener(view -> getDialog().dismiss());

        filterButton.setVisibility(android.view.View.VISIBLE);

        bottomSheetView.getLayoutParams().height = (int) com.drariza.fantasy.general.utils.FormatUtils.dpToPx(getContext(), 250);
        bottomSheetView.requestLayout();
    }


    /**
     * One row per whole number from minPoint to maxPoint, both inclusive. For example, minPoint 4
     * and maxPoint 12 give 9 rows, and minPoint above maxPoint gives none.
     */
    private void showPriceFilter() {
        titleText.setText(getString(com.drariza.fantasy.R.string.price));
        adapter.removeAll();

        JsonObject price = com.drariza.fantasy.AppPreferences.getConfiguration().getPlayerPoint();

        for (int i = price.get("minPoint").getAsInt(); i <= price.get("maxPoint").getAsInt(); i++) {
            // Copied into a final local so each row's lambda keeps its own value.
            final int finalI = i;
            adapter.addItem(new SearchSelectItem(com.drariza.fantasy.general.utils.FormatUtils.toDisplayNumber(String.valueOf(i)), () -> {
                showFilterPanel();
                priceFilter.set(String.valueOf(finalI));
            }));
        }
    }



    /**
     * Same as showPriceFilter, over minPower to maxPower inclusive.
     */
    private void showPowerFilter() {
        titleText.setText(getString(com.drariza.fantasy.R.string.power));
        adapter.removeAll();
        JsonObject power = com.drariza.fantasy.AppPreferences.getConfiguration().getPowerRange();
        for (int i = power.get("minPower").getAsInt(); i <= power.get("maxPower").getAsInt(); i++) {
            final int finalI = i;
            adapter.addItem(new SearchSelectItem(com.drariza.fantasy.general.utils.FormatUtils.toDisplayNumber(String.valueOf(i)), () -> {
                showFilterPanel();
                powerFilter.set(String.valueOf(finalI));
            }));
        }
    }

    private void setupRecycler(android.view.View v) {
        recyclerView.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(getContext(), android.support.v7.widget.LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // The list always opens on the filter menu.
        setupFilterMenu();
    }

    private void bindViews(android.view.View v) {
        closeButton = v.findViewById(com.drariza.fantasy.R.id.close_btn);
        closeButton.setOnClickListener(view -> getDialog().dismiss());

        filterButton = v.findViewById(com.drariza.fantasy.R.id.filter_btn);
        filterText = v.findViewById(com.drariza.fantasy.R.id.filter_text);
        recyclerView = v.findViewById(com.drariza.fantasy.R.id.recycler);
        bottomSheet = v.findViewById(com.drariza.fantasy.R.id.bottom_sheet);
        titleText = v.findViewById(com.drariza.fantasy.R.id.title);

        refreshFilter = v.findViewById(com.drariza.fantasy.R.id.refresh_filter);
        // Reset only changes the fields; nothing is sent until the filter text is tapped.
        refreshFilter.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                priceFilter.set("");
                powerFilter.set("");
                league = null;
                team = null;
                position = null;
            }
        });

        // SRC mode replaces the background's colours with the configured primary colour.
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        android.graphics.PorterDuffColorFilter porterDuffColorFilter = new android.graphics.PorterDuffColorFilter(android.graphics.Color.parseColor(com.drariza.fantasy.AppPreferences.getPrimaryColor()), android.graphics.PorterDuff.Mode.SRC);
        v.findViewById(com.drariza.fantasy.R.id.change_league_filter).getBackground().setColorFilter(porterDuffColorFilter);
        filterText.setTextColor(getResources().getColor(com.drariza.fantasy.R.color.white));
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater layoutInflater, android.view.ViewGroup viewGroup, android.os.Bundle bundle) {
        android.view.View v = layoutInflater.inflate(com.drariza.fantasy.R.layout.player_select_dialog, viewGroup, false);

        bindViews(v);
        setupRecycler(v);

        // Clubs load in the background. Errors are ignored by showError, so leagues keeps its
        // previous value.
        presenter = new com.drariza.fantasy.favoriteteam.FavoriteTeamPresenter(this);
        presenter.loadClubs();

        // Builds the model from the current choices. With no listener set, the choices are
        // dropped.
        filterText.setOnClickListener(view -> {
            getDialog().dismiss();
            if (filterListener != null) filterListener.accept(buildSearchParams());
        });

        return v;
    }

    @Override
    public void showClubs(ApiResponse<java.util.ArrayList<Team>, Object> leaguesResponse) {
        this.leagues = leaguesResponse.getData();
    }

    @Override
    public void showError(Throwable error) {

    }


    public void setFilterListener(com.drariza.fantasy.general.listener.ValueCallback<FilterModel> filterListener) {
        this.filterListener = filterListener;
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setStyle(0, com.drariza.fantasy.R.style.BottomSheetDialogTheme);
    }
}
