/*
 * Hooks into TestNG's lifecycle for Prediction Console tests. The suite hook loads the central
 * configuration once. Each test class then gets its own browser driver, an optional central login
 * and an initialised console home page. The class teardown logs out if a login happened, clears
 * cookies and shuts the driver down. beforeClass reads CONFIG, so it depends on beforeSuite having
 * run first.
 */
package com.ralrovia.ilabs.page.pc;

import com.awesome.pro.fiddlenium.IWebDriver;
import com.awesome.pro.fiddlenium.impl.WebDriverFactory;
import com.awesome.pro.fiddlenium.references.FiddleniumReferences;
import com.ralrovia.ilabs.core.CentralConfigHolder;
import com.ralrovia.ilabs.core.CentralConfigReferences;
import com.ralrovia.ilabs.core.ImplementationMapper;
import com.ralrovia.ilabs.page.CentralPage;
import com.ralrovia.ilabs.page.central.CentralLogin;

import java.io.IOException;

import org.apache.log4j.Logger;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.BeforeSuite;

/**
 * Base class to log in to Prediction Console environment.
 * 
 */
public class PCBaseDriver {

	private static final Logger LOGGER = Logger.getLogger(PCBaseDriver.class);

	protected IWebDriver driver;

	private CentralLogin loginPage;
	private CentralPage pcHome;

	/**
	 * alwaysRun makes TestNG run this hook even when group filters would leave it out.
	 */
	@BeforeSuite(alwaysRun = true)
	public void beforeSuite() throws IOException {
		CentralConfigHolder.init();
	}

	@BeforeClass(alwaysRun = true)
	public void beforeClass() throws IOException {

		// fiddlenium configuration
		FiddleniumReferences.initialize();
		driver = WebDriverFactory.getWebDriverInstance();
		driver.suiteSetup();

		// maximize window
		driver.manage().window().maximize();

		// When the flag is not set, DEFAULT_LOGIN_ENABLED decides; a disabled login leaves
		// loginPage null, which afterClass checks.
		if (CentralConfigHolder.CONFIG.getBooleanValue(CentralConfigReferences.PROPERTY_LOGIN_ENABLED, CentralConfigReferences.DEFAULT_LOGIN_ENABLED)) {
			loginPage = ImplementationMapper.getCentralLoginImpl();
			loginPage.init(driver);
			loginPage.login();
		} else {
			LOGGER.info("Central login is disabled.");
		}

		// The home page is initialised with the same driver whether or not a login took place.
		pcHome = ImplementationMapper.getPredictionConsoleHome();
		pcHome.init(driver);
	}

	@AfterClass(alwaysRun = true)
	public void afterClass() {
		// no login page exists when central login is disabled
		if (loginPage != null) {
			loginPage.logout();
		}

		driver.deleteAllCookies();
		driver.suiteTearDown();
	}

	public void reset() {
		driver.resetBrowser();
	}
}
