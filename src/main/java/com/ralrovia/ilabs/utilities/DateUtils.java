/*
 * Turns date strings into Date objects using either the shared default pattern, a pattern string,
 * or a ready DateFormat, with the first two routed into the third so every failure is logged once.
 */
package com.ralrovia.ilabs.utilities;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

@SuppressWarnings("javadoc")
public class DateUtils {

    private static final Logger LOGGER = Logger.getLogger(DateUtils.class);

    public static final String DEFAULT_DATE_FORMAT_PATTERN = "MM/dd/yyyy h:mm aa";
    public static final DateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat(
	    DEFAULT_DATE_FORMAT_PATTERN);

    public static Date parseDate(String date) throws ParseException {

	return parseDate(date, DEFAULT_DATE_FORMAT);
    }

    public static Date parseDate(String date, String dateFormat)
	    throws ParseException {

	// A new SimpleDateFormat is built on each call, and an invalid pattern throws
	// IllegalArgumentException before any parsing.
	return parseDate(date, new SimpleDateFormat(dateFormat));
    }

    public static Date parseDate(String date, DateFormat dateFormat)
	    throws ParseException {

	try {
	    // DateFormat.parse need not consume the whole string, so text trailing a valid date is
	    // accepted.
	    return dateFormat.parse(date);
	} catch (ParseException e) {
	    LOGGER.error("Unable to parse date: " + date, e);
	    // Rethrowing keeps the checked exception for callers after the log records the failing
	    // input.
	    throw e;
	}
    }

    private DateUtils() {

    }
}
