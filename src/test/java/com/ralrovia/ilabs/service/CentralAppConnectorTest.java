package com.ralrovia.ilabs.service;

import static org.testng.Assert.assertTrue;

import com.ralrovia.ilabs.StandIn;
import com.ralrovia.ilabs.tests.SampleTest;

import java.util.Map;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class CentralAppConnectorTest
{
    private ICentralAppConnector central;

    @BeforeClass
    public void logIn() throws Exception
    {
        StandIn.writeConfig();
        central = CentralAppServiceFactory.getApplicationConnector();
    }

    @Test
    public void plainCallCarriesTheSessionCookiesAndCentralData() throws Exception
    {
        // The path is given relative. The connector is expected to put /adminconsole/ before it
        // and ?id=7 after it.
        final String answer = central.makeGetCall("rest/rules", "id=7");
        assertTrue(answer.startsWith("GET /adminconsole/rest/rules?id=7\n"), answer);
        assertTrue(answer.contains("JSESSIONID="), answer);
        // The __central_data__ cookie is expected to carry the config's client and role, acme and
        // analyst.
        assertTrue(answer.contains("__central_data__={\"client\":\"acme\",\"roleName\":\"analyst\"}"), answer);
    }

    @Test
    public void jsonCallSendsItsContentType() throws Exception
    {
        final String answer = central.makeJSONPostCall("rest/rules", "{\"id\":7}");
        assertTrue(answer.startsWith("POST /adminconsole/rest/rules\n"), answer);
        assertTrue(answer.contains("Content-type: application/json"), answer);
        // The body is expected last, after the headers and a newline.
        assertTrue(answer.endsWith("\n{\"id\":7}"), answer);
    }

    @Test
    public void customCallsSendTheCallersHeaders() throws Exception
    {
        final Map<String, String> headers = Map.of("X-Trace", "t1");
        for (final String answer : new String[] { central.makeCustomGetCall("rest/rules", "id=7", headers),
                                                  central.makeCustomPostCall("rest/rules", "id=7", headers),
                                                  central.makeCustomPutCall("rest/rules", "id=7", headers),
                                                  central.makeCustomDeleteCall("rest/rules/7", headers) })
        {
            // The header comes back as X-trace, so the check uses that casing. All four verbs must
            // send it, including DELETE, which takes no parameters.
            assertTrue(answer.contains("X-trace: t1"), answer);
        }
    }

    @Test
    public void sampleTestPostsRuleResultsLoggedIn() throws Exception
    {
        SampleTest.main(new String[0]);
        // Each log line is expected to show the method, path, names of the cookies sent, body and
        // status. The rule results must go out with all three session cookies.
        assertTrue(StandIn.requests().contains("POST /adminconsole/rest/ruleautomation/stop/ cookies=[__central_data__, JSESSIONID, iPlanetDirectoryPro] body=result=[{\"ruleName\":\"Pro_MNB_Desktop\""),
                   StandIn.requests());
        assertTrue(StandIn.requests().contains("\"rulesFired\":\"[]\"}}] -> 200"), StandIn.requests());
    }
}
