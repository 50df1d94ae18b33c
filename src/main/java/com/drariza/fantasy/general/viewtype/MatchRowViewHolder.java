/*
 * Holds the views of a match row, looked up once by id in the constructor and handed out through
 * getters, plus a method that colors the row's background.
 */
package com.drariza.fantasy.general.viewtype;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class MatchRowViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    private TextView mResult;
    private ImageView mGuestLogo;
    private TextView mGuestName;
    private ImageView mHostLogo;
    private TextView mHostName;
    private View mContainer;

    /**
     * All ids must be in the inflated layout; a missing one leaves its field null, and the item's
     * later calls through that getter would fail.
     */
    public MatchRowViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mGuestLogo = (ImageView) itemView.findViewById(R.id.guest_logo);
        mHostLogo = (ImageView) itemView.findViewById(R.id.host_logo);
        mGuestName = (TextView) itemView.findViewById(R.id.guest_name);
        mHostName = (TextView) itemView.findViewById(R.id.host_name);
        mResult = (TextView) itemView.findViewById(R.id.result);
        mContainer = itemView.findViewById(R.id.container);
    }

    public View getContainer() {
        return mContainer;
    }

    public ImageView getGuestLogo() {
        return mGuestLogo;
    }

    public TextView getGuestName() {
        return mGuestName;
    }

    public ImageView getHostLogo() {
        return mHostLogo;
    }

    public TextView getHostName() {
        return mHostName;
    }

    public TextView getResult() {
        return mResult;
    }

    /**
     * Sets state rather than reporting it: true paints the container, not itemView, white and
     * false paints it gray, and this is reapplied on every bind of a reused holder.
     */
    public void isAlternative(boolean isAlternative) {
        mContainer.setBackgroundColor(isAlternative ? mContext.getResources().getColor(R.color.white): mContext.getResources().getColor(R.color.gray));
    }
}
