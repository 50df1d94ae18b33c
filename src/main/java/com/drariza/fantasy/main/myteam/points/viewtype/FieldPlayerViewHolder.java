/*
 * Holds the eleven player slot views of a pitch layout, found once when the view is created, and
 * exposes each through its own getter so a caller can reach a slot by number. Each getter only
 * returns its field; no view is changed here.
 */
package com.drariza.fantasy.main.myteam.points.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.drariza.fantasy.R;

public class FieldPlayerViewHolder extends RecyclerView.ViewHolder {


    /**
     * Each field is the view with the matching player id; findViewById gives null if the layout
     * has no such id.
     */
    private ViewGroup mPlayer1;
    private ViewGroup mPlayer2;
    private ViewGroup mPlayer3;
    private ViewGroup mPlayer4;
    private ViewGroup mPlayer5;
    private ViewGroup mPlayer6;
    private ViewGroup mPlayer7;
    private ViewGroup mPlayer8;
    private ViewGroup mPlayer9;
    private ViewGroup mPlayer10;
    private ViewGroup mPlayer11;

    public FieldPlayerViewHolder(View itemView) {
        super(itemView);

        mPlayer1 = itemView.findViewById(R.id.player_1);
        mPlayer2 = itemView.findViewById(R.id.player_2);
        mPlayer3 = itemView.findViewById(R.id.player_3);
        mPlayer4 = itemView.findViewById(R.id.player_4);
        mPlayer5 = itemView.findViewById(R.id.player_5);
        mPlayer6 = itemView.findViewById(R.id.player_6);
        mPlayer7 = itemView.findViewById(R.id.player_7);
        mPlayer8 = itemView.findViewById(R.id.player_8);
        mPlayer9 = itemView.findViewById(R.id.player_9);
        mPlayer10 = itemView.findViewById(R.id.player_10);
        mPlayer11 = itemView.findViewById(R.id.player_11);
    }

    /**
     * The getters are not in numeric order, but each one returns the field with the same number.
     */
    public ViewGroup getmPlayer1() {
        return mPlayer1;
    }

    public ViewGroup getmPlayer10() {
        return mPlayer10;
    }

    public ViewGroup getmPlayer11() {
        return mPlayer11;
    }

    public ViewGroup getmPlayer2() {
        return mPlayer2;
    }

    public ViewGroup getmPlayer3() {
        return mPlayer3;
    }

    public ViewGroup getmPlayer4() {
        return mPlayer4;
    }

    public ViewGroup getmPlayer5() {
        return mPlayer5;
    }

    public ViewGroup getmPlayer6() {
        return mPlayer6;
    }

    public ViewGroup getmPlayer7() {
        return mPlayer7;
    }

    public ViewGroup getmPlayer8() {
        return mPlayer8;
    }

    public ViewGroup getmPlayer9() {
        return mPlayer9;
    }
}
