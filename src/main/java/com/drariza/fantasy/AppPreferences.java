package com.drariza.fantasy;

import android.content.Context;
import android.content.SharedPreferences;

import com.drariza.fantasy.network.model.AppConfig;
import com.drariza.fantasy.network.model.League;
import com.drariza.fantasy.network.model.UserProfile;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Delegate to access to private preferences, for saving and retrieving data.
 */
public class AppPreferences {
    // Variables
    private static SharedPreferences preferences;
    /**
     * In-memory copies of values that are also stored in preferences. The getters read preferences
     * only while the copy is null.
     */
    private static String primaryColor;
    private static String accentColor;
    private static String darkPrimaryColor;
    private static UserProfile userModel;
    private static AppConfig configuration;
    private static League league;
    private static ArrayList<League> leagues;

    /**
     * Save a boolean value
     */
    public static void putBoolean(String key, boolean value) {
        // apply writes to disk in the background. Reads through the same SharedPreferences
        // instance see the new value at once.
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Save a String value
     */
    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Retrieve a String value
     */
    public static String getString(String key) {
        // A missing key returns an empty string, not null.
        return getPreferences().getString(key, "");
    }

    /**
     * Retrieve a boolean value
     */
    public static boolean getBoolean(String key) {
        return getPreferences().getBoolean(key, false);
    }

    /**
     * Retrieve a preference instance
     */
    private static SharedPreferences getPreferences() {
        // Created lazily on first use. Application.onCreate must have run, or getAppContext() is
        // null and this throws.
        if (preferences == null) {
            preferences = Application.getAppContext()
                                                 .getSharedPreferences("fantasy", Context
                                                 .MODE_PRIVATE);
        }
        return preferences;
    }

    /**
     * Save the base url in device pref
     */
    public static void setBaseUrl(String baseUrl) {
        putString("base_url", baseUrl);
    }

    /**
     * Get the base api url
     */
    public static String getApiUrl() {
        String url = getString("base_url");
        if (!url.isEmpty()) {
            return url;
        }
        if (!"master".equals("nightly")) {
            url = "https://api.game-service.example/";
        } else {
            url = "http://nightly.api.game-service.example/";
        }
        return url;
    }

    /**
     * Save the user token in device pref
     */
    public static void setUserToken(String token) {
        putString("user_token", token);
    }

    /**
     * Get the user token
     */
    public static String getUserToken() {
        return getString("user_token");
    }

    /**
     * Save the server time in device pref
     */
    public static void setServerTime(String serverTime) {
        putString("server_time", serverTime);
    }

    /**
     * Save the primary color in device pref
     */
    public static void setPrimaryColor(String primaryColor) {
        AppPreferences.primaryColor = primaryColor;
        putString("primary_color", primaryColor);
    }

    /**
     * Get the primary color
     */
    public static String getPrimaryColor() {
        // A stored null removes the key, so it reads back as an empty string.
        if (primaryColor != null)
            return primaryColor;
        return getString("primary_color");
    }

    /**
     * Save the accent color in device pref
     */
    public static void setAccentColor(String accentColor) {
        AppPreferences.accentColor = accentColor;
        putString("accent_color", accentColor);
    }

    /**
     * Get the accent color
     */
    public static String getAccentColor() {
        if (accentColor != null)
            return accentColor;
        return getString("accent_color");
    }

    /**
     * Save the dark primary color in device pref
     */
    public static void setDarkPrimaryColor(String darkPrimaryColor) {
        AppPreferences.darkPrimaryColor = darkPrimaryColor;
        putString("dark_primary_color", darkPrimaryColor);
    }

    /**
     * Get the dark primary color
     */
    public static String getDarkPrimaryColor() {
        if (darkPrimaryColor != null)
            return darkPrimaryColor;
        return getString("dark_primary_color");
    }

    /**
     * Save the user model
     */
    public static void setUserModel(UserProfile userModel) {
        AppPreferences.userModel = userModel;
        // Updates the cache and the stored copy together. Later reads in this process are served
        // from the cache.
        putString("user_model", new Gson().toJson(userModel));
    }

    /**
     * Get the user model
     */
    public static UserProfile getUserModel() {
        // If parsing yields null, the cache stays empty and preferences are read again on the next
        // call.
        if (userModel == null) {
            String json = getString("user_model");
            userModel = new Gson().fromJson(json, UserProfile.class);
        }
        return userModel;
    }

    /**
     * Save the app configuration
     */
    public static void setConfiguration(AppConfig configuration) {
        AppPreferences.configuration = configuration;
        putString("configuration", new Gson().toJson(configuration));
    }

    /**
     * Get the app Configuration
     */
    public static AppConfig getConfiguration() {
        if (configuration == null) {
            String json = getString("configuration");
            // Same rule as getUserModel: a null parse result means preferences are re-read on
            // every call.
            configuration = new Gson().fromJson(json, AppConfig.class);
        }
        return configuration;
    }

    /**
     * Save the app current league
     */
    public static void setLeague(League league) {
        AppPreferences.league = league;
        String json = new Gson().toJson(league);
        // Set league color for theme
        if (league != null) {
            // Theme colors change only for a non-null league, and league.getTheme() must be
            // non-null. setLeague(null) keeps the previous colors.
            setPrimaryColor(league.getTheme().getPrimaryColor());
            setAccentColor(league.getTheme().getAccentColor());
            setDarkPrimaryColor(league.getTheme().getDarkPrimaryColor());
        }
        putString("league", json);

    }

    /**
     * Get the app current league
     */
    public static League getLeague() {
        if (league == null) {
            String json = getString("league");
            // Parses with a Type taken from an anonymous TypeToken subclass, not League.class as the
            // other getters do.
            Type type = new TypeToken<League>() {
            }.getType();
            league = new Gson().fromJson(json, type);
        }

        return league;
    }

    /**
     * If the app is in debug mode
     */
    public static boolean isDebugMode() {
        return false;
    }

    /**
     * Save the list of leagues
     */
    public static void setLeagues(ArrayList<League> leagues) {
        // The list is only written here. This class has no getter that reads it back.
        AppPreferences.leagues = leagues;
        putString("leagues", new Gson().toJson(leagues));
    }

    /**
     * Store whether should show the introduction slides or not.
     */
    public static void setShowIntro(boolean showIntro) {
        putBoolean("show_intro", showIntro);
    }

    public static String getThemeColor() {
        return getPrimaryColor();
    }

    public static String getSecondaryColor() {
        return getAccentColor();
    }

    public static String getTextColor() {
        return getDarkPrimaryColor();
    }

    public static UserProfile getUserProfile() {
        return getUserModel();
    }

    public static void setUserProfile(UserProfile userProfile) {
        setUserModel(userProfile);
    }
}
