/*
 * List item that shows the gradiant_item layout unchanged. Its binder sets nothing on the holder.
 */
package com.drariza.fantasy.slidemenu;

import com.drariza.fantasy.R;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.gradiant_item,
        holder = GradiantHolder
        .class)
public class GradiantItem {
    @Binder
    public void bind(GradiantHolder holder) {

    }
}
