/*
 * Binds a search row with a switch to an ObservableField<Boolean>. Flipping the switch writes the
 * field and colours the title green or black, and later changes to the field move the switch. A
 * reused holder first drops the callback it added for its previous item's field, then syncs the
 * switch to the current value and listens again. A tap on the row itself runs the separate item
 * callback.
 */
package com.drariza.fantasy.playersearch.viewtype;

import android.databinding.Observable;
import android.databinding.ObservableField;
import android.util.Log;

import com.drariza.fantasy.R;
import com.drariza.fantasy.general.listener.VoidCallback;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.toggle_search_item, holder = ToggleSearchItemViewHolder.class)
public class ToggleSearchItem {
    String title;
    VoidCallback onItemClickListener;
    ObservableField<Boolean> value;

    public ToggleSearchItem(String title, ObservableField<Boolean> value, VoidCallback onItemClickListener) {
        this.title = title;
        this.onItemClickListener = onItemClickListener;
        this.value = value;
    }

    @Binder
    public void bind(final ToggleSearchItemViewHolder holder) {
        holder.title.setText(title);
        // Removing first keeps a recycled holder from moving its switch when the previous item's
        // field changes.
        if (holder.callback != null) holder.observed.removeOnPropertyChangedCallback(holder.callback);

        holder.switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            value.set(isChecked);
            if (isChecked) {
                holder.title.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.green_switch));
            } else {
                holder.title.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.black_text));
            }
        });
        // A null value counts as off. The checked listener is already installed, so if setChecked
        // changes the switch here, that state is written into value. This holder's own field
        // callback is added only afterwards, so it does not react to that write.
        if (value.get() != null && value.get()) {
            holder.title.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.green_switch));
            holder.switchCompat.setChecked(true);
        } else {
            holder.title.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.black_text));
            holder.switchCompat.setChecked(false);
        }

        holder.observed = value;
        value.addOnPropertyChangedCallback(holder.callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                Log.e("Jordan", "value : " + value.get());
                Log.e("Jordan", "value booleanValue : " + value.get().booleanValue());
                holder.switchCompat.setChecked(value.get());
            }
        });

        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null)
                onItemClickListener.call();
        });

    }
}
