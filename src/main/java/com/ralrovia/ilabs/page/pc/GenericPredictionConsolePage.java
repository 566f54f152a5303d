/*
 * Provides the Prediction Console behaviour shared by its pages. It opens the console home under
 * the configured application server, switches the user's client and role by running a script in
 * the browser, and checks the outcome of the last action from the notification boxes the console
 * shows. verifyNotificationBox combines two private checks on the most recent box, background
 * colour and text, and each check looks up the boxes again. Navigation and switching end with a
 * fixed sleep(3000).
 */
package com.ralrovia.ilabs.page.pc;

import com.awesome.pro.fiddlenium.utilities.LocatorType;
import com.awesome.pro.fiddlenium.utilities.Locators;
import com.awesome.pro.utilities.StringUtils;
import com.ralrovia.ilabs.core.CentralConfigHolder;
import com.ralrovia.ilabs.core.CentralConfigReferences;
import com.ralrovia.ilabs.page.CentralPage;
import com.ralrovia.ilabs.page.central.CentralPageImpl;

import java.util.List;

import org.apache.log4j.Logger;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.WebElement;

/**
 * Generic elements of a page in Prediction Console
 * 
 */
public class GenericPredictionConsolePage extends CentralPageImpl implements CentralPage {

	private static final Logger LOGGER = Logger.getLogger(GenericPredictionConsolePage.class);

	/**
	 * URL path for home page
	 */
	public static final String URL_PATH_HOME = "/adminconsole/";

	// common notification boxes
	private static final String NOTIFICATION_BOX_XPATH = "//div[contains(@id, 'divSmallBoxes')]//div[contains(@id, 'smallbox')]";
	private static final String NOTIFICATION_BOX_ATTRIBUTE = "style";
	private static final String NOTIFICATION_BG_COLOUR_SUCCESS = "rgb(95, 137, 95)";
	private static final String NOTIFICATION_BG_COLOUR_ERROR = "rgb(251, 209, 204)";
	private static final String NOTIFICATION_TEXT_SUCCESS = "Success";
	private static final String NOTIFICATION_TEXT_FAILURE = "Error";

	/**
	 * Goes to home page of Prediction Console.
	 */
	@Override
	public void load() {
		// The configured server value is used as the prefix exactly as read, and URL_PATH_HOME
		// supplies the leading slash of the path.
		String url = CentralConfigHolder.CONFIG.getStringValue(CentralConfigReferences.PROPERTY_APPLICATION_SERVER) + URL_PATH_HOME;
		LOGGER.info("Loading home page: " + url);

		driver.get(url);
		// Fixed pause after navigation; no element is awaited, so whatever is used next must be
		// present once the pause ends.
		sleep(3000);
	}

	/**
	 * Changes client ID of the user.
	 * 
	 * @param clientId
	 */
	@Override
	public void changeClient(final String clientId) {
		LOGGER.info("Changing client ID to " + clientId);

		// JS_CHANGE_CLIENT is filled in by String.format, so clientId appears in the script text
		// exactly as given, and the switch happens in the page rather than through clicks.
		driver.getJSExecutor().executeJS(String.format(JS_CHANGE_CLIENT, clientId));
		sleep(3000);
	}

	/**
	 * Changes role of the user.
	 * 
	 * @param roleId
	 */
	@Override
	public void changeRole(final String roleId) {
		LOGGER.info("Changing role ID to " + roleId);

		// Works like changeClient, with the JS_CHANGE_ROLE template and roleId.
		driver.getJSExecutor().executeJS(String.format(JS_CHANGE_ROLE, roleId));
		sleep(3000);
	}

	/**
	 * Verifies that the latest notification box colour shows success.
	 * 
	 * @return
	 */
	private boolean verifyNotificationColour() {

		List<WebElement> notifyBox = null;
		try {
			// Only a NoSuchElementException from the lookup is treated as having no box, and it
			// turns into a false result.
			notifyBox = Locators.findElements(driver,
					Locators.getLocator(LocatorType.XPATH, NOTIFICATION_BOX_XPATH));
		} catch (NoSuchElementException e) {
			LOGGER.error("No notification box found.");
			return false;
		}

		// last one is the latest
		String style = notifyBox.get(notifyBox.size() - 1).getAttribute(NOTIFICATION_BOX_ATTRIBUTE);
		// Takes the text after the first "background-color: " up to the next ';', so a style of
		// "display: block; background-color: rgb(95, 137, 95); opacity: 1" yields "rgb(95, 137,
		// 95)", the success colour.
		String bgColor = StringUtils.substringBeforeFirst(
				StringUtils.substringAfterFirst(style, "background-color: "), ";");

		// This is an exact string match, so the spacing must follow the rgb(r, g, b) form; the
		// error colour and any other colour both return false, and only the log message differs.
		if (bgColor.equals(NOTIFICATION_BG_COLOUR_SUCCESS)) {
			LOGGER.info("Notification colour shows success");
			return true;
		} else if (bgColor.equals(NOTIFICATION_BG_COLOUR_ERROR)) {
			LOGGER.info("Notification colour shows error");
			return false;
		} else {
			LOGGER.error("Notification box has a different colour: " + bgColor);
			return false;
		}
	}

	/**
	 * Verifies that the latest notification box has success message.
	 * 
	 * @return
	 */
	private boolean verifyNotificationText() {

		List<WebElement> notifyMessage = null;
		try {
			notifyMessage = Locators.findElements(driver,
					Locators.getLocator(LocatorType.XPATH, NOTIFICATION_BOX_XPATH));
		} catch (NoSuchElementException e) {
			LOGGER.error("No notification box found.");
			return false;
		}

		// last one is the latest
		WebElement currentNotification = notifyMessage.get(notifyMessage.size() - 1);

		// Success is tested first, so text containing both "Success" and "Error" counts as
		// success; contains is case-sensitive.
		if (currentNotification.getText().contains(NOTIFICATION_TEXT_SUCCESS)) {
			LOGGER.info("Notification text shows success");
			return true;
		} else if (currentNotification.getText().contains(NOTIFICATION_TEXT_FAILURE)) {
			LOGGER.info("Notification text shows error");
			return false;
		} else {
			LOGGER.error("Notification box has a different text: " + currentNotification.getText());
			return false;
		}
	}

	/**
	 * Verifies that the most recent notification box is indicating success.
	 * 
	 * @return
	 */
	@Override
	public boolean verifyNotificationBox() {

		// Because && short-circuits, the text check runs only when the colour already shows
		// success, and both checks must pass.
		if (verifyNotificationColour() && verifyNotificationText()) {
			return true;
		}
		return false;
	}
}
