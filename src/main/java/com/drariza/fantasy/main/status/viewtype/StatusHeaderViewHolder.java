/*
 * Caches every view of the status header row and tints the change-league layout's background when
 * the holder is built. StatusHeaderItem reads these views through the getters on each bind to fill
 * team statistics, league images, the week label and the countdown. It also keeps the
 * remaining-time views so it can update them between binds.
 */
package com.drariza.fantasy.main.status.viewtype;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.R;

public class StatusHeaderViewHolder extends RecyclerView.ViewHolder {


    private TextView mMaxPoint;
    private TextView mFavPlayer;
    private TextView mAvgPoint;
    private TextView mUseSpecialTransaction;
    private TextView mTotalTransaction;
    private TextView mFavCaptain;
    private AppCompatImageView mLeagueBanner;
    private TextView mWeek;
    private TextView mTitle;
    /**
     * Shows either the countdown digits or a server status text; StatusHeaderItem stores this
     * reference and writes to it on each tick.
     */
    private TextView mRemainTime;
    /**
     * Label under the countdown whose segment names follow the digits shown; it is hidden when a
     * status text replaces the countdown.
     */
    private TextView mRemainText;
    private AppCompatImageView drawerMenu;
    /**
     * Parent of the countdown views; it is hidden once the countdown reaches zero.
     */
    private View mContainerRemain;
    private Button changeLeague;
    private ImageView logo;
    private ImageView timerBg;
    private FrameLayout changeLeagueLayout;

    public StatusHeaderViewHolder(View itemView) {
        super(itemView);

        mMaxPoint = itemView.findViewById(R.id.max_point);
        mFavPlayer = itemView.findViewById(R.id.fav_player);
        mAvgPoint = itemView.findViewById(R.id.avg_point);
        mUseSpecialTransaction = itemView.findViewById(R.id.use_special_transaction);
        mTotalTransaction = itemView.findViewById(R.id.total_transaction);
        mFavCaptain = itemView.findViewById(R.id.fav_captain);
        mLeagueBanner = itemView.findViewById(R.id.league_banner);
        mWeek = itemView.findViewById(R.id.week);
        drawerMenu = itemView.findViewById(R.id.drawer_menu);
        mTitle = itemView.findViewById(R.id.title);
        mRemainTime = itemView.findViewById(R.id.remain_time);
        mContainerRemain = itemView.findViewById(R.id.container_remain);
        changeLeague = itemView.findViewById(R.id.change_league);
        logo = itemView.findViewById(R.id.logo);
        timerBg = itemView.findViewById(R.id.timer_bg);
        mRemainText = itemView.findViewById(R.id.remain_text);
        changeLeagueLayout = itemView.findViewById(R.id.change_league_layout);

        // The primary color is read once here, so a holder keeps the tint it was created with even
        // if the preference changes later. SRC mode replaces the background's drawn pixels with
        // that color instead of blending. A malformed color string makes Color.parseColor throw,
        // and the holder cannot be created.
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(Color.parseColor(AppPreferences.getPrimaryColor()), PorterDuff.Mode.SRC);
        // The layout must give change_league_layout a background, since the filter is set on it
        // directly.
        changeLeagueLayout.getBackground().setColorFilter(colorFilter);
    }

    public TextView getAvgPoint() {
        return mAvgPoint;
    }

    public Button getChangeLeague() {
        return changeLeague;
    }

    public View getContainerRemain() {
        return mContainerRemain;
    }

    public AppCompatImageView getDrawerMenu() {
        return drawerMenu;
    }

    public TextView getFavCaptain() {
        return mFavCaptain;
    }

    public TextView getFavPlayer() {
        return mFavPlayer;
    }

    public ImageView getLeagueBanner() {
        return mLeagueBanner;
    }

    public ImageView getLogo() {
        return logo;
    }

    public TextView getMaxPoint() {
        return mMaxPoint;
    }

    public TextView getRemainTime() {
        return mRemainTime;
    }

    public ImageView getTimerBg() {
        return timerBg;
    }

    public TextView getTitle() {
        return mTitle;
    }

    public TextView getTotalTransaction() {
        return mTotalTransaction;
    }

    public TextView getUseSpecialTransaction() {
        return mUseSpecialTransaction;
    }

    public TextView getWeek() {
        return mWeek;
    }

    public TextView getRemainText() {
        return mRemainText;
    }
}
