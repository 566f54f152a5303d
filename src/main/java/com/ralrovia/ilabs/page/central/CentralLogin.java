package com.ralrovia.ilabs.page.central;

import com.ralrovia.ilabs.page.GenericPage;

/**
 * Logs into the Central application
 */
public interface CentralLogin extends GenericPage
{
    /**
     * Performs the login operation for the first time after opening the URL
     */
    void login();

    /**
     * Initiates logout process, if already logged in
     */
    void logout();

}
