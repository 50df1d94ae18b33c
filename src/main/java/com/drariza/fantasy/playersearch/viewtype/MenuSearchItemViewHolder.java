package com.drariza.fantasy.playersearch.viewtype;

import android.databinding.Observable;
import android.databinding.ObservableField;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drariza.fantasy.R;

/**
 * Both views come from menu_search_item, so the ids selected and title must exist there.
 */
public class MenuSearchItemViewHolder extends RecyclerView.ViewHolder {

    TextView title, selected;
    /**
     * The label's callback from the last bind and the field it listens to; the next bind takes it
     * off, so a reused holder follows only its current item.
     */
    ObservableField<String> observed;
    Observable.OnPropertyChangedCallback callback;

    public MenuSearchItemViewHolder(View itemView) {
        super(itemView);
        selected = itemView.findViewById(R.id.selected);
        title = itemView.findViewById(R.id.title);
    }
}
