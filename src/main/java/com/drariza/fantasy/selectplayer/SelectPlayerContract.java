/*
 * Defines the callback a player list screen implements: onSuccess gets one page of players with
 * its paging metadata, onError gets the failure.
 */
package com.drariza.fantasy.selectplayer;

import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.Paging;
import com.drariza.fantasy.network.model.Player2;

import java.util.ArrayList;

public class SelectPlayerContract {
    interface PlayerListCallback {
        void onSuccess(ApiResponse<ArrayList<Player2>, Paging> networkResponse);

        void onError(Throwable throwable);
    }
}
