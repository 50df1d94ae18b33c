/*
 * Outcomes PickTeamSubmitter reports to its caller, implemented by PickTeamActivity.
 */
package com.drariza.fantasy.pickteam;

public class PickTeamCallbacks {
    public interface Callback {
        void onSubmitted();

        void onIncomplete();

        void onError(Throwable e);
    }
}
