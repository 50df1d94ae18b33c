/*
 * Covers MainActivity's bottom tabs and its store review prompt. The tab test clicks through every
 * tab and checks the pager page, the Firebase tab_click event with the tab's name, and that only
 * the chosen tab has the bold font. The review tests steer the prompt through AppPreferences:
 * review_time holds the epoch millis when it is next due, review_complete ends it, and the
 * config's review flag switches it off. Each activity start reads these values, so every case sets
 * them first and then starts a new activity.
 */
package com.drariza.fantasy.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPager;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.MainActivity;
import com.drariza.fantasy.MainScreen;
import com.drariza.fantasy.R;
import com.drariza.fantasy.network.model.AppConfig;
import com.drariza.fantasy.review.ReviewDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.roughike.bottombar.BottomBarTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    /**
     * Declared long so that 30 * DAY, 2,592,000,000 ms, does not overflow int.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @Test
    public void tabsSwitchPagesBoldTheSelectedTitleAndAreLogged() throws Exception {
        MainActivity activity = MainScreen.launch().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        List<FirebaseAnalytics.Event> events = FirebaseAnalytics.getInstance(activity).getLoggedEvents();
        // The main screen opens on page 2, the match table, and has already logged that tab.
        assertEquals(2, pager.getCurrentItem());
        assertEquals("TabTableOfMatch", events.get(events.size() - 1).params.getString("tab_name"));
        int[] tabs = {R.id.tab_status, R.id.tab_my_team, R.id.tab_table_of_match, R.id.tab_statistic, R.id.tab_profile};
        String[] names = {"TabStatus", "TabMyTeam", "TabTableOfMatch", "TabStatistic", "TabProfile"};
        // The order 0, 1, 3, 4, 2 clicks every tab once and ends with a move back to page 2, so
        // that return is logged and checked too.
        for (int position : new int[]{0, 1, 3, 4, 2}) {
            activity.findViewById(tabs[position]).performClick();
            assertEquals(position, pager.getCurrentItem());
            FirebaseAnalytics.Event event = events.get(events.size() - 1);
            assertEquals("tab_click", event.name);
            assertEquals(names[position], event.params.getString("tab_name"));
            for (int tab : tabs) {
                // All five tabs are checked after each click, so the previously chosen tab must
                // have lost its bold font.
                assertEquals(ResourcesCompat.getFont(activity, tab == tabs[position] ? R.font.iransans_bold : R.font.iransans),
                        ((BottomBarTab) activity.findViewById(tab)).getTypeface());
            }
        }
    }

    @Test
    public void ratingPromptOkOpensTheStoreAndIsDone() throws Exception {
        MainScreen.user();
        reviewEnabled(true);
        // A review_time one second in the past makes the prompt due at this start.
        AppPreferences.putString("review_time", "" + (System.currentTimeMillis() - 1000));
        MainActivity activity = MainScreen.start().get();
        ReviewDialog dialog = prompt(activity);
        dialog.getDialog().findViewById(R.id.ok).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // OK sends an intent for the store app's details page of this package and sets
        // review_complete; once pending transactions run, the dialog is gone.
        assertEquals("bazaar://details?id=com.drariza.fantasy", store.getDataString());
        assertEquals("com.farsitel.bazaar", store.getPackage());
        assertTrue(AppPreferences.getBoolean("review_complete"));
        activity.getFragmentManager().executePendingTransactions();
        assertNull(prompt(activity));
    }

    @Test
    public void ratingPromptScheduleWeekAfterFirstLaunchMonthAfterCloseNeverWhenDoneOrOff() throws Exception {
        MainScreen.user();
        reviewEnabled(true);
        // first launch: no prompt, one is due in seven days
        long now = System.currentTimeMillis();
        ActivityController<MainActivity> first = MainScreen.start();
        assertNull(prompt(first.get()));
        // The first start, with no review_time stored, schedules the prompt 7 days ahead: 7 * DAY
        // is 604,800,000 ms, checked within one minute of now.
        assertEquals(now + 7 * DAY, Long.parseLong(AppPreferences.getString("review_time")), 60_000);
        first.destroy();
        // when due it shows; Close postpones it thirty days
        AppPreferences.putString("review_time", "" + (System.currentTimeMillis() - 1000));
        ActivityController<MainActivity> due = MainScreen.start();
        now = System.currentTimeMillis();
        // now is taken just before Close, so the 30-day postponement is measured from the click.
        prompt(due.get()).getDialog().findViewById(R.id.close).performClick();
        due.get().getFragmentManager().executePendingTransactions();
        assertNull(prompt(due.get()));
        assertEquals(now + 30 * DAY, Long.parseLong(AppPreferences.getString("review_time")), 60_000);
        due.destroy();
        // due again, but the config turns it off, or the user has already reviewed
        AppPreferences.putString("review_time", "" + (System.currentTimeMillis() - 1000));
        // A due prompt is suppressed by the config flag being off, and separately by
        // review_complete.
        reviewEnabled(false);
        ActivityController<MainActivity> off = MainScreen.start();
        assertNull(prompt(off.get()));
        off.destroy();
        reviewEnabled(true);
        AppPreferences.putBoolean("review_complete", true);
        assertNull(prompt(MainScreen.start().get()));
    }

    private static ReviewDialog prompt(MainActivity activity) {
        return (ReviewDialog) activity.getFragmentManager().findFragmentByTag("ReviewDialog");
    }

    /** The config as a server with the store review switched on (or off) sends it. */
    private static void reviewEnabled(boolean enabled) {
        Gson gson = new Gson();
        JsonObject config = gson.toJsonTree(AppPreferences.getConfiguration()).getAsJsonObject();
        config.addProperty("isCafeBazzarReviewEnabled", enabled);
        AppPreferences.setConfiguration(gson.fromJson(config, AppConfig.class));
    }
}
