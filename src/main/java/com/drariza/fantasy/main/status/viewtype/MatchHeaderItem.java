/*
 * List row that shows a single match-section title string in the TitleViewHolder of its header
 * layout.
 */
package com.drariza.fantasy.main.status.viewtype;

import com.drariza.fantasy.R;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.status_viewtype_header_match, holder = TitleViewHolder.class)
public class MatchHeaderItem {
    private String title;

    public MatchHeaderItem(String title) {
        this.title = title;
    }

    @Binder
    public void bind(TitleViewHolder holder) {
        holder.getTitle().setText(title);
    }
}
