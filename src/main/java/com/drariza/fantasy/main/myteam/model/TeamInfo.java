package com.drariza.fantasy.main.myteam.model;

import com.drariza.fantasy.network.model.ImagePath;
import com.google.b.a.a_2;
import com.google.b.a.c_2;

/**
 * Team header from the self-team request; setters let callers overwrite balance, expense and point
 * after loading.
 */
public class TeamInfo {

    @a_2
    @c_2(a = "name")
    private String name;
    @a_2
    @c_2(a = "accountBalance")
    private Integer accountBalance;
    @a_2
    @c_2(a = "expense")
    private Integer expense;
    @a_2
    @c_2(a = "point")
    private Integer point;
    /**
     * Boxed Boolean, so it is null when absent and needs a check before unboxing.
     */
    @a_2
    @c_2(a = "wildCardTransferUsed")
    private Boolean wildCardTransferUsed;
    @a_2
    @c_2(a = "favoriteClubName")
    private String favoriteClubName;
    @a_2
    @c_2(a = "favoriteClubLogo")
    private ImagePath favoriteClubLogo;
    @a_2
    @c_2(a = "roundTeam")
    private TeamSquad roundTeam;

    /**
     * Primitive int, so a missing roundTransferCount reads as 0 rather than null, unlike the boxed
     * fields above.
     */
    @a_2
    @c_2(a = "roundTransferCount")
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
}
