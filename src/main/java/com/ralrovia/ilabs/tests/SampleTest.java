/*
 * Sends one POST request through the application connector obtained from the service factory, to
 * the rule automation stop path, with a form parameter named result that holds a JSON array
 * describing one rule run and the outcome of each of its checks.
 */
package com.ralrovia.ilabs.tests;

import com.ralrovia.ilabs.service.CentralAppServiceFactory;
import com.ralrovia.ilabs.service.ICentralAppConnector;

import java.io.IOException;
import java.security.GeneralSecurityException;

public class SampleTest {

    public static void main(String[] args) throws IOException, GeneralSecurityException {

        ICentralAppConnector central = CentralAppServiceFactory.getApplicationConnector();

        String path = "rest/ruleautomation/stop/";
        String parameters = "result=[{\"ruleName\":\"Pro_MNB_Desktop\",\"runId\":\"55af09e652ef-1430299774679\",\"results\":{\"EventTrigger\":\"PASSED\",\"SanityCheck\":\"PASSED\",\"RuleTrigger\":\"FAILED\",\"EventVariables\":\"SKIPPED\",\"CrossDomainTest\":\"PASSED\",\"rulesFired\":\"[]\"}}]";
        central.makePostCall(path, parameters);
    }
}
