/*
 * Binds one search-menu row: a fixed title, plus a second label that mirrors an
 * ObservableField<String> through FormatUtils.format in the stored primary colour. Tapping the row
 * runs the given callback. Holders are reused, so each bind first detaches the callback it left on
 * the previous item's field and then listens to the new one.
 */
package com.drariza.fantasy.playersearch.viewtype;

import android.databinding.Observable;
import android.databinding.ObservableField;
import android.graphics.Color;

import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.listener.VoidCallback;
import com.drariza.fantasy.general.utils.FormatUtils;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.menu_search_item, holder = MenuSearchItemViewHolder.class)
public class MenuSearchItem {
    String title;
    VoidCallback onClickListener;
    ObservableField<String> selectedObse;

    public MenuSearchItem(String title, ObservableField<String> selectedObse, VoidCallback onClickListener) {
        this.title = title;
        this.onClickListener = onClickListener;
        this.selectedObse = selectedObse;
    }

    @Binder
    public void bind(final MenuSearchItemViewHolder holder) {

        holder.title.setText(title);
        // Color.parseColor throws IllegalArgumentException if the stored primary colour string is
        // not one it can parse.
        holder.selected.setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));

        // callback and observed are always set together below, so a non-null callback means
        // observed is set. Without this removal, the old item's field would keep rewriting this
        // reused row's label.
        if (holder.callback != null) holder.observed.removeOnPropertyChangedCallback(holder.callback);
        holder.observed = selectedObse;
        selectedObse.addOnPropertyChangedCallback(holder.callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                holder.selected.setText(FormatUtils.format(selectedObse.get()));
            }
        });

        // The callback fires only on later changes, so the current value is shown now; null gives
        // an empty label.
        if (selectedObse.get() != null) {
            holder.selected.setText(FormatUtils.format(selectedObse.get()));
        } else {
            holder.selected.setText("");
        }

        holder.itemView.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.call();
            }
        });

    }
}
