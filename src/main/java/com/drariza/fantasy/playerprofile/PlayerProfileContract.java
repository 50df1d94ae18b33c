/*
 * Groups the callback through which PlayerInfoPresenter reports the result of a statistics load
 * back to the view.
 */
package com.drariza.fantasy.playerprofile;

import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.general.statistics.PlayerStatistics;

/**
 * Contract for player profile fragment
 *
 */

public class PlayerProfileContract {

    interface LoadCallback {
        void onSuccess(ApiResponse<PlayerStatistics, Object> response);

        void onError(Throwable error);
    }
}
