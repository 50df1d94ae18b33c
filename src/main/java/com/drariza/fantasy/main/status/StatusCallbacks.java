/*
 * Declares how StatusPresenter reports either a loaded status response or a failed load back to
 * its view.
 */
package com.drariza.fantasy.main.status;

import com.drariza.fantasy.network.model.ApiResponse;
import com.drariza.fantasy.network.model.TeamSummary;

/**
 * Status callbacks
 */
class StatusCallbacks {
    interface StatusListener {
        void onStatusLoaded(ApiResponse<TeamSummary, Object> response);

        void onStatusFailed(Throwable error);
    }
}
