/*
 * Mutable set of player search filters with public fields, Serializable so it can be written to a
 * stream whole.
 */
package com.drariza.fantasy.network.model;

import java.io.Serializable;

public class FilterModel implements Serializable {
    /**
     * Page numbering starts at 1.
     */
    public int page=1;
    public String sortBy;
    /**
     * Numeric limits are held as strings, and null means the field was never set.
     */
    public String maxPower;
    public String maxPrice;
    /**
     * bannedOrInjured, injured and banned are separate flags, and nothing here keeps them
     * consistent with each other.
     */
    public boolean bannedOrInjured;
    public boolean injured;
    public boolean banned;
    public String position;
    public String maxPoint;
    public String clubId;
    public String playerName;

    public FilterModel() {

    }

    @Override
    public String toString() {
        // Labels differ from field names, for example sortBy prints as sortby and bannedOrInjured
        // as isBannedOrInjured.
        return "FilterModel{" +
                "sortby='" + sortBy + '\'' +
                ", maxPoint='" + maxPoint + '\'' +
                ", maxPrice='" + maxPrice + '\'' +
                ", isBannedOrInjured=" + bannedOrInjured +
                ", isBanned=" + banned +
                ", isInjured=" + injured +
                ", clubId='" + clubId + '\'' +
                ", position='" + position + '\'' +
                ", playerName='" + playerName + '\'' +
                ", page=" + page +
                ", maxPower='" + maxPower + '\'' +
                '}';
    }
}
