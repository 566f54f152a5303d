// Stand-in for the missing com.awesome.pro library (Fiddlenium): only the members this project calls.
package com.awesome.pro.fiddlenium;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

/**
 * A browser session around a Selenium {@link WebDriver}.
 */
public interface IWebDriver
{
    /**
     * Starts the browser.
     */
    void suiteSetup();

    /**
     * Quits the browser.
     */
    void suiteTearDown();

    /**
     * Quits the browser and starts a new one.
     */
    void resetBrowser();

    WebDriver getDriver();

    void get(String url);

    String getCurrentUrl();

    WebElement findElement(By by);

    WebDriver.Options manage();

    void deleteAllCookies();

    JSExecutor getJSExecutor();

    /**
     * Runs script in the current page.
     */
    interface JSExecutor
    {
        Object executeJS(String script, Object... args);
    }
}
