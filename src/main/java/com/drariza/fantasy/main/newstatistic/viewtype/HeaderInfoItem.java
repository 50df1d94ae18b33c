/*
 * Fills the header row of the new statistics list with the transfer count and the user team point
 * from a StatsResponse, each formatted through FormatUtils.
 */
package com.drariza.fantasy.main.newstatistic.viewtype;

import com.drariza.fantasy.R;
import com.drariza.fantasy.general.utils.FormatUtils;
import com.drariza.fantasy.main.newstatistic.model.StatsResponse;

import ir.coderz.ghostadapter.BindItem;
import ir.coderz.ghostadapter.Binder;

@BindItem(
  layout = R.layout.header_info_item,
  holder = HeaderInfoHolder.class
)
public class HeaderInfoItem {

    StatsResponse response;

    public HeaderInfoItem(StatsResponse response) {
        this.response = response;
    }

  @Binder
  public void bind(HeaderInfoHolder h) {
    String transferCount = "-";
    String myScore = "-";
    // getData() must not be null. Each value is written only when the response has it, so a null
    // count or point leaves that TextView with the text it already holds.
    if (response.getData().getTransferCount() != null)
      transferCount = FormatUtils.format(response.getData().getTransferCount());
    if (response.getData().getUserTeamPoint() != null)
      myScore = FormatUtils.format(response.getData().getUserTeamPoint());

    if (response.getData().getTransferCount() != null)
      h.transferCount.setText(transferCount);
    if (response.getData().getUserTeamPoint() != null)
      h.myScore.setText(myScore);

  }
}
