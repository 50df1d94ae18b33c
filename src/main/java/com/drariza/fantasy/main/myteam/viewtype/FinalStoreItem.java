package com.drariza.fantasy.main.myteam.viewtype;

import com.drariza.fantasy.R;

import ir.coderz.ghostadapter.BindItem;

@BindItem(b = FinalStoreHolder.class, a = R.layout.myteam_viewtype_final_store)
public class FinalStoreItem {

	/**
	 * Binds nothing, so the button is left for the holder's callers.
	 */
	@ir.coderz.ghostadapter.a_2
	public void bind(FinalStoreHolder holder) {

	}
}
