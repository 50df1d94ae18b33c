/*
 * Holds the single title text view of a plain heading row, looked up once by the title id when the
 * holder is created.
 */
package com.drariza.fantasy.main.status.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class TitleViewHolder extends RecyclerView.ViewHolder {
    private TextView mTitle;

    public TitleViewHolder(View itemView) {
        super(itemView);
        mTitle = itemView.findViewById(R.id.title);
    }

    public TextView getTitle() {
        return mTitle;
    }
}
