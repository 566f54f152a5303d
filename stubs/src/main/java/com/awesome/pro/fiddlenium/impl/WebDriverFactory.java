// Stand-in for the missing com.awesome.pro library (Fiddlenium): only the members this project calls.
package com.awesome.pro.fiddlenium.impl;

import com.awesome.pro.fiddlenium.IWebDriver;
import com.awesome.pro.fiddlenium.references.FiddleniumReferences;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeDriverService;
import org.openqa.selenium.chrome.ChromeOptions;

public class WebDriverFactory
{
    /**
     * @return a new, not yet started browser session on ChromeDriver, with the browser and driver
     *         of {@link FiddleniumReferences}
     */
    public static IWebDriver getWebDriverInstance()
    {
        return new ChromeWebDriver();
    }

    private WebDriverFactory()
    {
    }

    private static final class ChromeWebDriver implements IWebDriver
    {
        private WebDriver driver;

        @Override
        public void suiteSetup()
        {
            final ChromeOptions options = new ChromeOptions();
            options.setBinary(FiddleniumReferences.BROWSER_BINARY);
            if (FiddleniumReferences.HEADLESS)
            {
                options.addArguments("--headless=new");
            }
            try
            {
                options.addArguments("--no-sandbox", "--disable-gpu", "--disable-dev-shm-usage", "--disable-quic", "--no-first-run",
                                     "--disable-background-networking", "--disable-component-update", "--disable-sync",
                                     "--window-size=1280,1024",
                                     "--user-data-dir=" + Files.createTempDirectory("fiddlenium-profile"));
            }
            catch (final IOException e)
            {
                throw new UncheckedIOException(e);
            }
            final ChromeDriverService service = new ChromeDriverService.Builder()
                    .usingDriverExecutable(new File(FiddleniumReferences.DRIVER)).usingAnyFreePort().build();
            driver = new ChromeDriver(service, options);
        }

        @Override
        public void suiteTearDown()
        {
            driver.quit();
        }

        @Override
        public void resetBrowser()
        {
            suiteTearDown();
            suiteSetup();
        }

        @Override
        public WebDriver getDriver()
        {
            return driver;
        }

        @Override
        public void get(final String url)
        {
            driver.get(url);
        }

        @Override
        public String getCurrentUrl()
        {
            return driver.getCurrentUrl();
        }

        @Override
        public WebElement findElement(final By by)
        {
            return driver.findElement(by);
        }

        @Override
        public WebDriver.Options manage()
        {
            return driver.manage();
        }

        @Override
        public void deleteAllCookies()
        {
            driver.manage().deleteAllCookies();
        }

        @Override
        public JSExecutor getJSExecutor()
        {
            return (script, args) -> ((JavascriptExecutor) driver).executeScript(script, args);
        }
    }
}
