/*
 * Looks up the six views of a match row once when it is created, so MatchItem.bind can tint the
 * result background and fill the score, names and logos. The fields are package-private for that
 * class.
 */
package com.drariza.fantasy.main.tableofmatch.newviewtypes;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class MatchViewHolder extends RecyclerView.ViewHolder {

    ImageView resultBg;
    TextView result, guestName, hostName;
    ImageView guestImage, hostImage;

    public MatchViewHolder(View itemView) {
        super(itemView);

        resultBg = itemView.findViewById(R.id.result_bg);
        result = itemView.findViewById(R.id.result);
        guestName = itemView.findViewById(R.id.guest_name);
        guestImage = itemView.findViewById(R.id.guest_image);
        hostName = itemView.findViewById(R.id.host_name);
        hostImage = itemView.findViewById(R.id.host_image);
    }
}
