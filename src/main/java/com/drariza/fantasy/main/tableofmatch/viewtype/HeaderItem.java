package com.drariza.fantasy.main.tableofmatch.viewtype;

import com.drariza.fantasy.R;

import ir.coderz.ghostadapter.BindItem;

/**
 * A static header row. bind sets nothing, so the layout supplies all of its content.
 */
@BindItem(a = R.layout.tableofmatch_viewtype_header, b = HeaderViewHolder.class)
public class HeaderItem {

    @ir.coderz.ghostadapter.a_2
    public void bind(HeaderViewHolder holder) {
    }

}
