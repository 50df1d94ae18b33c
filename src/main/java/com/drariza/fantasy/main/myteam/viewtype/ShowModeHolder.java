/*
 * Holds the two ToggleButtons that switch between field view and list view, found once by id in
 * the constructor; ShowModeItem links them so that tapping one flips the other.
 */
package com.drariza.fantasy.main.myteam.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ToggleButton;

import com.drariza.fantasy.R;

public class ShowModeHolder extends RecyclerView.ViewHolder {

	private ToggleButton mShowField;
	private ToggleButton mShowList;

	public ShowModeHolder(View itemView) {
		super(itemView);
		mShowField = (ToggleButton) itemView.findViewById(R.id.show_field);
		mShowList = (ToggleButton) itemView.findViewById(R.id.show_list);
	}

	public ToggleButton getShowField() {
		return mShowField;
	}

	public ToggleButton getShowList() {
		return mShowList;
	}
}
