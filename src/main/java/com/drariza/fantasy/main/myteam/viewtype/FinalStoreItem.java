package com.drariza.fantasy.main.myteam.viewtype;

import com.drariza.fantasy.R;

import ir.coderz.ghostadapter.BindItem;

@BindItem(holder = FinalStoreHolder.class, layout = R.layout.myteam_viewtype_final_store)
public class FinalStoreItem {

	/**
	 * Binds nothing, so the button is left for the holder's callers.
	 */
	@ir.coderz.ghostadapter.Binder
	public void bind(FinalStoreHolder holder) {

	}
}
