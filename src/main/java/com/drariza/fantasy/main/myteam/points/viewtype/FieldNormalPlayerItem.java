package com.drariza.fantasy.main.myteam.points.viewtype;

import com.drariza.fantasy.R;

import ir.coderz.ghostadapter.BindItem;

@BindItem(a = R.layout.myteam_viewtype_field_normal_player, b = FieldPlayerViewHolder.class)
public class FieldNormalPlayerItem {

    /**
     * Binds nothing, so the layout is shown exactly as inflated.
     */
    @ir.coderz.ghostadapter.a_2
    public void bind(FieldPlayerViewHolder holder) {
    }

}
