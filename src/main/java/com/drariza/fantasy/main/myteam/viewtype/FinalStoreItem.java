/*
 * Pairs the final-store layout with FinalStoreHolder; bind is empty, so the button gets no click
 * handler from here.
 */
package com.drariza.fantasy.main.myteam.viewtype;

import com.drariza.fantasy.R;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(holder = FinalStoreHolder.class, layout = R.layout.myteam_viewtype_final_store)
public class FinalStoreItem {

	@Binder
	public void bind(FinalStoreHolder holder) {

	}
}
