/*
 * Checks MainActivity's status tab against the server's data. It covers the header figures and
 * ticking countdown, the ranks, the team of the week, the best players and the matches. It also
 * covers the player card, the league dialog, a match's web page, an offline pull to refresh with
 * Retry, and the countdown stopping with the activity. Each test starts the activity through
 * MainScreen.launch and waits with idleUntil or idleFor. The tall screen qualifier keeps the whole
 * list laid out, so find can reach views far down it. TestSupport.online turns the server's
 * reachability off, and the first test turns it back on before tapping Retry.
 */
package com.drariza.fantasy.main.status;

import static com.drariza.fantasy.MainScreen.idleFor;
import static com.drariza.fantasy.MainScreen.tapRowOf;
import static com.drariza.fantasy.TestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.MainActivity;
import com.drariza.fantasy.MainScreen;
import com.drariza.fantasy.R;
import com.drariza.fantasy.TestSupport;
import com.drariza.fantasy.api.ApiClient;
import com.drariza.fantasy.favoriteteam.FavoriteTeamActivity;
import com.drariza.fantasy.general.dialog.PlayerDetailFragment;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.leaguedialog.LeagueDialogFragment;
import com.drariza.fantasy.main.status.api.StatusApi;
import com.drariza.fantasy.network.model.Match;
import com.drariza.fantasy.playerprofile.WebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")  // tall enough for every part of the status list at once
public class StatusFragmentTest {

    @Test
    public void statusTabShowsTheRoundRefreshesAndRetries() throws Exception {
        MainActivity activity = MainScreen.launch().get();
        activity.findViewById(R.id.tab_status).performClick();
        View page = MainScreen.status(activity).getView();
        TestSupport.idleUntil(() -> find(page, "ستارگان") != null, 10000);

        // header: round number, round deadline with its ticking countdown, league figures
        assertEquals("هفته ۴", ((TextView) page.findViewById(R.id.week)).getText().toString());
        assertNotNull(find(page, "مهلت ثبت تیم برای هفته ۴"));
        TextView remain = page.findViewById(R.id.remain_time);
        // The countdown is read twice, one second of idle looper time apart. The first reading
        // must be four groups of two digits and the second must differ, which shows a timer
        // ticking on the main looper.
        idleFor(1000);
        String first = remain.getText().toString();
        idleFor(1000);
        assertTrue(first.matches("[۰-۹]{2} : [۰-۹]{2} : [۰-۹]{2} : [۰-۹]{2}"));
        assertNotEquals(first, remain.getText().toString());
        assertEquals("۴۰", ((TextView) page.findViewById(R.id.avg_point)).getText().toString());
        assertEquals("۱۰۲", ((TextView) page.findViewById(R.id.max_point)).getText().toString());
        assertEquals("یاسر بهرامی", ((TextView) page.findViewById(R.id.fav_captain)).getText().toString());
        assertEquals("احسان عباسی", ((TextView) page.findViewById(R.id.fav_player)).getText().toString());
        assertEquals("۲۱۰۰", ((TextView) page.findViewById(R.id.use_special_transaction)).getText().toString());
        // top ranks with the user's own row, the team of the week, the best players, the matches by date
        assertNotNull(find(page, MainScreen.team));
        assertNotNull(find(page, "تیم منتخب هفته هفته ۳"));
        assertNotNull(find(page, "بهترین بازیکن هفته"));
        // The best player card shows one player at a time. The left arrow must show someone else,
        // and the right arrow must bring the first back, so the arrows step through the same list
        // in both directions.
        TextView best = page.findViewById(R.id.player_layout).findViewById(R.id.player_name);
        String bestFirst = best.getText().toString();
        page.findViewById(R.id.left_arrow).performClick();
        assertNotEquals(bestFirst, best.getText().toString());
        page.findViewById(R.id.right_arrow).performClick();
        assertEquals(bestFirst, best.getText().toString());
        // The expected matches are fetched from the server through StatusApi with a blocking call.
        // Dates are compared after FormatUtils.format, the form in which the tab shows them.
        for (Match match : ApiClient.create(StatusApi.class).getStatus(1, 10).toBlocking().first().getData().getMatches()) {
            assertNotNull(find(page, FormatUtils.format(match.getDateString())));
            assertNotNull(find(page, match.getHostClub().getTeamName()));
        }
        // Only writes an image for inspection; it asserts nothing.
        screenshot(activity);

        tapRowOf(page, "علی عباسی");
        // Runs the pending commit at once, so findFragmentByTag sees the card the row's tap added.
        activity.getSupportFragmentManager().executePendingTransactions();
        PlayerDetailFragment card = (PlayerDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("PlayerDetail");
        assertNotNull(card);
        card.dismiss();

        // pull to refresh with the server down: the list empties and a Snackbar offers Retry
        TestSupport.online(false);
        // With the server down, the refresh must fail and show both the network error and Retry.
        TestSupport.pullDown(page.findViewById(R.id.swipe_refresh));
        TestSupport.idleUntil(() -> find(page, activity.getString(R.string.retry)) != null, 10000);
        // The failed refresh empties the list, so a text from it is no longer found.
        assertNull(find(page, "ستارگان"));
        assertNotNull(find(page, activity.getString(R.string.network_error)));
        TestSupport.online(true);
        find(page, activity.getString(R.string.retry)).performClick();
        TestSupport.idleUntil(() -> find(page, "ستارگان") != null, 10000);
    }

    @Test
    public void leagueIconListsLeaguesAndSwitchesOrStartsATeam() throws Exception {
        MainActivity activity = MainScreen.launch().get();
        StatusFragment status = MainScreen.status(activity);
        status.getView().findViewById(R.id.change_league).performClick();
        // The dialog is added by a transaction, which is run here so it can be found by its tag
        // "leaguesDialog" at once.
        status.getChildFragmentManager().executePendingTransactions();
        LeagueDialogFragment dialog = (LeagueDialogFragment) status.getChildFragmentManager().findFragmentByTag("leaguesDialog");
        TestSupport.idleUntil(() -> find(dialog.getView(), "جام حذفی") != null, 10000);
        // the user's team name stands on its badge (drawn behind it) in his league's row
        TextView name = find(dialog.getView(), MainScreen.team);
        ViewGroup plate = (ViewGroup) name.getParent();
        assertEquals(R.id.team_name, name.getId());
        // A ViewGroup draws its children in index order, so a badge at a lower index than the name
        // is drawn behind it.
        assertTrue(plate.indexOfChild(plate.findViewById(R.id.team_name_badge)) < plate.indexOfChild(name));
        // a league without a team: pick a favourite club for it
        tapRowOf(dialog.getView(), "جام حذفی");
        // Tapping a league with no team starts FavoriteTeamActivity with the changeLeague extra
        // set. The stored league already switches to the one tapped before the user picks a club.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FavoriteTeamActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("changeLeague", false));
        assertEquals(2, AppPreferences.getLeague().getId());
        // a league with a team: MainActivity starts again on it
        tapRowOf(dialog.getView(), "لیگ برتر");
        // Tapping a league with a team starts MainActivity again and finishes the current one, and
        // the stored league becomes id 1.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(1, AppPreferences.getLeague().getId());
    }

    @Test
    public void matchRowOpensTheMatchPage() throws Exception {
        MainActivity activity = MainScreen.launch().get();
        tapRowOf(MainScreen.status(activity).getView(), "البرز کرج");
        // The match row puts a WebViewFragment into fragment_container. The shadow's last loaded
        // URL shows which page the WebView was given: the server's base URL plus a pages path.
        Fragment page = activity.fragmentManager.findFragmentById(R.id.fragment_container);
        assertTrue(page instanceof WebViewFragment);
        assertNotNull(find(page.getView(), "بازی فوتبال"));
        assertEquals(TestSupport.server().baseUrl() + "pages/match-1-13-1",
                shadowOf((WebView) page.getView().findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void theCountdownStopsWithTheScreen() throws Exception {
        ActivityController<MainActivity> controller = MainScreen.launch();
        TextView remain = MainScreen.status(controller.get()).getView().findViewById(R.id.remain_time);
        idleFor(1000);
        // Reading last after destroy means no tick can fall between the reading and the end of the
        // screen. If the timer were not cancelled, three more seconds of looper time would change
        // the text.
        controller.pause().stop().destroy();
        String last = remain.getText().toString();
        idleFor(3000);
        assertEquals(last, remain.getText().toString());
    }

    private static void screenshot(MainActivity activity) throws Exception {
        // MainScreen.drawFrame renders the activity into a bitmap. mkdirs creates target/screens
        // if needed, and try-with-resources closes the stream even if compress throws. PNG is
        // lossless, so the quality of 100 has no effect.
        Bitmap bitmap = MainScreen.drawFrame(activity);
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/status.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
