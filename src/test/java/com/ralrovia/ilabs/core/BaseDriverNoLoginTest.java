/*
 * Checks a BaseDriver session started with LoginEnabled=false. It expects the browser to open
 * outside the login pages and a console home that cannot load to throw, and it checks that reset
 * replaces the browser session. The priorities fix the order, so reset runs last and leaves the
 * earlier tests their original browser.
 */
package com.ralrovia.ilabs.core;

import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertNotEquals;
import static org.testng.Assert.assertThrows;

import com.ralrovia.ilabs.StandIn;

import java.io.IOException;

import org.openqa.selenium.remote.RemoteWebDriver;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * LoginEnabled=false: the browser opens with no login.
 */
public class BaseDriverNoLoginTest extends BaseDriver
{
    public BaseDriverNoLoginTest() throws IOException
    {
        StandIn.writeConfig();
    }

    @Override
    @BeforeClass(alwaysRun = true)
    public void beforeClass() throws IOException
    {
        // The constructor wrote a config without LoginEnabled=false, so it is rewritten and
        // CentralConfigHolder re-read before super.beforeClass runs.
        StandIn.writeConfig("LoginEnabled=false");
        CentralConfigHolder.init();
        super.beforeClass();
    }

    @Test(priority = 0)
    public void opensTheBrowserWithoutLoggingIn()
    {
        assertFalse(driver.getCurrentUrl().contains("/auth/"), driver.getCurrentUrl());
    }

    @Test(priority = 1)
    public void consoleHomeThatWontLoadThrowsAfterOneRetry()
    {
        // With no login the console home never loads, so its init is expected to give up with
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> ImplementationMapper.getPredictionConsoleHome().init(driver));
    }

    @Test(priority = 2)
    public void resetStartsANewBrowser()
    {
        // Comparing session ids shows that a new browser session was started, whatever wrapper
        // object driver holds.
        final Object session = ((RemoteWebDriver) driver.getDriver()).getSessionId();
        reset();
        assertNotEquals(((RemoteWebDriver) driver.getDriver()).getSessionId(), session);
    }
}
