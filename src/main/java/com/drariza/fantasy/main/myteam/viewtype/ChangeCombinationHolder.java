/*
 * Holds the change-combination view from its layout, looked up once by id when the holder is built
 * and exposed through getCombination.
 */
package com.drariza.fantasy.main.myteam.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drariza.fantasy.R;

public class ChangeCombinationHolder extends RecyclerView.ViewHolder {

    View mCombination;

    public ChangeCombinationHolder(View itemView) {
        super(itemView);
        mCombination = itemView.findViewById(R.id.change_combination);
    }

    public View getCombination() {
        return mCombination;
    }
}
