/*
 * Holds the single TextView that SelectorItem fills with a round label or the overall label.
 */
package com.drariza.fantasy.main.newstatistic.viewtype.roundselector.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class SelectorItemHolder extends RecyclerView.ViewHolder {

    TextView text;

    public SelectorItemHolder(View itemView) {
        super(itemView);
        text = itemView.findViewById(R.id.text);
    }
}
