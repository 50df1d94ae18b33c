/*
 * Binds one club to a grid cell and tracks whether it is the selected club. GhostAdapter creates a
 * ClubViewHolder from the layout named in @BindItem and calls bind. bind fills in the name and
 * logo, makes a click report the holder's adapter position, and paints colours from isSelected.
 * toggleSelect flips isSelected and repaints at once only while the remembered holder still
 * belongs to this item, which bind marks by tagging the item view with this object.
 */
package com.drariza.fantasy.favoriteteam.viewtype;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bumptech.glide.Glide;
import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.Application;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.listener.ValueCallback;
import com.drariza.fantasy.network.model.Team;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.favoriteteam_viewtype_club, holder = ClubViewHolder.class)
public class ClubItem {

    private Context mContext;
    private Team mClubModel;
    /**
     * Last holder passed to bind. RecyclerView may later give it to another item, hence the tag
     * check in toggleSelect.
     */
    private ClubViewHolder mHolder;
    private ValueCallback<Integer> mClubItemClickListener;
    /**
     * Kept on the item rather than the view so that a recycled cell is painted correctly on its
     * next bind.
     */
    private boolean isSelected;

    public ClubItem(Context context, Team clubModel, ValueCallback<Integer> clubItemClickListener) {
        this.mClubModel = clubModel;
        this.mContext = context;
        this.mClubItemClickListener = clubItemClickListener;
    }

    @Binder
    public void bind(ClubViewHolder holder) {
        this.mHolder = holder;
        // Marks which item currently owns this view; toggleSelect compares against it.
        holder.itemView.setTag(this);

        mHolder.getClubName().setText(mClubModel.getTeamName());
        if (mClubModel.getLogoFile() != null) {
            mHolder.getClubLogo().setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(mClubModel.getLogoFile().getUrl())
                    .apply(Application.createCroppedImageOptions(0))
                    .into(mHolder.getClubLogo());
        } else {
            // INVISIBLE keeps the logo's space, so cells without a logo keep the same layout.
            mHolder.getClubLogo().setVisibility(View.INVISIBLE);
        }

        // The position is read at click time rather than bind time, so it stays current after
        // items shift.
        mHolder.getContainer().setOnClickListener(v -> {
            if (mClubItemClickListener != null)
                mClubItemClickListener.accept(mHolder.getAdapterPosition());
        });

        if (isSelected) {
            mHolder.getContainer().setBackgroundColor(Color.parseColor(AppPreferences.getPrimaryColor()));
            mHolder.getClubName().setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            mHolder.getContainer().setBackgroundColor(mContext.getResources().getColor(R.color.white_tow));
            mHolder.getClubName().setTextColor(mContext.getResources().getColor(R.color.dark_grey_blue));
        }
    }

    public Team getClubModel() {
        return mClubModel;
    }

    public void toggleSelect() {
        isSelected = !isSelected;
        // A holder since rebound to another club is left to bind, which reads isSelected.
        if (mHolder.itemView.getTag() != this) return;

        if (isSelected) {
            mHolder.getContainer().setBackgroundColor(Color.parseColor(AppPreferences.getPrimaryColor()));
            mHolder.getClubName().setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            mHolder.getContainer().setBackgroundColor(mContext.getResources().getColor(R.color.white_tow));
            mHolder.getClubName().setTextColor(mContext.getResources().getColor(R.color.dark_grey_blue));
        }
    }
}
