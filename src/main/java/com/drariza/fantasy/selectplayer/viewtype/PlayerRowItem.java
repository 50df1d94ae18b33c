/*
 * Binds one player to a selectable list row shown through GhostAdapter and keeps the row's
 * selected flag. The constructors resolve colors once. bind stores the holder, fills the text
 * views from the Player2 model, wires the row click to the callback, then paints the current
 * selection. toggleSelect and setAlternative use the stored holder, so they only work after bind
 * has run.
 */
package com.drariza.fantasy.selectplayer.viewtype;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.listener.ValueCallback;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.general.utils.PositionLabels;
import com.drariza.fantasy.network.model.Player2;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.selectplayer_viewtype_row_player,
        holder = PlayerViewHolder.class)
public class PlayerRowItem {

    private Player2 mPlayerModel;
    private Context mContext;
    private ValueCallback<PlayerRowItem> playerClickListener;
    /**
     * Set by bind. setSelected, setAlternative and toggleSelect dereference it, so calling them
     * before any bind throws NullPointerException.
     */
    private PlayerViewHolder mHolder;
    private boolean isSelected = false;
    private int colorWhite, colorAccent, colorPrimary, colorBlack, colorWarmGreyThree, colorBlue, colorBrownishBrown;


    public PlayerRowItem(Player2 playerModel, Context context, ValueCallback<PlayerRowItem> clickListener) {
        // Rows built this way start unselected.
        this(playerModel, context, clickListener, false);
    }

    /**
     * The Boolean is auto-unboxed when it is stored, so passing null throws NullPointerException.
     */
    public PlayerRowItem(Player2 playerModel, Context context, ValueCallback<PlayerRowItem> playerClickListener, Boolean isSelected) {
        mPlayerModel = playerModel;
        mContext = context;
        this.playerClickListener = playerClickListener;
        colorWhite = mContext.getResources().getColor(R.color.white);
        colorBlack = mContext.getResources().getColor(R.color.black);
        colorWarmGreyThree = mContext.getResources().getColor(R.color.warm_grey_three);
        colorBlue = mContext.getResources().getColor(R.color.blue);
        colorBrownishBrown = mContext.getResources().getColor(R.color.brownish_brown);
        // Parsed from the stored preference strings once. Color.parseColor throws
        // IllegalArgumentException if a stored string is not a valid color.
        colorAccent= Color.parseColor(AppPreferences.getAccentColor());
        colorPrimary= Color.parseColor(AppPreferences.getPrimaryColor());

        this.isSelected = isSelected;
    }


    /**
     * The position badge's fill and text colors are the reverse of each other in the two states:
     * primary fill with accent text when selected, accent fill with primary text otherwise. Every
     * text color is reset here, so a reused holder never keeps the other state's colors.
     */
    private void setSelected(boolean selected) {
        GradientDrawable restrictionDrawable;
        if (selected) {
            // Selected
            mHolder.getContainer().setBackgroundColor(colorAccent);
            // Corner radius is in pixels. A new drawable is built on every call, not shared across
            // rows.
            restrictionDrawable = new GradientDrawable();
            restrictionDrawable.setCornerRadius(15);
            restrictionDrawable.setColor(Color.parseColor(AppPreferences.getPrimaryColor()));

        } else {
            setAlternative();
            restrictionDrawable = new GradientDrawable();
            restrictionDrawable.setCornerRadius(15);
            restrictionDrawable.setColor(Color.parseColor(AppPreferences.getAccentColor()));
        }
        mHolder.getPlayerPosition().setBackground(restrictionDrawable);
        mHolder.getPlayerName().setTextColor(selected ? colorPrimary : colorBrownishBrown);
        mHolder.getPlayerPosition().setTextColor(selected ? colorAccent : colorPrimary);
        mHolder.getPrice().setTextColor(selected ? colorPrimary : colorBrownishBrown);
        mHolder.getTeamName().setTextColor(selected ? colorPrimary : colorWarmGreyThree);
    }

    @Binder
    public void bind(PlayerViewHolder holder) {
        mHolder = holder;

        // A null first or last name becomes the text "null". For example, null and "Ali" give
        // "null Ali", which becomes " Ali" and then "Ali".
        String name = mPlayerModel.getFirstName() + " " + mPlayerModel.getLastName();

        mHolder.getPlayerName().setText(name.replace("null", "").trim());
        // The position object must be non-null, or bind throws here.
        mHolder.getPlayerPosition().setText(PositionLabels.getPositionLabel(mPlayerModel.getPosition().getId()));
        mHolder.getPrice().setText(FormatUtils.format(FormatUtils.nullToZero(mPlayerModel.getPrice())));
        mHolder.getTeamName().setText(mPlayerModel.getClubName());
        int inTeam = 0;
        // Any exception, such as a null percentage, leaves the count at 0.
        try {
            inTeam = FormatUtils.nullToZero(mPlayerModel.getPercentageSelect().intValue());
        } catch (Exception e) {
        }

        // The suffix is the Arabic percent sign.
        mHolder.getInTeam().setText(FormatUtils.format(FormatUtils.nullToZero(inTeam)) + "٪");
        mHolder.getPoint().setText(FormatUtils.format(FormatUtils.nullToZero(mPlayerModel.getPoint())));
        // Gives a 1-based counter from the holder's adapter position at bind time. For example,
        // position 0 shows 1.
        mHolder.getCounter().setText(FormatUtils.format(FormatUtils.nullToZero(mHolder.getAdapterPosition() + 1)));

        mHolder.getContainer()
                .setOnClickListener(view -> {
                    if (playerClickListener != null)
                        playerClickListener.accept(this);
                });

        // Runs last so the colors match this item's flag, not whatever the holder showed before.
        setSelected(isSelected);
    }

    public Player2 getPlayerModel() {
        return mPlayerModel;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAlternative() {
        mHolder.getContainer().setBackgroundColor(mContext.getResources().getColor(R.color.white));
    }

    public void toggleSelect() {
        isSelected = !isSelected;
        setSelected(isSelected);
    }
}
