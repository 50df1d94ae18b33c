/*
 * Binds the fixed header layout to HeaderViewHolder; bind sets nothing, so the row shows only the
 * layout itself.
 */
package com.drariza.fantasy.main.tableofmatch.viewtype;

import com.drariza.fantasy.R;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.tableofmatch_viewtype_header, holder = HeaderViewHolder.class)
public class HeaderItem {

    @Binder
    public void bind(HeaderViewHolder holder) {
    }

}
