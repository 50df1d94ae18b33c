/*
 * Holds the show-combination container view and its title TextView, each found once by id in the
 * constructor and exposed through a getter.
 */
package com.drariza.fantasy.main.myteam.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class ShowCombinationHolder extends RecyclerView.ViewHolder {

	private View mContainer;
	private TextView mTitle;

	public ShowCombinationHolder(View itemView) {
		super(itemView);
		mContainer = itemView.findViewById(R.id.container);
		mTitle = (TextView) itemView.findViewById(R.id.title);
	}

	public View getContainer() {
		return mContainer;
	}

	public TextView getTitle() {
		return mTitle;
	}
}
