/*
 * Drives the players tab through Robolectric and checks both what its list shows and which query
 * strings reach the "/players" endpoint. Each test opens the tab for its own user number and waits
 * for the first 40 adapter items. It then works the search field, the IME search action and the
 * filter sheet. The helpers share the fragment and list fields that open sets, so open must run
 * before loaded, filterSheet or names. Every wait goes through TestSupport.idleUntil with a 10
 * second limit, because loads and searches finish asynchronously.
 */
package com.drariza.fantasy.main.statistic;

import static com.drariza.fantasy.main.MainTabs.tap;
import static com.drariza.fantasy.main.MainTabs.texts;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.drariza.fantasy.MainActivity;
import com.drariza.fantasy.R;
import com.drariza.fantasy.TestSupport;
import com.drariza.fantasy.main.MainTabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShowAllStatisticFragmentTest {
    /**
     * Set by open and read by every other helper; each test replaces it.
     */
    private ShowAllStatisticFragment fragment;
    private RecyclerView list;

    private void open(String msisdn) throws Exception {
        MainActivity activity = MainTabs.open(msisdn, 0, R.id.tab_profile);
        fragment = MainTabs.page(activity, ShowAllStatisticFragment.class);
        list = fragment.getView().findViewById(R.id.recycler);
    }

    /**
     * Polls the adapter's count rather than the laid-out children, so rows not yet on screen still
     * count. 40 after opening is two pages of 20.
     */
    private void loaded(int items) throws InterruptedException {
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == items, 10000);
    }

    /**
     * Passes if any request recorded for "/players" so far contains the substring, so a query may
     * be matched after later requests were sent. The callers' leading ? or trailing & keeps one
     * parameter from matching inside another.
     */
    private static void requested(String query) throws InterruptedException {
        TestSupport.idleUntil(() -> MainTabs.requests("/players").stream().anyMatch(r -> r.contains(query)), 10000);
    }

    /** The filter sheet, opened from the filter button. */
    private View filterSheet() throws InterruptedException {
        // The sheet is a DialogFragment on the fragment's child manager under the tag
        // "PlayerSearchDialog". Its views live in the dialog's own window, so the decor view is
        // returned rather than the fragment's view.
        fragment.getView().findViewById(R.id.fabBtn).performClick();
        TestSupport.idleUntil(() -> fragment.getChildFragmentManager().findFragmentByTag("PlayerSearchDialog") != null, 10000);
        DialogFragment dialog = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("PlayerSearchDialog");
        return dialog.getDialog().getWindow().getDecorView();
    }

    @Test
    public void ranksSearchesAndFiltersThePlayers() throws Exception {
        open("09121110030");
        loaded(40);
        // the dearest first, as the big card, then ranked rows of 20 a page
        assertEquals(List.of("۲", "امتیاز", "احسان پاکزاد", "مهاجم", "طوفان کرمان", "۱۶.۹%", "۱۲",
                "۰", "۱۲", "۳۱.۶٪", "مهاجم", "احسان عباسی", "کاوه قزوین", "۲"), texts(list).subList(0, 14));
        // Scrolling to the last of the 40 items asks for the next page, page 3, and the count
        // grows by 20 to 60.
        list.scrollToPosition(39);
        loaded(60);
        requested("?page=3&count=20&");

        EditText search = fragment.getView().findViewById(R.id.search_content);
        search.setText("رضا");
        // A new search starts again from page 1 with the name parameter, as the request check
        // after it shows.
        fragment.getView().findViewById(R.id.search_action).performClick();
        List<String> named = List.of("رضا مرادی", "رضا نظری", "پژمان رضایی", "رضا جعفری");
        TestSupport.idleUntil(() -> named.equals(names()), 10000);
        requested("?page=1&count=20&name=رضا&");
        search.setText("ناشناس");
        // The keyboard's search action runs the same search as the button. A name that matches
        // nothing leaves zero items.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 0, 10000);
        requested("?page=1&count=20&name=ناشناس&");

        View sheet = filterSheet();
        // Each tap first opens a section by its title and then picks a choice in it.
        tap(sheet, "پست بازیکن");
        tap(sheet, "مدافع");
        sheet.findViewById(R.id.filter_text).performClick();
        TestSupport.idleUntil(() -> texts(list).contains("مدافع") && !texts(list).contains("مهاجم"), 10000);
        requested("&position=2&");
        // Applying a filter empties the search field, so the filtered request carries no name.
        assertEquals("", search.getText().toString());

        // Child 0 is the big card, so child 1 is the first ranked row. Its tap opens the player
        // card on the activity's manager under "PlayerDetail".
        list.getChildAt(1).performClick();
        TestSupport.idleUntil(() -> fragment.getActivity().getSupportFragmentManager().findFragmentByTag("PlayerDetail") != null, 10000);
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // The big card at index 0 uses a different id for its name view than the rows do, so
            // the id is chosen by index.
            View name = list.getChildAt(i).findViewById(i == 0 ? R.id.playerName : R.id.player_name);
            names.add(((TextView) name).getText().toString());
        }
        return names;
    }

    @Test
    public void theFilterChoicesReachTheRequest() throws Exception {
        open("09121110031");
        loaded(40);
        View sheet = filterSheet();
        tap(sheet, "حداکثر قیمت");
        tap(sheet, "۱۰");
        tap(sheet, "مرتب سازی براساس");
        tap(sheet, "امتیاز کل");
        switchOf(sheet, "مصدومیت").performClick();
        tap(sheet, "تیم");
        tap(sheet, "شیران تبریز");
        sheet.findViewById(R.id.filter_text).performClick();
        // The whole query is matched in order: the price cap, the three injury and ban flags, the
        // club, and the sort field and direction. The position parameter is absent because no
        // position was chosen.
        requested("?page=1&count=20&maxPrice=10&isBannedOrInjured=false&isBanned=false&isInjured=true&clubId=2"
                + "&sortby=totalPoints&sortdir=descending");

        // injured and banned together go as one choice
        sheet = filterSheet();
        // The injury switch is still on from the first filter, so turning on the ban switch as
        // well makes two choices. clubId=2 in the next check shows the earlier club choice
        // survives reopening the sheet.
        switchOf(sheet, "محرومیت").performClick();
        sheet.findViewById(R.id.filter_text).performClick();
        requested("&isBannedOrInjured=true&isBanned=false&isInjured=false&clubId=2&");

        // clearing leaves none
        sheet = filterSheet();
        // The reset leaves maxPrice empty and all three flags false. It drops clubId and sortby,
        // and only sortdir stays.
        sheet.findViewById(R.id.refresh_filter).performClick();
        sheet.findViewById(R.id.filter_text).performClick();
        requested("?page=1&count=20&maxPrice=&isBannedOrInjured=false&isBanned=false&isInjured=false&sortdir=descending");
    }

    private static View switchOf(View sheet, String title) {
        // Every row's switch has the id switch_btn, so the title's text view is found first and
        // its parent row is searched.
        return ((View) TestSupport.find(sheet, title).getParent()).findViewById(R.id.switch_btn);
    }
}
