/*
 * Shows the user's cash and team value. bind writes the current values of two shared observable
 * strings into the holder, then registers callbacks that rewrite the labels whenever either value
 * changes, and loads the league theme's icons for both.
 */
package com.drariza.fantasy.newpickteam.viewtype;

import android.databinding.Observable;
import android.databinding.ObservableField;

import com.bumptech.glide.Glide;
import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.R;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(
    layout = R.layout.pickteam_info_item,
    holder = InfoHolder.class
)
public class PickTeamInfoItem {

    /**
     * Supplied by the caller; changes made to them after bind reach the labels through the
     * callbacks registered there.
     */
    private ObservableField<String> bankObs;
    private ObservableField<String> valueObs;

    public PickTeamInfoItem(ObservableField<String> bankObs, ObservableField<String> valueObs) {
        this.bankObs = bankObs;
        this.valueObs = valueObs;
    }

    @Binder
    public void bind(final InfoHolder holder) {

        // The initial set is needed because the callbacks fire only on later changes, not for the
        // value already held.
        holder.valueValue.setText(valueObs.get());
        holder.cashValue.setText(bankObs.get());

        bankObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                holder.cashValue.setText(bankObs.get());
            }
        });

        valueObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                holder.valueValue.setText(valueObs.get());
            }
        });

        // Each icon is loaded only when the theme supplies one; otherwise the layout's own image
        // stays in place.
        if (AppPreferences.getLeague().getTheme().getValueImage() != null) {
            Glide.with(holder.itemView.getContext()).load(AppPreferences.getLeague().getTheme().getValueImage().getUrl()).into(holder.valueImage);
        }

        if (AppPreferences.getLeague().getTheme().getCashImage() != null) {
            Glide.with(holder.itemView.getContext()).load(AppPreferences.getLeague().getTheme().getCashImage().getUrl()).into(holder.cashImage);
        }

    }
}
