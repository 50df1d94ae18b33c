/*
 * Defines how ResultPresenter reports a player's statistics list, or the error, back to the
 * fragment.
 */
package com.drariza.fantasy.playerprofile.result;

import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.StatisticsList;

public class ResultContract {

    interface Callback {
        void onSuccess(ApiResponse<StatisticsList, Object> response);

        void onError(Throwable throwable);
    }

}
