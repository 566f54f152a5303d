// Stand-in for the missing com.awesome.pro library: only the members this project calls.
package com.awesome.pro.utilities;

import java.util.ArrayList;
import java.util.List;

public class StringUtils
{
    /**
     * @return the text after the first separator, or "" when there is none
     */
    public static String substringAfterFirst(final String text, final String separator)
    {
        final int index = text.indexOf(separator);
        return index < 0 ? "" : text.substring(index + separator.length());
    }

    /**
     * @return the text before the first separator, or the whole text when there is none
     */
    public static String substringBeforeFirst(final String text, final String separator)
    {
        final int index = text.indexOf(separator);
        return index < 0 ? text : text.substring(0, index);
    }

    /**
     * @return a modifiable list of the pieces between the delimiters, empty pieces dropped
     */
    public static List<String> split(final String text, final String delimiter)
    {
        final List<String> pieces = new ArrayList<>();
        int start = 0;
        int index;
        while ((index = text.indexOf(delimiter, start)) >= 0)
        {
            addIfNotEmpty(pieces, text.substring(start, index));
            start = index + delimiter.length();
        }
        addIfNotEmpty(pieces, text.substring(start));
        return pieces;
    }

    private static void addIfNotEmpty(final List<String> pieces, final String piece)
    {
        if (!piece.isEmpty())
        {
            pieces.add(piece);
        }
    }

    /**
     * Replaces every literal occurrence of target.
     */
    public static String replace(final String text, final String target, final String replacement)
    {
        return text.replace(target, replacement);
    }

    private StringUtils()
    {
    }
}
