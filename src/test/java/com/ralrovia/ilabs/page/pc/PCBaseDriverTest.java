/*
 * Tests the Prediction Console home held by PCBaseDriver, read from its private pcHome field by
 * reflection. The priorities order the tests. signOut goes last because it ends the session the
 * other tests share. The constructor writes the default config that the suite setup reads.
 */
package com.ralrovia.ilabs.page.pc;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertSame;
import static org.testng.Assert.assertTrue;

import com.ralrovia.ilabs.StandIn;
import com.ralrovia.ilabs.page.central.CentralPageImpl;

import java.io.IOException;
import java.lang.reflect.Field;

import org.openqa.selenium.By;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * A Prediction Console session, as a test class that extends PCBaseDriver has it.
 */
public class PCBaseDriverTest extends PCBaseDriver
{
    /**
     * The toggle icon of the side menu, whose class is expected to contain plus once the menu is
     * collapsed.
     */
    private static final By   COLLAPSE = By.xpath(".//*[@id='hide-menu']/span/a/i");

    private CentralPageImpl home;

    public PCBaseDriverTest() throws IOException
    {
        StandIn.writeConfig();
    }

    @BeforeClass
    public void findHome() throws ReflectiveOperationException
    {
        // TestNG runs the superclass's configuration methods before this @BeforeClass, so pcHome
        // is read after PCBaseDriver has had its chance to set it.
        final Field field = PCBaseDriver.class.getDeclaredField("pcHome");
        field.setAccessible(true);
        home = (CentralPageImpl) field.get(this);
    }

    @Test(priority = 0)
    public void homeIsLoadedWithTheConfigsRoleAndClient()
    {
        assertTrue(home.isLoaded());
        assertEquals(driver.findElement(By.id("role")).getText(), "analyst");
        assertEquals(driver.findElement(By.id("client")).getText(), "acme");
        assertTrue(home.verifyNotificationBox());
        // An empty client is expected to make the notification box disappear.
        home.changeClient("");
        assertFalse(home.verifyNotificationBox());
    }

    @Test(priority = 1)
    public void unwrapGivesThePageForItsExactClassOnly()
    {
        // unwrap answers only for the page's exact class: home is a PredictionConsoleHome, and
        // asking for GenericPredictionConsolePage gives null.
        assertSame(home.unwrap(PredictionConsoleHome.class), home);
        assertNull(home.unwrap(GenericPredictionConsolePage.class));
    }

    @Test(priority = 2)
    public void loadGoesThroughTheCollapsedMenuOrFallsBackToTheUrl()
    {
        // A fragment on the current URL makes a target that is easy to recognise and needs no
        // other page.
        final String fallback = driver.getCurrentUrl() + "#fallback";
        home.collapseMenu();
        assertTrue(driver.findElement(COLLAPSE).getAttribute("class").contains("plus"));
        // A menu item that exists leads to its page, here #rules. A missing item, no-such-item,
        // makes load go to the fallback URL instead.
        home.load(COLLAPSE, By.id("menu-rules"), fallback);
        assertTrue(driver.getCurrentUrl().endsWith("/adminconsole/#rules"), driver.getCurrentUrl());
        home.load(COLLAPSE, By.id("no-such-item"), fallback);
        assertEquals(driver.getCurrentUrl(), fallback);
    }

    @Test(priority = 3)
    public void signOutEndsTheSession() throws Exception
    {
        // Read before signOut, while the cookie is still in the browser.
        final String token = driver.manage().getCookieNamed("iPlanetDirectoryPro").getValue();
        home.signOut();
        assertFalse(StandIn.isLive(token));
    }
}
