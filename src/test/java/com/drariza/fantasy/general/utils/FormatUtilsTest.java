/*
 * Pins the FormatUtils conversions: display digits in strings and back to Latin digits, comma
 * grouping, null handling, reading an error message out of a server JSON body, and dp to px by
 * screen density.
 */
package com.drariza.fantasy.general.utils;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FormatUtilsTest {

    @Test
    public void digitsGroupingAndNulls() {
        assertEquals("۱۲ از ۱۵", FormatUtils.format("12 از 15"));
        assertEquals("", FormatUtils.format(null));
        // format(2039) gives display digits, and fromDisplayNumber turns them back into the plain
        // string "2039".
        assertEquals("2039", FormatUtils.fromDisplayNumber(FormatUtils.format(2039)));
        assertEquals("1,250,000", FormatUtils.formatNumber(1250000));
        assertEquals("12.5", FormatUtils.formatNumber(12.5));
        assertEquals("0", FormatUtils.formatNumber(null));
        assertEquals(0, FormatUtils.nullToZero(null));
        assertEquals(7, FormatUtils.nullToZero(7));
    }

    @Test
    public void serverErrorMessage() {
        assertEquals("کد اشتباه است", FormatUtils.extractMessage(
                new JsonParser().parse("{\"error\":{\"message\":\"کد اشتباه است\"}}").getAsJsonObject()));
        // A body with no error.message gives an empty string rather than null.
        assertEquals("", FormatUtils.extractMessage(new JsonParser().parse("{\"status\":500}").getAsJsonObject()));
    }

    @Test
    public void dpFollowsScreenDensity() {
        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        // The expected value is 16 times the density Robolectric reports, compared within 0.01.
        assertEquals(16 * density, FormatUtils.dpToPx(RuntimeEnvironment.getApplication(), 16), 0.01);
    }
}
