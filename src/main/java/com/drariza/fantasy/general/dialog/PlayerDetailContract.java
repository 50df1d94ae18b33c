/*
 * Declares the callbacks PlayerDetailPresenter uses to return a player-statistics response or a
 * load failure to the dialog.
 */
package com.drariza.fantasy.general.dialog;

import com.drariza.fantasy.general.statistics.PlayerStatistics;
import com.drariza.fantasy.network.model.ApiResponse;

public class PlayerDetailContract {
    interface PlayerDetailView {
        void onSuccess(ApiResponse<PlayerStatistics, Object> response);
        void onError(Throwable throwable);
    }
}
