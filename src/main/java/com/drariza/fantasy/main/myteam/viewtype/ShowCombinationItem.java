/*
 * Pairs the show-combination layout with ShowCombinationHolder; bind is empty, so the title keeps
 * its layout text.
 */
package com.drariza.fantasy.main.myteam.viewtype;

import com.drariza.fantasy.R;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(holder = ShowCombinationHolder.class, layout = R.layout.viewtype_show_combination)
public class ShowCombinationItem {

	@Binder
	public void bind(ShowCombinationHolder holder) {

	}
}
