/*
 * Caches the views of a player list row and sets its striped background. PlayerListItem reads each
 * view through a getter and calls isAlternative to choose the row color. The context taken from
 * the inflated view is used only to resolve those color resources.
 */
package com.drariza.fantasy.main.statistic.viewtype;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class PlayerViewHolder extends RecyclerView.ViewHolder {
    private View mContainer;
    private TextView mCountry;
    private TextView mExpense;
    private TextView mPlayerName;
    private TextView mPosition;
    private ImageView mPlayerShirt;
    private TextView mPoint;
    private TextView mPower;
    private TextView mPrice;
    private Context mContext;

    /**
     * All views are looked up once from the player row layout. A missing id leaves that field
     * null, and its getter returns null.
     */
    public PlayerViewHolder(View view) {
        super(view);
        mContext = view.getContext();
        mPlayerShirt = view.findViewById(R.id.player_shirt);
        mPlayerName = view.findViewById(R.id.player_name);
        mCountry = view.findViewById(R.id.country);
        mPosition = view.findViewById(R.id.position);
        mExpense = view.findViewById(R.id.expense);
        mPower = view.findViewById(R.id.power);
        mPrice = view.findViewById(R.id.price);
        mPoint = view.findViewById(R.id.point);
        mContainer = view.findViewById(R.id.container);
    }

    public View getContainer() {
        return mContainer;
    }

    public TextView getCountry() {
        return mCountry;
    }

    public TextView getExpense() {
        return mExpense;
    }

    public TextView getPlayerName() {
        return mPlayerName;
    }

    public TextView getPlayerPosition() {
        return mPosition;
    }

    public ImageView getPlayerShirt() {
        return mPlayerShirt;
    }

    public TextView getPoint() {
        return mPoint;
    }

    public TextView getPower() {
        return mPower;
    }

    public TextView getPrice() {
        return mPrice;
    }

    /**
     * Sets the container background: true gives gray and false gives white. Each call replaces the
     * earlier color, which matters because holders are reused across positions with different
     * parity.
     */
    public void isAlternative(boolean alternative) {
        mContainer.setBackgroundColor(alternative ?
                mContext.getResources().getColor(R.color.gray) :
                mContext.getResources().getColor(R.color.white));
    }
}
