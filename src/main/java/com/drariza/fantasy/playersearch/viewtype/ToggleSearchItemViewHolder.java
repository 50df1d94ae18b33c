package com.drariza.fantasy.playersearch.viewtype;

import android.databinding.Observable;
import android.databinding.ObservableField;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.drariza.fantasy.R;

/**
 * Caches title and the switch_btn SwitchCompat so each bind skips the findViewById lookups.
 */
public class ToggleSearchItemViewHolder extends RecyclerView.ViewHolder {

    TextView title;
    SwitchCompat switchCompat;
    /**
     * The switch's callback from the last bind and the field it listens to; the next bind takes it
     * off, so a reused holder follows only its current item.
     */
    ObservableField<Boolean> observed;
    Observable.OnPropertyChangedCallback callback;

    public ToggleSearchItemViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
        switchCompat = itemView.findViewById(R.id.switch_btn);
    }
}
