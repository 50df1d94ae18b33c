/*
 * Opens a player's profile from the players tab, optionally after searching for a name, through
 * the player card's profile button. It then checks the header figures, the games and results
 * pages, and their empty states. openProfile waits until PlayerInfoFragment is found under its
 * class name tag and holds its GameFragment and ResultFragment children. It keeps those children's
 * views in fields for the tests. Each league index logs in as its own user.
 */
package com.drariza.fantasy.playerprofile;

import static com.drariza.fantasy.main.MainTabs.texts;
import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;

import com.drariza.fantasy.MainActivity;
import com.drariza.fantasy.R;
import com.drariza.fantasy.TestSupport;
import com.drariza.fantasy.main.MainTabs;
import com.drariza.fantasy.main.statistic.ShowAllStatisticFragment;
import com.drariza.fantasy.playerprofile.game.GameFragment;
import com.drariza.fantasy.playerprofile.result.ResultFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerInfoFragmentTest {
    private MainActivity activity;
    private PlayerInfoFragment profile;
    private View games, results;

    /** The profile of the player in row (of the players tab, searched for name when given), opened from his card. */
    private void openProfile(int leagueIndex, String name, int row) throws Exception {
        activity = MainTabs.open("0912111005" + leagueIndex, leagueIndex, R.id.tab_profile);
        View page = MainTabs.page(activity, ShowAllStatisticFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.recycler);
        // 40 items is two pages of 20, the first load of the players list.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 40, 10000);
        if (name != null) {
            ((EditText) page.findViewById(R.id.search_content)).setText(name);
            page.findViewById(R.id.search_action).performClick();
            // The search must narrow the list to one row, which row 0 then takes.
            TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 1, 10000);
        }
        // MainTabs.card opens the card for the given row view, and its show_profile button opens
        // the profile.
        MainTabs.card(activity, list.getChildAt(row)).getView().findViewById(R.id.show_profile).performClick();
        TestSupport.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(PlayerInfoFragment.class.getName()) != null, 10000);
        profile = (PlayerInfoFragment) activity.getSupportFragmentManager().findFragmentByTag(PlayerInfoFragment.class.getName());
        // The profile adds its two pages as child fragments. Both must exist before their views
        // are taken from the fragment list.
        TestSupport.idleUntil(() -> profile.getChildFragmentManager().getFragments().size() == 2, 10000);
        games = profile.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof GameFragment).findFirst().get().getView();
        results = profile.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof ResultFragment).findFirst().get().getView();
    }

    @Test
    public void showsTheFullProfileWithItsGamesAndResults() throws Exception {
        openProfile(0, null, 1);
        View view = profile.getView();
        ImageView photo = view.findViewById(R.id.player_avatar);
        // This waits for every asynchronous part: the games, the results and the photo. The photo
        // must be a decoded BitmapDrawable whose top-left pixel is 0, fully transparent.
        TestSupport.idleUntil(() -> texts(games).contains("پارس مشهد") && texts(results).contains("هفته ۳")
                && photo.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(0, 0) == 0, 10000);
        assertEquals(List.of("احسان عباسی", "مهاجم", "کاوه قزوین", "۱۱", "امتیاز کل", "۳۱٪", "انتخاب", "۱۲", "قیمت",
                "۱۰", "قدرت", "۰", "امتیاز آخر"), texts(view).subList(0, 13));
        // games: the club's three matches to come, each on its date
        List<String> shown = texts(games);
        // The clubs are every other item from index 3.
        assertEquals(List.of("ماهان یزد", "عقاب تهران", "پارس مشهد"), List.of(shown.get(3), shown.get(5), shown.get(7)));
        // results: a row per played match (round, the sides and score, points), its statistics on a tap
        ((TabHost) view.findViewById(R.id.tabhost)).setCurrentTab(1);
        assertEquals(1, ((ViewPager) view.findViewById(R.id.pager)).getCurrentItem());
        // Each played match takes five items: round, one side, score, the other side and points.
        // Three matches run from index 4 to 18.
        assertEquals(List.of("هفته ۱", "آتش اهواز", "۱-۰", "کاوه قزوین", "۴", "هفته ۲", "کاوه قزوین", "۱-۳",
                "دریای بندرعباس", "۷", "هفته ۳", "کارون آبادان", "۰-۳", "کاوه قزوین", "۰"), texts(results).subList(4, 19));
        MainTabs.tap(results, "هفته ۱");
        // Tapping the first round's row expands its statistics. They appear from index 9, straight
        // after that row's five items at 4 to 8.
        assertEquals(List.of("+۲", "بازی بیش از ۶۰ دقیقه", "+۲", "عملکرد در بازی"), texts(results).subList(9, 13));

        view.findViewById(R.id.back).performClick();
        // Back must remove the profile and bring the main screen's tab bar back.
        TestSupport.idleUntil(() -> !profile.isAdded() && activity.findViewById(R.id.tab_bar) != null, 10000);
    }

    @Test
    public void showsTheEmptyStates() throws Exception {
        // a player of the club that took no part in the cup
        openProfile(1, "کاوه نادری", 0);
        // Both pages load on their own, so the wait is for both empty states to be visible. Only
        // the headers and the empty message remain as texts.
        TestSupport.idleUntil(() -> games.findViewById(R.id.empty_state).getVisibility() == View.VISIBLE
                && results.findViewById(R.id.empty_state).getVisibility() == View.VISIBLE, 10000);
        assertEquals(List.of("تاریخ", "حریف", "بازی‌ای وجود ندارد"), texts(games));
        assertEquals(List.of("هفته", "بازی", "امتیاز", "جزئیات", "نتیجه‌ای وجود ندارد"), texts(results));
    }
}
