/*
 * Holds the status header's views (the price, bank and free-transaction TextViews plus a
 * free-transaction container view), each found once by id in the constructor and returned by a
 * getter.
 */
package com.drariza.fantasy.main.myteam.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class StatusHeaderHolder extends RecyclerView.ViewHolder {

	private TextView mPrice;
	private TextView mBank;
	private TextView mFreeTransaction;
	/**
	 * Separate from mFreeTransaction; MyTeamStatusHeaderItem sets only this view's visibility.
	 */
	private View mFreeTrasactionContainer;

	public StatusHeaderHolder(View itemView) {
		super(itemView);
		mPrice = (TextView) itemView.findViewById(R.id.price);
		mBank = (TextView) itemView.findViewById(R.id.bank);
		mFreeTransaction = (TextView) itemView.findViewById(R.id.free_transaction);
		mFreeTrasactionContainer = itemView.findViewById(R.id.free_transaction_container);
	}

	public TextView getmBank() {
		return mBank;
	}

	public TextView getmFreeTransaction() {
		return mFreeTransaction;
	}

	public View getmFreeTrasactionContainer() {
		return mFreeTrasactionContainer;
	}

	public TextView getmPrice() {
		return mPrice;
	}
}
