/*
 * Shows a bottom sheet that lists formations in a two-column grid and hands the one the user taps
 * to the listener given through setListener. onCreateView binds the views and builds the adapter,
 * then creates a MyTeamPresenter with this dialog as its TeamLoadCallback and asks it to load
 * formations. Results return through onSuccess, which appends one FormationItem per formation to
 * the adapter. A tap passes the formation to the listener and then dismisses the dialog, so a
 * listener must be set before the user can tap.
 */
package com.drariza.fantasy.main.myteam.neweditteam.formation;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drariza.fantasy.R;
import com.drariza.fantasy.general.listener.ValueCallback;
import com.drariza.fantasy.main.myteam.neweditteam.formation.viewtype.FormationItem;
import com.drariza.fantasy.main.myteam.teamman.MyTeamPresenter;
import com.drariza.fantasy.main.myteam.teamman.TeamManCallbacks;
import com.drariza.fantasy.network.model.PlayerPosition;
import com.drariza.fantasy.network.model.PlayerPositionResponse;

import ir.coderz.ghostadapter.GhostAdapter;

public class FormationDialog extends BottomSheetDialogFragment implements TeamManCallbacks.TeamLoadCallback {

    private RecyclerView recyclerView;
    private GhostAdapter adapter;
    private ImageView closeButton;
    private TeamManCallbacks.TransferActionListener presenter;

    ValueCallback<PlayerPosition> listener;

    /**
     * Must run after bindViews, because it uses the recyclerView found there.
     */
    private void initRecyclerView() {
        adapter = new GhostAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);
    }

    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.recycler);
        closeButton = view.findViewById(R.id.close_btn);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_formation, container, false);
        bindViews(view);
        initRecyclerView();
        // The adapter has to exist before this load starts, since onSuccess adds its items to it.
        presenter = new MyTeamPresenter(this);
        presenter.loadFormations();
        // The close button only dismisses, so the listener receives nothing.
        closeButton.setOnClickListener(view1 -> getDialog().dismiss());
        return view;
    }

    @Override
    public void onSuccess(PlayerPositionResponse response) {
        // Items are appended and never cleared, so each successful load adds its whole list to
        // what is already shown.
        for (PlayerPosition formationModel : response.getData()) {
            // The lambda captures this loop's formationModel, so each cell reports its own
            // formation.
            adapter.addItem(new FormationItem(formationModel, () -> {
                listener.accept(formationModel);
                getDialog().dismiss();
            }));
        }
    }

    /**
     * Failure, error and completion are not shown to the user, and the grid simply stays as it
     * was.
     */
    @Override
    public void onFailure(String error) {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onComplete() {

    }

    public void setListener(ValueCallback<PlayerPosition> listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style stays the normal one, so only the bottom-sheet theme changes.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme);
    }
}
