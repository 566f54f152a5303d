/*
 * Provides the shared setup for Central page objects. init stores the driver, lets the subclass
 * navigate through load, waits a fixed three seconds, then binds @FindBy fields with PageFactory
 * and runs InjectionUtils.inject. Because binding happens after load, a subclass's load must use
 * only the driver and not its annotated fields.
 */
package com.ralrovia.ilabs.page.central;

import com.awesome.pro.fiddlenium.IWebDriver;
import com.awesome.pro.utilities.annotations.InjectionUtils;
import com.ralrovia.ilabs.page.CentralPage;
import com.ralrovia.ilabs.page.GenericPage;

import org.apache.log4j.Logger;
import org.openqa.selenium.support.PageFactory;

/**
 * All page implementations of Central must extend this class
 */
public abstract class GenericPageImpl implements GenericPage
{
    private static final Logger LOGGER = Logger.getLogger(GenericPageImpl.class);

    protected IWebDriver        driver;

    @Override
    public void init(final IWebDriver driver)
    {
        this.driver = driver;
        load();
        try
        {
            Thread.sleep(3000);
        }
        catch (final InterruptedException e)
        {
            LOGGER.error("Interrupted.", e);
        }
        PageFactory.initElements(driver.getDriver(), this);
        InjectionUtils.inject(this);
    }

    @Override
    public <T extends CentralPage> T unwrap(final Class<? extends CentralPage> klass)
    {
        // The match is on the exact runtime class, so an interface or a superclass argument
        // returns null.
        if (getClass().equals(klass))
        {
            if (LOGGER.isDebugEnabled())
            {
                LOGGER.debug("Unwrapping " + klass.getName() + " instance from " + getClass().getName());
            }
            return (T) this;
        }
        else
        {
            LOGGER.error("Unable to unwrap " + klass.getName() + " instance from " + getClass().getName());
            return null;
        }
    }

}
