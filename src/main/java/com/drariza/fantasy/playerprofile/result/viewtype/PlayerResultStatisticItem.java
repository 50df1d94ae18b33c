/*
 * Binds one scenario line inside an expanded match row: the scenario text, its signed point value
 * and an optional icon loaded with Glide.
 */
package com.drariza.fantasy.playerprofile.result.viewtype;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.drariza.fantasy.Application;
import com.drariza.fantasy.R;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.network.model.ScenarioPoint;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(
        layout = R.layout.playerprofile_viewtype_item_player_result_statistic,
        holder = PlayerResultStatisticViewHolder.class
)
public class PlayerResultStatisticItem {
    private Context mContext;
    private ScenarioPoint mPointModel;

    public PlayerResultStatisticItem(
            Context context,
            ScenarioPoint pointModel
    ) {
        mPointModel = pointModel;
        mContext = context;
    }

    @Binder
    public void bind(PlayerResultStatisticViewHolder viewHolder) {
        viewHolder.getSenario().setText(mPointModel.getScenario());

        String pointText = FormatUtils.format(
                FormatUtils.format(mPointModel.getPoint())
        );

        // Only positive values get a plus sign, so 3 becomes "+3" after formatting. Zero and
        // negative values keep the formatted text unchanged.
        if (mPointModel.getPoint() > 0) {
            pointText = "+" + pointText;
        }

        viewHolder.getPoint().setText(pointText);

        // With an icon file, the image is loaded from its URL and shown. Without one, the view
        // turns INVISIBLE, which hides it but keeps its layout space.
        if (mPointModel.getIconFile() != null) {
            Glide
                    .with(mContext)
                    .load(mPointModel.getIconFile().getUrl())
                    .apply(Application.createImageOptions(0))
                    .into(viewHolder.getIcon());

            viewHolder.getIcon().setVisibility(View.VISIBLE);
        } else {
            viewHolder.getIcon().setVisibility(View.INVISIBLE);
        }
    }
}
