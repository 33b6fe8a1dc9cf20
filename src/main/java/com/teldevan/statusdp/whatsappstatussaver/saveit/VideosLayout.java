/*
 * Holds one stateless string helper for file extensions.
 */
package com.teldevan.statusdp.whatsappstatussaver.saveit;

/**
 * File name helpers for the status views.
 */
public class VideosLayout {

    /**
     * The text after the last dot, case kept: "a/b.MP4" gives "MP4". A name without a dot gives
     * the whole name.
     */
    public static String getExt(String path) {
        // lastIndexOf gives -1 when there is no dot, so the substring starts at 0.
        return path.substring(path.lastIndexOf('.') + 1);
    }
}
