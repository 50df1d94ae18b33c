package com.drariza.fantasy.main.myteam.viewtype;

import com.drariza.fantasy.R;

import ir.coderz.ghostadapter.BindItem;

@BindItem(b = ShowCombinationHolder.class, a = R.layout.viewtype_show_combination)
public class ShowCombinationItem {

	/**
	 * Binds nothing, so the container and title keep their layout values.
	 */
	@ir.coderz.ghostadapter.a_2
	public void bind(ShowCombinationHolder holder) {

	}
}
