/*
 * Envelope whose data is a list of PlayerPosition. meta is left as Object, so Gson fills it with
 * generic maps, lists or primitives.
 */
package com.drariza.fantasy.network.model;

import java.util.List;

public class PlayerPositionResponse extends ApiResponse<List<PlayerPosition>, Object> {
}
