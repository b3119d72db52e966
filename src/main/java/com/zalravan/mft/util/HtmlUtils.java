/*
 * Turns HTML into plain text by regex. Script and style blocks go first along with their contents,
 * then any remaining tags, then a few character fixes and a trim. splitIntoChunks separately cuts
 * a string into fixed-length pieces, with a shorter last piece.
 */
package com.zalravan.mft.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * trim off all HTML tags
 */
public class HtmlUtils {

    private static final String SCRIPT_REGEX = "<script[^>]*?>[\\s\\S]*?<\\/script>";
    private static final String STYLE_REGEX = "<style[^>]*?>[\\s\\S]*?<\\/style>";
    private static final String TAG_REGEX = "<[^>]+>";
    private static final String WHITESPACE_REGEX = "\\s*|\t|\r|\n";

    public static String stripHtml(String htmlSource) {
        // Script and style blocks must go before the generic tag pattern runs, which would
        // otherwise remove only their tags and leave the code inside as text.
        Pattern p_script = Pattern.compile(SCRIPT_REGEX, Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(htmlSource);
        htmlSource = m_script.replaceAll("");//remove javaScript

        Pattern p_style = Pattern.compile(STYLE_REGEX, Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(htmlSource);
        htmlSource = m_style.replaceAll("");//remove css

        Pattern p_html = Pattern.compile(TAG_REGEX, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(htmlSource);
        htmlSource = m_html.replaceAll("");//remove html tag

        // Only &nbsp; is decoded; the full-width comma becomes an ASCII comma.
        htmlSource = htmlSource.replaceAll("&nbsp;", " ");
        htmlSource = htmlSource.replaceAll("，", ",");
        htmlSource = htmlSource.trim();//trim white space
        return htmlSource;
    }

    /**
     * The array length is the ceiling of length / chunkSize; a chunkSize of 0 throws
     * ArithmeticException.
     */
    public static String[] splitIntoChunks(String text, final int chunkSize) {
        final int originalSize = text.length();
        final int chunks = originalSize / chunkSize;
        String[] splitString;
        if (text.length() % chunkSize > 0) {
            splitString = new String[chunks + 1];
        } else {
            splitString = new String[chunks];
        }
        // Example: length 10 with chunkSize 4 gives 3 slots, filled with [0,4), [4,8) and the tail
        // [8,10). Text shorter than chunkSize becomes one slot, and empty text gives an empty
        // array.
        if (chunks > 0) {
            int start = 0;
            int end = chunkSize;
            for (int i = 0; i < splitString.length; i++) {
                if (0 == i) {
                    splitString[0] = text.substring(start, end);
                } else if (0 < i && i < splitString.length - 1) {
                    start = end;
                    end = end + chunkSize;

                    splitString[i] = text.substring(start, end);

                } else {
                    splitString[i] = text.substring(end, text.length());
                }
            }
        } else if (splitString.length > 0) {
            splitString[0] = text;
        }
        return splitString;
    }
}
