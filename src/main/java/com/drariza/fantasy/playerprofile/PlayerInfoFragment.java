/*
 * Shows one player's profile: a themed header, a stats block, and a two-page area for the player's
 * club games and results. onCreateView inflates and tints the views, asks PlayerInfoPresenter to
 * fetch the statistics, then builds the tabs and the non-swipeable pager that the tabs drive. The
 * presenter reports back through onSuccess, which fills the header and stats and then hands the
 * club id and player id to the GameFragment and ResultFragment pages. The player id travels in the
 * fragment's arguments under the key player_id.
 */
package com.drariza.fantasy.playerprofile;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.Application;
import com.drariza.fantasy.R;
import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.Player2;
import com.drariza.fantasy.general.UnTouchableViewPager;
import com.drariza.fantasy.general.statistics.PlayerStatistics;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.general.utils.PositionLabels;
import com.drariza.fantasy.main.pager.FragmentListPagerAdapter;
import com.drariza.fantasy.playerprofile.game.GameFragment;
import com.drariza.fantasy.playerprofile.result.ResultFragment;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Containing player information
 *
 */

public class PlayerInfoFragment extends Fragment implements PlayerProfileContract.LoadCallback {

    private ImageView bannerView;
    private View rootView;
    private TextView lastPointView;
    private TextView powerView;
    private TextView scoreView;
    private TextView stayInClubView;
    private TextView totalView;
    private TextView playerPositionView;
    private View headerView;
    private View detailView;

    private PlayerInfoPresenter presenter;
    /**
     * Pages created in setupViewPager; onSuccess calls into both, so they must exist before a
     * response is delivered.
     */
    private GameFragment gameFragment;
    private ResultFragment resultFragment;

    /**
     * Set from the loaded player in onSuccess and passed on to GameFragment.
     */
    private int clubId;
    private int playerId;

    /**
     * The id goes into the arguments so that it is restored when Android recreates the fragment;
     * onCreate and onCreateView read it back with 0 as the fallback.
     */
    public static PlayerInfoFragment newInstance(final int playerId) {

        Bundle args = new Bundle();
        args.putInt("player_id", playerId);

        PlayerInfoFragment fragment = new PlayerInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_player_info, container, false);
        // Binds and tints the stat views before any data arrives, so they show the league's colors
        // from the start.
        bindViews(rootView);

        presenter = new PlayerInfoPresenter(this);

        headerView = rootView.findViewById(R.id.header_detail);
        detailView = rootView.findViewById(R.id.player_detail);

        playerId = getArguments().getInt("player_id", 0);
        // The request starts here, ahead of setupTabs and setupViewPager; its outcome comes back
        // through onSuccess or onError.
        presenter.loadPlayer(playerId);

        setupTabs();
        setupViewPager();

        rootView
                .findViewById(R.id.back)
                .setOnClickListener(view -> getActivity().onBackPressed());

        return rootView;
    }

    private void setupTabs() {
        // A TabHost looked up by id needs setup() before addTab. Color.parseColor throws
        // IllegalArgumentException if the stored primary color string cannot be parsed.
        TabHost tabHost = (TabHost) rootView.findViewById(R.id.tabhost);
        tabHost.setup();
        tabHost.setBackgroundColor(Color.parseColor(AppPreferences.getPrimaryColor()));

        // Each indicator is a custom view whose label is tinted in the primary color.
        View gameTabView = LayoutInflater.from(getContext())
                .inflate(R.layout.item_tab_indicator, null);
        ((TextView) gameTabView
                .findViewById(android.R.id.text1))
                .setText(R.string.games);
        ((TextView) gameTabView
                .findViewById(android.R.id.text1))
                .setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        // Both tabs point at the tabcontent frame; the visible content comes from the pager, not
        // from the TabHost.
        tabHost.addTab(tabHost.newTabSpec("games")
                .setIndicator(gameTabView)
                .setContent(android.R.id.tabcontent));

        View resultTabView = LayoutInflater.from(getContext())
                .inflate(R.layout.item_tab_indicator, null);
        ((TextView) resultTabView
                .findViewById(android.R.id.text1))
                .setText(R.string.result);
        ((TextView) resultTabView
                .findViewById(android.R.id.text1))
                .setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        tabHost.addTab(tabHost.newTabSpec("result")
                .setIndicator(resultTabView)
                .setContent(android.R.id.tabcontent));

        // Tab index maps straight to page index, so the tab order here (games 0, result 1) must
        // match the fragment order in setupViewPager.
        tabHost.setOnTabChangedListener(tabId -> {
            UnTouchableViewPager pager = (UnTouchableViewPager) rootView.findViewById(R.id.pager);
            pager.setCurrentItem(tabHost.getCurrentTab(), true);
        });
    }

    private void setupViewPager() {
        gameFragment = new GameFragment();
        resultFragment = new ResultFragment();

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(gameFragment);
        fragments.add(resultFragment);

        // The child fragment manager ties both pages to this fragment's lifecycle.
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(
                getChildFragmentManager(),
                fragments
        );

        UnTouchableViewPager pager = (UnTouchableViewPager) rootView.findViewById(R.id.pager);
        pager.setAdapter(adapter);
        // Swiping is off, so selecting a tab is the only way to change page.
        pager.setPagingEnabled(false);
        // Keeps both pages alive once created, so the data pushed into them from onSuccess is not
        // dropped when switching tabs.
        pager.setOffscreenPageLimit(2);
    }

    private void bindViews(View view) {
        bannerView = (ImageView) view.findViewById(R.id.banner);
        lastPointView = (TextView) view.findViewById(R.id.last_point);
        powerView = (TextView) view.findViewById(R.id.power);
        scoreView = (TextView) view.findViewById(R.id.score);
        stayInClubView = (TextView) view.findViewById(R.id.stay_in_club);
        totalView = (TextView) view.findViewById(R.id.total);
        playerPositionView = (TextView) view.findViewById(R.id.player_position);

        // The banner comes from the league stored in AppPreferences, which must already hold a
        // league with a theme and a banner.
        Glide
                .with(getContext())
                .load(AppPreferences.getLeague().getTheme().getBanner().getUrl())
                .into(bannerView);

        lastPointView.setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        powerView.setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        scoreView.setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        stayInClubView.setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        totalView.setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        playerPositionView.setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));

        // Rounded background behind the position label, filled with the accent color;
        // setCornerRadius takes pixels, so 15f is not scaled by screen density.
        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(15f);
        border.setColor(Color.parseColor(AppPreferences.getAccentColor()));
        playerPositionView.setBackground(border);
    }

    @Override
    public void onSuccess(final ApiResponse<PlayerStatistics, Object> response) {
        // The views below are found through headerView and detailView, which onCreateView sets
        // before the request starts.
        final Player2 player = response.getData().getPlayer();

        // String.format prints a null name part as the word null, which the next line strips: a
        // null first name and last name X give "null X", shown as " X".
        final String name = String.format("%s %s",
                player.getFirstName(),
                player.getLastName());

        final TextView playerNameView = (TextView) headerView.findViewById(R.id.player_name);
        playerNameView.setText(name.replace("null", ""));

        final TextView playerPosition =
                (TextView) headerView.findViewById(R.id.player_position);
        playerPosition.setText(PositionLabels.getLabel(player.getPosition().getId()));

        final TextView countryView = (TextView) headerView.findViewById(R.id.country);
        // The view with id country shows the club name.
        countryView.setText(player.getClubName());

        // The club image is loaded only when the player has one; otherwise the flag view keeps
        // what its layout gives it.
        if (player.getClubImage() != null) {
            Glide
                    .with(getActivity())
                    .load(player.getClubImage().getUrl())
                    .apply(Application.createCroppedImageOptions(R.mipmap.ic_launcher))
                    .into((ImageView) headerView.findViewById(R.id.flag));
        }

        // The avatar falls back in order: portrait with 16dp rounded corners, then kit image, then
        // the shirt placeholder resource.
        if (player.getPortraitImage() != null) {

            MultiTransformation transformation = new MultiTransformation<>(
                    new RoundedCornersTransformation((int) FormatUtils.dpToPx(getContext(), 16), 0,
                            RoundedCornersTransformation.CornerType.ALL));

            RequestBuilder<Drawable> request = Glide
                    .with(getActivity())
                    .load(player.getPortraitImage().getUrl());
            request.apply(Application.avatarOptions(R.mipmap.shirt_placeholder));
            request
                    .apply(RequestOptions.bitmapTransform(transformation))
                    .into((ImageView) headerView.findViewById(R.id.player_avatar));
        } else if (player.getKitImage() != null) {
            Glide
                    .with(getActivity())
                    .load(player.getKitImage().getUrl())
                    .apply(Application.avatarOptions(R.mipmap.shirt_placeholder))
                    .into((ImageView) headerView.findViewById(R.id.player_avatar));
        } else {
            ImageView playerAvatar = (ImageView) headerView.findViewById(R.id.player_avatar);
            playerAvatar.setImageResource(R.mipmap.shirt_placeholder);
        }

        final TextView lastPoint = (TextView) detailView.findViewById(R.id.last_point);
        // Each stat passes through nullToZero before format.
        lastPoint.setText(FormatUtils.format(FormatUtils.nullToZero(player.getLastPoint())));

        final TextView power = (TextView) detailView.findViewById(R.id.power);
        power.setText(FormatUtils.format(FormatUtils.nullToZero(player.getPower())));

        final TextView score = (TextView) detailView.findViewById(R.id.score);
        score.setText(FormatUtils.format(FormatUtils.nullToZero(player.getPrice())));

        final TextView stayIn = (TextView) detailView.findViewById(R.id.stay_in_club);
        // intValue() drops any fractional part before nullToZero, e.g. 37.8 becomes 37.
        final int percentage = FormatUtils.nullToZero(player.getPercentageSelect().intValue());
        // The formatted number is followed by the Arabic percent sign.
        stayIn.setText(FormatUtils.format(percentage) + "٪");

        final TextView total = (TextView) detailView.findViewById(R.id.total);
        total.setText(FormatUtils.format(FormatUtils.nullToZero(player.getTotalPoints())));

        // The child pages are loaded only here, because the club id is known only from the
        // response.
        clubId = player.getClubId();
        gameFragment.loadClubMatches(clubId);
        resultFragment.loadResults(playerId);
    }

    @Override
    public void onError(final Throwable error) {
        // Failures are only logged; the views keep their initial state and the child pages are
        // never loaded.
        error.printStackTrace();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android runs onCreate before onCreateView, so playerId is set from the arguments before
        // the view is built.
        playerId = getArguments().getInt("player_id", 0);
    }
}
