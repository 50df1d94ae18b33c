/*
 * Drives the league list that LoginOtpActivity shows when it is started with the showLeague extra,
 * and checks where a tap on a league row leads. A signed-in player with no team in the tapped
 * league is sent to FavoriteTeamActivity with changeLeague set, and the league id and its three
 * theme colours are stored in AppPreferences. Once a squad exists and the list is pulled to
 * refresh, the same tap opens MainActivity instead. The private row helper finds rows by their
 * visible text, so it only sees rows currently laid out as RecyclerView children.
 */
package com.drariza.fantasy.registerotp.leaguelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.MainActivity;
import com.drariza.fantasy.R;
import com.drariza.fantasy.TestSupport;
import com.drariza.fantasy.favoriteteam.FavoriteTeamActivity;
import com.drariza.fantasy.registerotp.login.LoginOtpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class LeagueListFragmentTest {

    @Test
    public void aLeagueWithATeamOpensTheMainScreenAndOneWithoutTheClubPicker() throws Exception {
        TestSupport.loggedIn("09121000005", 0);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LoginOtpActivity.class).putExtra("showLeague", true);
        LoginOtpActivity activity = Robolectric.buildActivity(LoginOtpActivity.class, start).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        // Rows are bound only after the league data arrives, so the test idles until the row
        // exists rather than reading the list at once; 20000 is the limit handed to idleUntil.
        TestSupport.idleUntil(() -> row(list, "جام حذفی") != null, 20000);

        row(list, "جام حذفی").performClick();
        // getNextStartedActivity removes the intent it returns, so the check after the second tap
        // sees only the start caused by that tap.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FavoriteTeamActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("changeLeague", false));
        assertEquals(2, AppPreferences.getLeague().getId());
        assertEquals("#1565C0", AppPreferences.getPrimaryColor());
        assertEquals("#FFB300", AppPreferences.getAccentColor());
        assertEquals("#003C8F", AppPreferences.getDarkPrimaryColor());

        // The player builds a team in that league, then pulls the list down to refresh it.
        TestSupport.withSquad("عقاب\u200cها", 1, 1);
        TestSupport.pullDown(activity.findViewById(R.id.swipe_refresh));
        // The squad's name shows only once the refresh has reloaded the list, so the second tap
        // acts on the league data that now includes a team.
        TestSupport.idleUntil(() -> row(list, "عقاب\u200cها") != null, 20000);
        row(list, "جام حذفی").performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, AppPreferences.getLeague().getId());
        assertNotNull(AppPreferences.getLeague().getSeason().getUserTeam());
    }

    /**
     * Returns the first attached child that contains a view with the given text, or null when none
     * does; rows scrolled off and recycled are not searched.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestSupport.find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }
}
