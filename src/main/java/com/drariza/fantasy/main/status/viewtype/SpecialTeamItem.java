/*
 * List row type bound to the special-team layout through RecyclerListViewHolder; each instance
 * holds the context and EmptyModel given at construction.
 */
package com.drariza.fantasy.main.status.viewtype;

import android.content.Context;

import com.drariza.fantasy.R;
import com.drariza.fantasy.network.model.EmptyModel;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.viewtype_special_team, holder = RecyclerListViewHolder.class)
public class SpecialTeamItem {

    private Context mContext;
    private EmptyModel mData;

    public SpecialTeamItem(Context context, EmptyModel data) {
        mContext = context;
        mData = data;
    }

    @Binder
    public void bind(RecyclerListViewHolder holder) {


    }
}
