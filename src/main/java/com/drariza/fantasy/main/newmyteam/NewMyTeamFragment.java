/*
 * Shows the user's team as a vertical list driven by a SubstitutionSubmitter, which is given this
 * fragment as its ResultCallback and reports back through onSuccess or onError. onCreateView
 * starts a load, and onSuccess rebuilds the rows from the response: header, edit and transfer
 * buttons, round selector and, when a lineup exists, the field and save rows. Choosing a round
 * reloads with that round, while pull-to-refresh and the error retry reload with null. The root
 * view, the adapter and the presenter are created once and reused when the view is recreated.
 */
package com.drariza.fantasy.main.newmyteam;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drariza.fantasy.MainActivity;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.dialog.PlayerDetailFragment;
import com.drariza.fantasy.main.myteam.MyTeamCallbacks;
import com.drariza.fantasy.main.myteam.SubstitutionSubmitter;
import com.drariza.fantasy.main.myteam.model.MyTeamResponse;
import com.drariza.fantasy.main.myteam.neweditteam.EditTeamFragment;
import com.drariza.fantasy.main.myteam.newtransfer.NewTransferFragment;
import com.drariza.fantasy.main.myteam.teamman.MyTeamInfoFragment;
import com.drariza.fantasy.main.myteam.teamman.viewtype.FieldNormalPlayerItem;
import com.drariza.fantasy.main.myteam.transfer.TransferFragment;
import com.drariza.fantasy.main.newmyteam.dialog.PointDialogFragment;
import com.drariza.fantasy.main.newmyteam.viewtype.button.MyTeamButtonItem;
import com.drariza.fantasy.main.newmyteam.viewtype.header.MyTeamHeaderItem;
import com.drariza.fantasy.main.newmyteam.viewtype.newfield.NewFieldItem;
import com.drariza.fantasy.main.newmyteam.viewtype.newfield.SaveItem;
import com.drariza.fantasy.main.newmyteam.viewtype.roundselector.RoundSelectorItem;

import ir.coderz.ghostadapter.GhostAdapter;

public class NewMyTeamFragment extends Fragment implements MyTeamCallbacks.ResultCallback {


    /**
     * Created with the fragment rather than the view, so rows added earlier are still attached
     * when the cached view is shown again.
     */
    private GhostAdapter adapter = new GhostAdapter();

    /**
     * Cached so that onCreateView inflates and wires the layout only once per fragment instance.
     */
    private View rootView;
    /**
     * The refresh listener refers to this field before it is assigned further down in
     * onCreateView. That works because the lambda reads the field only when a refresh happens,
     * which is after the assignment.
     */
    private SubstitutionSubmitter presenter;

    private View progressView;
    private RecyclerView recycler;

    /**
     * Needs recycler to be found first, so it is called only after the layout lookups.
     */
    private void setupRecycler() {
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.e("NewMyTeamFragment", "onCreateView");

        // The layout is inflated with attachToRoot false because the fragment manager attaches the
        // returned view itself.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_new_myteam, container, false);
            recycler = rootView.findViewById(R.id.recycler);
            progressView = rootView.findViewById(R.id.progress);
            SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh);
            // Clearing the rows and notifying before the reload empties the list right away, so
            // old rows are not shown while the new team loads.
            swipeRefreshLayout.setOnRefreshListener(() -> {
                adapter.removeAll();
                adapter.notifyDataSetChanged();
                presenter.loadTeam(null);
            });
            setupRecycler();
            // Progress stays visible and the list hidden until onSuccess or onError switches
            // them.
            progressView.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
            presenter = new SubstitutionSubmitter(this);
        }
        // Runs on every onCreateView, including when the cached view is reused, so coming back to
        // this fragment fetches the team again.
        presenter.loadTeam(null);
        return rootView;
    }

    @Override
    public void onSuccess(MyTeamResponse response) {
        // When the response has no lineup, the adapter keeps its earlier rows, but the code after
        // this block still hides the progress view and shows the list.
        if (response.getTeam().getLineup() != null) {
            // Existing rows are removed first, so a round change or reload replaces the list
            // instead of appending a second copy.
            adapter.removeAll();
            adapter.addItem(new MyTeamHeaderItem(response));
            // MyTeamButtonItem passes 0 for the edit-team button and 1 for the transaction button.
            adapter.addItem(new MyTeamButtonItem(index -> {
                // Returns before the MainActivity cast when getActivity() is null.
                if (getActivity() == null) return;
                FragmentTransaction transaction = ((MainActivity) getActivity()).fragmentManager.beginTransaction();
                String tag = "";
                Fragment fragment;
                int id = R.id.fragment_container;
                // Any other index replaces nothing, but the transaction is still added to the back
                // stack and committed with an empty tag.
                switch (index) {
                    case 0: {
                        // The tag is the MyTeamInfoFragment class name even though
                        // EditTeamFragment is added, so lookups by tag must use that name.
                        tag = MyTeamInfoFragment.class.getName();
                        fragment = new EditTeamFragment();
                        transaction.replace(id, fragment, tag);
                        break;
                    }
                    case 1: {
                        tag = TransferFragment.class.getName();
                        fragment = new NewTransferFragment();
                        transaction.replace(id, fragment, tag);
                        break;
                    }
                }
                // The back stack entry lets Back return to this list. executePendingTransactions
                // then runs the replace at once rather than on a later pass of the main thread.
                transaction.addToBackStack(tag);
                transaction.commit();
                ((MainActivity) getActivity()).fragmentManager.executePendingTransactions();
            }));
            // The first callback shows the progress view over the still visible list and loads the
            // chosen round. The second opens the points breakdown for the current lineup.
            adapter.addItem(new RoundSelectorItem(response, round -> {
                progressView.setVisibility(View.VISIBLE);
                presenter.loadTeam(round);
            }, () -> {
                if (response.getTeam().getLineup() != null) {
                    PointDialogFragment frag = new PointDialogFragment();
                    frag.setStats(response.getTeam().getLineup().getPointDetail());
                    // With cancelling turned off, only the dialog's close button, which calls
                    // dismiss, removes it.
                    frag.setCancelable(false);
                    frag.show(getActivity().getSupportFragmentManager(), "PlayerDetail");
                }
            }));

            // The field and save rows get identical click handlers, each opening a cancelable
            // player detail dialog for the tapped player's id.
            if (response.getTeam() != null && response.getTeam().getLineup() != null) {
                FieldNormalPlayerItem newFieldItem = new FieldNormalPlayerItem();
                adapter.addItem(new NewFieldItem(response, response.getTeam().getLineup().getFormation(), player -> {
                    PlayerDetailFragment playerFrag = PlayerDetailFragment.newInstance(player.getId());
                    playerFrag.setCancelable(true);
                    playerFrag.show(getActivity().getSupportFragmentManager(), "PlayerDetail");
                }, true));
                adapter.addItem(new SaveItem(response, response.getTeam().getLineup().getFormation(), player -> {
                    PlayerDetailFragment playerFrag = PlayerDetailFragment.newInstance(player.getId());
                    playerFrag.setCancelable(true);
                    playerFrag.show(getActivity().getSupportFragmentManager(), "PlayerDetail");
                }));
            }
        }

        // This runs for both outcomes of the lineup check: it stops the pull-to-refresh spinner
        // and swaps the progress view for the list.
        SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setRefreshing(false);
        progressView.setVisibility(View.GONE);
        recycler.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Throwable t) {
        // The indefinite snackbar stays until it is acted on or replaced. Retry reloads with a
        // null round, and the list is shown again with whatever rows it already held.
        Snackbar.make(rootView.findViewById(R.id.coordinator), R.string.network_error, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry, v -> presenter.loadTeam(null)).show();
        SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setRefreshing(false);
        progressView.setVisibility(View.GONE);
        recycler.setVisibility(View.VISIBLE);
    }
}
