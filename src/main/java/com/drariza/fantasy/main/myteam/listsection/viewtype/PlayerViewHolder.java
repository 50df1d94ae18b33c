/*
 * Looks up the views of one player row once, in the constructor, and hands them out through
 * getters so PlayerListItem can refill them on each bind without searching the view tree again.
 * isAlternative paints the container, using the row's own context, gray when given true and white
 * otherwise.
 */
package com.drariza.fantasy.main.myteam.listsection.viewtype;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class PlayerViewHolder extends RecyclerView.ViewHolder {

	private ImageView mPlayerShirt;
	private Context mContext;
	private TextView mPosition;
	private TextView mPoint;
	private TextView mExpense;
	private TextView mBuy;
	private TextView mPrice;
	private TextView mPlayerName;
	private TextView mCountry;

	/**
	 * Both the parity and the selected backgrounds go on this view, and PlayerListItem makes it
	 * the target of its player callback.
	 */
	private View mContainer;

	public PlayerViewHolder(View view) {
		super(view);

		mContext = view.getContext();
		mPlayerShirt = view.findViewById(R.id.player_shirt);
		mPlayerName = view.findViewById(R.id.player_name);
		mCountry = view.findViewById(R.id.country);
		mPosition =  view.findViewById(R.id.position);
		mExpense =  view.findViewById(R.id.expense);
		mBuy =  view.findViewById(R.id.buy);
		mPrice =  view.findViewById(R.id.price);
		mPoint =  view.findViewById(R.id.point);

		mContainer = view.findViewById(R.id.container);

	}

	public TextView getBuy(){
		return this.mBuy;
	}

	public View getContainer(){
		return this.mContainer;
	}

	public TextView getCountry(){
		return this.mCountry;
	}

	public TextView getExpense(){
		return this.mExpense;
	}

	public TextView getPlayerName(){
		return this.mPlayerName;
	}

	public TextView getPlayerPosition(){
		return this.mPosition;
	}

	public ImageView getPlayerShirt(){
		return this.mPlayerShirt;
	}

	public TextView getPoint(){
		return this.mPoint;
	}

	public TextView getPrice(){
		return this.mPrice;
	}

	/**
	 * PlayerListItem passes position % 2 == 0, so rows 0, 2 and 4 turn gray and rows 1 and 3
	 * white.
	 */
	public void isAlternative(boolean result) {
		mContainer.setBackgroundColor(
				result ?
						mContext.getResources().getColor(R.color.gray) :
						mContext.getResources().getColor(R.color.white)
		);
	}
}
