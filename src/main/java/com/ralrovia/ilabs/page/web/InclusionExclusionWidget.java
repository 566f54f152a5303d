/*
 * Drives an inclusion-exclusion widget whose items are found by id, where each id is an id prefix,
 * a hyphen and the item value. The add methods look items up in the available list, and the remove
 * methods look in the included or excluded list. For each item found, they click it and then the
 * matching action button. Items not found are logged and skipped. The clear methods instead click
 * every option of a list box, pressing the remove button after each. Every add and remove method
 * has an array form and a Collection form with the same steps.
 */
package com.ralrovia.ilabs.page.web;

import com.awesome.pro.fiddlenium.IWebDriver;
import com.awesome.pro.fiddlenium.utilities.LocatorType;
import com.awesome.pro.fiddlenium.utilities.Locators;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.Select;

/**
 * Automation for inclusion-exclusion widget.
 * 
 */
public class InclusionExclusionWidget {

	private static final Logger LOGGER = Logger.getLogger(InclusionExclusionWidget.class);

	// buttons
	private WebElement addToIncludeButton;
	private WebElement addToExcludeButton;
	private WebElement removeFromInclude;
	private WebElement removeFromExclude;

	// element id prefixes
	private String availableElements;
	/**
	 * These prefixes are joined with "-" and the item value to build element ids;
	 * availableElements serves both add directions.
	 */
	private String includedElements;
	private String excludedElements;

	// list box
	private WebElement includedListBox;
	/**
	 * Both list boxes are read only by the clear methods, through Select.
	 */
	private WebElement excludedListBox;

	/**
	 * Stores the nine parts as given; nothing is looked up or checked here, so the elements must
	 * still be on the page when the widget is used.
	 */
	public InclusionExclusionWidget(final WebElement addToIncludeButton, final WebElement addToExcludeButton,
			final WebElement removeFromInclude, final WebElement removeFromExclude, final String availableElements,
			final String includedElements, final String excludedElements, final WebElement includedListBox,
			final WebElement excludedListBox) {
		this.addToIncludeButton = addToIncludeButton;
		this.addToExcludeButton = addToExcludeButton;
		this.removeFromInclude = removeFromInclude;
		this.removeFromExclude = removeFromExclude;
		this.availableElements = availableElements;
		this.includedElements = includedElements;
		this.excludedElements = excludedElements;
		this.includedListBox = includedListBox;
		this.excludedListBox = excludedListBox;
	}

	/**
	 * Adds single or multiple elements from available items list to be included
	 * 
	 * @param item
	 */
	public void addToIncludeList(final String item[], final IWebDriver driver) {

		WebElement element = null;
		String expression = ".//*[@id='" + availableElements + "-%s']";

		for (int i = 0; i < item.length; i++) {
			try {
				// Only NoSuchElementException is caught, so any other lookup failure ends the
				// whole loop.
				element = Locators.find(driver,
						Locators.getLocator(LocatorType.XPATH, String.format(expression, item[i])));
			} catch (NoSuchElementException e) {
				LOGGER.warn("Element: " + item[i] + " not found to be included. Ignoring.");
				// continue skips both clicks, so one missing item does not stop the remaining
				// ones.
				continue;
			}

			// Clicking the item selects it, and the button then acts on that selection, so the
			// order of these two clicks matters.
			element.click();
			addToIncludeButton.click();
		}
	}

	/**
	 * Adds single or multiple elements from available items list to be included
	 * 
	 * @param item
	 */
	public void addToIncludeList(final Collection<String> item, final IWebDriver driver) {

		WebElement element = null;
		// Same lookup and clicks as the array form; items are handled in the collection's
		// iteration order.
		String expression = ".//*[@id='" + availableElements + "-%s']";
		Iterator<String> iter = item.iterator();

		while (iter.hasNext()) {
			String currItem = iter.next();
			try {
				element = Locators.find(driver,
						Locators.getLocator(LocatorType.XPATH, String.format(expression, currItem)));
			} catch (NoSuchElementException e) {
				LOGGER.warn("Element: " + currItem + " not found to be included. Ignoring.");
				continue;
			}

			element.click();
			addToIncludeButton.click();
		}
	}

	/**
	 * Adds single or multiple elements from available items list to be excluded
	 * 
	 * @param item
	 */
	public void addToExcludeList(final String item[], final IWebDriver driver) {

		WebElement element = null;
		// Exclusion also picks from the available list; only the button clicked afterwards differs
		// from addToIncludeList.
		String expression = ".//*[@id='" + availableElements + "-%s']";

		for (int i = 0; i < item.length; i++) {
			try {
				element = Locators.find(driver,
						Locators.getLocator(LocatorType.XPATH, String.format(expression, item[i])));
			} catch (NoSuchElementException e) {
				LOGGER.warn("Element: " + item[i] + " not found to be excluded. Ignoring.");
				continue;
			}

			element.click();
			addToExcludeButton.click();
		}
	}

	/**
	 * Adds single or multiple elements from available items list to be excluded
	 * 
	 * @param item
	 */
	public void addToExcludeList(final Collection<String> item, final IWebDriver driver) {

		WebElement element = null;
		Iterator<String> iter = item.iterator();
		String expression = ".//*[@id='" + availableElements + "-%s']";

		while (iter.hasNext()) {
			String currItem = iter.next();
			try {
				element = Locators.find(driver,
						Locators.getLocator(LocatorType.XPATH, String.format(expression, currItem)));
			} catch (NoSuchElementException e) {
				LOGGER.warn("Element: " + currItem + " not found to be included. Ignoring.");
				continue;
			}

			element.click();
			addToExcludeButton.click();
		}
	}

	/**
	 * Removes from included list of items.
	 * 
	 * @param item
	 */
	public void removeFromIncludeList(final String item[], final IWebDriver driver) {

		WebElement element = null;
		// Removal searches ids built from the included prefix, not the available one.
		String expression = ".//*[@id='" + includedElements + "-%s']";

		for (int i = 0; i < item.length; i++) {
			try {
				element = Locators.find(driver,
						Locators.getLocator(LocatorType.XPATH, String.format(expression, item[i])));
			} catch (NoSuchElementException e) {
				LOGGER.warn("Element: " + item[i] + " not found to be removed from "
						+ "included. Ignoring.");
				continue;
			}

			element.click();
			removeFromInclude.click();
		}
	}

	/**
	 * Removes from included list of items.
	 * 
	 * @param item
	 */
	public void removeFromIncludeList(final Collection<String> item, final IWebDriver driver) {

		WebElement element = null;
		String expression = ".//*[@id='" + includedElements + "-%s']";
		Iterator<String> iter = item.iterator();

		while (iter.hasNext()) {
			String currItem = iter.next();
			try {
				element = Locators.find(driver,
						Locators.getLocator(LocatorType.XPATH, String.format(expression, currItem)));
			} catch (NoSuchElementException e) {
				LOGGER.warn("Element: " + currItem + " not found to be removed from"
						+ "included. Ignoring.");
				continue;
			}

			element.click();
			removeFromInclude.click();
		}
	}

	/**
	 * Removes from excluded list of items.
	 * 
	 * @param item
	 */
	public void removeFromExcludeList(final String item[], final IWebDriver driver) {

		WebElement element = null;
		// Same steps as removeFromIncludeList, with the excluded prefix and its remove button.
		String expression = ".//*[@id='" + excludedElements + "-%s']";

		for (int i = 0; i < item.length; i++) {
			try {
				element = Locators.find(driver,
						Locators.getLocator(LocatorType.XPATH, String.format(expression, item[i])));
			} catch (NoSuchElementException e) {
				LOGGER.warn("Element: " + item[i] + " not found to be removed from "
						+ "excluded. Ignoring.");
				continue;
			}

			element.click();
			removeFromExclude.click();
		}
	}

	/**
	 * Removes from excluded list of items.
	 * 
	 * @param item
	 */
	public void removeFromExcludeList(final Collection<String> item, final IWebDriver driver) {

		WebElement element = null;
		String expression = ".//*[@id='" + excludedElements + "-%s']";
		Iterator<String> iter = item.iterator();

		while (iter.hasNext()) {
			String currItem = iter.next();
			try {
				element = Locators.find(driver,
						Locators.getLocator(LocatorType.XPATH, String.format(expression, currItem)));
			} catch (NoSuchElementException e) {
				LOGGER.warn("Element: " + currItem + " not found to be removed from"
						+ " excluded. Ignoring.");
				continue;
			}

			element.click();
			removeFromExclude.click();
		}
	}

	/**
	 * Clears all items from included list
	 */
	public void clearIncludedList() {

		Select listBox = new Select(includedListBox);
		// The options are read once before the loop and each is clicked, then removed in turn; an
		// empty list box leads to no clicks.
		List<WebElement> segments = listBox.getOptions();

		for (WebElement segment : segments) {
			segment.click();
			removeFromInclude.click();
		}
	}

	/**
	 * Clears all items from excluded list
	 */
	public void clearExcludedList() {

		// Mirror of clearIncludedList for the excluded box and its remove button.
		Select listBox = new Select(excludedListBox);
		List<WebElement> segments = listBox.getOptions();

		for (WebElement segment : segments) {
			segment.click();
			removeFromExclude.click();
		}
	}
}
