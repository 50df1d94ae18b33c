package com.drariza.fantasy.main.newstatistic;

import com.drariza.fantasy.main.newstatistic.model.StatsResponse;

/**
 * Splits the statistics screen into a presenter with three ways to request statistics and a view
 * that receives either the response or an error call.
 */
public class StatisticContract {

    interface Presenter {

        void loadStatistics();

        void loadRound(int roundNumber);

        void refreshStatistics();
    }

    interface View2 {

        void showStatistics(StatsResponse statsResponse);

        void showError();
    }
}
