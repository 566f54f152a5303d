// Stand-in for the missing com.awesome.pro library: only the members this project calls.
package com.awesome.pro.utilities;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads a properties file once, on construction.
 */
public class PropertyFileUtility
{
    private final Properties properties = new Properties();

    public PropertyFileUtility(final String path) throws IOException
    {
        try (InputStream in = new FileInputStream(path))
        {
            properties.load(in);
        }
    }

    public String getStringValue(final String key)
    {
        return properties.getProperty(key);
    }

    public boolean getBooleanValue(final String key)
    {
        return getBooleanValue(key, false);
    }

    public boolean getBooleanValue(final String key, final boolean defaultValue)
    {
        final String value = properties.getProperty(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }

    public int getIntegerValue(final String key)
    {
        return Integer.parseInt(properties.getProperty(key).trim());
    }
}
