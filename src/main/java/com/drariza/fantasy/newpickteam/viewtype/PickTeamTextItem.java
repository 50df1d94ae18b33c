package com.drariza.fantasy.newpickteam.viewtype;

import com.drariza.fantasy.R;

import ir.coderz.ghostadapter.BindItem;

/**
 * Row that only shows a message fixed at construction.
 */
@BindItem(
    a = R.layout.pickteam_text_item,
    b = TextHolder.class
)
public class PickTeamTextItem {


    String message;

    public PickTeamTextItem(String message) {
        this.message = message;
    }

    @ir.coderz.ghostadapter.a_2
    public void bind(final TextHolder holder) {
        holder.message.setText(message);
    }
}
