/*
 * Binds one news entry to a row of the news item layout through the ghost adapter annotations. The
 * item keeps a context, the news model and an optional click callback. Each time the row is shown,
 * bind fills the holder's title, lead text, publish date, view count and thumbnail, and sets the
 * click handler.
 */
package com.drariza.fantasy.main.statistic.viewtype;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.drariza.fantasy.Application;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.DateUtils;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.network.model.News;
import com.drariza.fantasy.general.listener.ValueCallback;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@BindItem(layout = R.layout.viewtype_row_news_item, holder = NewsViewHolder.class)
public class NewsRowItem {

    private final Context mContext;
    private final News mData;
    private ValueCallback mNewsClickListener;

    public NewsRowItem(Context context, News data, ValueCallback newsClickListener) {
        this.mContext = context;
        this.mData = data;
        this.mNewsClickListener = newsClickListener;
    }

    @Binder
    public void bind(NewsViewHolder holder) {
        holder.getContainer().setOnClickListener(view -> {
            if (mNewsClickListener != null) {
                // The callback receives the constant 0, not the news model. A tap does nothing
                // when no callback was given.
                mNewsClickListener.accept(0);
            }
        });

        holder.getBody().setText(mData.getLead());
        holder.getTitle().setText(mData.getTitle());

        // Starts empty, so a missing or unparseable timestamp leaves the date blank instead of
        // stopping the bind.
        String date = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            // Keeps only the text before the first 'T' of the last update value and parses it as
            // yyyy-MM-dd. A null value, or one that doesn't match that pattern, throws here and is
            // caught below.
            Date parsedDate = simpleDateFormat.parse(mData.getLastUpdate().split("T")[0]);
            date = DateUtils.formatDate(parsedDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.getPublishDate().setText(FormatUtils.format(date));
        holder.getViewCount().setText(FormatUtils.format(FormatUtils.formatNumber(mData.getViewCount())));
        // With no thumbnail file the placeholder resource is set directly. Otherwise Glide loads
        // the file path with image options built from the same placeholder.
        if (mData.getThumbnailFile() != null) {
            Glide.with(mContext).load(mData.getThumbnailFile().getPath()).apply(Application.createImageOptions(R.mipmap.news_placeholder)).into(holder.getThumbnail());
        } else {
            holder.getThumbnail().setImageResource(R.mipmap.news_placeholder);
        }
    }
}
