/*
 * Finds the header's title TextView once by id so SectionHeaderItem can set its text on each bind.
 */
package com.drariza.fantasy.main.myteam.listsection.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class SectionHeaderViewHolder extends RecyclerView.ViewHolder {

	private TextView mPlayerTitle;

	public SectionHeaderViewHolder(View view) {
		super(view);

		mPlayerTitle = view.findViewById(R.id.player_title);
	}

    public TextView getPlayerTitle(){
        return this.mPlayerTitle;
    }
}
