/*
 * Row model for the formation grid: GhostAdapter reads the BindItem annotation to inflate
 * formation_item with a FormationViewHolder and calls the Binder method to fill it from
 * formationModel.
 */
package com.drariza.fantasy.main.myteam.neweditteam.formation.viewtype;

import com.bumptech.glide.Glide;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.listener.VoidCallback;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.network.model.PlayerPosition;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.formation_item, holder = FormationViewHolder.class)
public class FormationItem {

    VoidCallback onItemClickListener;
    PlayerPosition formationModel;


    public FormationItem(PlayerPosition formationModel, VoidCallback onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        this.formationModel = formationModel;
    }

    /**
     * Runs on every bind, so the click listener and icon are set again on a recycled holder.
     */
    @Binder
    public void bind(FormationViewHolder holder){
        holder.itemView.setOnClickListener(view -> {
            // With no callback, a tap does nothing.
            if (onItemClickListener != null)
                onItemClickListener.call();
        });

        holder.title.setText(FormatUtils.format(formationModel.getName()));
        // A formation with no icon file clears the image, so a reused cell keeps no other icon.
        if (formationModel.getIconFile() != null)
            Glide.with(holder.itemView.getContext()).load(formationModel.getIconFile().getUrl()).into(holder.img);
        else
            holder.img.setImageResource(0);
    }


}
