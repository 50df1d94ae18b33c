package com.drariza.fantasy.selectplayer;

import static com.drariza.fantasy.main.newmyteam.NewMyTeamFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;

import com.drariza.fantasy.R;
import com.drariza.fantasy.TestSupport;
import com.drariza.fantasy.newpickteam.NewPickTeamActivity;
import com.drariza.fantasy.selectplayer.viewtype.PlayerRowItem;

import ir.coderz.ghostadapter.GhostAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The player picker as the squad builder opens it: the row's slot limit, and search and filter reloads. */
@RunWith(RobolectricTestRunner.class)
public class SelectPlayerFragmentTest {

    /** Taps a pitch row and waits until the picker shows its list (after the spinners' first reload). */
    public static View open(NewPickTeamActivity activity, int row) throws InterruptedException {
        ((ViewGroup) activity.findViewById(row)).getChildAt(0).performClick();
        View picker = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getView();
        TestSupport.idleUntil(() -> picker.getWidth() > 0 && !listed(picker).isEmpty(), 10000);
        return picker;
    }

    /** The listed players as "id" or "id*" when picked, in list order. */
    public static String listed(View picker) {
        GhostAdapter adapter = (GhostAdapter) ((RecyclerView) picker.findViewById(R.id.recycler)).getAdapter();
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            PlayerRowItem row = (PlayerRowItem) adapter.getItem(i);
            ids.append(ids.length() == 0 ? "" : " ").append(row.getPlayerModel().getId()).append(row.isSelected() ? "*" : "");
        }
        return ids.toString();
    }

    /** Taps the rows at these list positions (in the picker or the filter dialog). */
    public static void tap(View picker, int... positions) throws InterruptedException {
        RecyclerView list = picker.findViewById(R.id.recycler);
        for (int position : positions) {
            list.scrollToPosition(position);
            TestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 5000);
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
    }

    /**
     * Opens a row's picker, picks the priciest players up to maxPrice (0 = any price) with the
     * price spinner, taps the given list positions and stores them on the pitch.
     */
    public static void pick(NewPickTeamActivity activity, int row, int maxPrice, int... positions) throws InterruptedException {
        View picker = open(activity, row);
        if (maxPrice > 0) {
            ((Spinner) picker.findViewById(R.id.spinner_price)).setSelection(maxPrice - 3);
            TestSupport.idleUntil(() -> !listed(picker).isEmpty() && highestPrice(picker) <= maxPrice, 10000);
        }
        tap(picker, positions);
        picker.findViewById(R.id.store).performClick();
    }

    private static int highestPrice(View picker) {
        GhostAdapter adapter = (GhostAdapter) ((RecyclerView) picker.findViewById(R.id.recycler)).getAdapter();
        int max = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            max = Math.max(max, ((PlayerRowItem) adapter.getItem(i)).getPlayerModel().getPrice());
        }
        return max;
    }

    @Test
    public void picksNoMoreThanTheRowsSlotsAndReloadsTheFilteredFirstPage() throws Exception {
        TestSupport.loggedIn("09127000003", 0);
        NewPickTeamActivity activity = Robolectric.buildActivity(NewPickTeamActivity.class, new Intent()).setup().get();
        View picker = open(activity, R.id.gkp);
        assertEquals("۱۶", text(picker, R.id.item_count));
        tap(picker, 0, 1, 2, 1);
        assertEquals("۱ / ۲", text(picker, R.id.slot_state));
        tap(picker, 2, 3);
        assertEquals("۲ / ۲", text(picker, R.id.slot_state));
        assertTrue(listed(picker).startsWith("109* 133 141* 149 "));

        // The filter dialog: max price 4, then apply.
        picker.findViewById(R.id.fabBtn).performClick();
        SelectPlayerFragment fragment = (SelectPlayerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        TestSupport.idleUntil(() -> fragment.getChildFragmentManager().findFragmentByTag("SelectPlayerDialog") != null, 5000);
        View dialog = ((DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("SelectPlayerDialog")).getView();
        tap(dialog, 0); // the max price row
        tap(dialog, 0); // 4
        dialog.findViewById(R.id.filter_text).performClick();
        TestSupport.idleUntil(() -> listed(picker).equals("109* 141* 125 181"), 10000);
        assertEquals("۲", text(picker, R.id.item_count));

        // A name search from the keyboard keeps the filter.
        EditText search = picker.findViewById(R.id.search_content);
        search.setText("صادقی");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.idleUntil(() -> listed(picker).equals("109* 141* 181"), 10000);
        assertEquals("۱", text(picker, R.id.item_count));
    }
}
