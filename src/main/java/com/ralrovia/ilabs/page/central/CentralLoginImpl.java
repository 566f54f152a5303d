/*
 * Drives the Central sign-in form. load opens the login URL built from the CentralServer property.
 * login fills the user name and password fields, submits, and asserts that the browser reached the
 * configured landing page. logout navigates to the logout URL. The three form fields are located
 * by XPath through @FindBy and are bound by GenericPageImpl.init only after load has run, so login
 * works only after init. Decryption and landing-page problems are reported through TestNG
 * assertions, which fail the running test or configuration method.
 */
package com.ralrovia.ilabs.page.central;

import com.awesome.pro.utilities.EncryptionUtils;
import com.ralrovia.ilabs.core.CentralConfigHolder;
import com.ralrovia.ilabs.core.CentralConfigReferences;

import java.time.Duration;

import org.apache.log4j.Logger;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.How;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;
import org.testng.Assert;

/**
 * Central Login stuff
 */
public class CentralLoginImpl extends GenericPageImpl implements CentralLogin
{
    private static final Logger LOGGER = Logger.getLogger(CentralLoginImpl.class);

    @FindBy(how = How.XPATH, using = CentralLoginImpl.INPUT_NTID)
    private WebElement          usernameField;

    @FindBy(how = How.XPATH, using = CentralLoginImpl.INPUT_PASSWORD)
    private WebElement          passwordField;

    @FindBy(how = How.XPATH, using = CentralLoginImpl.BUTTON_SUBMIT)
    private WebElement          submit;

    public static final String  INPUT_NTID                    = ".//*[@id='IDToken1']";
    public static final String  INPUT_PASSWORD                = ".//*[@id='IDToken2']";
    public static final String  BUTTON_SUBMIT                 = ".//*[@id='content']/div/div[2]/div/form/footer/button";

    @Override
    public void login()
    {
        final String userName = CentralConfigHolder.CONFIG.getStringValue(CentralConfigReferences.PROPERTY_USER_NAME);
        LOGGER.info("Logging in as: " + userName);
        final String password = CentralConfigHolder.CONFIG.getStringValue(CentralConfigReferences.PROPERTY_PASSWORD);
        usernameField.sendKeys(userName);
        // Unless EncryptedPassword is set to false, the stored Password is treated as encrypted
        // and decrypted before typing; a missing property uses the default, true.
        if (CentralConfigHolder.CONFIG.getBooleanValue(CentralConfigReferences.PROPERTY_PASSWORD_ENCRYPTED, CentralConfigReferences.DEFAULT_PASSWORD_ENCRYPTED))
        {
            try
            {
                passwordField.sendKeys(EncryptionUtils.decrypt(password));
            }
            catch (final Exception e)
            {
                // Any decryption error is logged with its cause and turned into an assertion
                // failure, which throws before submit is clicked.
                LOGGER.error("Unable to decrypt password.", e);
                Assert.fail("Unable to login.");
            }
        }
        else
        {
            passwordField.sendKeys(password);
        }
        submit.click();

        // Verifying the landing page after login
        final String expectedLandingPage = CentralConfigHolder.CONFIG.getStringValue(CentralConfigReferences.PROPERTY_LANDING_PAGE);
        // The click can return before the sign-in navigation ends, so the URL is read once it shows
        // the landing page, or after 5 seconds.
        try
        {
            new WebDriverWait(driver.getDriver(), Duration.ofSeconds(5)).until(ExpectedConditions.urlContains(expectedLandingPage));
        }
        catch (final TimeoutException e)
        {
            // A timeout is only logged; the assertion below still decides the outcome from
            // whatever URL the browser shows at that moment.
            LOGGER.warn("Landing page not reached in time.");
        }
        final String actualLandingPage = driver.getCurrentUrl();
        // This is a substring match: LandingPage only has to appear somewhere in the current URL.
        Assert.assertEquals(actualLandingPage.contains(expectedLandingPage), true, "Landing page is " + driver.getCurrentUrl() + ", expected: " + expectedLandingPage);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void logout()
    {
        // CentralServer is joined to the path as it stands, so a trailing slash in that property
        // would produce a double slash before auth.
        final String url = CentralConfigHolder.CONFIG.getStringValue(CentralConfigReferences.PROPERTY_CENTRAL_SERVER) + CentralConfigReferences.URL_PATH_LOGOUT;
        LOGGER.info("Loading Central logout page: " + url);
        driver.get(url);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void load()
    {
        final String url = CentralConfigHolder.CONFIG.getStringValue(CentralConfigReferences.PROPERTY_CENTRAL_SERVER) + CentralConfigReferences.URL_PATH_LOGIN;
        LOGGER.info("Loading Central login page: " + url);
        driver.get(url);
        // This check needs an exact match, so a redirect or an added query string on the login URL
        // fails it.
        Assert.assertEquals(driver.getCurrentUrl(), url, "Landed up in page: " + url);
    }

}
