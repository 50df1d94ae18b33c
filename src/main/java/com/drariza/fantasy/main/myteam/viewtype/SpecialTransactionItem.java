package com.drariza.fantasy.main.myteam.viewtype;

import com.drariza.fantasy.R;

import ir.coderz.ghostadapter.BindItem;

@BindItem(b = SpecialTransactionHolder.class, a = R.layout.viewtype_special_transaction)
public class SpecialTransactionItem {

	/**
	 * Binds nothing, so the row shows its layout as inflated.
	 */
	@ir.coderz.ghostadapter.a_2
	public void bind(SpecialTransactionHolder holder) {

	}
}
