/*
 * Lists the callbacks TableOfMatchPresenter invokes on its view: progress on or off, and success
 * or failure of a round's match request.
 */
package com.drariza.fantasy.main.tableofmatch;

import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.Match;
import com.drariza.fantasy.network.model.RoundNavigation;

import java.util.ArrayList;

class TableOfMatchContract {

    interface MatchesView {
        void showProgress(boolean show);

        void onMatchesLoaded(ApiResponse<ArrayList<Match>, RoundNavigation> response);

        void onMatchesFailed(Throwable throwable);
    }
}
