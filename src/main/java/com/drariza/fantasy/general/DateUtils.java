package com.drariza.fantasy.general;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text for the news rows (main/statistic/viewtype/NewsRowItem), which pass the parsed day of
 * a news item and run the result through FormatUtils.format.
 */
public class DateUtils {

    /**
     * The day as year/month/day with ASCII digits, for example 2019/03/07.
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(date);
    }
}
