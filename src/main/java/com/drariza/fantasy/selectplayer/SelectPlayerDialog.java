/*
 * A bottom sheet dialog that lets the user set a maximum price and a maximum power, then hands
 * them back as a FilterModel. onCreateView binds the views and fills the list with a two-row menu
 * whose rows hold the same ObservableFields the choices later write to. Tapping a menu row
 * stretches the sheet to full screen height and replaces the menu with one row per whole number in
 * the configured range. Picking a number rebuilds the menu at 250 dp and stores the value. Tapping
 * the filter text dismisses the sheet and passes buildSearchParams to the listener. Clubs are
 * loaded in the background into the clubs list.
 */
package com.drariza.fantasy.selectplayer;

import android.databinding.ObservableField;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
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
import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.FilterModel;
import com.drariza.fantasy.network.model.KeyValue;
import com.drariza.fantasy.network.model.KeyValue2;
import com.drariza.fantasy.network.model.Team;
import com.drariza.fantasy.playersearch.viewtype.MenuSearchItem;
import com.drariza.fantasy.playersearch.viewtype.SearchSelectItem;
import com.google.gson.JsonObject;

import ir.coderz.ghostadapter.GhostAdapter;

import java.util.ArrayList;

public class SelectPlayerDialog extends BottomSheetDialogFragment implements FavoriteTeamContract.ClubsView {

    private View bottomSheetView;
    private RelativeLayout bottomSheet;
    private ImageView closeButton;
    private TextView titleText;
    private GhostAdapter adapter = new GhostAdapter();
    private RecyclerView recyclerView;

    private LinearLayout filterButton;
    private TextView filterText;

    private Team club;
    private KeyValue2 sortOption;
    private KeyValue position;

    private FavoriteTeamContract.Presenter presenter;

    private ArrayList<Team> clubs = new ArrayList<>();
    /**
     * Both values are kept as strings. The refresh button sets them to empty strings, not null.
     */
    private ObservableField<String> priceFilter = new ObservableField<>();
    private ObservableField<String> powerFilter = new ObservableField<>();
    private LinearLayout refreshFilter;

    private ValueCallback<FilterModel> filterListener;

    public SelectPlayerDialog() {
    }


    /**
     * A null sort option, position or club leaves the matching model field unset.
     */
    private FilterModel buildSearchParams() {
        FilterModel model = new FilterModel();

        if (sortOption != null) model.sortBy = String.valueOf(sortOption.getKey());
        if (position != null) model.position = String.valueOf(position.getKey());
        if (club != null) model.clubId = String.valueOf(club.getTeamId());

        // The values are copied as they are. An untouched field gives null, and the fragment then
        // keeps its current filter. A refreshed field gives an empty string, and the fragment then
        // clears that filter.
        model.maxPrice = priceFilter.get();
        model.maxPower = powerFilter.get();

        return model;
    }

    private void setupFilterMenu() {

        // Clearing first matters because the same adapter also holds the value lists, so
        // re-entering the menu would otherwise stack rows.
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

    private void collapseFilter() {
        // This must run before a value list is shown, because it assigns bottomSheetView, which
        // showFilterPanel later resizes.
        setupBottomSheet();
        filterButton.setVisibility(View.GONE);
    }

    private void setupBottomSheet() {
        closeButton.setImageResource(R.drawable.ic_arrow_down);
        // While a value list is open, the close button becomes a down arrow that returns to the
        // menu instead of dismissing.
        closeButton.setOnClickListener(view -> showFilterPanel());

        // Get the View
        bottomSheetView = getDialog().getWindow().getDecorView().findViewById(R.id.design_bottom_sheet);

        CoordinatorLayout rootView = getView().findViewById(R.id.rootView);
        // The outer sheet is stretched to the full screen height. The behavior's onLayoutChild is
        // then called directly (layout direction 0) so the sheet is placed again for the new
        // height.
        bottomSheetView.getLayoutParams().height = FormatUtils.getScreenHeight(getActivity());

        bottomSheetView.requestLayout();
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);

        bottomSheetBehavior.onLayoutChild(rootView, bottomSheetView, 0);

        // The inner content wraps its children, so the list decides how much of the tall sheet is
        // filled.
        bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        bottomSheet.requestLayout();
    }

    private void showFilterPanel() {
        setupFilterMenu();

        titleText.setText("فیلتر");
        closeButton.setImageResource(R.drawable.ic_close);
        closeButton.setOnClickListener(view -> getDialog().dismiss());

        filterButton.setVisibility(View.VISIBLE);

        // Returning to the menu shrinks the sheet to 250 dp, converted to pixels for the layout
        // params.
        bottomSheetView.getLayoutParams().height = (int) FormatUtils.dpToPx(getContext(), 250);
        bottomSheetView.requestLayout();
    }


    private void showPriceFilter() {
        titleText.setText(getString(R.string.price));
        adapter.removeAll();

        JsonObject price = AppPreferences.getConfiguration().getPlayerPoint();

        // Both bounds are inclusive and read from the configuration on each pass. For example,
        // minPoint 3 and maxPoint 5 give three rows: 3, 4 and 5.
        for (int i = price.get("minPoint").getAsInt(); i <= price.get("maxPoint").getAsInt(); i++) {
            final int finalI = i;
            adapter.addItem(new SearchSelectItem(FormatUtils.format(String.valueOf(i)), () -> {
                // The menu is rebuilt first, then the field is set. The menu row shares this
                // field, so it reflects the new value.
                showFilterPanel();
                priceFilter.set(String.valueOf(finalI));
            }));
        }
    }



    private void showPowerFilter() {
        titleText.setText(getString(R.string.power));
        adapter.removeAll();
        JsonObject power = AppPreferences.getConfiguration().getPowerRange();
        // This mirrors the price list, but uses minPower and maxPower from the power range.
        for (int i = power.get("minPower").getAsInt(); i <= power.get("maxPower").getAsInt(); i++) {
            final int finalI = i;
            adapter.addItem(new SearchSelectItem(FormatUtils.format(String.valueOf(i)), () -> {
                showFilterPanel();
                powerFilter.set(String.valueOf(finalI));
            }));
        }
    }

    private void setupRecycler(View v) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        setupFilterMenu();
    }

    private void bindViews(View v) {
        closeButton = v.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(view -> getDialog().dismiss());

        filterButton = v.findViewById(R.id.filter_btn);
        filterText = v.findViewById(R.id.filter_text);
        recyclerView = v.findViewById(R.id.recycler);
        bottomSheet = v.findViewById(R.id.bottom_sheet);
        titleText = v.findViewById(R.id.title);

        refreshFilter = v.findViewById(R.id.refresh_filter);
        // This only resets fields in memory. It neither rebuilds the menu nor notifies the
        // listener, so the cleared values reach the fragment only when the filter text is tapped.
        refreshFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                priceFilter.set("");
                powerFilter.set("");
                club = null;
                sortOption = null;
                position = null;
            }
        });

        // SRC mode replaces the background's colours with the configured primary colour.
        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(Color.parseColor(AppPreferences.getPrimaryColor()), PorterDuff.Mode.SRC);
        v.findViewById(R.id.change_league_filter).getBackground().setColorFilter(porterDuffColorFilter);
        filterText.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View v = layoutInflater.inflate(R.layout.player_select_dialog, viewGroup, false);

        bindViews(v);
        setupRecycler(v);

        // Clubs load in the background. Errors are ignored by showError, so clubs keeps its
        // previous value.
        presenter = new FavoriteTeamPresenter(this);
        // FavoriteTeamPresenter gets this dialog as its view and reports back through showClubs or
        // showError.
        presenter.loadClubs();

        // The dialog is dismissed before the params are built from the current fields. With no
        // listener set, the choice is simply dropped.
        filterText.setOnClickListener(view -> {
            getDialog().dismiss();
            if (filterListener != null) filterListener.accept(buildSearchParams());
        });

        return v;
    }

    @Override
    public void showClubs(ApiResponse<ArrayList<Team>, Object> clubsResponse) {
        // The previous list is replaced by the response data, not merged with it.
        this.clubs = clubsResponse.getData();
    }

    @Override
    public void showError(Throwable error) {

    }


    /**
     * The fragment calls this on every FAB tap, just before showing the dialog, so the listener is
     * in place before the filter text can be tapped.
     */
    public void setFilterListener(ValueCallback<FilterModel> filterListener) {
        this.filterListener = filterListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // setStyle is called in onCreate, before the dialog is built, so the bottom sheet theme
        // applies to it.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme);
    }
}
