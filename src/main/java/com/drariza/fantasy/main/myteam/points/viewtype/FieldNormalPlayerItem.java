/*
 * Registers the normal-player field layout as a list item held by FieldPlayerViewHolder; bind sets
 * nothing, so the row shows the layout as it was inflated.
 */
package com.drariza.fantasy.main.myteam.points.viewtype;

import com.drariza.fantasy.R;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.myteam_viewtype_field_normal_player, holder = FieldPlayerViewHolder.class)
public class FieldNormalPlayerItem {

    @Binder
    public void bind(FieldPlayerViewHolder holder) {
    }

}
