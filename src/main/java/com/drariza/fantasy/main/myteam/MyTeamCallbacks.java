/*
 * Callback contracts for loading a team for a round and for receiving that load's response or
 * failure.
 */
package com.drariza.fantasy.main.myteam;

import com.drariza.fantasy.main.myteam.model.MyTeamResponse;

public class MyTeamCallbacks {
    public interface CountCallback {
        void loadTeam(Integer roundId);
    }

    public interface ResultCallback {
        void onSuccess(MyTeamResponse result);
        void onError(Throwable error);
    }
}
