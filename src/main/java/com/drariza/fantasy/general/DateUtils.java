package com.drariza.fantasy.general;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Missing from the first commit; written from its one caller (main/statistic/viewtype/NewsRowItem),
 * which passes the parsed day of a news item and runs the result through FormatUtils.format.
 */
public class DateUtils {

    /**
     * The day as year/month/day with ASCII digits, for example 2019/03/07.
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(date);
    }
}
