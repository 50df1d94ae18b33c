/*
 * Covers building the first squad. Choosing a favourite club in FavoriteTeamActivity starts
 * NewPickTeamActivity, and 15 picks through SelectPlayerFragmentTest.pick fill the positions.
 * Submit then either shows a refusal in "MessageDialog" or asks for a team name in "PickTeam".
 * After a name, GameServer holds the team and MainActivity starts. These dialogs are framework
 * DialogFragments on getFragmentManager, not support ones. submit runs pending transactions so the
 * new dialog can be found at once. refusal reads the message and closes it, so the next Submit
 * does not find the old dialog. The last test takes the older PickTeamActivity's Submit path.
 */
package com.drariza.fantasy.newpickteam;

import static com.drariza.fantasy.selectplayer.SelectPlayerFragmentTest.pick;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.MainActivity;
import com.drariza.fantasy.R;
import com.drariza.fantasy.TestSupport;
import com.drariza.fantasy.favoriteteam.FavoriteTeamActivity;
import com.drariza.fantasy.pickteam.PickTeamActivity;
import com.drariza.fantasy.stub.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.stream.Collectors;

/** Building the first squad: from the favourite club's Choose to MainActivity, and Submit's refusals. */
@RunWith(RobolectricTestRunner.class)
public class NewPickTeamActivityTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(NewPickTeamActivity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Taps Submit and returns the dialog it shows (message or team name), or null. */
    private static DialogFragment submit(NewPickTeamActivity activity) {
        // Pending transactions are run right after the tap so the dialog it commits is already
        // findable by tag.
        activity.findViewById(R.id.submit).performClick();
        activity.getFragmentManager().executePendingTransactions();
        DialogFragment message = (DialogFragment) activity.getFragmentManager().findFragmentByTag("MessageDialog");
        // A refusal message takes precedence over the name dialog. The result is null if Submit
        // showed neither.
        return message != null ? message : (DialogFragment) activity.getFragmentManager().findFragmentByTag("PickTeam");
    }

    private static String refusal(NewPickTeamActivity activity) {
        DialogFragment message = submit(activity);
        String body = text(message.getView(), R.id.body);
        // Closing and running the transactions removes the message, so a later submit finds only
        // the dialog it shows itself.
        message.getView().findViewById(R.id.close).performClick();
        activity.getFragmentManager().executePendingTransactions();
        return body;
    }

    @Test
    public void picksFifteenNamesTheTeamAndOpensMain() throws Exception {
        GameServer server = TestSupport.loggedIn("09127000001", 0);
        FavoriteTeamActivity favorite = Robolectric.buildActivity(FavoriteTeamActivity.class).setup().get();
        RecyclerView clubs = favorite.findViewById(R.id.recycler);
        TestSupport.idleUntil(() -> clubs.getChildCount() > 1, 10000);
        // Child 1 is chosen after waiting for more than one row. The started intent is passed on
        // to NewPickTeamActivity, so it gets the favourite club.
        clubs.getChildAt(1).findViewById(R.id.container).performClick();
        favorite.findViewById(R.id.choose).performClick();
        NewPickTeamActivity activity = Robolectric.buildActivity(NewPickTeamActivity.class,
                shadowOf(favorite).getNextStartedActivity()).setup().get();
        assertEquals("۱۰۰", text(activity, R.id.cash_value));

        pick(activity, R.id.gkp, 4, 0, 1);
        pick(activity, R.id.def, 4, 0, 1, 2, 3, 4);
        pick(activity, R.id.mid, 5, 0, 1, 2, 3, 4);
        // 2 goalkeepers, 5 defenders, 5 midfielders and 3 forwards make the 15 players of a full
        // squad.
        pick(activity, R.id.fwd, 7, 0, 1, 2);
        // The cash of 26 and the squad value of 74 add up to the opening budget of 100.
        assertEquals("۲۶", text(activity, R.id.cash_value));
        assertEquals("۷۴", text(activity, R.id.value_value));
        assertEquals("مرتضی اکبری", text(activity.findViewById(R.id.gkp), R.id.name));

        DialogFragment name = submit(activity);
        ((EditText) name.getView().findViewById(R.id.input)).setText("شیرهای پارس");
        name.getView().findViewById(R.id.ok).performClick();
        // Saving the team is asynchronous, so the test waits until an activity has been started.
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        GameServer.Team team = server.team("09127000001", 10);
        assertEquals("شیرهای پارس", team.name);
        assertEquals(2, team.favoriteClubId);
        // The players are sorted by formation slot and written as slot:playerId, with * after the
        // captain. This pins slots 1 to 15 and the captain in slot 11.
        assertEquals("1:125 2:181 3:111 4:134 5:136 6:159 7:216 8:129 9:145 10:154 11:169* 12:178 13:116 14:140 15:228",
                team.players.stream().sorted((a, b) -> a.formationSlot - b.formationSlot)
                        .map(p -> p.formationSlot + ":" + p.playerId + (p.isCaptain ? "*" : "")).collect(Collectors.joining(" ")));
        // The stored league's season is updated with the new team name as well as the server.
        assertEquals("شیرهای پارس", AppPreferences.getLeague().getSeason().getUserTeam().getName());
    }

    @Test
    public void submitRefusesAnIncompleteSquadTooManyFromOneClubAndOverBudget() throws Exception {
        TestSupport.loggedIn("09127000002", 0);
        NewPickTeamActivity activity = Robolectric.buildActivity(NewPickTeamActivity.class, new Intent()).setup().get();
        pick(activity, R.id.gkp, 0, 0, 1);
        // With only goalkeepers chosen, Submit refuses the squad as incomplete.
        assertEquals("لطفا تمام بازیکنان را انتخاب کنید", refusal(activity));

        pick(activity, R.id.def, 4, 0, 1, 2, 3, 4);
        pick(activity, R.id.mid, 5, 0, 1, 2, 3, 4);
        pick(activity, R.id.fwd, 7, 0, 1, 2);
        // Once the squad is full, the refusal names the club with too many players and gives the
        // limit of 3.
        assertEquals("تعداد بازیکنان انتخابی از تیم آتش اهواز بیشتر از حد مجاز است.\r\n(تعداد مجاز 3)", refusal(activity));

        // The priciest midfielders instead: the budget is checked before the club limit.
        pick(activity, R.id.mid, 0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
        // Cash of −3 means the squad costs 3 more than the budget.
        assertEquals("-۳", text(activity, R.id.cash_value));
        assertEquals("هزینه بازیکنان انتخابی بیشتر از مقدار اعتبار فعلی است", refusal(activity));
    }

    @Test
    public void theOlderSquadScreenHidesItsProgressWhenTheNamedSquadIsIncomplete() throws Exception {
        TestSupport.loggedIn("09127000003", 0);
        // PickTeamActivity keeps its name once given, so a second final_store tap skips the name
        // dialog and goes straight to submitting.
        PickTeamActivity activity = Robolectric.buildActivity(PickTeamActivity.class, new Intent()).setup().get();
        activity.findViewById(R.id.final_store).performClick();
        activity.getFragmentManager().executePendingTransactions();
        DialogFragment name = (DialogFragment) activity.getFragmentManager().findFragmentByTag("PickTeam");
        ((EditText) name.getView().findViewById(R.id.input)).setText("شیرهای پارس");
        name.getView().findViewById(R.id.ok).performClick();
        // With the name kept, Submit goes straight to the submitter, which finds the squad incomplete.
        activity.findViewById(R.id.final_store).performClick();
        // The incomplete squad is refused, and the progress view must not be left showing.
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
    }
}
