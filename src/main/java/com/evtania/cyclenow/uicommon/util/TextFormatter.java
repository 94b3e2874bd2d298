/*
 * Wraps text in small HTML snippets for display and shortens long strings to a fixed length ending
 * in an ellipsis. Every method is static and keeps no state.
 */
package com.evtania.cyclenow.uicommon.util;

public class TextFormatter {

    public static final String HTML_BR = "<br>";

    private static final String TERTIARY_TEXT_GREY = "#9E9E9E";

    public static String formatAsHint(String string) {
        return "<font color='" + TERTIARY_TEXT_GREY + "'>" + string + "</font>";
    }

    public static String formatSmaller(String string) {
        return "<small>" + string + "</small>";
    }

    public static String ellipsize(String text, int max) {

        // Text of three characters or fewer comes back unchanged. For max 10 and a 12-character
        // text, the first 7 characters are kept and "..." is added, giving exactly 10 characters.
        if (text != null && text.length() > max && text.length() >= 3) {
            return text.substring(0, max - 3).concat("...");
        } else {
            return text;
        }
    }

}
