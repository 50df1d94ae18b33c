/*
 * Plain holder for the divider row. It looks up no views, since TopRankDividerItem binds nothing
 * into it.
 */
package com.drariza.fantasy.main.myteam.toprank.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerHolder extends RecyclerView.ViewHolder {

    public DividerHolder(View itemView) {
        super(itemView);
    }

}
