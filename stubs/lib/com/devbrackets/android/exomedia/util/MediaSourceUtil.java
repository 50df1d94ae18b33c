package com.devbrackets.android.exomedia.util;

import android.net.Uri;

/**
 * Stand-in for ExoMedia's MediaSourceUtil, which no registry here serves: the extension of a uri's
 * last path segment, the name MediaSourceProvider looks providers up by.
 */
public class MediaSourceUtil {

    /**
     * @return the text after the last '.' of the last path segment ("m3u8" for ".../live.m3u8?x=1"),
     * or null when that segment has no extension (".../video.ism/Manifest")
     */
    public static String getExtension(Uri uri) {
        String segment = uri.getLastPathSegment();
        if (segment == null) {
            return null;
        }

        int dot = segment.lastIndexOf('.');
        return dot < 0 ? null : segment.substring(dot + 1);
    }
}
