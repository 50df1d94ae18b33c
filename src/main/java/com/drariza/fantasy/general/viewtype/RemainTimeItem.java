/*
 * Countdown row that shows the days, hours and minutes left until a target time given as text,
 * updated every second on the main thread. bind parses the target, tags the holder's container
 * with this item and starts a self-rescheduling tick. The tag lets a tick notice that its row now
 * belongs to another item, so it stops. An attach-state listener clears pending ticks when the row
 * leaves the window and restarts them from the stored end time when it returns.
 */
package com.drariza.fantasy.general.viewtype;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.drariza.fantasy.R;
import com.drariza.fantasy.general.utils.FormatUtils;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@BindItem(layout = R.layout.viewtype_remain_time, holder = RemainTimeViewHolder.class)
public class RemainTimeItem {

    private TextView mRemainTime;
    private View mContainer;
    /**
     * Each remain field is the remainder below its larger unit: 90,061,000 ms splits into 1 day, 1
     * hour, 1 minute and 1 second.
     */
    private int remainDay;
    private int remainHour;
    private int remainMinute;
    private int remainSecond;

    private String remainTimeContent, nextRoundName;
    /**
     * The handler belongs to this item alone, so removeCallbacksAndMessages(null) drops exactly
     * this item's pending ticks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Target time in epoch milliseconds, set by bind and read again on each reattach.
     */
    private long endTime;
    /**
     * The countdown ticks only while its row is on screen: it stops when the row is scrolled off,
     * recycled or closed with its screen, and goes on from the time left when the row shows again.
     */
    private final View.OnAttachStateChangeListener onScreen = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View view) {
            // Clearing first keeps a second tick chain from starting alongside one that is still
            // pending.
            handler.removeCallbacksAndMessages(null);
            // Recomputed from endTime and the current clock, so time spent off screen is counted
            // down too.
            calculateRemainTime(endTime - System.currentTimeMillis());
            showNextRemainTime();
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            handler.removeCallbacksAndMessages(null);
            // If another item has tagged this container, the listener unregisters itself, so this
            // item stops reacting to that view's attach events.
            if (view.getTag() != RemainTimeItem.this) view.removeOnAttachStateChangeListener(this);
        }
    };

    public RemainTimeItem(String remainTimeContent, String nextRoundName) {
        this.remainTimeContent = remainTimeContent;
        this.nextRoundName = nextRoundName;
    }

    /**
     * Negative differences give zero or negative parts, because TimeUnit truncates toward zero:
     * -5000 ms gives -5 seconds, so the sum is negative and the row is hidden.
     */
    private void calculateRemainTime(long diff) {
        remainDay = (int) TimeUnit.MILLISECONDS.toDays(diff);
        remainHour = (int) (TimeUnit.MILLISECONDS.toHours(diff) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(diff)));
        remainMinute = (int) (TimeUnit.MILLISECONDS.toMinutes(diff) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(diff)));
        remainSecond = (int) (TimeUnit.MILLISECONDS.toSeconds(diff) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(diff)));
    }

    /**
     * Counts down by one second and reschedules itself every second while time remains. At zero or
     * below, the container is hidden and the chain stops. The first call already takes off one
     * second. It stops too once the row is bound to another item.
     */
    private void showNextRemainTime() {
        // Row views are recycled, so without this check a leftover tick chain would write this
        // item's time into another item's text view.
        if (mContainer.getTag() != this) return;

        // Borrowing works like a clock: 0 days, 2 hours, 0 minutes, 0 seconds becomes 1 hour, 59
        // minutes, 59 seconds.
        if (remainSecond > 0) {
            --remainSecond;
        } else if (remainMinute > 0) {
            remainSecond = 59;
            --remainMinute;
        } else if (remainHour > 0) {
            remainMinute = 59;
            remainSecond = 59;
            --remainHour;
        } else if (remainDay > 0) {
            remainHour = 23;
            remainMinute = 59;
            remainSecond = 59;
            --remainDay;
        }

        if (remainDay + remainHour + remainMinute + remainSecond > 0) {
            showRemainTime();
            handler.postDelayed(this::showNextRemainTime, 1000);
            mContainer.setVisibility(View.VISIBLE);
        } else {
            mContainer.setVisibility(View.GONE);
        }
    }

    private void showRemainTime() {
        // Seconds are tracked but not shown, and Locale.ENGLISH keeps ASCII digits: 1 day, 5
        // hours, 7 minutes prints "01 : 05 : 07", and more than 99 days prints wider.
        String text = String.format(Locale.ENGLISH, "%02d : %02d : %02d",
                remainDay, remainHour, remainMinute);
        mRemainTime.setText(FormatUtils.format(text));
    }

    @Binder
    public void bind(RemainTimeViewHolder holder) {

        String title = "مانده تا " + nextRoundName + " : ";
        holder.getTitle().setText(FormatUtils.format(title));
        mRemainTime = holder.getRemainTime();
        // Unhooks the listener from a previously bound container, so that view no longer restarts
        // this item once it shows another item.
        if (mContainer != null) mContainer.removeOnAttachStateChangeListener(onScreen);
        mContainer = holder.getContainer();
        // The tag must be set before any tick, because both the tick and the detach listener
        // compare it with this item.
        mContainer.setTag(this);
        // Clears ticks from an earlier bind, so rebinding the same item never runs two chains that
        // count at double speed.
        handler.removeCallbacksAndMessages(null);

        try {
            // The format has no zone set, so the text is read in the device's default time zone;
            // text that does not start with this pattern throws and is caught below.
            Date pastDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(
                    remainTimeContent);
            Date currentDate = new Date(System.currentTimeMillis());
            long diff = pastDate.getTime() - currentDate.getTime();
            endTime = pastDate.getTime();
            // The listener is added only after a successful parse, so an unparseable target leaves
            // no attach listener and no countdown.
            mContainer.addOnAttachStateChangeListener(onScreen);
            calculateRemainTime(diff);
            showNextRemainTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
