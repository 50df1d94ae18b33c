/*
 * Shows one week's stats with previous-week and next-week buttons. bind keeps the holder and wires
 * the buttons; a tap passes the stored week number to the listener and shows progress. setDetail
 * later hides progress, fills the texts and stores the new neighbour weeks. setDetail must follow
 * bind, since it writes through mHolder.
 */
package com.drariza.fantasy.main.myteam.viewtype;

import android.view.View;

import com.drariza.fantasy.R;
import com.drariza.fantasy.general.listener.ValueCallback;
import com.drariza.fantasy.general.utils.FormatUtils;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(holder = WeeklyStatsHolder.class, layout = R.layout.viewtype_weekly_point)
public class WeeklyPointItem {

	private WeeklyStatsHolder mHolder;
	private int nextWeek;
	private int prevWeek;
	private ValueCallback<Integer> changeWeekClickListener;

	@Binder
	public void bind(WeeklyStatsHolder holder) {
		this.mHolder = holder;
		mHolder.getPrevWeek().setOnClickListener(view -> {
			// A stored week of 0 means there is none, so the tap is ignored; the same holds when
			// no listener is set.
			if (changeWeekClickListener != null && prevWeek > 0) {
				changeWeekClickListener.accept(prevWeek);
				showProgress(true);
			}
		});
		mHolder.getNextWeek().setOnClickListener(view -> {
			if (changeWeekClickListener != null && nextWeek > 0) {
				changeWeekClickListener.accept(nextWeek);
				showProgress(true);
			}
		});
	}

	public void setChangeWeekClickListener(ValueCallback<Integer> changeWeekClickListener) {
		this.changeWeekClickListener = changeWeekClickListener;
	}

	public void setDetail(Integer averagePoint, Integer maxPoint, Integer transaction, Integer weeklyPoint, Integer point, String title, Integer nextWeekNumber,
			Integer prevWeekNumber) {

		showProgress(false);

		mHolder.getAveragePoint().setText(FormatUtils.format(FormatUtils.formatNumber(averagePoint)));
		mHolder.getMaxPoint().setText(FormatUtils.format(FormatUtils.formatNumber(maxPoint)));
		mHolder.getTransaction().setText(FormatUtils.format(FormatUtils.formatNumber(transaction)));
		mHolder.getWeeklyPoint().setText(FormatUtils.format(FormatUtils.formatNumber(weeklyPoint)));
		mHolder.getPoint().setText(FormatUtils.format(FormatUtils.formatNumber(point)));
		mHolder.getTitle().setText(title);
		// Both week arguments must be non-null, because they unbox into int fields.
		this.nextWeek = nextWeekNumber;
		this.prevWeek = prevWeekNumber;

		// A missing neighbour week is dimmed to half opacity rather than hidden.
		if (nextWeekNumber == 0) {
			mHolder.getNextWeek().setAlpha(0.5f);
		} else {
			mHolder.getNextWeek().setAlpha(1.0f);
		}

		if (prevWeekNumber == 0) {
			mHolder.getPrevWeek().setAlpha(0.5f);
		} else {
			mHolder.getPrevWeek().setAlpha(1.0f);
		}

	}

	public void showProgress(boolean show) {
		// Before any bind, mHolder is null; the resulting exception is caught and printed instead
		// of thrown.
		try {
			mHolder.getProgress().setVisibility(show ? View.VISIBLE : View.GONE);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
