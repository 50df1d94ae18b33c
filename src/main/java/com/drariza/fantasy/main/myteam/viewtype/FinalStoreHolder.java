/*
 * Holds the final-store Button from its layout, found once by id in the constructor so callers can
 * attach behaviour through getFinalStore.
 */
package com.drariza.fantasy.main.myteam.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.drariza.fantasy.R;

public class FinalStoreHolder extends RecyclerView.ViewHolder {
	Button mFinalStore;

	public FinalStoreHolder(View itemView) {
		super(itemView);
		mFinalStore = (Button) itemView.findViewById(R.id.final_store);
	}

	public Button getFinalStore() {
		return mFinalStore;
	}
}
