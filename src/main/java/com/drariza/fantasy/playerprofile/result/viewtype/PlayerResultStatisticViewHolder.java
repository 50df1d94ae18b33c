/*
 * Caches the point, scenario and icon views of one scenario row. They are looked up by id once,
 * when the holder is created, so PlayerResultStatisticItem can fill them on each bind.
 */
package com.drariza.fantasy.playerprofile.result.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class PlayerResultStatisticViewHolder extends RecyclerView.ViewHolder {
    private TextView point;
    private TextView senario;
    private ImageView icon;

    public PlayerResultStatisticViewHolder(View itemView) {
        super(itemView);

        point = (TextView) itemView.findViewById(R.id.point);
        senario = (TextView) itemView.findViewById(R.id.senario);
        icon = (ImageView) itemView.findViewById(R.id.icon);
    }

    public ImageView getIcon() {
        return icon;
    }

    public TextView getPoint() {
        return point;
    }

    public TextView getSenario() {
        return senario;
    }
}
