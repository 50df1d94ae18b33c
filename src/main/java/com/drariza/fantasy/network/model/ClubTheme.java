/*
 * Maps a league's theme JSON: three colours as strings and a set of images, each an ImagePath
 * wrapping one path. The later getters are extra names for existing fields. For example, getBanner
 * and getStatusBanner return the same object, and getValueImage and getValueIcon both return
 * transferTeamValueIcon. Any image whose key is absent stays null, so callers must check before
 * calling getPath.
 */
package com.drariza.fantasy.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClubTheme {
    /**
     * Colours are stored exactly as received; no parsing or validation happens here.
     */
    @SerializedName("primaryColor")
    @Expose
    private String primaryColor;
    @SerializedName("darkPrimaryColor")
    @Expose
    private String darkPrimaryColor;
    @SerializedName("accentColor")
    @Expose
    private String accentColor;
    /**
     * Each ImagePath field is null when its key is missing or JSON null.
     */
    @SerializedName("leagueLogo")
    @Expose
    private ImagePath leagueLogo;
    @SerializedName("leagueLogoMonochrome")
    @Expose
    private ImagePath leagueLogoMonochrome;
    @SerializedName("statusBanner")
    @Expose
    private ImagePath statusBanner;
    @SerializedName("statusTimerBg")
    @Expose
    private ImagePath statusTimerBg;
    @SerializedName("myTeamBanner")
    @Expose
    private ImagePath myTeamBanner;
    @SerializedName("teamNameBadge")
    @Expose
    private ImagePath teamNameBadge;
    @SerializedName("stateTransferIcon")
    @Expose
    private ImagePath stateTransferIcon;
    @SerializedName("stateFavPlayerIcon")
    @Expose
    private ImagePath stateFavPlayerIcon;
    @SerializedName("stateFavCaptainIcon")
    @Expose
    private ImagePath stateFavCaptainIcon;
    @SerializedName("stateScoreAvgBg")
    @Expose
    private ImagePath stateScoreAvgBg;
    @SerializedName("statePointsIcon")
    @Expose
    private ImagePath statePointsIcon;
    @SerializedName("stateRankIcon")
    @Expose
    private ImagePath stateRankIcon;
    @SerializedName("myTeamFavIcon")
    @Expose
    private ImagePath myTeamFavIcon;
    @SerializedName("myTeamPointIcon")
    @Expose
    private ImagePath myTeamPointIcon;
    @SerializedName("myTeamScoreIcon")
    @Expose
    private ImagePath myTeamScoreIcon;
    @SerializedName("transferBankIcon")
    @Expose
    private ImagePath transferBankIcon;
    @SerializedName("transferFreeTransferIcon")
    @Expose
    private ImagePath transferFreeTransferIcon;
    @SerializedName("transferScoreIcon")
    @Expose
    private ImagePath transferScoreIcon;
    @SerializedName("transferTeamValueIcon")
    @Expose
    private ImagePath transferTeamValueIcon;

    public String getPrimaryColor() {
        return primaryColor;
    }

    public String getAccentColor() {
        return accentColor;
    }

    public ImagePath getLeagueLogo() {
        return leagueLogo;
    }

    public ImagePath getLeagueLogoMonochrome() {
        return leagueLogoMonochrome;
    }

    public ImagePath getStatusBanner() {
        return statusBanner;
    }

    public ImagePath getStatusTimerBg() {
        return statusTimerBg;
    }

    public ImagePath getMyTeamBanner() {
        return myTeamBanner;
    }

    public ImagePath getTeamNameBadge() {
        return teamNameBadge;
    }

    public String getDarkPrimaryColor() {
        return darkPrimaryColor;
    }

    public ImagePath getStateTransferIcon() {
        return stateTransferIcon;
    }

    public ImagePath getStateFavPlayerIcon() {
        return stateFavPlayerIcon;
    }

    public ImagePath getStateFavCaptainIcon() {
        return stateFavCaptainIcon;
    }

    public ImagePath getStateScoreAvgBg() {
        return stateScoreAvgBg;
    }

    public ImagePath getStatePointsIcon() {
        return statePointsIcon;
    }

    public ImagePath getStateRankIcon() {
        return stateRankIcon;
    }

    public ImagePath getMyTeamFavIcon() {
        return myTeamFavIcon;
    }

    public ImagePath getMyTeamPointIcon() {
        return myTeamPointIcon;
    }

    public ImagePath getMyTeamScoreIcon() {
        return myTeamScoreIcon;
    }

    public ImagePath getTransferBankIcon() {
        return transferBankIcon;
    }

    public ImagePath getTransferFreeTransferIcon() {
        return transferFreeTransferIcon;
    }

    public ImagePath getTransferScoreIcon() {
        return transferScoreIcon;
    }

    public ImagePath getTransferTeamValueIcon() {
        return transferTeamValueIcon;
    }

    /**
     * Same object as getStatusBanner.
     */
    public ImagePath getBanner() {
        return statusBanner;
    }

    /**
     * getValueImage and getValueIcon both return transferTeamValueIcon, the same object as
     * getTransferTeamValueIcon.
     */
    public ImagePath getValueImage() {
        return transferTeamValueIcon;
    }

    public ImagePath getValueIcon() {
        return transferTeamValueIcon;
    }

    /**
     * getCashImage and getCashIcon both return transferBankIcon, the same object as
     * getTransferBankIcon.
     */
    public ImagePath getCashImage() {
        return transferBankIcon;
    }

    public ImagePath getCashIcon() {
        return transferBankIcon;
    }

    /**
     * Returns transferFreeTransferIcon, the same object as getTransferFreeTransferIcon.
     */
    public ImagePath getSpecialIcon() {
        return transferFreeTransferIcon;
    }

    /**
     * Returns accentColor, the same string as getAccentColor.
     */
    public String getSecondaryColor() {
        return accentColor;
    }

    /**
     * Returns teamNameBadge, the same object as getTeamNameBadge.
     */
    public ImagePath getTeamBadge() {
        return teamNameBadge;
    }
}
