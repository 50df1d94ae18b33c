/*
 * Holds the views of one match row, looked up once in the constructor and exposed through getters;
 * isAlternative switches the row container between gray and white.
 */
package com.drariza.fantasy.playerprofile.game.viewtype;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class PlayerGameViewHolder extends RecyclerView.ViewHolder {

    private TextView mName;

    private TextView mHostName;

    private TextView mGuestName;

    private TextView mResult;

    private TextView mWeek;

    private ImageView logo;

    private View mContainer;

    private Context mContext;

    /**
     * Looks up container, name, result, week and logo by id in the inflated row; a missing id
     * leaves that field null.
     */
    public PlayerGameViewHolder(View itemView) {
        super(itemView);

        mContext = itemView.getContext();
        mContainer = itemView.findViewById(R.id.container);
        mName = itemView.findViewById(R.id.name);
        mResult = itemView.findViewById(R.id.result);
        mWeek = itemView.findViewById(R.id.week);
        logo = itemView.findViewById(R.id.logo);
    }

    public ImageView getLogo() {
        return logo;
    }

    public TextView getName() {
        return mName;
    }

    public TextView getResult() {
        return mResult;
    }

    public TextView getWeek() {
        return mWeek;
    }

    /**
     * true gives the gray colour resource and false the white one, both read through the item
     * view's context.
     */
    public void isAlternative(boolean isAlternative) {
        mContainer.setBackgroundColor(isAlternative ? mContext.getResources().getColor(R.color.gray) : mContext.getResources().getColor(R.color.white));
    }
}
