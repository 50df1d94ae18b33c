/*
 * Looks up every view of the round selector row layout once, when the holder is created, so each
 * bind reuses the references instead of searching the view tree again. The first five views are
 * private and reached through getters, while the rest are package-private fields that
 * RoundSelectorItem, in the same package, reads directly.
 */
package com.drariza.fantasy.main.newmyteam.viewtype.roundselector;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class RoundSelectorHolder extends RecyclerView.ViewHolder {

    private View next;
    private TextView point;
    private View prev;
    private TextView title;
    private View pointContainer;
    /**
     * Package-private so the binding item in this package can theme these views without getters;
     * each is set once in the constructor.
     */
    View transferLayout;
    View pointLayout;
    TextView pointText;
    TextView playerValue;
    TextView playerText;
    ImageView playerArrow;
    TextView transferValue;
    ImageView selectorArrowLeft;
    ImageView selectorArrowRight;
    ImageView transferArrow;
    TextView transferText;
    ImageView scoreIcon;

    /**
     * findViewById returns null for an id the inflated layout lacks, so that field stays null and
     * its first use during bind throws.
     */
    public RoundSelectorHolder(View itemView) {
        super(itemView);

        next = itemView.findViewById(R.id.next);
        point = itemView.findViewById(R.id.point);
        prev = itemView.findViewById(R.id.prev);
        title = itemView.findViewById(R.id.title);
        pointContainer = itemView.findViewById(R.id.point_container);

        transferLayout = itemView.findViewById(R.id.transfer_info_layout);
        pointLayout = itemView.findViewById(R.id.point_layout);
        pointText = itemView.findViewById(R.id.point_text);
        playerValue = itemView.findViewById(R.id.player_value);
        playerText = itemView.findViewById(R.id.player_text);
        playerArrow = itemView.findViewById(R.id.player_arrow);
        transferValue = itemView.findViewById(R.id.transfer_value);
        selectorArrowLeft = itemView.findViewById(R.id.selector_arrow_left);
        selectorArrowRight = itemView.findViewById(R.id.selector_arrow_right);
        transferArrow = itemView.findViewById(R.id.transfer_arrow);
        transferText = itemView.findViewById(R.id.transfer_text);
        scoreIcon = itemView.findViewById(R.id.score_icon);
    }

    public View getNext() {
        return next;
    }

    public TextView getPoint() {
        return point;
    }

    public View getPointContainer() {
        return pointContainer;
    }

    public View getPrev() {
        return prev;
    }

    public TextView getTitle() {
        return title;
    }
}
