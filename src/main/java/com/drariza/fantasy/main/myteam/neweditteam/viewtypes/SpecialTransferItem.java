/*
 * Row that shows how many free transfers are left and a special-transfer button that is enabled or
 * dimmed by a flag. Both values are ObservableFields owned by the code that built the item. Bind
 * draws their current state and registers callbacks, so a later set redraws the count or the
 * button without a rebind. The button background takes the primary color, its icon comes from the
 * league theme, and a tap on the enabled button calls onSpecialClickListener.
 */
package com.drariza.fantasy.main.myteam.neweditteam.viewtypes;

import android.databinding.Observable;
import android.databinding.ObservableField;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.listener.VoidCallback;
import com.drariza.fantasy.general.utils.FormatUtils;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.special_transfer_item, holder = SpecialTransferViewHolder.class)
public class SpecialTransferItem {

    /**
     * The count drawn in holder.count, passed through FormatUtils.format both at bind and on each
     * change.
     */
    ObservableField<Integer> freeTransaction;
    /**
     * Must hold a value at bind, since it is unboxed straight into the if at the first check.
     */
    ObservableField<Boolean> specialTransfer;
    VoidCallback onSpecialClickListener;
    // Added at bind; each bind first removes those of the last bind, so they don't pile up.
    private Observable.OnPropertyChangedCallback freeTransactionCallback, specialTransferCallback;

    private static final String TAG = "SpecialTransferItem";

    public SpecialTransferItem(ObservableField<Integer> freeTransaction, ObservableField<Boolean> specialTransfer, VoidCallback onSpecialClickListener) {
        this.freeTransaction = freeTransaction;
        this.specialTransfer = specialTransfer;
        this.onSpecialClickListener = onSpecialClickListener;
    }

    @Binder
    public void bind(SpecialTransferViewHolder holder){
        
        freeTransaction.removeOnPropertyChangedCallback(freeTransactionCallback);
        freeTransactionCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                holder.count.setText(FormatUtils.format(freeTransaction.get()));
            }
        };
        freeTransaction.addOnPropertyChangedCallback(freeTransactionCallback);

        // true gives alpha 1 and an enabled button, false gives alpha 0.5 and a disabled one.
        if (specialTransfer.get()) {
            holder.specialTransferBtn.setAlpha(1F);
            holder.specialTransferBtn.setEnabled(true);
        } else {
            holder.specialTransferBtn.setAlpha(0.5F);
            holder.specialTransferBtn.setEnabled(false);
        }

        specialTransfer.removeOnPropertyChangedCallback(specialTransferCallback);
        // Applies the same true and false mapping on each change and logs the new value at error
        // level.
        specialTransferCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                Log.e(TAG, "specialTransfer : " + String.valueOf(specialTransfer.get()));
                if (specialTransfer.get()) {
                    holder.specialTransferBtn.setAlpha(1F);
                    holder.specialTransferBtn.setEnabled(true);
                } else {
                    holder.specialTransferBtn.setAlpha(0.5F);
                    holder.specialTransferBtn.setEnabled(false);
                }
            }
        };
        specialTransfer.addOnPropertyChangedCallback(specialTransferCallback);

        // The count is drawn here as well, because the callback fires only on later changes and
        // not for the value already held.
        if (freeTransaction != null) {
            holder.count.setText(FormatUtils.format(freeTransaction.get()));
        }


        // A disabled button dispatches no clicks, so the listener only runs while specialTransfer
        // is true.
        holder.specialTransferBtn.setOnClickListener(view -> {
            if (onSpecialClickListener != null) {
                onSpecialClickListener.call();
            }
        });

        if (AppPreferences.getLeague().getTheme().getSpecialIcon() != null) {
            Glide.with(holder.itemView.getContext())
                    .load(AppPreferences.getLeague().getTheme().getSpecialIcon().getUrl()).into(holder.specialImg);
        }

        PorterDuffColorFilter colorFilterBtn;
        // In SRC mode the filter color replaces the background drawable's own colors, so the
        // button shows the primary color.
        colorFilterBtn = new PorterDuffColorFilter(Color.parseColor(AppPreferences.getPrimaryColor()), PorterDuff.Mode.SRC);
        holder.specialTransferBtn.getBackground().setColorFilter(colorFilterBtn);

    }
}
