/*
 * Wraps one date input. setDate writes a Date into the field's value as text in
 * DATE_FORMAT_STRING, and getDate reads that value back and parses it with the same shared
 * formatter.
 */
package com.ralrovia.ilabs.page.web;

import com.awesome.pro.fiddlenium.IWebDriver;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;
import org.openqa.selenium.WebElement;

/**
 * Set date, get date/time here.
 * 
 */
public class DatePickerWidget {

	private static final Logger LOGGER = Logger.getLogger(DatePickerWidget.class);

	public static final String DATE_FORMAT_STRING = "MM/dd/yyyy h:mm aa";
	public static final DateFormat DATE_FORMAT = new SimpleDateFormat(DATE_FORMAT_STRING);

	private WebElement dateField;

	public DatePickerWidget(final WebElement dateField) {
		this.dateField = dateField;
	}

	/**
	 * Sets date
	 * 
	 * @param date
	 * @param driver
	 */
	public void setDate(final Date date, final IWebDriver driver) {
		// The value is set by script instead of typed, so no key events reach the field; a time of
		// 14:07 is written as "2:07 PM" after the MM/dd/yyyy part.
		driver.getJSExecutor().executeJS("arguments[0].value = arguments[1];",
				new Object[] { dateField, DATE_FORMAT.format(date) });
	}

	/**
	 * Gets date from the field's value, which setDate writes
	 * 
	 * @return
	 * @throws ParseException
	 */
	public Date getDate() throws ParseException {
		String text = dateField.getAttribute("value");
		Date date;
		try {
			date = DATE_FORMAT.parse(text);
		} catch (ParseException e) {
			LOGGER.error(
					"Unable to parse date value: " + text + " as " + DATE_FORMAT_STRING,
					e);
			// The failure is logged with the raw field text and the expected pattern, then
			// rethrown unchanged to the caller.
			throw e;
		}

		return date;
	}
}
