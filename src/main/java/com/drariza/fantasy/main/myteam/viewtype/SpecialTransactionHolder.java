/*
 * Holds the special-transaction view from its layout, looked up once by id in the constructor and
 * returned by getSpecialTransaction for callers to wire.
 */
package com.drariza.fantasy.main.myteam.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drariza.fantasy.R;

public class SpecialTransactionHolder extends RecyclerView.ViewHolder {

	private View mSpecialTransaction;

	public SpecialTransactionHolder(View itemView) {
		super(itemView);
		mSpecialTransaction = itemView.findViewById(R.id.special_transaction);
	}

	public View getSpecialTransaction() {
		return mSpecialTransaction;
	}
}
