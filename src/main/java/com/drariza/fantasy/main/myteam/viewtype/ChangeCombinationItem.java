/*
 * Pairs the change-combination layout with ChangeCombinationHolder; bind sets nothing, so the
 * layout shows as inflated.
 */
package com.drariza.fantasy.main.myteam.viewtype;

import com.drariza.fantasy.R;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(holder = ChangeCombinationHolder.class, layout = R.layout.viewtype_change_combination)
public class ChangeCombinationItem {

    @Binder
    public void bind(ChangeCombinationHolder holder) {

    }
}
