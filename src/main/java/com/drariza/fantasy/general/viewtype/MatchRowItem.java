/*
 * Adapter row for one match. bind fills a MatchRowViewHolder with either the kickoff time or the
 * score, both club names and logos, and a background chosen by the alternating flag. It also sets
 * a click that passes the match's getV3Url value to an optional callback. The Context is used only
 * for the Glide logo loads.
 */
package com.drariza.fantasy.general.viewtype;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.drariza.fantasy.Application;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.listener.ValueCallback;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.network.model.Match;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.viewtype_row_match, holder = MatchRowViewHolder.class)
public class MatchRowItem {

    private final Context mContext;
    private final Match mData;

    private final boolean isAlternative;

    /**
     * Null when built with the three-argument constructor, and clicks are then ignored.
     */
    private ValueCallback<String> matchClickListener;

    public MatchRowItem(Context context, Match data, boolean isAlternative) {
        this(context, data, isAlternative, null);
    }

    public MatchRowItem(Context context, Match data, boolean isAlternative, ValueCallback<String> matchClickListener) {
        this.mData = data;
        this.mContext = context;
        this.isAlternative = isAlternative;
        this.matchClickListener = matchClickListener;
    }

    @Binder
    public void bind(MatchRowViewHolder holder) {

        holder.isAlternative(isAlternative);

        String result;
        // Status id 0 shows the clock time: a date string whose part after 'T' is "19:30:00" gives
        // "19:30". This needs a 'T' followed by at least five characters; any other status id
        // shows the score.
        if (mData.getStatus().getId() == 0) {
            result = mData.getDate().split("T")[1].substring(0, 5);
        } else {
            // Either extra score above zero switches to the bracketed form, guest side first;
            // guest extra 4, guest 1, host 1, host extra 3 gives "4 (1) - (1) 3".
            if (mData.getGuestExtraScore() > 0 || mData.getHostExtraScore() > 0) {
                result = String.format("%s (%s) - (%s) %s", mData.getGuestExtraScore(), mData.getGuestScore(), mData.getHostScore(), mData.getHostExtraScore());
            } else {
                result = String.format("%s - %s", mData.getGuestScore(), mData.getHostScore());
            }
        }
        holder.getResult().setText(FormatUtils.format(result));

        holder.getGuestName().setText(mData.getGuestClub().getName());
        // Both branches set the logo's visibility because holders are reused and may still show an
        // earlier match's logo; INVISIBLE keeps the logo's space so the name does not shift.
        if (mData.getGuestClub().getLogo() != null) {
            holder.getGuestLogo().setVisibility(View.VISIBLE);
            Glide.with(mContext).load(
                    mData.getGuestClub().getLogo().getUrl()).apply(Application.createCroppedImageOptions(0)).into(holder.getGuestLogo());
        } else {
            holder.getGuestLogo().setVisibility(View.INVISIBLE);
        }

        holder.getHostName().setText(mData.getHostClub().getName());
        if (mData.getHostClub().getLogo() != null) {
            holder.getHostLogo().setVisibility(View.VISIBLE);
            Glide.with(mContext).load(
                    mData.getHostClub().getLogo().getUrl()).apply(Application.createCroppedImageOptions(0)).into(holder.getHostLogo());
        } else {
            holder.getHostLogo().setVisibility(View.INVISIBLE);
        }

        // The callback is checked for null at click time, so a row without one still takes the
        // click but does nothing.
        holder.itemView.setOnClickListener(v -> {

            if (matchClickListener != null) {
                matchClickListener.accept(mData.getV3Url());
            }
        });

    }
}
