/*
 * Show-more row that runs the given callback when its view is tapped; binding only sets that click
 * handler, replacing any left on a reused holder.
 */
package com.drariza.fantasy.general.viewtype;

import com.drariza.fantasy.R;
import com.drariza.fantasy.general.listener.VoidCallback;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.viewtype_show_more, holder = ShowMoreViewHolder.class)
public class ShowMoreItem {

    private VoidCallback showMoreClickListener;

    public ShowMoreItem(VoidCallback showMoreClickListener) {
        this.showMoreClickListener = showMoreClickListener;
    }

    @Binder
    public void bind(ShowMoreViewHolder holder) {

        holder.getShowMore().setOnClickListener(v -> {
            // With a null callback, taps do nothing.
            if (showMoreClickListener != null) {
                showMoreClickListener.call();
            }
        });
    }
}
