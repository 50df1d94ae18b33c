package com.drariza.fantasy.main.myteam.model;

import com.drariza.fantasy.network.model.ApiResponse;

/**
 * Binds the generic response to team data plus round data.
 */
public class MyTeamResponse extends ApiResponse<TeamInfo, RoundInfo> {
}
