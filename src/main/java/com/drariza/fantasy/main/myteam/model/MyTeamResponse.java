/*
 * Typed envelope for the own-team response: getResult and getTeam both return the TeamInfo data,
 * and getRoundInfo returns the RoundInfo meta.
 */
package com.drariza.fantasy.main.myteam.model;

import com.drariza.fantasy.network.model.ApiResponse;

public class MyTeamResponse extends ApiResponse<TeamInfo, RoundInfo> {

    public TeamInfo getResult() {
        return data;
    }

    public TeamInfo getTeam() {
        return data;
    }

    public RoundInfo getRoundInfo() {
        return getMeta();
    }
}
