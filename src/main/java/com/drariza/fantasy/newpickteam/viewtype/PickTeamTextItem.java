/*
 * Binds a message fixed at construction into the text row of the pick-team list through
 * TextHolder.
 */
package com.drariza.fantasy.newpickteam.viewtype;

import com.drariza.fantasy.R;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(
    layout = R.layout.pickteam_text_item,
    holder = TextHolder.class
)
public class PickTeamTextItem {


    String message;

    public PickTeamTextItem(String message) {
        this.message = message;
    }

    @Binder
    public void bind(final TextHolder holder) {
        holder.message.setText(message);
    }
}
