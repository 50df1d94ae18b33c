/*
 * Hosts the main screen, which is a fragment container that starts with MainFragment plus a
 * right-side drawer. The drawer header shows the user's name or number, and its RecyclerView menu
 * opens configuration URLs in WebViewFragment or logs out. onCreate sets the order: views are
 * bound, the adapter is attached, and only then are the menu items added. A back press goes first
 * to a registered backHandler, then pops the back stack, and otherwise asks for a second press
 * within two seconds before exiting. onResume forces a left-to-right layout each time the activity
 * resumes.
 */
package com.drariza.fantasy;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drariza.fantasy.general.listener.VoidCallback;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.main.MainFragment;
import com.drariza.fantasy.playerprofile.WebViewFragment;
import com.drariza.fantasy.slidemenu.GradiantItem;
import com.drariza.fantasy.slidemenu.NavItem;
import com.drariza.fantasy.splash.SplashActivity;

import java.util.Locale;

import ir.coderz.ghostadapter.GhostAdapter;

public class MainActivity extends AppCompatActivity {

    private RecyclerView menuRecycler;
    public FrameLayout fragmentContainer;
    private RelativeLayout headerContainer;
    private TextView phoneNumberView;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private GhostAdapter menuAdapter;
    /**
     * This flag stays true for 2000 ms after the first back press at the root, and a second press
     * in that window exits.
     */
    private Boolean backPressedOnce = false;
    /**
     * While this is set, it replaces all of the default back behaviour in onBackPressed.
     */
    private VoidCallback backHandler;
    /**
     * It is assigned in onCreate after the menu is built. The menu click lambdas are safe with
     * that because they read it only when tapped.
     */
    public FragmentManager fragmentManager;

    /**
     * Setup the menu adapter and attach it to the menu recycler
     */
    private void setupMenuList() {
        // This must run before setupNavigationItems, which adds items to this adapter.
        menuAdapter = new GhostAdapter();
        menuRecycler.setLayoutManager(new LinearLayoutManager(this));
        menuRecycler.setAdapter(menuAdapter);
    }

    /**
     * Find views and link them to variables.
     */
    private void bindViews() {
        // Views
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        menuRecycler = findViewById(R.id.recycler);
        fragmentContainer = findViewById(R.id.fragment_container);

        // Navigation view header views
        View headerView = navigationView.getHeaderView(0);
        // The header views are looked up inside the NavigationView's first header, not in the
        // activity layout.
        phoneNumberView = headerView.findViewById(R.id.phone_number);
        headerContainer = headerView.findViewById(R.id.view_container);
    }

    /**
     * Setup the navigation side list
     */
    private void setupNavigationItems() {

        // Navigation drawer header
        String userInfo = AppPreferences.getUserModel().getFirstName() == null && AppPreferences
                .getUserModel().getLastName() == null
                ? AppPreferences.getUserModel().getMsisdn()
                : FormatUtils.format(AppPreferences.getUserModel().getFirstName())
                        + " " + FormatUtils
                        .format(AppPreferences.getUserModel().getLastName
                                ());
        // When both names are null, the msisdn is shown. Otherwise each name is formatted and the
        // two are joined with a space, for example "Ana" and "Li" give "Ana Li". getUserModel
        // caches the parsed profile after its first read, so the repeated calls here reuse it.
        phoneNumberView.setText(FormatUtils.format(userInfo));
        // Navigation drawer items
        menuAdapter.addItem(new GradiantItem());

        //Email item
        if (AppPreferences.getUserModel().getEmail() != null) {
            // The email row is added only when the profile has an email, and tapping it just
            // closes the drawer.
            menuAdapter
                    .addItem(new NavItem(AppPreferences.getUserModel().getEmail(), R.drawable.ic_email,
                            () -> {
                                drawerLayout.closeDrawers();
                            }));
        }
        //Help item
        menuAdapter.addItem(new NavItem(getString(R.string.help), R.drawable.ic_guide, () -> {
            drawerLayout.closeDrawers();

            // Create fragment
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            String fragmentTag = WebViewFragment.class.getName();
            // Help shows the configuration's terms URL.
            String url = AppPreferences.getConfiguration().getTermsUrl();
            WebViewFragment webViewFragment = WebViewFragment
                    .newInstance(url, getString(R.string.help), false);

            // Launch the fragment
            transaction.replace(R.id.fragment_container, webViewFragment, fragmentTag);
            // The entry is tagged so that back can pop it. Because MainFragment's own entry sits
            // below it, the back stack count becomes at least 2.
            transaction.addToBackStack(fragmentTag);
            transaction.commit();
            // This runs the committed replace right away instead of leaving it queued.
            fragmentManager.executePendingTransactions();
        }));

        // About item
        menuAdapter.addItem(new NavItem(getString(R.string.about_fantasy), R.drawable.ic_about, () -> {
            drawerLayout.closeDrawers();

            // Create fragment
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            String fragmentTag = WebViewFragment.class.getName();
            // About shows the configuration's about-us URL.
            String url = AppPreferences.getConfiguration().getAboutUsUrl();
            WebViewFragment webViewFragment = WebViewFragment
                    .newInstance(url, getString(R.string.about_fantasy), false);

            // Launch the fragment
            transaction.replace(R.id.fragment_container, webViewFragment, fragmentTag);
            transaction.addToBackStack(fragmentTag);
            transaction.commit();
            fragmentManager.executePendingTransactions();
        }));

        //Feedback
        menuAdapter.addItem(new NavItem(getString(R.string.feedback), R.drawable.ic_conversation_chat, () -> {
            drawerLayout.closeDrawers();
            // For example, a feedback URL "F" becomes
            // F?buildType=release&versionCode=49&versionName=1.5.2&token=T&embeded=1, where T is
            // the stored user token.
            String url = AppPreferences.getConfiguration().getFeedbackUrl() + String
                    .format("?buildType=%s&versionCode=%s&versionName=%s&token=%s&embeded=1",
                            "release", 49, "1.5.2", AppPreferences.getUserToken());
            String fragmentTag = WebViewFragment.class.getName();
            WebViewFragment webViewFragment = WebViewFragment
                    .newInstance(url, getString(R.string.feedback), false);

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_container, webViewFragment, fragmentTag);
            transaction.addToBackStack(fragmentTag);
            transaction.commit();
            fragmentManager.executePendingTransactions();
        }));

        // Exit item
        menuAdapter.addItem(new NavItem(getString(R.string.exit), R.drawable.ic_logout, () -> {
            drawerLayout.closeDrawers();

            // Clear used data
            AppPreferences.setConfiguration(null);
            // Putting a null String removes the key, so getUserToken returns "" afterwards.
            // setLeague(null) below skips the theme colour update, so the stored colours stay as
            // they were.
            AppPreferences.setUserToken(null);
            AppPreferences.setLeague(null);

            // Back to splash screen
            startActivity(new Intent(this, SplashActivity.class));
            // Finishing this activity means it is not left on the stack beneath the splash screen.
            finish();
        }));

        // App version
        String versionName = FormatUtils.format(String.format("v%s - b%s", "1.5.2",
                49));
        ((TextView) findViewById(R.id.app_version)).setText(versionName);
    }

    /**
     * Set a callback to be called when the user presses the system back button.
     * If you set this variable, you are responsible for removing it.
     *
     * @param callback: Callback to be assigned
     */
    public void setBackHandler(VoidCallback callback) {
        this.backHandler = callback;
    }

    /**
     * Open the navigation drawer
     */
    public void openDrawer() {
        // This opens the drawer on the right edge. Because onResume forces left-to-right layout,
        // that is always the physical right side.
        drawerLayout.openDrawer(Gravity.RIGHT);
    }

    /**
     * Callback to handle back pressed events.
     * The behavior can be modified using backHandler variable.
     */
    @Override
    public void onBackPressed() {
        if (backHandler != null) {
            backHandler.call();
        } else {
            // The threshold is 2 because MainFragment's entry counts as the first one. With main
            // plus help (2 entries), back returns to main. With main alone (1 entry), the exit
            // prompt runs instead, so the container is never emptied.
            if (fragmentManager.getBackStackEntryCount() >= 2) {
                fragmentManager.popBackStack();
            } else {
                if (backPressedOnce) {
                    // Second press within the window, so this activity and those beneath it in the
                    // task are closed.
                    finishAffinity();
                } else {
                    Toast.makeText(MainActivity.this, R.string.press_again_to_exit, Toast.LENGTH_SHORT)
                            .show();
                    // The first press at the root only shows the toast. The delayed reset below
                    // clears the flag after 2000 ms, and after that a press shows the toast again.
                    backPressedOnce = true;
                    new Handler().postDelayed(() -> backPressedOnce
                            = false, 2000);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bindViews();
        setupMenuList();
        setupNavigationItems();
        // This must be set before the initial transaction below. It runs after
        // setupNavigationItems, which is fine because the menu lambdas read it only on tap.
        fragmentManager = getSupportFragmentManager();
        // A recreated activity gets its MainFragment and back stack back from the saved state.
        if (savedInstanceState == null) {
            String tag = MainFragment.class.getName();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // MainFragment is tagged with its class name and added to the back stack as the first
            // entry, which onBackPressed relies on.
            transaction.replace(R.id.fragment_container, new MainFragment(), tag);
            transaction.addToBackStack(tag);
            transaction.commit();
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Force the app to be in LTR direction
        Configuration config = getResources().getConfiguration();
        // Applying a Locale with English script sets the direction to left-to-right.
        // updateConfiguration pushes that to the resources on every resume, so the setting comes
        // back after configuration changes.
        config.setLayoutDirection(new Locale("en"));
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }
}
