/*
 * Binds a team summary and the league theme into a StatusHeaderViewHolder and keeps a countdown to
 * the next deadline in its own day, hour, minute and second fields. bind fills the views, caches
 * the remaining-time views and computes the countdown from the end-time string. Each
 * showNextRemainTime call then removes one second and redraws through showRemainTime. Listeners
 * must be set before bind, and bind must run before the first tick.
 */
package com.drariza.fantasy.main.status.viewtype;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.Application;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.listener.ValueCallback;
import com.drariza.fantasy.general.listener.VoidCallback;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.network.model.TeamSummary;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@BindItem(layout = R.layout.status_viewtype_status_header, holder = StatusHeaderViewHolder.class)
public class StatusHeaderItem {
    private Context mContext;
    private TeamSummary mData;
    private VoidCallback onMenuClickListener;
    private VoidCallback onChangeLeagueListener;
    private TextView mRemainTime;
    private TextView mRemainText;
    private View mRemainContainer;
    private int remainHour, remainMinute, remainDay, remainSecond;
    private String remainTimeContent;
    private String nextRoundName;
    private ValueCallback<Double> refreshListener;
    /**
     * Keeps the refresh listener to one call per expiry. A tick with time left resets it, and the
     * constructor takes a starting value so a caller can carry it over to a new item.
     */
    private boolean refreshCalled = false;

    public StatusHeaderItem(Context context, TeamSummary data, String remainTime, String nextRoundName, boolean refreshCalled) {
        this.mData = data;
        this.mContext = context;
        this.remainTimeContent = remainTime;
        this.nextRoundName = nextRoundName;
        this.refreshCalled = refreshCalled;
    }

    /**
     * For 90061000 ms this gives 1 day; 25 hours minus 24 gives 1 hour; 1501 minutes minus 1500
     * gives 1 minute; 90061 seconds minus 90060 gives 1 second.
     */
    private void calculateRemainTime(long diff) {
        remainDay = (int) TimeUnit.MILLISECONDS.toDays(diff);
        remainHour = (int) (TimeUnit.MILLISECONDS.toHours(diff) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(diff)));
        remainMinute = (int) (TimeUnit.MILLISECONDS.toMinutes(diff) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(diff)));
        remainSecond = (int) (TimeUnit.MILLISECONDS.toSeconds(diff) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(diff)));
    }

    /**
     * Drops leading zero segments: four parts when days remain, three when days are zero but hours
     * are not, and two when both are zero. For example, 0 days, 0 hours, 5 minutes and 3 seconds
     * shows 05 : 03. The title always names the same segments as the digits.
     */
    private void showRemainTime() {
        String content = String.format(Locale.ENGLISH, "%02d : %02d : %02d : %02d", remainDay, remainHour, remainMinute, remainSecond);
        String title = " ثانیه    دقیقه    ساعت     روز";
        if (remainDay == 0 && remainHour > 0) {
            content = String.format(Locale.ENGLISH, "%02d : %02d : %02d", remainHour, remainMinute, remainSecond);
            title =  " ثانیه   دقیقه    ساعت";
        } else if (remainHour == 0 && remainDay == 0) {
            content = String.format(Locale.ENGLISH, "%02d : %02d", remainMinute, remainSecond);
            title =  "ثانیه   دقیقه";
        }
        mRemainText.setText(title);
        mRemainTime.setText(FormatUtils.format(content));
    }

    @Binder
    public void bind(StatusHeaderViewHolder holder) {
        if (mData == null)
            return;
        // The listener is read at click time, so one set after bind still works.
        holder.getDrawerMenu().setOnClickListener(view -> {
            if (onMenuClickListener != null) onMenuClickListener.call();
        });
        holder.getDrawerMenu().setColorFilter(Color.parseColor(AppPreferences.getPrimaryColor()));
        Glide.with(holder.itemView.getContext())
                .load(AppPreferences.getLeague().getTheme().getLeagueLogo().getPath())
                .into(holder.getLogo());
        Glide.with(holder.itemView.getContext())
                .load(AppPreferences.getLeague().getTheme().getStatusTimerBg().getPath())
                .into(holder.getTimerBg());
        holder.getAvgPoint().setText(FormatUtils.format(mData.getAveragePoint()));
        holder.getFavCaptain().setText(mData.getFavoriteCaptain());
        holder.getMaxPoint().setText(FormatUtils.format(mData.getMaxPoint()));
        holder.getFavPlayer().setText(mData.getFavoriteTransfer());
        holder.getUseSpecialTransaction().setText(FormatUtils.format(mData.getTotalSpecialTransfer()));

        String week = String.format("هفته %s",FormatUtils.format(AppPreferences.getLeague().getSeason().getCurrentWeek().getNumber()));
        holder.getWeek().setText(week);

        if (AppPreferences.getLeague().getTheme().getStatusBanner() != null) {
            Glide.with(mContext).load(AppPreferences.getLeague().getTheme().getStatusBanner().getPath())
                    .apply(Application.createImageOptions(R.mipmap.news_placeholder))
                    .into(holder.getLeagueBanner());
        } else {
            holder.getLeagueBanner().setImageResource(R.mipmap.news_placeholder);
        }
        String title = mData.getTimer().getTitle();
        holder.getTitle().setText(FormatUtils.format(title));
        holder.getTitle().setTextColor(Color.parseColor(AppPreferences.getAccentColor()));
        holder.getRemainTime().setTextColor(Color.parseColor(AppPreferences.getAccentColor()));
        holder.getRemainText().setTextColor(Color.parseColor(AppPreferences.getAccentColor()));
        // Cached so showNextRemainTime can update them between binds; the next bind swaps in the
        // new holder's views.
        mRemainTime = holder.getRemainTime();
        mRemainText = holder.getRemainText();
        mRemainContainer = holder.getContainerRemain();
        holder.getChangeLeague().setOnClickListener(view -> {
            if (onChangeLeagueListener != null)
                onChangeLeagueListener.call();
        });
        // A server status text replaces the countdown and hides the segment label, and
        // showNextRemainTime stops counting while that text is present.
        if (mData.getTimer().getStatusText() != null){
            mRemainTime.setVisibility(View.VISIBLE);
            mRemainTime.setText(mData.getTimer().getStatusText());
            mRemainContainer.setVisibility(View.VISIBLE);
            mRemainText.setVisibility(View.GONE);
        }
        else
            mRemainText.setVisibility(View.VISIBLE);

        // With no end time, the listener gets the timer's remaining value once, and only if it was
        // set before bind.
        if (remainTimeContent == null && refreshListener != null && !refreshCalled) {
                refreshListener.accept(mData.getTimer().getRemaining());
                refreshCalled = true;
        }
        try {
            // The end time is parsed in the device's default time zone. A string that fails to
            // parse lands in the catch and leaves the countdown fields as they were. A past end
            // time gives negative parts, which the next tick treats as expired.
            SimpleDateFormat simpleDateFormat =
                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            Date endDate = simpleDateFormat.parse(remainTimeContent);
            Date currentDate = new Date();

            long difference = endDate.getTime() - currentDate.getTime();

            // An exact zero gap marks the refresh as done, so the next tick hides the countdown
            // without calling the listener.
            if (difference == 0)
                refreshCalled = true;

            calculateRemainTime(difference);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setOnChangeLeagueListener(VoidCallback onChangeLeagueListener) {
        this.onChangeLeagueListener = onChangeLeagueListener;
    }

    public void setOnMenuClickListener(VoidCallback onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    public void setRefreshListener(ValueCallback<Double> refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Borrows from the next larger unit, so 1 day 00:00:00 becomes 0 days 23:59:59. Returns true
     * while time remains or a status text stands in, and false at zero. The summary must be
     * non-null, because its timer is read before the try.
     */
    public boolean showNextRemainTime() {
        if (mData.getTimer().getStatusText() != null) return true;
        if (remainSecond > 0) remainSecond -= 1;
        else if (remainMinute > 0) {
            remainSecond = 59;
            remainMinute -= 1;
        } else if (remainHour > 0) {
            remainSecond = 59;
            remainMinute = 59;
            remainHour -= 1;
        } else if (remainDay > 0) {
            remainSecond = 59;
            remainMinute = 59;
            remainHour = 23;
            remainDay -= 1;
        }

        try {
            int sum = remainSecond + remainMinute + remainHour + remainDay;

            // With time left, the tick redraws the digits, shows the container and re-arms the
            // refresh guard. At zero the listener gets 0.0 once and the container hides. Before
            // bind all fields are zero, so a tick takes this expired branch.
            if (sum > 0) {
                showRemainTime();
                mRemainContainer.setVisibility(View.VISIBLE);
                refreshCalled = false;
                return true;
            } else {
                if (refreshListener != null && !refreshCalled) {
                    refreshListener.accept(0.0);
                    refreshCalled = true;
                }

                if (mRemainContainer != null)
                    mRemainContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
