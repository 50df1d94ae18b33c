/*
 * Exercises the matches tab, where prev and next buttons and horizontal flings over the round
 * title move between rounds. A round counts as shown only once its title matches and the progress
 * view is GONE. open gives each league index its own user number. swipe and pull build touch
 * sequences through MainTabs.touch. pull also turns on real view animations and draw traversals
 * and draws the window by hand so SwipeRefreshLayout's animation can run and start the refresh,
 * and it restores Robolectric's defaults in finally. Which round was asked for is read through
 * MainTabs.lastRequest.
 */
package com.drariza.fantasy.main.tableofmatch;

import static android.os.Looper.getMainLooper;
import static com.drariza.fantasy.TestSupport.find;
import static com.drariza.fantasy.main.MainTabs.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drariza.fantasy.MainActivity;
import com.drariza.fantasy.R;
import com.drariza.fantasy.TestSupport;
import com.drariza.fantasy.main.MainTabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TableOfMatchFragmentTest {
    private MainActivity activity;
    private View page;
    private TextView title;

    private void open(int leagueIndex) throws Exception {
        // The user number ends in the league index, so index 0 and index 1 log in as different
        // users.
        activity = MainTabs.open("0912111001" + leagueIndex, leagueIndex, R.id.tab_table_of_match);
        page = MainTabs.page(activity, TableOfMatchFragment.class).getView();
        title = page.findViewById(R.id.round_title);
    }

    private void showsRound(String name) throws InterruptedException {
        // Checking the progress view as well as the title means the list read next holds the
        // loaded round.
        TestSupport.idleUntil(() -> name.contentEquals(title.getText())
                && page.findViewById(R.id.progress).getVisibility() == View.GONE, 10000);
    }

    @Test
    public void browsesTheMatchesRoundByRound() throws Exception {
        open(0);
        showsRound("هفته ۴");
        RecyclerView list = page.findViewById(R.id.recycler);
        // the current round's eight matches, not started, under their two dates; guest first
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(List.of("عقاب تهران", "۱۶:۰۰", "البرز کرج"), texts(list).subList(1, 4));

        page.findViewById(R.id.prev).performClick();
        showsRound("هفته ۳");
        assertEquals(List.of("ماهان یزد", "۲ - ۳", "عقاب تهران"), texts(list).subList(1, 4));
        // A negative dx moves forward a round and a positive dx moves back, as the rounds shown
        // after each swipe prove.
        swipe(-200);
        showsRound("هفته ۴");
        swipe(200);
        showsRound("هفته ۳");
        // A round other than the current one is requested with a roundId parameter.
        assertTrue(MainTabs.lastRequest("/matches").endsWith("?roundId=13"));

        // offline, a pull to refresh fails; Retry loads the current round
        TestSupport.online(false);
        pull(list);
        View screen = activity.getWindow().getDecorView();
        TestSupport.idleUntil(() -> find(screen, activity.getString(R.string.network_error)) != null, 10000);
        TestSupport.online(true);
        find(screen, activity.getString(R.string.retry)).performClick();
        showsRound("هفته ۴");
        // Retry asks for /matches with no roundId, which returns the current round.
        assertTrue(MainTabs.lastRequest("/matches").endsWith("/matches"));
    }

    @Test
    public void roundNavigationStopsAtTheEnds() throws Exception {
        open(1);
        String last = "یک\u200cچهارم نهایی", first = "یک\u200cهشتم نهایی";
        // This league opens on its last round, so there is nothing after it.
        showsRound(last);
        page.findViewById(R.id.next).performClick();
        // Neither the next button nor a forward fling at the last round starts a load, so the
        // progress stays GONE and the title stays the same.
        swipe(-200);
        // no load started: no progress, the same round
        assertEquals(View.GONE, page.findViewById(R.id.progress).getVisibility());
        assertEquals(last, title.getText().toString());

        page.findViewById(R.id.prev).performClick();
        showsRound(first);
        // extra scores in brackets, guest first
        assertTrue(texts(page).contains("۰ (۳) - (۴) ۰"));
        page.findViewById(R.id.prev).performClick();
        swipe(200);
        assertEquals(View.GONE, page.findViewById(R.id.progress).getVisibility());
        assertEquals(first, title.getText().toString());
    }

    @Test
    public void arrowsDoNothingAfterAFailedFirstLoad() throws Exception {
        TestSupport.loggedIn("09121110233", 0);
        TestSupport.withSquad("تیم ۲۳۳", 1, 0);
        TestSupport.online(false);
        // The activity is built while offline, so its first round load fails and no round is
        // known.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        page = MainTabs.page(activity, TableOfMatchFragment.class).getView();
        title = page.findViewById(R.id.round_title);
        TestSupport.idleUntil(() -> page.findViewById(R.id.progress).getVisibility() == View.GONE, 10000);
        // With no round loaded, the next button and the fling have nothing to step from. The pull
        // after going online must still load the current round.
        page.findViewById(R.id.next).performClick();
        swipe(200);
        TestSupport.online(true);
        TestSupport.pullDown(page.findViewById(R.id.swipe_refresh));
        showsRound("هفته ۴");
    }

    /** A fling across the round title, dx pixels (right is positive). */
    private void swipe(int dx) {
        // Starting at (width − dx) / 2 and moving dx in total keeps the gesture centred on the
        // title. For example, width 400 and dx 200 run from 100 to 300.
        MainTabs.touch(title, (title.getWidth() - dx) / 2f, title.getHeight() / 2f, dx / 4f, 0, 4, 10);
    }

    /** Drags the list down from its top; the spinner's animation, run as the screen is drawn, starts the refresh. */
    private void pull(View list) throws Exception {
        // The spinner's animation runs only while the screen is drawn, and by default Robolectric
        // neither runs real view animations nor real draw traversals.
        ShadowView.setUseRealViewAnimations(true);
        ShadowView.setUseRealDrawTraversals(true);
        try {
            MainTabs.touch(list, list.getWidth() / 2f, 10, 0, 30, 10, 20);
            View screen = activity.getWindow().getDecorView();
            // Reflection reads the hidden View.mAttachInfo and its mDrawingTime. A missing field
            // fails here with NoSuchFieldException.
            Field info = View.class.getDeclaredField("mAttachInfo");
            info.setAccessible(true);
            Object attach = info.get(screen);
            Field time = attach.getClass().getDeclaredField("mDrawingTime");
            time.setAccessible(true);
            Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
            // Fifteen frames of 20 ms advance 300 ms of looper time. Each frame stamps the drawing
            // time with the current uptime before drawing, so the animation sees time pass.
            for (int i = 0; i < 15; i++) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
                time.setLong(attach, SystemClock.uptimeMillis());
                screen.draw(canvas);
            }
        } finally {
            // The two flags are static, so they are reset even on failure to keep later tests on
            // the default behaviour.
            ShadowView.setUseRealViewAnimations(false);
            ShadowView.setUseRealDrawTraversals(false);
        }
    }
}
