/*
 * Binds a plain search row that shows its title and, when tapped, runs the callback given to the
 * constructor; a null callback makes the tap do nothing.
 */
package com.drariza.fantasy.playersearch.viewtype;

import com.drariza.fantasy.R;
import com.drariza.fantasy.general.listener.VoidCallback;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

/**
 * The annotation pairs this item with the search_item_select layout and SearchSelectItemViewHolder
 * for GhostAdapter.
 */
@BindItem(layout = R.layout.search_item_select, holder = SearchSelectItemViewHolder.class)
public class SearchSelectItem {
    String title;
    VoidCallback onClickListener;


    public SearchSelectItem(String title, VoidCallback onClickListener) {
        this.title = title;
        this.onClickListener = onClickListener;
    }

    @Binder
    public void bind(final SearchSelectItemViewHolder holder) {

        holder.title.setText(title);

        holder.itemView.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.call();
            }
        });

    }
}
