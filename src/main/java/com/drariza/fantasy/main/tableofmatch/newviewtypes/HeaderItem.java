package com.drariza.fantasy.main.tableofmatch.newviewtypes;

import com.drariza.fantasy.R;
import com.drariza.fantasy.general.utils.FormatUtils;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

/**
 * A match-list header row. The title goes through FormatUtils.format before it is shown.
 */
@BindItem(layout = R.layout.matches_header_item, holder = MatchHeaderViewHolder.class)
public class HeaderItem {

    private String title;

    public HeaderItem(String title) {
        this.title = title;
    }

    @Binder
    public void bind(MatchHeaderViewHolder holder) {
        holder.title.setText(FormatUtils.format(title));
    }
}
