/*
 * Home screen with five child fragments in a pager that only the bottom tab bar moves. The tab
 * listener maps each tab id to a page index and switches pages without animation. It makes only
 * the selected tab title bold and logs a "tab_click" analytics event naming the tab. After the bar
 * is set up, checkReviewDialog decides whether to show the review prompt.
 */
package com.drariza.fantasy.main;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.UnTouchableViewPager;
import com.drariza.fantasy.main.newmyteam.NewMyTeamFragment;
import com.drariza.fantasy.main.newstatistic.StatisticFragment;
import com.drariza.fantasy.main.pager.FragmentListPagerAdapter;
import com.drariza.fantasy.main.status.StatusFragment;
import com.drariza.fantasy.main.statistic.ShowAllStatisticFragment;
import com.drariza.fantasy.main.tableofmatch.TableOfMatchFragment;
import com.drariza.fantasy.review.ReviewDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.roughike.bottombar.BottomBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MainFragment extends Fragment {

    private View fragmentView;
    private UnTouchableViewPager pager;
    private BottomBar tabBar;
    private List<Fragment> pages;
    private Typeface regularFont;
    private Typeface boldFont;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_home, container, false);

        // The order of this list sets the page indexes used by the tab listener: 0 status, 1 my
        // team, 2 table of match, 3 statistic, 4 show-all statistic (reached from tab_profile).
        pages = new ArrayList<>();
        pages.add(new StatusFragment());
        pages.add(new NewMyTeamFragment());
        pages.add(new TableOfMatchFragment());
        pages.add(new StatisticFragment());
        pages.add(new ShowAllStatisticFragment());
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getChildFragmentManager(), pages);
        pager = fragmentView.findViewById(R.id.pager);
        pager.setAdapter(adapter);

        // Swiping is turned off so pages change only through the tab bar.
        pager.setPagingEnabled(false);
        // A limit of 10 is more than the five pages, so every page stays created once loaded
        // instead of being destroyed when off screen.
        pager.setOffscreenPageLimit(10);
        regularFont = ResourcesCompat.getFont(getActivity(), R.font.iransans);
        boldFont =  ResourcesCompat.getFont(getActivity(), R.font.iransans_bold);

        tabBar = fragmentView.findViewById(R.id.tab_bar);

        // Passing true as the second argument makes BottomBar call the listener right away for the
        // tab already selected, so the pager and fonts match the bar from the start.
        tabBar.setOnTabSelectListener(tabId -> {
            Bundle params=new Bundle();
            switch (tabId) {

                case R.id.tab_my_team:
                    pager.setCurrentItem(1, false);
                    params.putString("tab_name", "TabMyTeam");
                    break;

                case R.id.tab_table_of_match:
                    pager.setCurrentItem(2, false);
                    params.putString("tab_name", "TabTableOfMatch");
                    break;

                case R.id.tab_statistic:
                    pager.setCurrentItem(3, false);
                    params.putString("tab_name", "TabStatistic");
                    break;

                case R.id.tab_profile:
                    pager.setCurrentItem(4, false);
                    params.putString("tab_name", "TabProfile");
                    break;

                case R.id.tab_status:
                    pager.setCurrentItem(0, false);
                    params.putString("tab_name", "TabStatus");
                    break;
            }
            // Every title is reset to the regular font first, and then only the selected tab is
            // set to bold.
            tabBar.getTabWithId(R.id.tab_status).setTitleTypeface(regularFont);
            tabBar.getTabWithId(R.id.tab_my_team).setTitleTypeface(regularFont);
            tabBar.getTabWithId(R.id.tab_table_of_match).setTitleTypeface(regularFont);
            tabBar.getTabWithId(R.id.tab_statistic).setTitleTypeface(regularFont);
            tabBar.getTabWithId(R.id.tab_profile).setTitleTypeface(regularFont);
            tabBar.getTabWithId(tabId).setTitleTypeface(boldFont);
            FirebaseAnalytics.getInstance(getActivity()).logEvent("tab_click",params);

        }, true);
        // This selects by position in the bar's layout, not by pager index, and fires the listener
        // for that tab.
        tabBar.selectTabAtPosition(2);
        checkReviewDialog();
        return fragmentView;
    }

    private void checkReviewDialog() {
        // The prompt needs three things: no review recorded, the server config enabling it, and
        // the current time past the stored review time.
        boolean isReviewed = AppPreferences.getBoolean("review_complete");
        Log.e("Review", "isReviewd : " + isReviewed);
        boolean isHasReviewFromServer = AppPreferences.getConfiguration().isCafeBazaarReviewEnabled();
        Log.e("Review", "isHasReviewFromServer : " + isHasReviewFromServer);
        String timeToReview = AppPreferences.getString("review_time");
        long timeToReviewLong = 0;
        // The stored value is an epoch-millisecond string; when nothing is stored yet, a time
        // seven days ahead is scheduled and saved.
        if (!timeToReview.isEmpty() && timeToReview != null) {
            timeToReviewLong = Long.parseLong(timeToReview);
        } else {
            // First run: schedule the review prompt for seven days from now
            Calendar cal = Calendar.getInstance();
            long now = cal.getTimeInMillis();
            Log.e("Review", "nowLong : " + cal.getTime());
            cal.add(Calendar.DATE, 7);
            Log.e("Review", "nowLong after 7 days : " + cal.getTime());
            // The time is saved as a string of milliseconds, which the branch above parses on
            // later runs.
            AppPreferences.putString("review_time", "" + cal.getTimeInMillis());
            timeToReviewLong = cal.getTimeInMillis();
        }
        Log.e("Review", "timeToReviewLong : " + timeToReviewLong);
        long nowLong = Calendar.getInstance().getTimeInMillis();
        Log.e("Review", "nowLong : " + nowLong);
        // Example: on a first run, review_time becomes now plus seven days, so nowLong is smaller
        // and nothing is shown until a launch more than seven days later.
        if (!isReviewed && isHasReviewFromServer && nowLong > timeToReviewLong) {
            ReviewDialog reviewDialog = ReviewDialog.newInstance("لطفا با نظرات مثبت خود ما را حمایت کنید");
            // The dialog cannot be dismissed with back or an outside tap, so the user has to act
            // on one of its own controls.
            reviewDialog.setCancelable(false);
            // It is shown through the activity's framework FragmentManager, not the support child
            // manager used for the pager pages.
            reviewDialog.show(getActivity().getFragmentManager(), "ReviewDialog");
        }
    }


}
