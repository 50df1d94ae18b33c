/*
 * Runs MainActivity under Robolectric for a freshly made user with a squad and checks the drawer,
 * log-out and the back button. MainScreen stores the login and squad, starts the activity and
 * waits for its tabs to load. openDrawer and page are local helpers: one opens the side menu, the
 * other checks the page shown over home and returns the web address it loaded.
 */
package com.drariza.fantasy;

import static com.drariza.fantasy.MainScreen.tapRowOf;
import static com.drariza.fantasy.TestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;

import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.main.MainFragment;
import com.drariza.fantasy.main.MainTabs;
import com.drariza.fantasy.main.newstatistic.StatisticFragment;
import com.drariza.fantasy.main.statistic.ShowAllStatisticFragment;
import com.drariza.fantasy.network.model.UserProfile;
import com.drariza.fantasy.playerprofile.WebViewFragment;
import com.drariza.fantasy.registerotp.login.LoginOtpActivity;
import com.drariza.fantasy.splash.SplashActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void drawerShowsTheUserAndOpensHelpAboutAndFeedback() throws Exception {
        MainScreen.user();
        // The phone number that MainScreen.user stored is kept; only the name and email are
        // replaced, so the drawer has known text to look for.
        UserProfile user = AppPreferences.getUserModel();
        AppPreferences.setUserModel(new Gson().fromJson("{\"firstName\":\"سارا\",\"lastName\":\"کریمی\",\"email\":\"sara@example.com\",\"msisdn\":\""
                + user.getMsisdn() + "\"}", UserProfile.class));
        MainActivity activity = MainScreen.start().get();
        View drawer = openDrawer(activity);
        assertNotNull(find(drawer, "سارا کریمی"));
        assertNotNull(find(drawer, "sara@example.com"));
        // The version line in the drawer is expected with Persian digits, the form
        // FormatUtils.format gives.
        assertNotNull(find(drawer, "v۱.۵.۲ - b۴۹"));
        // Each menu item opens a web page whose address is built on the server's base url; the
        // feedback address also carries build details and the user token.
        String base = TestSupport.server().baseUrl();
        tapRowOf(drawer, activity.getString(R.string.help));
        assertEquals(base + "pages/help", page(activity, R.string.help));
        tapRowOf(drawer, activity.getString(R.string.about_fantasy));
        assertEquals(base + "pages/about", page(activity, R.string.about_fantasy));
        tapRowOf(drawer, activity.getString(R.string.feedback));
        assertEquals(base + "pages/feedback?buildType=release&versionCode=49&versionName=1.5.2&token="
                + AppPreferences.getUserToken() + "&embeded=1", page(activity, R.string.feedback));
    }

    @Test
    public void logOutClearsTheLoginAndGoesBackToTheSplash() throws Exception {
        String msisdn = MainScreen.user();
        MainActivity activity = MainScreen.start().get();
        // the statistics and players tabs loaded too, or their rows bind after the log-out has cleared the league
        RecyclerView players = MainTabs.page(activity, ShowAllStatisticFragment.class).getView().findViewById(R.id.recycler);
        SwipeRefreshLayout stats = MainTabs.page(activity, StatisticFragment.class).getView().findViewById(R.id.swipe_refresh);
        // Waits up to ten seconds until the players list has rows and the statistics refresh has
        // ended.
        TestSupport.idleUntil(() -> players.getAdapter().getItemCount() > 0 && !stats.isRefreshing(), 10000);
        View drawer = openDrawer(activity);
        // The drawer shows the phone number in Persian digits, so the expected text goes through
        // the same formatting.
        assertNotNull(find(drawer, FormatUtils.format(msisdn)));
        tapRowOf(drawer, activity.getString(R.string.exit));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Log-out leaves an empty token and no stored league or configuration.
        assertEquals("", AppPreferences.getUserToken());
        assertNull(AppPreferences.getLeague());
        assertNull(AppPreferences.getConfiguration());
        // the splash, with no token, shows the login
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        // Each check first runs 100 ms of looper work so the splash can start its next activity;
        // peek leaves that intent in place for the assertion below.
        TestSupport.idleUntil(() -> {
            MainScreen.idleFor(100);
            return shadowOf(splash).peekNextStartedActivity() != null;
        }, 10000);
        assertEquals(LoginOtpActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceAtHomeClosesTheApp() throws Exception {
        MainActivity activity = MainScreen.launch().get();
        // The first back press at home only shows the press-again toast; the second one finishes
        // the activity.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void afterARotationHomeIsStillTheOnlyPageAndBackAsksFirst() throws Exception {
        MainActivity activity = MainScreen.launch().recreate().get();
        // After recreate the back stack still holds a single entry, so back shows the prompt
        // instead of leaving.
        assertEquals(1, activity.fragmentManager.getBackStackEntryCount());
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backPopsAPageAboveHomeAndThePressAgainPromptLastsTwoSeconds() throws Exception {
        MainActivity activity = MainScreen.launch().get();
        tapRowOf(openDrawer(activity), activity.getString(R.string.help));
        // Back from the help page returns to MainFragment without a toast. The next press shows
        // the first toast; two seconds later the prompt has expired, so the third press shows a
        // second toast and the activity stays open.
        activity.onBackPressed();
        activity.fragmentManager.executePendingTransactions();
        assertTrue(activity.fragmentManager.findFragmentById(R.id.fragment_container) instanceof MainFragment);
        assertNull(ShadowToast.getLatestToast());
        activity.onBackPressed();
        assertEquals(1, ShadowToast.shownToastCount());
        MainScreen.idleFor(2000);
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
    }

    private static View openDrawer(MainActivity activity) {
        // The drawer is opened from the status tab's menu button; after a second of idle a drawn
        // frame moves the slide on, and the check then expects the drawer open on the right.
        MainScreen.status(activity).getView().findViewById(R.id.drawer_menu).performClick();
        MainScreen.idleFor(1000);
        MainScreen.drawFrame(activity);  // the drawer slides in as frames are drawn
        MainScreen.idleFor(100);
        assertTrue(((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.RIGHT));
        return activity.findViewById(R.id.nav_view);
    }

    /** The web page shown over the home screen: its title must be the item's, and its address is returned. */
    private static String page(MainActivity activity, int title) {
        // The page replaces home in the fragment container; its title must match the tapped item,
        // and the WebView shadow reports the last url it loaded.
        Fragment page = activity.fragmentManager.findFragmentById(R.id.fragment_container);
        assertTrue(page instanceof WebViewFragment);
        assertNotNull(find(page.getView(), activity.getString(title)));
        return shadowOf((WebView) page.getView().findViewById(R.id.webView)).getLastLoadedUrl();
    }
}
