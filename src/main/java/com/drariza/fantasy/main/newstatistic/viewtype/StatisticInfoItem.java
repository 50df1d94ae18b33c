/*
 * Binds one statistic tile with a title, a value and an optional image that Fresco loads from a
 * URL, hiding the image view when no URL is given.
 */
package com.drariza.fantasy.main.newstatistic.viewtype;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.drariza.fantasy.R;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(layout = R.layout.statisctic_info_item, holder = StatisticInfoHolder.class)
public class StatisticInfoItem {


    String rectangleTitle;
    String rectangleValue;
    Context context;
    String imageUrl;

    public StatisticInfoItem(String rectangleTitle, String rectangleValue, String imageUrl) {
        this.rectangleTitle = rectangleTitle;
        this.rectangleValue = rectangleValue;
        this.imageUrl = imageUrl;
    }

    @Binder
    public void bind(StatisticInfoHolder h) {
        context = h.itemView.getContext();

        h.title.setText(rectangleTitle);
        h.value.setText(rectangleValue);
        // Fresco has to be initialized before newDraweeControllerBuilder is used in the branch
        // below.
        Fresco.initialize(h.itemView.getContext());
        // imageUrl must not be null. An empty string collapses the image with GONE. Any other
        // value is loaded through a new controller and made visible, which also undoes a GONE left
        // on a recycled holder by an earlier bind.
        if (imageUrl.isEmpty()) {
            h.img.setVisibility(View.GONE);
        } else {
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(imageUrl)
                    .build();
            h.img.setController(controller);
            h.img.setVisibility(View.VISIBLE);
        }
    }

}
