/*
 * Gson model of the user's team for a round: name, money figures, points, transfer flags,
 * favourite club and the round squad. Many accessors are aliases over the same nine fields, so a
 * change to one field shows through every alias that reads it, and the alias setters write the
 * same field as their base setter. Boxed fields stay null when absent from the JSON, while
 * roundTransferCount falls back to 0.
 */
package com.drariza.fantasy.main.myteam.model;

import com.drariza.fantasy.network.model.ImagePath;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeamInfo {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("accountBalance")
    private Integer accountBalance;
    @Expose
    @SerializedName("expense")
    private Integer expense;
    @Expose
    @SerializedName("point")
    private Integer point;
    @Expose
    @SerializedName("wildCardTransferUsed")
    private Boolean wildCardTransferUsed;
    @Expose
    @SerializedName("favoriteClubName")
    private String favoriteClubName;
    @Expose
    @SerializedName("favoriteClubLogo")
    private ImagePath favoriteClubLogo;
    @Expose
    @SerializedName("roundTeam")
    private TeamSquad roundTeam;

    @Expose
    @SerializedName("roundTransferCount")
    private int roundTransferCount;

    public String getName() {
        return name;
    }

    public void setAccountBalance(Integer accountBalance) {
        this.accountBalance = accountBalance;
    }

    public Integer getAccountBalance() {
        return accountBalance;
    }

    public void setExpense(Integer expense) {
        this.expense = expense;
    }

    public Integer getExpense() {
        return expense;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public Integer getPoint() {
        return point;
    }

    public Boolean getWildCardTransferUsed() {
        return wildCardTransferUsed;
    }

    public String getFavoriteClubName() {
        return favoriteClubName;
    }

    public ImagePath getFavoriteClubLogo() {
        return favoriteClubLogo;
    }

    public TeamSquad getRoundTeam() {
        return roundTeam;
    }

    public int getRoundTransferCount() {
        return roundTransferCount;
    }

    /**
     * getTeam through getPoints all return roundTeam, so each hands out the same squad object.
     */
    public TeamSquad getTeam() {
        return roundTeam;
    }

    public TeamSquad getSquad() {
        return roundTeam;
    }

    public TeamSquad getTeamMan() {
        return roundTeam;
    }

    public TeamSquad getLineup() {
        return roundTeam;
    }

    public TeamSquad getPoints() {
        return roundTeam;
    }

    /**
     * getBudget, getBank and getCash read accountBalance, and setBudget and setBank write it,
     * exactly as the accountBalance accessors do.
     */
    public Integer getBudget() {
        return accountBalance;
    }

    public Integer getBank() {
        return accountBalance;
    }

    public Integer getCash() {
        return accountBalance;
    }

    public void setBudget(Integer accountBalance) {
        this.accountBalance = accountBalance;
    }

    public void setBank(Integer accountBalance) {
        this.accountBalance = accountBalance;
    }

    /**
     * These read or write expense, the same field behind getExpense.
     */
    public Integer getRemainingBudget() {
        return expense;
    }

    public Integer getValue() {
        return expense;
    }

    public void setRemainingBudget(Integer expense) {
        this.expense = expense;
    }

    /**
     * getPenalty and setPenalty use point, the same value getPoint returns.
     */
    public Integer getPenalty() {
        return point;
    }

    public void setPenalty(Integer point) {
        this.point = point;
    }

    /**
     * Both return wildCardTransferUsed, which is boxed, so either can be null.
     */
    public Boolean getSpecialTransferUsed() {
        return wildCardTransferUsed;
    }

    public Boolean isSpecialTransferUsed() {
        return wildCardTransferUsed;
    }

    /**
     * Returns roundTransferCount, which is 0 when the JSON omitted it.
     */
    public int getFreeTransfers() {
        return roundTransferCount;
    }

    /**
     * These two return favoriteClubName and favoriteClubLogo.
     */
    public String getFavoriteTeamName() {
        return favoriteClubName;
    }

    public ImagePath getFavoriteTeamImage() {
        return favoriteClubLogo;
    }
}
