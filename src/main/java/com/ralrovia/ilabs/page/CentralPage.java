package com.ralrovia.ilabs.page;

/**
 * All page implementations of Central must extend this interface
 * 
 */
public interface CentralPage extends GenericPage
{
    /**
     * Checks if the current page is loaded properly. All the concrete elements
     * available across all pages must be verified here.
     * 
     * @return True if all the elements of the page is loaded properly, false in all
     *            other cases
     */
    boolean isLoaded();

    /**
     * Initiates the Signout process from Central
     */
    void signOut();

    /**
     * Click on the collapse icon on Central
     */
    void collapseMenu();

    /**
     * String containing the URL path to be used for navigating
     */
    public static final String URL_PATH           = "/adminconsole/";
    /**
     * These are String.format templates. For example, formatting JS_CHANGE_CLIENT with "Acme"
     * gives changeClientTo("Acme"). The value goes inside the double quotes as given.
     */
    public static final String JS_CHANGE_CLIENT   = "changeClientTo(\"%s\")";
    public static final String JS_CHANGE_ROLE     = "changeRoleTo(\"%s\")";

    /**
     * Changes the current client to the one provided using expand sidebar navigation
     * 
     * 
     */
    void changeClient(String client);

    /**
     * Changes the current role to the one provided using expand sidebar navigation
     * 
     * 
     */
    void changeRole(String role);

    boolean verifyNotificationBox();
}
