/*
 * Caches a title text view and a divider view for a heading row. Both fields are package-private
 * with no getters, so only code in the same package can set them.
 */
package com.drariza.fantasy.main.status.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class TitleDividerViewHolder extends RecyclerView.ViewHolder {
    View devider;
    TextView title;

    public TitleDividerViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
        devider = itemView.findViewById(R.id.devider);
    }


}
