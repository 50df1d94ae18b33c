package com.drariza.fantasy.main.newstatistic;

import static com.drariza.fantasy.TestSupport.find;
import static com.drariza.fantasy.main.MainTabs.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drariza.fantasy.MainActivity;
import com.drariza.fantasy.R;
import com.drariza.fantasy.TestSupport;
import com.drariza.fantasy.main.MainTabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatisticFragmentTest {

    @Test
    public void showsTheSeasonsAndARoundsFigures() throws Exception {
        MainActivity activity = MainTabs.open("09121110020", 0, R.id.tab_statistic);
        View page = MainTabs.page(activity, StatisticFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.recycler);
        TestSupport.idleUntil(() -> texts(list).contains("۳۱۲"), 10000);
        // the season: my rank of all teams, my points and the best, the average, the captain
        // (the rank and the count of teams grow with the stand-in's other users)
        List<String> shown = texts(list);
        assertTrue(shown.get(3).matches("[۰-۹]+") && shown.get(5).matches("۱۲[۰-۹]{3}"));
        shown.set(3, "rank");
        shown.set(5, "teams");
        assertEquals(List.of("آمارکل", "هفته ۱", "رتبه من ", "rank", "تعداد کل تیم\u200cها", "teams", "امتیاز من", "۱۳۳",
                "بیشترین امتیاز", "۳۱۲", "میانگین امتیازات", "۴۴", "محبوبترین کاپیتان", "یاسر بهرامی"), shown);
        list.scrollBy(0, 1000);
        assertEquals(List.of("محبوبترین بازیکن", "بابک توکلی", "نقل و انتقال", "۳۸۵۰۰", "نقل و انتقال ویژه", "۲۱۰۰"),
                texts(list).subList(4, 10));
        list.scrollBy(0, -1000);

        // the picker's last item, week 3, dragged to its centre
        RecyclerView picker = list.getChildAt(0).findViewById(R.id.recycler);
        MainTabs.touch(picker, picker.getWidth() / 2f, 20, 10, 0, 36, 100);
        TestSupport.idleUntil(() -> texts(list).contains("۱۰۲"), 10000);
        assertEquals(List.of("امتیاز من", "۳۷", "بیشترین امتیاز", "۱۰۲", "میانگین امتیازات", "۴۰"), texts(list).subList(6, 12));
        assertTrue(MainTabs.lastRequest("_stats").endsWith("/rounds/13/_stats"));

        // offline, a round fails to load; Retry loads the current round's figures
        TestSupport.online(false);
        MainTabs.touch(picker, picker.getWidth() / 2f, 20, 10, 0, 12, 100);
        // the drag's end and the snap after it each ask for the round: the spinner is off once the
        // picker has settled and the last of them has failed
        TestSupport.idleUntil(() -> find(page, activity.getString(R.string.network_error)) != null
                && picker.getScrollState() == RecyclerView.SCROLL_STATE_IDLE, 10000);
        SwipeRefreshLayout swipeRefresh = page.findViewById(R.id.swipe_refresh);
        TestSupport.idleUntil(() -> !swipeRefresh.isRefreshing(), 10000);
        TestSupport.online(true);
        find(page, activity.getString(R.string.retry)).performClick();
        TestSupport.idleUntil(() -> !texts(list).contains("۱۰۲"), 10000);
        assertTrue(MainTabs.lastRequest("_stats").endsWith("/rounds/current/_stats"));
        assertEquals(List.of("امتیاز من", "۰", "بیشترین امتیاز", "۰", "میانگین امتیازات", "۰"), texts(list).subList(6, 12));
    }
}
