package com.ralrovia.ilabs.core;

import com.ralrovia.ilabs.page.CentralPage;
import com.ralrovia.ilabs.page.central.CentralLogin;
import com.ralrovia.ilabs.page.central.CentralLoginImpl;
import com.ralrovia.ilabs.page.pc.PredictionConsoleHome;

/**
 * This class can be used to get the implementations exposed in source code.
 * Instead of directly creating the objects, corresponding Implementation can be
 * obtained from this class
 */
public class ImplementationMapper
{
    /**
     * Protected constructor to prevent direct instantiation
     */
    protected ImplementationMapper()
    {
    }

    /**
     * Returns the proper implementation of {@link CentralLogin} interface
     * 
     * @return new instance of {@link CentralLogin}
     */
    public static CentralLogin getCentralLoginImpl()
    {
        // Returns a new, unbound instance on every call. The caller must call init(driver) before
        // using it.
        return new CentralLoginImpl();
    }

    /**
     * Returns a new instance on every call, typed only as CentralPage.
     */
    public static CentralPage getPredictionConsoleHome()
    {
        return new PredictionConsoleHome();
    }
}
