/*
 * Caches the text row's single message label so PickTeamTextItem can set it on each bind.
 */
package com.drariza.fantasy.newpickteam.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class TextHolder extends RecyclerView.ViewHolder {


    TextView message;

    public TextHolder(View view) {
        super(view);


        message = view.findViewById(R.id.message);

    }
}
