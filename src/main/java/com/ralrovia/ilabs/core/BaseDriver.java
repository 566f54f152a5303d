/*
 * Serves as a TestNG base class that gives each test class its own browser session. beforeSuite
 * loads CentralConfigHolder.CONFIG, which beforeClass reads, so the suite hook must run first.
 * beforeClass gets a driver, maximizes the window and optionally signs in to Central. afterClass
 * logs out if a login page was created, clears cookies and tears the driver down.
 */
package com.ralrovia.ilabs.core;

import com.awesome.pro.fiddlenium.IWebDriver;
import com.awesome.pro.fiddlenium.impl.WebDriverFactory;
import com.awesome.pro.fiddlenium.references.FiddleniumReferences;
import com.ralrovia.ilabs.page.central.CentralLogin;

import java.io.IOException;

import org.apache.log4j.Logger;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.BeforeSuite;

/**
 * This class forms the base for all application specific test classes. This
 * template initializes {@link CentralConfigHolder} and initializes
 * {@link CentralLogin} handler
 */
public class BaseDriver
{

    private static final Logger LOGGER = Logger.getLogger(BaseDriver.class);

    protected IWebDriver        driver;

    private CentralLogin        loginPage;

    @BeforeSuite(alwaysRun = true)
    public void beforeSuite() throws IOException
    {
        CentralConfigHolder.init();
    }

    @BeforeClass(alwaysRun = true)
    public void beforeClass() throws IOException
    {
        FiddleniumReferences.initialize();
        this.driver = WebDriverFactory.getWebDriverInstance();
        driver.suiteSetup();
        driver.manage().window().maximize();
        // A missing LoginEnabled property falls back to DEFAULT_LOGIN_ENABLED, which is true, so
        // login runs unless the config turns it off.
        if (CentralConfigHolder.CONFIG.getBooleanValue(CentralConfigReferences.PROPERTY_LOGIN_ENABLED, CentralConfigReferences.DEFAULT_LOGIN_ENABLED))
        {
            loginPage = ImplementationMapper.getCentralLoginImpl();
            // init opens the login URL through load() and then binds the form fields, so it must
            // run before login.
            loginPage.init(driver);
            loginPage.login();
        }
        else
        {
            LOGGER.info("Central login is disabled.");
        }
    }

    @AfterClass(alwaysRun = true)
    public void afterClass()
    {
        // No login page exists when login is disabled
        if (loginPage != null)
        {
            loginPage.logout();
        }
        driver.deleteAllCookies();
        driver.suiteTearDown();
    }

    public void reset()
    {
        driver.resetBrowser();
    }
}
