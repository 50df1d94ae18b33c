package com.drariza.fantasy;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.drariza.fantasy.main.MainTabs;
import com.drariza.fantasy.main.status.StatusFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Random;

/** Fixture of the main-screen tests: MainActivity as a login and a first squad leave it. */
public final class MainScreen {
    /** The team name of the last user made, one of its own per user. */
    public static String team;

    /** A new user with a squad in the first league, and MainActivity started and its status tab loaded (or failed). */
    public static ActivityController<MainActivity> launch() throws InterruptedException {
        user();
        return start();
    }

    /** The stored state a phone login of a new user and his first squad (first league) leave; returns his number. */
    public static String user() {
        String msisdn = String.format("0912%07d", new Random().nextInt(10_000_000));
        TestSupport.loggedIn(msisdn, 0);
        team = "شیرهای آبی " + msisdn.substring(8);
        TestSupport.withSquad(team, 1, 0);
        return msisdn;
    }

    public static ActivityController<MainActivity> start() throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        SwipeRefreshLayout loading = status(controller.get()).getView().findViewById(R.id.swipe_refresh);
        // the my-team tab loads too (an offscreen page): wait for it, or its reply binds after a test has moved on
        View myTeam = MainTabs.page(controller.get(), com.drariza.fantasy.main.newmyteam.NewMyTeamFragment.class).getView();
        TestSupport.idleUntil(() -> !loading.isRefreshing() && myTeam.findViewById(R.id.progress).getVisibility() == View.GONE, 20000);
        return controller;
    }

    /** The parent row of the view showing this text, clicked as a user taps it. */
    public static void tapRowOf(View root, String text) {
        View view = TestSupport.find(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    public static StatusFragment status(MainActivity activity) {
        return MainTabs.page(activity, StatusFragment.class);
    }

    /** Draws the window once as the screen would, into a bitmap, and returns it. */
    public static Bitmap drawFrame(MainActivity activity) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void idleFor(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
