package com.ralrovia.ilabs.utilities;

import com.awesome.pro.utilities.StringUtils;

import java.util.List;

@SuppressWarnings("javadoc")
public class TextFormatUtils {

    public static final String NEW_LINE_DELIMITER = "\n";
    public static final String COMMA_DELIMITER = ",";
    public static final String AND = " and ";

    public static List<String> splitByNewLine(String text) {

	return StringUtils.split(text, NEW_LINE_DELIMITER);
    }

    /**
     * Only " and " with surrounding spaces becomes a comma, so "x and y" gives [x, y] and
     * "Anderson" stays whole.
     */
    public static List<String> splitByComma(String text) {

	// Replace 'and' with comma
	String modText = StringUtils.replace(text, AND, COMMA_DELIMITER);

	List<String> list = StringUtils.split(modText, COMMA_DELIMITER);

	// Trim each string, because if the text content contains ", and " then
	// it will produce ' ' string
	int size = list.size();
	// Each item is replaced in place, so order and size are kept. The list from split must allow
	// removal.
	for (int i = 0; i < size; i++) {
	    String item = list.remove(i).trim();
	    list.add(i, item);
	}

	return list;
    }

    private TextFormatUtils() {

    }
}
