/*
 * Shows three caller-owned observable strings, points, cash and team value, in a themed info row.
 * bind colours the three texts with the theme colour and writes the current values. It then
 * registers one change callback per field, first removing this item's callback from the previous
 * bind. Afterwards the caller only needs to set a field for the row to update. The league theme's
 * icons are loaded into their images only when the theme defines them.
 */
package com.drariza.fantasy.main.myteam.newtransfer.viewtype;

import android.databinding.Observable;
import android.databinding.ObservableField;
import android.graphics.Color;

import com.bumptech.glide.Glide;
import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.R;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.transfer_info_item, holder = TransferInfoViewHolder.class)
public class TransferInfoItem {

    /**
     * Owned by the caller; calling set on any of these fields rewrites the matching text through
     * its callback.
     */
    private ObservableField<String> point;
    private ObservableField<String> cash;
    private ObservableField<String> value;
    // Added at bind; each bind first removes those of the last bind, so they don't pile up.
    private Observable.OnPropertyChangedCallback pointCallback, cashCallback, valueCallback;

    public TransferInfoItem(ObservableField<String> point,
                            ObservableField<String> cash,
                            ObservableField<String> value) {
        this.point = point;
        this.cash = cash;
        this.value = value;
    }

    @Binder
    public void bind(TransferInfoViewHolder holder) {

        // Color.parseColor throws IllegalArgumentException if the stored theme colour string
        // cannot be parsed.
        holder.cashValue.setTextColor(Color.parseColor(AppPreferences.getThemeColor()));

        holder.valueValue.setTextColor(Color.parseColor(AppPreferences.getThemeColor()));

        holder.pointValue.setTextColor(Color.parseColor(AppPreferences.getThemeColor()));

        // The values held at bind are shown at once; these change callbacks write later ones.
        holder.pointValue.setText(point.get());
        holder.cashValue.setText(cash.get());
        holder.valueValue.setText(value.get());
        // Removing before adding keeps at most one callback from this item on the field, however
        // many times the row is bound.
        point.removeOnPropertyChangedCallback(pointCallback);
        pointCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable dataBindingObservable, int i) {
                // The callback holds the holder from its own bind, so later changes go to that
                // holder until this item is bound again.
                holder.pointValue.setText(TransferInfoItem.this.point.get());
            }
        };
        point.addOnPropertyChangedCallback(pointCallback);


        cash.removeOnPropertyChangedCallback(cashCallback);
        cashCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable dataBindingObservable, int i) {
                holder.cashValue.setText(TransferInfoItem.this.cash.get());
            }
        };
        cash.addOnPropertyChangedCallback(cashCallback);

        value.removeOnPropertyChangedCallback(valueCallback);
        valueCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable dataBindingObservable, int i) {
                holder.valueValue.setText(TransferInfoItem.this.value.get());
            }
        };
        value.addOnPropertyChangedCallback(valueCallback);


        // AppPreferences.getLeague().getTheme() must not return null. When an icon is missing,
        // that image keeps whatever it showed before.
        if (AppPreferences.getLeague().getTheme().getTransferBankIcon() != null) {
            Glide.with(holder.itemView.getContext())
                    .load(AppPreferences.getLeague().getTheme().getTransferBankIcon().getPath())
                    .into(holder.cashImg);
        }
        if (AppPreferences.getLeague().getTheme().getTransferScoreIcon() != null) {
            Glide.with(holder.itemView.getContext())
                    .load(AppPreferences.getLeague().getTheme().getTransferScoreIcon().getPath())
                    .into(holder.pointImg);
        }
        if (AppPreferences.getLeague().getTheme().getTransferTeamValueIcon() != null) {
            Glide.with(holder.itemView.getContext())
                    .load(AppPreferences.getLeague().getTheme().getTransferTeamValueIcon().getPath())
                    .into(holder.valueImg);
        }
    }
}
