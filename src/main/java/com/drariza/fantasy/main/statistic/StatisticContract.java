/*
 * Declares the callbacks StatisticPresenter uses to hand one page of players, or the request's
 * error, back to its view.
 */
package com.drariza.fantasy.main.statistic;

import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.Player2;

import java.util.ArrayList;

class StatisticContract {

    interface StatisticView {
        void onStatisticLoaded(ApiResponse<ArrayList<Player2>, Object> response);

        void onError(Throwable throwable);
    }

}
