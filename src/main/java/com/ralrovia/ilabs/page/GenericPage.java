package com.ralrovia.ilabs.page;

import com.awesome.pro.fiddlenium.IWebDriver;

/**
 * Interface to be implemented by all pages as base contract. The following must
 * be run in every concrete class:
 * <ol>
 * <li><b><font color="red">Mandatory</font></b> Load page elements using
 * {@link PageFactory#initElements(org.openqa.selenium.SearchContext, Object)}</li>
 * <li><b><font color="red">Mandatory</font></b> Load page classes using
 * {@link InjectionUtils#inject(Object)}</li>
 * <li><b><font color="red">Mandatory</font></b> Call load in
 * {@link GenericPageImpl#init(IWebDriver)}</li>
 * </ol>
 * Any exceptions or errors arising from missing/failure in the above steps must
 * be finalized during development stage
 */
public interface GenericPage
{
    /**
     * This initializes the webDriver instance and finalize page initialization
     * 
     * @param driver
     *            The web driver object to communicate with
     */
    void init(IWebDriver driver);

    /**
     * Awaits for the current page to be loaded properly
     */
    void load();

    /**
     * This will unwrap the current implementation, to an implementation of the given
     * interface class.
     * 
     * @param klass
     *            The interface to return the implementation of
     * 
     * @return Concrete implementation of the interface
     */
    <T extends CentralPage> T unwrap(Class<? extends CentralPage> klass);

}
