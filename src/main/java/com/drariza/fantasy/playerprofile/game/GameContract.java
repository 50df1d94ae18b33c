/*
 * Defines the callback through which GamePresenter hands the fragment either a match list along
 * with the requested club id, or an error.
 */
package com.drariza.fantasy.playerprofile.game;

import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.Match;

import java.util.ArrayList;

public class GameContract {
    interface Callback {

        void onSuccess(ApiResponse<ArrayList<Match>, Object> response, int clubId);

        void onError(Throwable throwable);
    }
}
