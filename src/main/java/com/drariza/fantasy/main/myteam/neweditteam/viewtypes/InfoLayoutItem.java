/*
 * Header row of the team editor that shows the chosen formation, the team's value and cash, tinted
 * with the primary color and the league theme's icons. The formation and its enabled flag are
 * ObservableFields shared with whoever built the item. Bind draws their current values and
 * registers callbacks, so a later set on either field redraws the holder without a rebind. Value
 * and cash come from data and are drawn only at bind. A tap on the formation area sends 2 to the
 * click listener.
 */
package com.drariza.fantasy.main.myteam.neweditteam.viewtypes;

import android.databinding.Observable;
import android.databinding.ObservableField;
import android.graphics.Color;

import com.bumptech.glide.Glide;
import com.drariza.fantasy.AppPreferences;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.listener.ValueCallback;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.main.myteam.model.MyTeamResponse;
import com.drariza.fantasy.network.model.PlayerPosition;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.info_layout_item, holder = InfoLayoutViewHolder.class)
public class InfoLayoutItem {

    /**
     * Read only at bind, so a change to the team's value or cash shows after the row is bound
     * again.
     */
    private MyTeamResponse data;
    private ObservableField<PlayerPosition> formation;
    private ObservableField<Boolean> formationEnable;
    private ValueCallback<Integer> onItemClickListener;
    // Added at bind; each bind first removes those of the last bind, so they don't pile up.
    private Observable.OnPropertyChangedCallback formationCallback, formationEnableCallback;

    public InfoLayoutItem(ObservableField<PlayerPosition> formation,
                          ObservableField<Boolean> formationEnable,
                          MyTeamResponse data,
                          ValueCallback<Integer> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        this.formation = formation;
        this.data = data;
        this.formationEnable = formationEnable;
    }

    @Binder
    public void bind(InfoLayoutViewHolder holder) {

        // 2 is this row's code; TeamActionItem sends 1 and 0 for its buttons.
        holder.formation.setOnClickListener(view -> {
            if (onItemClickListener != null)
                onItemClickListener.accept(2);
        });

        // formation must hold a value at bind, since its name is read without a null check.
        holder.formationValue.setText(FormatUtils.format(formation.get().getName()));
        if (formation.get().getIconFile() != null) {
            Glide.with(holder.itemView.getContext())
                    .load(formation.get().getIconFile().getUrl()).into(holder.formationImg);
        } else {
            holder.formationImg.setImageResource(0);
        }
        formation.removeOnPropertyChangedCallback(formationCallback);
        // The callback captures this bind's holder, so after a rebind only the newest holder
        // follows the field.
        formationCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                holder.formationValue.setText(FormatUtils.format(formation.get().getName()));
                if (formation.get().getIconFile() != null) {
                    Glide.with(holder.itemView.getContext())
                            .load(formation.get().getIconFile().getUrl()).into(holder.formationImg);
                } else {
                    holder.formationImg.setImageResource(0);
                }
            }
        };
        formation.addOnPropertyChangedCallback(formationCallback);

        // Color.parseColor throws IllegalArgumentException if the stored primary color is not a
        // color string it can parse.
        holder.valueValue.setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));
        holder.cashValue.setTextColor(Color.parseColor(AppPreferences.getPrimaryColor()));

        holder.valueValue.setText(FormatUtils.format(data.getTeam().getValue()));
        holder.cashValue.setText(FormatUtils.format(data.getTeam().getCash()));

        // The state held at bind is drawn first; null, before any is set, draws enabled.
        holder.formation.setAlpha(Boolean.FALSE.equals(formationEnable.get()) ? .5f : 1f);
        holder.formation.setEnabled(!Boolean.FALSE.equals(formationEnable.get()));
        formationEnable.removeOnPropertyChangedCallback(formationEnableCallback);
        // Repeats the bind-time rule: true draws full alpha and enables the area, false draws it
        // at half alpha and disables it.
        formationEnableCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                holder.formation.setAlpha(formationEnable.get() ? 1f : .5f);
                holder.formation.setEnabled(formationEnable.get());
            }
        };
        formationEnable.addOnPropertyChangedCallback(formationEnableCallback);

        // With no icon in the theme, the image is left as it is, so a recycled holder keeps its
        // previous image.
        if (AppPreferences.getLeague().getTheme().getValueIcon() != null) {
            Glide.with(holder.itemView.getContext())
                    .load(AppPreferences.getLeague().getTheme().getValueIcon().getUrl()).into(holder.valueImg);
        }

        if (AppPreferences.getLeague().getTheme().getCashIcon() != null) {
            Glide.with(holder.itemView.getContext())
                    .load(AppPreferences.getLeague().getTheme().getCashIcon().getUrl()).into(holder.cashImg);
        }

    }
}
