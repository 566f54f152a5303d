package com.ralrovia.ilabs.core;

import com.awesome.pro.utilities.PropertyFileUtility;

import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * Holds the value of the config file and also initializes them
 */
public class CentralConfigHolder
{
    private static final Logger LOGGER = Logger.getLogger(CentralConfigHolder.class);

    /**
     * Null until init() succeeds. Any read before that throws NullPointerException.
     */
    public static PropertyFileUtility CONFIG = null;

    /**
     * Loads the properties file in the default location.
     * 
     * @throws IOException
     *             If the input/output fails during any stage of loading the config
     *             file
     */
    public static void init() throws IOException
    {
        try
        {
            CONFIG = new PropertyFileUtility(CentralConfigReferences.FILE_CONFIG);
            LOGGER.info("Configurations were initialized.");
        }
        catch (final IOException e)
        {
            LOGGER.error("Error reading the config file.");
            // Rethrown so that suite setup fails at once. Carrying on would leave CONFIG null or
            // stale.
            throw e;
        }
    }
}
