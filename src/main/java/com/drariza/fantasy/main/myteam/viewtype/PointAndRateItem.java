/*
 * Keeps the holder from the last bind and later writes three formatted numbers into it through
 * setDetail.
 */
package com.drariza.fantasy.main.myteam.viewtype;

import com.drariza.fantasy.R;
import com.drariza.fantasy.general.utils.FormatUtils;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(holder = PointAndRateHolder.class, layout = R.layout.myteam_viewtype_point_and_rate)
public class PointAndRateItem {

	private PointAndRateHolder mHolder;

	@Binder
	public void bind(PointAndRateHolder holder) {
		this.mHolder = holder;
	}

	/**
	 * Must run after bind, since mHolder is set only there; each value passes through formatNumber
	 * and then format before display.
	 */
	public void setDetail(Integer allPoint, Integer allRate, Integer teamCount) {
		mHolder.getAllPoint().setText(FormatUtils.format(FormatUtils.formatNumber(allPoint)));
		mHolder.getAllRate().setText(FormatUtils.format(FormatUtils.formatNumber(allRate)));
		mHolder.getTeamCount().setText(FormatUtils.format(FormatUtils.formatNumber(teamCount)));

	}
}
