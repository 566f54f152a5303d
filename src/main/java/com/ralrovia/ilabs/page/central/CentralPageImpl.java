package com.ralrovia.ilabs.page.central;

import com.ralrovia.ilabs.page.CentralPage;

import org.apache.log4j.Logger;
import org.openqa.selenium.By;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.How;

/**
 * Implements methods common to all Central pages to be tested. This creates an
 * abstraction which doesn't require repeating the contract in every page. This
 * class acts as a base to all the other page classes.
 * 
 */
public abstract class CentralPageImpl extends GenericPageImpl implements CentralPage
{
    private static final Logger LOGGER         = Logger.getLogger(CentralPageImpl.class);

    @FindBy(how = How.XPATH, using = ".//*[@id='logout']/span/a/i")
    private WebElement          signOutButton;

    @FindBy(how = How.XPATH, using = ".//*[@id='hide-menu']/span/a/i")
    private WebElement          collapseButton;

    @Override
    public void signOut()
    {
        LOGGER.info("Signing out.");
        signOutButton.click();
    }

    @Override
    public void collapseMenu()
    {
        collapseButton.click();
    }

    @Override
    public boolean isLoaded()
    {
        boolean flag = true;
        try
        {
            // An element that is not displayed returns false with no warning; only missing
            // elements are logged. Because of short-circuiting, signOutButton is not checked when
            // collapseButton is hidden.
            flag = flag && collapseButton.isDisplayed() && signOutButton.isDisplayed();
        }
        catch (final NoSuchElementException e)
        {
            LOGGER.warn("Central page wasn't loaded properly.");
            flag = false;
        }
        return flag;
    }

    /**
     * Navigates the given page using the navigation menu. If the navigation pane is
     * not loaded, then the given url will be opened
     * 
     * @param collapseButtonLocator
     *            The element which collapses the navigation panel
     * 
     * @param menuItemLocator
     *            The menu item to click for navigating to the page
     * @param url
     *            Use as fallback
     */
    public void load(final By collapseButtonLocator, final By menuItemLocator, final String url)
    {
        try
        {
            // This local variable shadows the collapseButton field. It is located using the
            // locator passed in.
            final WebElement collapseButton = driver.findElement(collapseButtonLocator);
            final String elementClass = collapseButton.getAttribute("class");
            // A class containing "plus" is taken to mean the panel is collapsed, so it is expanded
            // before the menu item is looked up. A missing class attribute makes this throw, which
            // leads to the URL fallback.
            if (elementClass.contains("plus"))
            {
                collapseButton.click();
            }
            final WebElement menuItem = driver.findElement(menuItemLocator);
            menuItem.click();
        }
        catch (final Exception e)
        {
            // Any failure, including a missing element or a failed click, ends in plain navigation
            // to url.
            LOGGER.warn("Side bar navigation failed. Falling back to URL navigation.", e);
            driver.get(url);
        }
    }

    /**
     * Static wait for the page
     * 
     * @param millis
     *            Time in milliseconds
     */
    protected void sleep(final long millis)
    {
        try
        {
            Thread.sleep(millis);
        }
        catch (final InterruptedException e)
        {
            // The sleep just ends early. The thread's interrupt flag stays cleared.
            LOGGER.error("Interrupted.", e);
        }
    }

}
