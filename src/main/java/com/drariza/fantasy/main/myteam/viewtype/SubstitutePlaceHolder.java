/*
 * Holds the substitutes section: four ViewGroups named for the positions, plus a savePlayer group
 * whose children are the bench slots, all found once by id in the constructor.
 */
package com.drariza.fantasy.main.myteam.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.drariza.fantasy.R;

public class SubstitutePlaceHolder extends RecyclerView.ViewHolder {
    private ViewGroup mGKP;
    private ViewGroup mDEF;
    private ViewGroup mMID;
    private ViewGroup mFWD;
    /**
     * SubstitutePlaceItem fills this group's children in order from index 0, so it needs at least
     * as many children as there are bench players.
     */
    private ViewGroup savePlayer;

    public SubstitutePlaceHolder(View itemView) {
        super(itemView);
        mGKP = (ViewGroup) itemView.findViewById(R.id.gkp);
        mDEF = (ViewGroup) itemView.findViewById(R.id.def);
        mMID = (ViewGroup) itemView.findViewById(R.id.mid);
        mFWD = (ViewGroup) itemView.findViewById(R.id.fwd);
        savePlayer = (ViewGroup) itemView.findViewById(R.id.save_player);
    }

    public ViewGroup getDEF() {
        return mDEF;
    }

    public ViewGroup getFWD() {
        return mFWD;
    }

    public ViewGroup getGKP() {
        return mGKP;
    }

    public ViewGroup getMID() {
        return mMID;
    }

    public ViewGroup getSavePlayer() {
        return savePlayer;
    }
}
