/*
 * Pairs the special-transaction layout with SpecialTransactionHolder; bind sets nothing, so the
 * view appears exactly as inflated.
 */
package com.drariza.fantasy.main.myteam.viewtype;

import com.drariza.fantasy.R;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(holder = SpecialTransactionHolder.class, layout = R.layout.viewtype_special_transaction)
public class SpecialTransactionItem {

	@Binder
	public void bind(SpecialTransactionHolder holder) {

	}
}
