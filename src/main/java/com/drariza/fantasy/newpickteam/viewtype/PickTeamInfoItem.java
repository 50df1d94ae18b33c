package com.drariza.fantasy.newpickteam.viewtype;

import android.databinding.d_2;
import android.databinding.e_2;

import com.bumptech.glide.c_2;
import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.R;

import ir.coderz.ghostadapter.BindItem;

@BindItem(
    a = R.layout.pickteam_info_item,
    b = InfoHolder.class
)
public class PickTeamInfoItem {

    /**
     * Observables for the bank and team value texts; the holder's views mirror them.
     */
    private e_2<String> bankObs;
    private e_2<String> valueObs;

    public PickTeamInfoItem(e_2<String> bankObs, e_2<String> valueObs) {
        this.bankObs = bankObs;
        this.valueObs = valueObs;
    }

    @ir.coderz.ghostadapter.a_2
    public void bind(final InfoHolder holder) {

        // Current values are copied first because the callbacks below fire only on later changes.
        holder.valueValue.setText(valueObs.b());
        holder.cashValue.setText(bankObs.b());

        bankObs.a(new d_2.a_2() {
            @Override
            public void a(d_2 sender, int propertyId) {
                holder.cashValue.setText(bankObs.b());
            }
        });

        valueObs.a(new d_2.a_2() {
            @Override
            public void a(d_2 sender, int propertyId) {
                holder.valueValue.setText(valueObs.b());
            }
        });

        // Theme images are optional; when one is absent its ImageView is not touched.
        if (AppPreferences.getLeague().getTheme().getValueImage() != null) {
            c_2.b(holder.itemView.getContext()).a(AppPreferences.getLeague().getTheme().getValueImage().getUrl()).a(holder.valueImage);
        }

        if (AppPreferences.getLeague().getTheme().getCashImage() != null) {
            c_2.b(holder.itemView.getContext()).a(AppPreferences.getLeague().getTheme().getCashImage().getUrl()).a(holder.cashImage);
        }

    }
}
