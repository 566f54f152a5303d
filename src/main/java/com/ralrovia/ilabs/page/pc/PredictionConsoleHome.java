package com.ralrovia.ilabs.page.pc;

import com.awesome.pro.fiddlenium.IWebDriver;
import com.ralrovia.ilabs.core.CentralConfigHolder;
import com.ralrovia.ilabs.core.CentralConfigReferences;
import com.ralrovia.ilabs.page.CentralPage;

import org.apache.log4j.Logger;

/**
 * Prediction Console home page elements
 * 
 */
public class PredictionConsoleHome extends GenericPredictionConsolePage implements CentralPage {

	private static final Logger LOGGER = Logger.getLogger(PredictionConsoleHome.class);

	/**
	 * Initializes the page, retrying once if it isn't loaded, and throws if
	 * it still isn't loaded. Then sets role and client from configuration.
	 * 
	 * @param driver
	 */
	@Override
	public void init(IWebDriver driver) {
		super.init(driver);

		// Only one retry is made. A second failure throws and aborts the class setup.
		if (!isLoaded()) {
			LOGGER.info("Page wasn't loaded properly, retrying.");
			super.init(driver);
		}

		if (!isLoaded()) {
			LOGGER.error("Page wasn't loaded properly, stopping tests.");
			throw new IllegalStateException("Unable to load PC home.");
		}

		// Role is changed before client. Each call pauses 3000 ms, so init adds at least 6
		// seconds.
		changeRole(CentralConfigHolder.CONFIG.getStringValue(CentralConfigReferences.PROPERTY_ROLE));
		changeClient(CentralConfigHolder.CONFIG.getStringValue(CentralConfigReferences.PROPERTY_CLIENT));
	}
}
