/*
 * Drives FavoriteTeamActivity after a login in league 0: the club grid loads from the server,
 * picking a club enables the choose button, choosing opens NewPickTeamActivity with that club's
 * id, and a single back press only shows the press-again toast without finishing.
 */
package com.drariza.fantasy.favoriteteam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drariza.fantasy.R;
import com.drariza.fantasy.TestSupport;
import com.drariza.fantasy.newpickteam.NewPickTeamActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTeamActivityTest {

    @Test
    public void aPickedClubOpensTheSquadBuilderAndASingleBackOnlyWarns() throws Exception {
        TestSupport.loggedIn("09121000006", 0);
        FavoriteTeamActivity activity = Robolectric.buildActivity(FavoriteTeamActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler);
        View choose = activity.findViewById(R.id.choose);
        // More than one child means the adapter has bound rows from the server's reply; by then
        // the progress view must be gone and the choose button still disabled.
        TestSupport.idleUntil(() -> grid.getChildCount() > 1, 20000);
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        assertEquals(16, grid.getAdapter().getItemCount());
        assertFalse(choose.isEnabled());

        // Child 1 is the second club row; its title and the club_id of 2 that it sends come from
        // the server's club list at that position.
        View club = grid.getChildAt(1);
        assertEquals("شیران تبریز", ((TextView) club.findViewById(R.id.title)).getText().toString());
        club.findViewById(R.id.container).performClick();
        assertTrue(choose.isEnabled());
        choose.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewPickTeamActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("club_id", 0));

        activity.onBackPressed();
        assertEquals(activity.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
