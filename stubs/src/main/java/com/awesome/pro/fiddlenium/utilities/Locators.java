// Stand-in for the missing com.awesome.pro library (Fiddlenium): only the members this project calls.
package com.awesome.pro.fiddlenium.utilities;

import com.awesome.pro.fiddlenium.IWebDriver;

import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.WebElement;

public class Locators
{
    public static By getLocator(final LocatorType type, final String value)
    {
        switch (type)
        {
            case XPATH:
                return By.xpath(value);
            default:
                throw new IllegalArgumentException("Unknown locator type: " + type);
        }
    }

    /**
     * @throws NoSuchElementException
     *             when nothing matches
     */
    public static WebElement find(final IWebDriver driver, final By by)
    {
        return driver.findElement(by);
    }

    /**
     * @throws NoSuchElementException
     *             when nothing matches
     */
    public static List<WebElement> findElements(final IWebDriver driver, final By by)
    {
        final List<WebElement> elements = driver.getDriver().findElements(by);
        if (elements.isEmpty())
        {
            throw new NoSuchElementException("No element matches " + by);
        }
        return elements;
    }

    private Locators()
    {
    }
}
