/*
 * Shows a bottom-sheet filter for player search that collects a price cap, a sort order, injury
 * and ban toggles, a club and a position, then hands them to a caller-supplied callback as a
 * FilterModel. One GhostAdapter serves both the menu rows and each option list. Tapping a menu row
 * collapses the panel and swaps in its options, and picking an option rebuilds the menu and stores
 * the choice. Labels live in ObservableFields passed to the menu rows, while the chosen objects
 * are kept in selectedSort, selectedPosition and selectedTeam for buildFilter. Clubs arrive
 * asynchronously from FavoriteTeamPresenter through showClubs.
 */
package com.drariza.fantasy.playersearch;

import android.databinding.ObservableField;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.R;
import com.drariza.fantasy.favoriteteam.FavoriteTeamContract;
import com.drariza.fantasy.favoriteteam.FavoriteTeamPresenter;
import com.drariza.fantasy.general.listener.ValueCallback;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.general.utils.PositionLabels;
import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.FilterModel;
import com.drariza.fantasy.network.model.KeyValue;
import com.drariza.fantasy.network.model.KeyValue2;
import com.drariza.fantasy.network.model.Team;
import com.drariza.fantasy.playersearch.viewtype.MenuSearchItem;
import com.drariza.fantasy.playersearch.viewtype.SearchSelectItem;
import com.drariza.fantasy.playersearch.viewtype.ToggleSearchItem;
import com.google.gson.JsonObject;

import ir.coderz.ghostadapter.GhostAdapter;

import java.util.ArrayList;
import java.util.List;

public class PlayerSearchDialog extends BottomSheetDialogFragment implements FavoriteTeamContract.ClubsView {

    private RecyclerView recyclerView;
    private LinearLayout filterPanel;
    private TextView filterText;
    private RelativeLayout bottomSheet;
    private TextView titleView;
    private ImageView toggleButton;
    private View sheetView;
    private LinearLayout refreshButton;

    private FavoriteTeamContract.Presenter presenter;

    /**
     * Shared by the menu and all option lists. Each screen empties it with removeAll before adding
     * its rows.
     */
    private GhostAdapter adapter = new GhostAdapter();
    /**
     * Stays empty until showClubs replaces it with the loaded clubs.
     */
    private ArrayList<Team> teams = new ArrayList<>();

    private ValueCallback<FilterModel> filterCallback;

    private Team selectedTeam;
    private KeyValue selectedPosition;
    private KeyValue2 selectedSort;

    /**
     * These same objects are passed to the menu rows, so a value set after a pick is carried into
     * the rebuilt menu.
     */
    private ObservableField<String> priceFilter = new ObservableField<>();
    private ObservableField<String> sortFilter = new ObservableField<>();
    private ObservableField<String> teamFilter = new ObservableField<>();
    private ObservableField<String> positionFilter = new ObservableField<>();
    /**
     * Null until a toggle or a refresh sets them. buildFilter copies them only when they are
     * non-null.
     */
    private ObservableField<Boolean> firstToggleFilter = new ObservableField<>();
    private ObservableField<Boolean> secondToggleFilter = new ObservableField<>();

    /**
     * Copies each optional field only when a choice exists, turning keys and ids into strings, so
     * a selected team with id 7 yields clubId "7". maxPrice is copied as is: it is null before any
     * price pick and an empty string after a refresh.
     */
    private FilterModel buildFilter() {
        FilterModel model = new FilterModel();

        if (firstToggleFilter.get() != null) {
            model.injured = firstToggleFilter.get();
        }

        if (secondToggleFilter.get() != null) {
            model.banned = secondToggleFilter.get();
        }

        if (selectedSort != null) {
            model.sortBy = String.valueOf(selectedSort.getKey());
        }

        if (selectedPosition != null) {
            model.position = String.valueOf(selectedPosition.getKey());
        }

        if (selectedTeam != null) {
            model.clubId = String.valueOf(selectedTeam.getTeamId());
        }

        model.maxPrice = priceFilter.get();

        return model;
    }

    /**
     * Clears the adapter first, so repeated calls never duplicate rows. The four menu rows first
     * collapse the panel, which sizes the sheet and assigns sheetView, and then open their option
     * list. The two toggle rows get empty callbacks.
     */
    private void setupMenu() {
        adapter.removeAll();
        adapter.addItem(new MenuSearchItem("حداکثر قیمت", priceFilter, () -> {
            collapseFilter();
            showPriceOptions();
        }));

        adapter.addItem(new MenuSearchItem("مرتب سازی براساس", sortFilter, () -> {
            collapseFilter();
            showSortOptions();
        }));

        adapter.addItem(new ToggleSearchItem("مصدومیت", this.firstToggleFilter, () -> {}));

        adapter.addItem(new ToggleSearchItem("محرومیت", this.secondToggleFilter, () -> {}));

        adapter.addItem(new MenuSearchItem("تیم", teamFilter, () -> {
            collapseFilter();
            showTeamOptions();
        }));

        adapter.addItem(new MenuSearchItem("پست بازیکن", positionFilter, () -> {
            collapseFilter();
            showPositionOptions();
        }));
    }

    private void collapseFilter() {
        resetBottomSheet();
        filterPanel.setVisibility(View.GONE);
    }

    /**
     * Needs a live dialog and view, because it looks up the dialog's design_bottom_sheet and the
     * rootView. It sets the sheet to full screen height, and onLayoutChild makes the
     * BottomSheetBehavior lay the sheet out again at that height. It also assigns sheetView, which
     * expandFilterSheet reuses. Every path to expandFilterSheet passes through here first.
     */
    private void resetBottomSheet() {
        toggleButton.setImageResource(R.drawable.ic_arrow_down);
        toggleButton.setOnClickListener(v -> expandFilterSheet());

        sheetView = getDialog().getWindow().getDecorView().findViewById(R.id.design_bottom_sheet);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) getView().findViewById(R.id.rootView);

        sheetView.getLayoutParams().height = FormatUtils.getScreenHeight(getActivity());
        sheetView.requestLayout();

        BottomSheetBehavior.from(sheetView).onLayoutChild(coordinatorLayout, sheetView, 0);

        // The content fits its rows while the outer sheet takes the full screen height.
        bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        bottomSheet.requestLayout();
    }

    /**
     * Returns to the menu: rebuilds its rows, turns the toggle into a close button, shows the
     * apply panel and shrinks the sheet to 400dp converted to pixels.
     */
    private void expandFilterSheet() {
        setupMenu();
        titleView.setText("فیلتر");

        toggleButton.setImageResource(R.drawable.ic_close);
        toggleButton.setOnClickListener(v -> getDialog().dismiss());

        filterPanel.setVisibility(View.VISIBLE);

        sheetView.getLayoutParams().height = (int) FormatUtils.dpToPx(getContext(), 400.0F);
        sheetView.requestLayout();
    }

    private void showPriceOptions() {
        titleView.setText(getString(R.string.price));
        adapter.removeAll();

        JsonObject priceObject = AppPreferences.getConfiguration().getPointRange();

        // Both bounds are inclusive, so minPoint 5 and maxPoint 7 give rows 5, 6 and 7. If
        // minPoint exceeds maxPoint, no rows are added and the list stays empty.
        for (int i = priceObject.get("minPoint").getAsInt(); i <= priceObject.get("maxPoint").getAsInt(); i++) {
            final int value = i;
            // The row label goes through FormatUtils.format, but priceFilter stores the plain
            // decimal string that buildFilter sends as maxPrice.
            adapter.addItem(new SearchSelectItem(FormatUtils.format(String.valueOf(i)), () -> {
                expandFilterSheet();
                priceFilter.set(String.valueOf(value));
            }));
        }
    }

    private void showSortOptions() {
        titleView.setText("");
        adapter.removeAll();

        // The chosen entry is kept in selectedSort; buildFilter uses its key as sortBy.
        for (final KeyValue2 option : AppPreferences.getConfiguration().getSortOptions()) {
            adapter.addItem(new SearchSelectItem(option.getValue(), () -> {
                expandFilterSheet();
                sortFilter.set(option.getValue());
                selectedSort = option;
            }));
        }
    }

    private void showTeamOptions() {
        titleView.setText(getString(R.string.team_filter));

        // If clubs have not loaded yet, only the title changes and the current rows stay, because
        // the method returns before clearing the adapter.
        if (teams.size() == 0) {
            return;
        }

        adapter.removeAll();

        for (final Team team : teams) {
            adapter.addItem(new SearchSelectItem(team.getTeamName(), () -> {
                expandFilterSheet();
                teamFilter.set(team.getTeamName());
                selectedTeam = team;
            }));
        }
    }

    private void showPositionOptions() {
        titleView.setText(getString(R.string.position_filter));
        adapter.removeAll();

        final List<KeyValue> keyValues = AppPreferences.getConfiguration().getPlayerPosition();

        for (int i = 0; i < keyValues.size(); i++) {
            final int index = i;
            // Both the row label and the stored positionFilter text come from PositionLabels for
            // the entry's key. index is a final copy, so each lambda picks its own entry.
            adapter.addItem(new SearchSelectItem(PositionLabels.getPositionLabel(keyValues.get(i).getKey()), () -> {
                expandFilterSheet();
                positionFilter.set(PositionLabels.getPositionLabel(keyValues.get(index).getKey()));
                selectedPosition = keyValues.get(index);
            }));
        }
    }

    private void setupRecycler(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        setupMenu();
    }

    private void bindViews(View view) {
        toggleButton = (ImageView) view.findViewById(R.id.close_btn);
        // At first the toggle only dismisses. resetBottomSheet later turns it into the expand
        // arrow.
        toggleButton.setOnClickListener(v -> getDialog().dismiss());

        filterPanel = (LinearLayout) view.findViewById(R.id.filter_btn);
        filterText = (TextView) view.findViewById(R.id.filter_text);
        refreshButton = (LinearLayout) view.findViewById(R.id.refresh_filter);
        // Sets the toggles to false rather than null, so a later buildFilter sends injured and
        // banned as false, and sets the label fields to empty strings. Clearing the selected
        // objects stops their keys from being sent. The dialog stays open.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstToggleFilter.set(false);
                secondToggleFilter.set(false);
                priceFilter.set("");
                sortFilter.set("");
                teamFilter.set("");
                positionFilter.set("");

                selectedSort = null;
                selectedPosition = null;
                selectedTeam = null;
            }
        });

        // SRC mode replaces the background's pixels with the parsed primary color, which tints the
        // change_league_filter background.
        PorterDuffColorFilter filter = new PorterDuffColorFilter(
                Color.parseColor(AppPreferences.getPrimaryColor()),
                PorterDuff.Mode.SRC
        );
        view.findViewById(R.id.change_league_filter).getBackground().setColorFilter(filter);
        filterText.setTextColor(getResources().getColor(R.color.white));

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        bottomSheet = (RelativeLayout) view.findViewById(R.id.bottom_sheet);
        titleView = (TextView) view.findViewById(R.id.title);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.player_search_dialog, container, false);
        bindViews(view);
        setupRecycler(view);
        // Clubs are requested once each time the view is created. The team list stays empty until
        // showClubs runs.
        this.presenter = new FavoriteTeamPresenter(this);
        this.presenter.loadClubs();

        // Apply dismisses the dialog first and then builds the filter from the current state. With
        // no callback set, the choices are dropped.
        filterText.setOnClickListener((v) -> {
            getDialog().dismiss();
            if (filterCallback != null) {
                filterCallback.accept(buildFilter());
            }
        });

        return view;
    }

    @Override
    public void showClubs(ApiResponse<ArrayList<Team>, Object> response) {
        // Replaces the whole list, so the next team options screen lists the new clubs.
        teams = response.getData();
    }

    /**
     * Load errors are ignored, so teams keeps its previous contents.
     */
    @Override
    public void showError(Throwable throwable) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is created, so BottomSheetDialogTheme applies to it.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme);
    }

    /**
     * Must be set before the user taps apply for the built filter to reach the caller.
     */
    public void setFilterCallback(ValueCallback<FilterModel> filterCallback) {
        this.filterCallback = filterCallback;
    }
}
