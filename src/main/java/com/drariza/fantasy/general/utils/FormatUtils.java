package com.drariza.fantasy.general.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Display helpers shared by the screens: Persian digits, number grouping, null to zero, dp to px,
 * the soft keyboard, the screen height and the server's error message.
 */
public class FormatUtils {
    private static final String PERSIAN_DIGITS = "۰۱۲۳۴۵۶۷۸۹";

    /**
     * The value's text with Persian digits; null gives an empty string.
     */
    public static String format(Object value) {
        if (value == null) {
            return "";
        }
        StringBuilder text = new StringBuilder(value.toString());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                text.setCharAt(i, PERSIAN_DIGITS.charAt(c - '0'));
            }
        }
        return text.toString();
    }

    /**
     * The reverse of {@link #format}: Persian (and Arabic-Indic) digits back to ASCII digits.
     */
    public static String fromDisplayNumber(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder result = new StringBuilder(text);
        for (int i = 0; i < result.length(); i++) {
            char c = result.charAt(i);
            if (c >= '۰' && c <= '۹') {
                result.setCharAt(i, (char) ('0' + c - '۰'));
            } else if (c >= '٠' && c <= '٩') {
                result.setCharAt(i, (char) ('0' + c - '٠'));
            }
        }
        return result.toString();
    }

    /**
     * Groups thousands with commas and keeps at most one decimal; null reads as 0.
     */
    public static String formatNumber(Number value) {
        DecimalFormat format = new DecimalFormat("#,##0.#", DecimalFormatSymbols.getInstance(Locale.US));
        return format.format(value == null ? 0 : value);
    }

    public static int nullToZero(Integer value) {
        return value == null ? 0 : value;
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Hides the soft keyboard shown for the given view.
     */
    public static void hideKeyboard(View view, Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hides the soft keyboard of the activity's focused view, if any.
     */
    public static void hideKeyboard(Activity activity) {
        View focused = activity.getCurrentFocus();
        hideKeyboard(focused != null ? focused : activity.getWindow().getDecorView(), activity);
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * The message of an error body {"error": {"message": ...}}; empty when there is none.
     */
    public static String extractMessage(JsonObject body) {
        if (body == null || !body.has("error") || !body.get("error").isJsonObject()) {
            return "";
        }
        JsonObject error = body.getAsJsonObject("error");
        return error.has("message") && !error.get("message").isJsonNull() ? error.get("message").getAsString() : "";
    }
}
