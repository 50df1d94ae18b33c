/*
 * Maps a numeric position id to its Persian display label: ids 1, 2, 4 and 8 each have a label,
 * and any other id returns an empty string.
 */
package com.drariza.fantasy.general.utils;

public class PositionLabels {

    public static String getPositionLabel(int id) {
        switch (id) {
            case 1:
                return "دروازه\u200cبان";
            case 2:
                return "مدافع";
            case 4:
                return "هافبک";
            case 8:
                return "مهاجم";
        }
        return "";
    }

    public static String getLabel(int id) {
        return getPositionLabel(id);
    }
}
