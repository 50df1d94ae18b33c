package com.drariza.fantasy.general.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drariza.fantasy.R;

/**
 * Looks up the section title and its back button once per holder.
 */
public class SectionHeaderViewHolder extends RecyclerView.ViewHolder {

    private TextView mTitle;
    private View mBack;

    public SectionHeaderViewHolder(View itemView) {
        super(itemView);
        mTitle = (TextView) itemView.findViewById(R.id.title);
        // SectionHeaderItem shows this only when it has a back listener.
        mBack = itemView.findViewById(R.id.back);
    }

    public TextView getTitle() {
        return mTitle;
    }

    public View getBack() {
        return mBack;
    }
}
