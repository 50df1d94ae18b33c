/*
 * Looks up the four row containers of the transfer pitch once per inflated view, so
 * TransferFieldItem.bind can fill them by child index.
 */
package com.drariza.fantasy.main.myteam.newtransfer.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.drariza.fantasy.R;

public class TransferFieldViewHolder extends RecyclerView.ViewHolder {

    /**
     * bind writes goalkeepers into children 0 and 1, and five, five and three players into the
     * rows below.
     */
    LinearLayout gkpStack;
    LinearLayout defStack;
    LinearLayout midStack;
    LinearLayout fwdStack;


    public TransferFieldViewHolder(View itemView) {
        super(itemView);

        gkpStack = ((LinearLayout) itemView.findViewById(R.id.gkp));
        defStack = ((LinearLayout) itemView.findViewById(R.id.def));
        midStack = ((LinearLayout) itemView.findViewById(R.id.mid));
        fwdStack = ((LinearLayout) itemView.findViewById(R.id.fwd));


    }


}
