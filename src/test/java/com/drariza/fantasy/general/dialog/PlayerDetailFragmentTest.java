/*
 * Opens the player card from the second row of the statistics list on the profile tab, then checks
 * what the card shows once its images and texts have loaded, that close removes it, and that with
 * the client offline the card removes itself when its request fails.
 */
package com.drariza.fantasy.general.dialog;

import static com.drariza.fantasy.main.MainTabs.texts;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.drariza.fantasy.MainActivity;
import com.drariza.fantasy.R;
import com.drariza.fantasy.TestSupport;
import com.drariza.fantasy.main.MainTabs;
import com.drariza.fantasy.main.statistic.ShowAllStatisticFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerDetailFragmentTest {

    @Test
    public void showsThePlayersCardFromHisRow() throws Exception {
        MainActivity activity = MainTabs.open("09121110040", 0, R.id.tab_profile);
        RecyclerView list = MainTabs.page(activity, ShowAllStatisticFragment.class).getView().findViewById(R.id.recycler);
        // Waiting for all 40 items means list.getChildAt(1) is a bound player row when it is
        // clicked.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 40, 10000);
        PlayerDetailFragment card = MainTabs.card(activity, list.getChildAt(1));
        View view = card.getView();
        ImageView photo = view.findViewById(R.id.player_avatar), logo = view.findViewById(R.id.flag);
        // The first bitmap is kept so the wait below can tell the loaded portrait from it by pixel
        // content rather than by drawable identity.
        Bitmap placeholder = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        // Glide shows the shirt placeholder while the portrait loads
        TestSupport.idleUntil(() -> photo.getDrawable() instanceof BitmapDrawable && !((BitmapDrawable) photo.getDrawable()).getBitmap().sameAs(placeholder)
                && logo.getDrawable() != null && !texts(view).get(0).isEmpty(), 10000);
        // name, position, club; total points, selected %, price, power, last points; no extra buttons
        assertEquals(List.of("احسان عباسی", "مهاجم", "کاوه قزوین", "۱۱", "مجموع", "۳۱٪", "انتخاب", "۱۲", "قیمت",
                "۱۰", "قدرت", "۰", "امتیاز آخر"), texts(view));
        // the photo with its corners rounded off
        assertEquals(0, ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(0, 0));
        // Removal is awaited, not assumed, so the next card() call finds a new fragment under the
        // PlayerDetail tag.
        view.findViewById(R.id.close).performClick();
        TestSupport.idleUntil(() -> !card.isAdded(), 10000);

        // offline, the card closes as its load fails
        TestSupport.online(false);
        // Only the network is cut: the already bound row still opens a card, and it is the card's
        // own request that fails.
        PlayerDetailFragment failed = MainTabs.card(activity, list.getChildAt(1));
        TestSupport.idleUntil(() -> !failed.isAdded(), 10000);
    }
}
