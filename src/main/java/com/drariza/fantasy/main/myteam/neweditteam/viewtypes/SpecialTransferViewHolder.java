/*
 * Finds the count text, special-transfer button and icon of special_transfer_item once per holder,
 * for SpecialTransferItem.bind to fill.
 */
package com.drariza.fantasy.main.myteam.neweditteam.viewtypes;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class SpecialTransferViewHolder extends RecyclerView.ViewHolder {

    TextView count;
    /**
     * Cast to Button, so R.id.special_transfer must be a Button in the layout.
     */
    Button specialTransferBtn;
    ImageView specialImg;

    public SpecialTransferViewHolder(View itemView) {
        super(itemView);
        count = (TextView) itemView.findViewById(R.id.count);
        specialTransferBtn = (Button) itemView.findViewById(R.id.special_transfer);

        specialImg = (ImageView) itemView.findViewById(R.id.special_img);
    }
}
