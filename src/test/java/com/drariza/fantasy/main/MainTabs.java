package com.drariza.fantasy.main;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drariza.fantasy.MainActivity;
import com.drariza.fantasy.TestSupport;
import com.drariza.fantasy.general.dialog.PlayerDetailFragment;
import com.drariza.fantasy.stub.GameServer;

import org.robolectric.Robolectric;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** For the tab tests: the main screen after a login and a first squad, its pages, texts and requests. */
public final class MainTabs {
    private static GameServer server;
    private static int since;

    /** MainActivity as a login with a squad in league leagueIndex leaves it, the given tab tapped. */
    public static MainActivity open(String msisdn, int leagueIndex, int tabId) throws Exception {
        server = TestSupport.loggedIn(msisdn, leagueIndex);
        since = server.requests().size();
        TestSupport.withSquad("تیم " + msisdn.substring(7), 1, leagueIndex);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        activity.findViewById(tabId).performClick();
        return activity;
    }

    /** The page fragment of this class under the home screen's pager. */
    public static <T extends Fragment> T page(MainActivity activity, Class<T> type) {
        for (Fragment home : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment page : home.getChildFragmentManager().getFragments()) {
                if (type.isInstance(page)) return type.cast(page);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The texts of the shown TextViews under view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /**
     * A finger put on view at (x, y) of it, moved steps times by (dx, dy), ms apart, and lifted,
     * through the window as a user's touch goes.
     */
    public static void touch(View view, float x, float y, float dx, float dy, int steps, int ms) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= steps + 1; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i > steps ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            int moved = Math.min(i, steps);
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + (long) ms * i, action,
                    at[0] + x + dx * moved, at[1] + y + dy * moved, 0));
        }
    }

    /** Taps the shown text under root where the user would: on it or the row that holds it. */
    public static void tap(View root, String text) {
        View view = TestSupport.find(root, text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The player card a tap on this player row opens. */
    public static PlayerDetailFragment card(MainActivity activity, View row) {
        row.performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        return (PlayerDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("PlayerDetail");
    }

    /** The decoded paths and queries of the requests since open() whose path ends with end. */
    public static List<String> requests(String end) {
        List<String> found = new ArrayList<>();
        List<String> all = server.requests();
        for (String uri : all.subList(since, all.size())) {
            uri = URLDecoder.decode(uri, StandardCharsets.UTF_8);
            if (uri.split("\\?")[0].endsWith(end)) found.add(uri);
        }
        return found;
    }

    /** The last of requests(end). */
    public static String lastRequest(String end) {
        List<String> found = requests(end);
        return found.get(found.size() - 1);
    }
}
