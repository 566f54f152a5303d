package com.ralrovia.ilabs.core;

import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertThrows;
import static org.testng.Assert.assertTrue;

import com.ralrovia.ilabs.StandIn;
import com.ralrovia.ilabs.page.central.CentralLogin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * Logs in with an encrypted password, as a test class that extends BaseDriver does.
 */
public class BaseDriverTest extends BaseDriver
{
    /**
     * 32 hex digits parse to a 16-byte key, so the cipher is AES-128.
     */
    private static final String KEY = "00112233445566778899aabbccddeeff";

    public BaseDriverTest() throws IOException
    {
        StandIn.writeConfig();
    }

    @Override
    @BeforeClass(alwaysRun = true)
    public void beforeClass() throws IOException
    {
        try
        {
            // Encrypts as EncryptionUtils decrypts: AES/ECB/PKCS5 under KEY, then Base64. The
            // 9-byte password pads to one 16-byte block, which encodes to 24 Base64 characters.
            final Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(HexFormat.of().parseHex(KEY), "AES"));
            final String encrypted = Base64.getEncoder().encodeToString(cipher.doFinal(StandIn.PASSWORD.getBytes(StandardCharsets.UTF_8)));
            // The config's password can only be decrypted with the key in this property.
            System.setProperty("fiddlenium.key", KEY);
            StandIn.writeConfig("EncryptedPassword=true", "Password=" + encrypted);
        }
        catch (final Exception e)
        {
            // beforeClass may throw only IOException, so the checked crypto exceptions are
            // wrapped.
            throw new IllegalStateException(e);
        }
        CentralConfigHolder.init();
        super.beforeClass();
    }

    @Test
    public void landsOnTheLandingPage()
    {
        assertTrue(driver.getCurrentUrl().contains("adminconsole"), driver.getCurrentUrl());
    }

    @Test
    public void wrongPasswordFailsTheLandingPageCheck() throws IOException
    {
        StandIn.writeConfig("Password=wrong");
        // Re-reading the holder makes the next login use the wrong password.
        CentralConfigHolder.init();
        final CentralLogin login = ImplementationMapper.getCentralLoginImpl();
        login.init(driver);
        // Login is expected to fail its own landing-page assertion, which surfaces as an
        // AssertionError.
        assertThrows(AssertionError.class, login::login);
    }

    @Override
    @AfterClass(alwaysRun = true)
    public void afterClass()
    {
        // Read before super.afterClass, while the browser still holds the cookie.
        final String token = driver.manage().getCookieNamed("iPlanetDirectoryPro").getValue();
        try
        {
            // Proving first that the token opens the console means the last check shows the logout
            // ended it, not that it never worked.
            assertTrue(StandIn.isLive(token));
            super.afterClass();
            assertFalse(StandIn.isLive(token), "the session outlived the logout");
        }
        catch (final Exception e)
        {
            // isLive throws Exception, which afterClass cannot declare.
            throw new IllegalStateException(e);
        }
    }
}
