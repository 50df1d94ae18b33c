/*
 * Navigation menu row that shows a title and an icon and runs a callback when the row is tapped.
 */
package com.drariza.fantasy.slidemenu;

import com.drariza.fantasy.R;
import com.drariza.fantasy.general.listener.VoidCallback;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.nav_item,
        holder = NavHolder.class)
public class NavItem {
    private VoidCallback onClickListener;
    private String title;
    private int img;
    public NavItem(String title, int img, VoidCallback onClickListener) {
        this.onClickListener = onClickListener;
        this.title = title;
        this.img = img;
    }
    @Binder
    public void bind(NavHolder holder) {
        // The listener covers the whole row. A null callback makes taps do nothing.
        holder.itemView.setOnClickListener((v)->{
            if (onClickListener != null) {
                onClickListener.call();
            }
        });

        // An empty title or an icon id of 0 leaves the view's current content, so a reused row can
        // keep an earlier item's text or image. A null title throws here.
        if (title.isEmpty()==false) {
            holder.title.setText(title);
        }

        if (img!=0) {
            holder.img.setImageResource(img);
        }
    }
}
