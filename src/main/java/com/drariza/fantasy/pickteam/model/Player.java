/*
 * Holds one squad entry: its formation slot, player id and captain flag.
 */
package com.drariza.fantasy.pickteam.model;

public class Player {

    public int formationSlot;
    public int playerId;
    public boolean isCaptain;
}
