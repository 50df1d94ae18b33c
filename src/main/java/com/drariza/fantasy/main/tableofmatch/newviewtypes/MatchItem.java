/*
 * Binds one match row. The match status code sets the centre text and its colours: status 0 shows
 * a time, the listed score codes show the score, and any other code shows a dash. The method then
 * fills both club names and logos and makes the row clickable. A click passes the match's getV3Url
 * value to the callback given at construction.
 */
package com.drariza.fantasy.main.tableofmatch.newviewtypes;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bumptech.glide.Glide;
import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.Application;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.listener.ValueCallback;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.network.model.Match;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.matches_match_item, holder = MatchViewHolder.class)
public class MatchItem {

    /**
     * Taken from the item view on each bind and used only by the Glide logo loads below.
     */
    Context mContext;
    Match mData;
    private ValueCallback<String> matchClickListener;

    /**
     * The listener may be null; clicks then do nothing.
     */
    public MatchItem(Match data, ValueCallback<String> matchClickListener) {
        this.mData = data;
        this.matchClickListener = matchClickListener;
    }

    @Binder
    public void bind(MatchViewHolder holder) {
        Match rowData = mData;
        mContext = holder.itemView.getContext();

        String result = "";

        // Status 0: show the start time (HH:mm) instead of a score
        if (rowData.getStatus().getCode() == 0) {
            holder.result.setTextSize(14);
            // The text after the first "T" is cut to its first five characters, so a value whose
            // time part is "18:30:00" gives "18:30". dateTime must therefore contain a T followed
            // by at least five characters, or this line throws.
            result = rowData.getDateTime().split("T")[1].substring(0, 5);
            holder.resultBg.setColorFilter(Color.parseColor(AppPreferences.getPrimaryColor()));
            holder.result.setTextColor(Color.parseColor(AppPreferences.getAccentColor()));
        } else if ((rowData.getStatus().getCode() == 1 ||
                rowData.getStatus().getCode() == 2 ||
                rowData.getStatus().getCode() == 3 ||
                rowData.getStatus().getCode() == 4 ||
                rowData.getStatus().getCode() == 5 ||
                rowData.getStatus().getCode() == 15 ||
                rowData.getStatus().getCode() == 16 ||
                rowData.getStatus().getCode() == 17 ||
                rowData.getStatus().getCode() == 18 ||
                rowData.getStatus().getCode() == 20)) {
            // The colours are reversed from the status 0 branch: the background uses the accent
            // colour and the text uses the primary colour.
            holder.resultBg.setColorFilter(Color.parseColor(AppPreferences.getAccentColor()));
            holder.result.setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
            // If either extra score is positive, the longer form is shown at a smaller size. For
            // example, scores 1 and 1 with extras 4 and 3 give "1 (4) - (3) 1". With no extras the
            // same match reads "1 - 1".
            if (rowData.getGuestExtraScore() > 0 || rowData.getHostExtraScore() > 0) {
                result = String.format("%s (%s) - (%s) %s", rowData.getGuestScore(), rowData.getGuestExtraScore(), rowData.getHostExtraScore(), rowData.getHostScore());
                holder.result.setTextSize(10);
            } else {
                holder.result.setTextSize(14);
                result = String.format("%s - %s", rowData.getGuestScore(), rowData.getHostScore());
            }

        } else {
            // Every branch sets the text size, because a reused holder may still be at size 10
            // from an earlier row that showed extra scores.
            holder.result.setTextSize(14);
            result = " - ";
        }
        holder.result.setText(FormatUtils.format(result));
        holder.guestName.setText(rowData.getGuestClub().getName());
        holder.hostName.setText(rowData.getHostClub().getName());
        // Each logo's visibility is set in both branches so a reused holder never keeps an earlier
        // logo. INVISIBLE rather than GONE keeps the logo's space in the layout.
        if (rowData.getGuestClub().getLogo() != null) {
            holder.guestImage.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(rowData.getGuestClub().getLogo().getUrl())
                    .apply(Application.createCroppedImageOptions(0))
                    .into(holder.guestImage);
        } else {
            holder.guestImage.setVisibility(View.INVISIBLE);
        }
        if (rowData.getHostClub().getLogo() != null) {
            holder.hostImage.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(rowData.getHostClub().getLogo().getUrl())
                    .apply(Application.createCroppedImageOptions(0))
                    .into(holder.hostImage);
        } else {
            holder.hostImage.setVisibility(View.INVISIBLE);
        }

        // The listener is checked when the click happens, not when the row is bound.
        holder.itemView.setOnClickListener(view -> {
            if (matchClickListener != null) {
                matchClickListener.accept(mData.getV3Url());
            }
        });
    }
}
