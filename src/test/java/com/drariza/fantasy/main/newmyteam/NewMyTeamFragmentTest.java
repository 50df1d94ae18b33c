/*
 * Robolectric tests of the "my team" tab, plus static helpers that the transfers tests reuse.
 * openMyTeam prepares a logged-in user with a squad, builds MainActivity and waits for the tab to
 * load; myTeam, row, names, text and card then read and drive the shown views, and settle advances
 * the main looper so posted work runs. team and submitOnAnotherPhone reach the stub server through
 * the app's own API client, giving expected values and changes made outside the screen. The tests
 * cover round navigation, the points breakdown across a rotation, and retry after a network
 * failure.
 */
package com.drariza.fantasy.main.newmyteam;

import static android.os.Looper.getMainLooper;
import static com.drariza.fantasy.general.utils.FormatUtils.format;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drariza.fantasy.MainActivity;
import com.drariza.fantasy.R;
import com.drariza.fantasy.TestSupport;
import com.drariza.fantasy.api.ApiClient;
import com.drariza.fantasy.main.myteam.api.MyTeamService;
import com.drariza.fantasy.main.myteam.model.MyTeamResponse;
import com.drariza.fantasy.main.myteam.model.TeamInfo;
import com.drariza.fantasy.network.model.Player2;
import com.drariza.fantasy.pickteam.model.Player;
import com.drariza.fantasy.pickteam.model.SubmitModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1100dp")
public class NewMyTeamFragmentTest {

    /** MainActivity as a login and a first squad leave it, its "my team" tab tapped and loaded. */
    public static MainActivity openMyTeam(String msisdn) throws InterruptedException {
        // Login and squad must be in place before the activity is built, since setup() runs its
        // start-up.
        TestSupport.loggedIn(msisdn, 0);
        TestSupport.withSquad("Sharks", 1, 0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_my_team).performClick();
        // The progress view going GONE marks the load finished; the wait gives up after 20
        // seconds.
        TestSupport.idleUntil(() -> myTeam(activity).findViewById(R.id.progress).getVisibility() == View.GONE, 20000);
        return activity;
    }

    public static View myTeam(MainActivity activity) {
        // The fragment in fragment_container hosts the tabs as child fragments.
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            // Several NewMyTeamFragment pages can exist at once; only the one whose user-visible
            // hint is set is taken.
            if (page instanceof NewMyTeamFragment && page.getUserVisibleHint()) return page.getView();
        }
        throw new AssertionError("the my team tab is not shown");
    }

    /** Runs what the main looper has due in the next half second (the screens' 100 ms delays, animations). */
    public static void settle() {
        // idleFor advances the paused main looper's clock by 500 ms and runs every task due by
        // then, so a 100 ms delay completes.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The list row at position, scrolled to. */
    public static View row(View screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recycler);
        // Scrolling first binds the holder; findViewHolderForAdapterPosition returns null for an
        // unbound position, and itemView would then throw.
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The names shown in the visible children of a pitch line or the bench. */
    public static List<String> names(View row, int stackId) {
        List<String> names = new ArrayList<>();
        ViewGroup stack = row.findViewById(stackId);
        for (int i = 0; i < stack.getChildCount(); i++) {
            // Only visible children count, so hidden slots add nothing to the size.
            if (stack.getChildAt(i).getVisibility() == View.VISIBLE) names.add(text(stack.getChildAt(i), R.id.name));
        }
        return names;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps a player and, on the card that opens, one of its buttons. */
    public static void card(MainActivity activity, View player, int buttonId) throws InterruptedException {
        player.performClick();
        FragmentManager fm = activity.getSupportFragmentManager();
        // The card is a support fragment tagged PlayerDetail; the button is clicked only once its
        // view exists.
        TestSupport.idleUntil(() -> fm.findFragmentByTag("PlayerDetail") != null && fm.findFragmentByTag("PlayerDetail").getView() != null, 20000);
        fm.findFragmentByTag("PlayerDetail").getView().findViewById(buttonId).performClick();
        settle();
    }

    /** The stand-in's answer for the round (null: the current one). */
    public static MyTeamResponse team(Integer roundId) {
        // Blocks on the first response; the round id is passed as given, null included.
        return ApiClient.create(MyTeamService.class).getSelfTeam(1, 10, roundId).toBlocking().first();
    }

    /** The same user sends his squad (its slots in list order) on another phone. */
    public static void submitOnAnotherPhone(List<Player2> squad, int actionType) {
        SubmitModel model = new SubmitModel();
        model.formationId = 2;
        model.actionType = actionType;
        model.players = new ArrayList<>();
        for (Player2 p : squad) {
            Player pick = new Player();
            pick.playerId = p.getId();
            // Slots are numbered from 1 in list order: the first player gets 1, the fifteenth 15.
            pick.formationSlot = model.players.size() + 1;
            pick.isCaptain = p.isCaptain();
            model.players.add(pick);
        }
        // Blocks until the server has answered, so later reads see the change.
        ApiClient.create(MyTeamService.class).submitSubstitution(1, 10, model).toBlocking().first();
    }

    /** The squad by the name the pitch shows. */
    public static Map<String, Player2> byName(TeamInfo team) {
        Map<String, Player2> players = new HashMap<>();
        // Keys use the same formatting as the pitch; two players with the same name keep only the
        // later one.
        for (Player2 p : team.getRoundTeam().getPlayers()) players.put(format(p.getFirstName()) + " " + format(p.getLastName()), p);
        return players;
    }

    private static MyTeamResponse previousRound(View screen) throws InterruptedException {
        // Fetches the previous round's team first, using the round id from the current response's
        // meta.
        MyTeamResponse previous = team(team(null).getMeta().getPreviousRound());
        row(screen, 2).findViewById(R.id.prev).performClick();
        // Waits until the round header shows that round's name, which marks the screen's reload
        // finished.
        TestSupport.idleUntil(() -> text(row(screen, 2), R.id.title).equals(format(previous.getMeta().getCurrentRound().getName())), 20000);
        return previous;
    }

    @Test
    public void showsTheTeamAndItsRoundsAndOpensAPlayerCard() throws Exception {
        MainActivity activity = openMyTeam("09121110001");
        View screen = myTeam(activity);
        MyTeamResponse current = team(null);
        assertEquals("Sharks", text(row(screen, 0), R.id.team_name));
        assertEquals("عقاب تهران", text(row(screen, 0), R.id.fav_name));
        assertEquals(format(current.getData().getPoint()), text(row(screen, 0), R.id.point));
        assertEquals(format(current.getMeta().getCurrentRound().getName()), text(row(screen, 2), R.id.title));
        // On the current round there is no next round to move to.
        assertFalse(row(screen, 2).findViewById(R.id.next).isEnabled());

        MyTeamResponse previous = previousRound(screen);
        assertEquals(format(previous.getData().getRoundTeam().getPoint()), text(row(screen, 2), R.id.point));
        assertTrue(row(screen, 2).findViewById(R.id.next).isEnabled());
        List<String> shown = new ArrayList<>();
        for (int line : new int[]{R.id.gkp, R.id.def, R.id.mid, R.id.fwd}) shown.addAll(names(row(screen, 3), line));
        // The pitch's four lines show 11 players; the bench in row 4 adds the rest, and together
        // they must match the squad's names.
        assertEquals(11, shown.size());
        shown.addAll(names(row(screen, 4), R.id.save));
        assertEquals(byName(previous.getData()).keySet(), new HashSet<>(shown));
        // Saves an image of the screen for inspection.
        saveScreen(activity);

        ((ViewGroup) row(screen, 3).findViewById(R.id.gkp)).getChildAt(0).performClick();
        TestSupport.idleUntil(() -> {
            Fragment card = activity.getSupportFragmentManager().findFragmentByTag("PlayerDetail");
            return card != null && card.getView() != null && text(card.getView(), R.id.player_name).equals(shown.get(0));
        }, 20000);
    }

    private static void saveScreen(MainActivity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The directory is relative to the working directory; each run overwrites the image.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/myteam.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void roundPointsOpenTheirBreakdown() throws Exception {
        MainActivity activity = openMyTeam("09121110002");
        View screen = myTeam(activity);
        MyTeamResponse previous = previousRound(screen);
        row(screen, 2).findViewById(R.id.point_container).performClick();
        settle();
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("PlayerDetail").getView();
        assertEquals(format(previous.getData().getRoundTeam().getPointDetail().getPlayers()), text(dialog, R.id.players));
        // The breakdown's transfer figure for that round is 0.
        assertEquals(format(0), text(dialog, R.id.added_transaction));
    }

    @Test
    public void theBreakdownStaysOpenThroughARotation() throws Exception {
        TestSupport.loggedIn("09121110232", 0);
        TestSupport.withSquad("Sharks", 1, 0);
        // The controller is kept so recreate() can rebuild the activity as a rotation would.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tab_my_team).performClick();
        View screen = myTeam(controller.get());
        // screen is looked up right after the tap, before the load ends, and the wait polls its
        // progress view.
        TestSupport.idleUntil(() -> screen.findViewById(R.id.progress).getVisibility() == View.GONE, 20000);
        MyTeamResponse previous = previousRound(screen);
        row(screen, 2).findViewById(R.id.point_container).performClick();
        settle();
        // recreate() destroys and rebuilds the activity; the breakdown is found under the same tag
        // in the new activity's manager, with the same content.
        View dialog = controller.recreate().get().getSupportFragmentManager().findFragmentByTag("PlayerDetail").getView();
        assertEquals(format(previous.getData().getRoundTeam().getPointDetail().getPlayers()), text(dialog, R.id.players));
    }

    @Test
    public void serverDownShowsRetryWhichLoadsTheTeam() throws Exception {
        MainActivity activity = openMyTeam("09121110003");
        View screen = myTeam(activity);
        previousRound(screen);
        // Going offline before tapping next makes that load fail and show a snackbar.
        TestSupport.online(false);
        row(screen, 2).findViewById(R.id.next).performClick();
        TestSupport.idleUntil(() -> screen.findViewById(R.id.snackbar_action) != null, 20000);
        assertEquals(activity.getString(R.string.network_error), text(screen, R.id.snackbar_text));

        TestSupport.online(true);
        // After going back online, retry loads the next round, the current one, and the wait ends
        // when its name shows.
        screen.findViewById(R.id.snackbar_action).performClick();
        TestSupport.idleUntil(() -> text(row(screen, 2), R.id.title).equals(format(team(null).getMeta().getCurrentRound().getName())), 20000);
    }
}
