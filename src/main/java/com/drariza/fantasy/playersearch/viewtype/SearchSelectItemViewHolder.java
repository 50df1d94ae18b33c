/*
 * Holds the title view of a search_item_select row, looked up once, so SearchSelectItem's bind can
 * set its text directly.
 */
package com.drariza.fantasy.playersearch.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class SearchSelectItemViewHolder extends RecyclerView.ViewHolder {

    TextView title;


    public SearchSelectItemViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
    }
}
