/*
 * Binds a statistic cell that shows either a drawable or a title and value text block, plus an
 * optional rectangle title and value.
 */
package com.drariza.fantasy.main.newstatistic.viewtype;

import android.view.View;

import com.drariza.fantasy.R;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(
  layout = R.layout.text_statistic_info_item,
  holder = TextStatisticInfoHolder.class
)
public class TextStatisticInfoItem {

  String title;
  String value;
  int img;
  String rectangleTitle;
  String rectangleValue;

    public TextStatisticInfoItem(String title, String value, int img, String rectangleTitle, String rectangleValue) {
        this.title = title;
        this.value = value;
        this.img = img;
        this.rectangleTitle = rectangleTitle;
        this.rectangleValue = rectangleValue;
    }

    @Binder
  public void bind(TextStatisticInfoHolder h) {

    // an image resource of -1 means the text block is shown instead of the image
    if (img != -1) {
      // Both branches set both visibilities, so a recycled holder last shown in the other mode
      // switches back correctly. For example, a real drawable id hides textLL and shows that
      // drawable.
      h.textLL.setVisibility(View.GONE);
      h.img.setVisibility(View.VISIBLE);
      h.img.setImageResource(img);
    } else {
      h.textLL.setVisibility(View.VISIBLE);
      h.img.setVisibility(View.GONE);
      h.title.setText(title);
      h.value.setText(value);
    }


      // A null rectangle title or value leaves that TextView's current text as it is.
      if (rectangleTitle != null) {
          h.rectangleTitle.setText(rectangleTitle);
      }

      if (rectangleValue != null) {
          h.rectangleValue.setText(rectangleValue);
      }


  }

}
