/*
 * Binds the status header and only sets the free-transaction container's visibility: VISIBLE when
 * the item was built with hasFreeTransaction true, GONE otherwise. Price, bank and
 * free-transaction texts are left as inflated.
 */
package com.drariza.fantasy.main.myteam.viewtype;

import android.view.View;

import com.drariza.fantasy.R;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(holder = StatusHeaderHolder.class, layout = R.layout.myteam_viewtype_header_status)
public class MyTeamStatusHeaderItem {

	private boolean hasFreeTransaction;

	public MyTeamStatusHeaderItem(boolean hasFreeTransaction) {
		this.hasFreeTransaction = hasFreeTransaction;
	}

	@Binder
	public void bind(StatusHeaderHolder holder) {

		holder.getmFreeTrasactionContainer().setVisibility(hasFreeTransaction ? View.VISIBLE : View.GONE);
	}
}
