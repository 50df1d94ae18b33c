/*
 * Holds the logo, name and container views of one club cell. The constructor looks them up once by
 * id, and ClubItem.bind reuses them through the getters on every rebind.
 */
package com.drariza.fantasy.favoriteteam.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class ClubViewHolder extends RecyclerView.ViewHolder {
    private ImageView mClubLogo;
    private TextView mClubName;
    private View mContainer;

    public ClubViewHolder(View itemView) {
        super(itemView);

        mClubLogo = itemView.findViewById(R.id.logo);
        mClubName = itemView.findViewById(R.id.title);
        mContainer = itemView.findViewById(R.id.container);
    }

    public ImageView getClubLogo() {
        return mClubLogo;
    }

    public TextView getClubName() {
        return mClubName;
    }

    public View getContainer() {
        return mContainer;
    }
}
