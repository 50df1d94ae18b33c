/*
 * Caches the views of a news row once per holder. NewsRowItem's bind then fills the title, lead,
 * date, view count, thumbnail and click target through the getters without looking the views up
 * again.
 */
package com.drariza.fantasy.main.statistic.viewtype;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drariza.fantasy.R;

public class NewsViewHolder extends RecyclerView.ViewHolder {
    private TextView mTitle;
    private TextView mBody;
    private TextView mPublishDate;
    private TextView mViewCount;
    private ImageView mThumbnail;
    private View mContainer;

    /**
     * Each lookup uses an id from the news row layout. If the inflated layout lacks one, its
     * getter returns null and binding that view throws.
     */
    public NewsViewHolder(View view) {
        super(view);
        mTitle = view.findViewById(R.id.title);
        mBody = view.findViewById(R.id.body);
        mPublishDate = view.findViewById(R.id.publish_date);
        mViewCount = view.findViewById(R.id.view_count);
        mThumbnail = view.findViewById(R.id.thumbnail);
        mContainer = view.findViewById(R.id.container);
    }

    public TextView getBody() {
        return mBody;
    }

    public View getContainer() {
        return mContainer;
    }

    public TextView getPublishDate() {
        return mPublishDate;
    }

    public ImageView getThumbnail() {
        return mThumbnail;
    }

    public TextView getTitle() {
        return mTitle;
    }

    public TextView getViewCount() {
        return mViewCount;
    }
}
