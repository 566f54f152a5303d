package com.ralrovia.ilabs.page.web;

import java.util.Collection;
import java.util.Iterator;

import org.openqa.selenium.WebElement;

/**
 * Automation for multi-select widget.
 * 
 */
public class MultiSelectWidget {

	private WebElement filterTextBox;
	private WebElement selectVisibleButton;
	private WebElement deselectVisibleButton;
	private WebElement closeButton;

	public MultiSelectWidget(final WebElement filterTextBox, final WebElement selectVisibleButton,
			final WebElement deselectVisibleButton, final WebElement closeButton) {
		this.filterTextBox = filterTextBox;
		this.selectVisibleButton = selectVisibleButton;
		this.deselectVisibleButton = deselectVisibleButton;
		this.closeButton = closeButton;
	}

	/**
	 * Selects all visible (filtered) items.
	 */
	public void selectAll() {
		// Acts on every item the current filter leaves visible, not on a single item.
		selectVisibleButton.click();
	}

	/**
	 * Deselects all visible (filtered) items.
	 */
	public void deselectAll() {
		deselectVisibleButton.click();
	}

	/**
	 * Filters on given keyword.
	 */
	public void filter(final String keyword) {
		filterTextBox.clear();
		// Clearing first makes the keyword replace the current filter instead of being appended to
		// it.
		filterTextBox.sendKeys(keyword);
	}

	/**
	 * Clears filter currently set.
	 */
	public void clearFilter() {
		filterTextBox.clear();
	}

	/**
	 * Selects given items. Filters on each item then clicks select.
	 * 
	 * @param item
	 */
	public void addItem(final String... item) {
		for (int i = 0; i < item.length; i++) {
			// Selection covers everything the keyword leaves visible, so other items matching the
			// same keyword are selected too.
			filter(item[i]);
			selectAll();
		}
	}

	/**
	 * Selects given items. Filters on each item then clicks select.
	 * 
	 * @param item
	 */
	public void addItem(final Collection<String> item) {
		filterTextBox.clear();

		Iterator<String> iter = item.iterator();
		while (iter.hasNext()) {
			// The last keyword stays in the filter box after the loop. Call clearFilter to show
			// all items again.
			filter(iter.next());
			selectAll();
		}
	}

	/**
	 * Deselects given items. Filters on each item then clicks deselect.
	 * 
	 * @param item
	 */
	public void removeItem(final String... item) {
		for (int i = 0; i < item.length; i++) {
			// Deselection covers every visible item matching the keyword, not only the named one.
			filter(item[i]);
			deselectAll();
		}
	}

	/**
	 * Deselects given items. Filters on each item then clicks deselect.
	 * 
	 * @param item
	 */
	public void removeItem(final Collection<String> item) {
		filterTextBox.clear();

		Iterator<String> iter = item.iterator();
		while (iter.hasNext()) {
			filter(iter.next());
			deselectAll();
		}
	}

	/**
	 * Closes the drop down.
	 */
	public void close() {
		closeButton.click();
	}
}
