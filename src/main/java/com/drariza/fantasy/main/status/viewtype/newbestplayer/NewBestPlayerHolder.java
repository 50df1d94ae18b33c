/*
 * Holds the views of the best-player card: a title area, two arrow buttons, the shown player's
 * details and image, and a loading overlay with its progress bar. NewBestPlayerItem binds it and
 * keeps a reference, so its arrow handlers can change these views after bind has returned.
 */
package com.drariza.fantasy.main.status.viewtype.newbestplayer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class NewBestPlayerHolder extends RecyclerView.ViewHolder {

    TextView title;
    TextView subTitle;
    /**
     * The arrows are LinearLayouts used as buttons; NewBestPlayerItem dims and disables them at
     * the ends of its list.
     */
    LinearLayout leftBtn;
    LinearLayout rightBtn;
    TextView playerName;
    TextView teamName;
    TextView playerPrice;
    ImageView playerImg;
    ImageView star;
    TextView playerPosition;
    TextView playerPoint;
    FrameLayout loading;
    ProgressBar progress;
    /**
     * Found as a plain View; it is the tap target that opens the player currently shown.
     */
    View playerLayout;

    public NewBestPlayerHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.title);
        subTitle = (TextView) itemView.findViewById(R.id.subtitle);
        leftBtn = (LinearLayout) itemView.findViewById(R.id.left_arrow);
        rightBtn = (LinearLayout) itemView.findViewById(R.id.right_arrow);
        playerName = (TextView) itemView.findViewById(R.id.player_name);
        teamName = (TextView) itemView.findViewById(R.id.team_name);
        playerPrice = (TextView) itemView.findViewById(R.id.price);
        playerImg = (ImageView) itemView.findViewById(R.id.player_img);
        star = (ImageView) itemView.findViewById(R.id.star);
        playerPosition = (TextView) itemView.findViewById(R.id.player_position);
        playerPoint = (TextView) itemView.findViewById(R.id.point);
        loading = (FrameLayout) itemView.findViewById(R.id.loading);
        progress = (ProgressBar) itemView.findViewById(R.id.progress);
        playerLayout = (View) itemView.findViewById(R.id.player_layout);
    }
}
