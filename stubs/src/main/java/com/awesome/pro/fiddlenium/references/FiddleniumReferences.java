// Stand-in for the missing com.awesome.pro library (Fiddlenium): only the members this project calls.
package com.awesome.pro.fiddlenium.references;

import com.awesome.pro.utilities.PropertyFileUtility;

import java.io.File;
import java.io.IOException;

/**
 * Browser settings, read from {@link #FILE_SETTINGS} when it exists: {@code BrowserBinary},
 * {@code Driver} and {@code Headless}. Without it, Debian's chromium and chromedriver, headless.
 */
public class FiddleniumReferences
{
    public static final String FILE_SETTINGS  = System.getProperty("user.home") + "/Fiddlenium/fiddlenium.properties";

    public static String       BROWSER_BINARY = "/usr/bin/chromium";

    public static String       DRIVER         = "/usr/bin/chromedriver";

    public static boolean      HEADLESS       = true;

    public static void initialize() throws IOException
    {
        if (!new File(FILE_SETTINGS).exists())
        {
            return;
        }
        final PropertyFileUtility settings = new PropertyFileUtility(FILE_SETTINGS);
        if (settings.getStringValue("BrowserBinary") != null)
        {
            BROWSER_BINARY = settings.getStringValue("BrowserBinary");
        }
        if (settings.getStringValue("Driver") != null)
        {
            DRIVER = settings.getStringValue("Driver");
        }
        HEADLESS = settings.getBooleanValue("Headless", true);
    }

    private FiddleniumReferences()
    {
    }
}
