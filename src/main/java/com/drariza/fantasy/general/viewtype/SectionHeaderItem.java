/*
 * Section header row showing a title and an optional back button; the button is visible and
 * clickable only when a back callback was given.
 */
package com.drariza.fantasy.general.viewtype;

import android.view.View;

import com.drariza.fantasy.R;
import com.drariza.fantasy.general.listener.VoidCallback;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.viewtype_header_section, holder = SectionHeaderViewHolder.class)
public class SectionHeaderItem {

    private String mTitle;
    private VoidCallback backClickListener;

    public SectionHeaderItem(String title) {
        this(title, null);
    }

    public SectionHeaderItem(String title, VoidCallback backClickListener) {
        this.mTitle = title;
        this.backClickListener = backClickListener;
    }

    @Binder
    public void bind(SectionHeaderViewHolder holder) {

        holder.getTitle().setText(mTitle);
        // Visibility is set on every bind, in both cases, because a reused holder may still show
        // the button from an earlier header; GONE also drops its space.
        holder.getBack().setVisibility(backClickListener != null ? View.VISIBLE : View.GONE);
        // The click handler is replaced on each bind, so a reused holder never calls an earlier
        // header's callback, and the null check covers the title-only constructor.
        holder.getBack().setOnClickListener(v -> {
            if (backClickListener != null) {
                backClickListener.call();
            }
        });
    }
}
