/*
 * Hands out the single shared connector, always created through CentralAppConnector.getInstance.
 */
package com.ralrovia.ilabs.service;

import com.ralrovia.ilabs.service.impl.CentralAppConnector;

public class CentralAppServiceFactory {

	public static ICentralAppConnector getApplicationConnector() {
		return CentralAppConnector.getInstance();
	}
}
