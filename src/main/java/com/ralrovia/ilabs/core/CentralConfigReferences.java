package com.ralrovia.ilabs.core;

/**
 * The reference values used frequently across tests
 */
public class CentralConfigReferences
{
    /**
     * This is the location from where the config file will be read
     */
    public static final String FILE_CONFIG                    = System.getProperty("user.home") + "/Central/" + "config.properties";

    /**
     * This is the location for Central server, where all the scripts will be executed
     */
    public static final String PROPERTY_CENTRAL_SERVER        = "CentralServer";

    /**
     * User name to be used for logging into {@link #PROPERTY_CENTRAL_SERVER}
     */
    public static final String PROPERTY_USER_NAME             = "UserName";

    /**
     * Password to be used for logging into {@link #PROPERTY_CENTRAL_SERVER}
     */
    public static final String PROPERTY_PASSWORD              = "Password";

    /**
     * This is the default page to be displayed during login
     */
    public static final String PROPERTY_LANDING_PAGE          = "LandingPage";

    /**
     * This is the client to be used in all tests
     */
    public static final String PROPERTY_CLIENT                = "Client";

    /**
     * This is the role to be used in all tests
     */
    public static final String PROPERTY_ROLE                  = "Role";

    /**
     * If this is set to true, then the tests will try to log into the app using the
     * provided login credentials. {@link #PROPERTY_USER_NAME} and
     * {@link #PROPERTY_PASSWORD} are mandatory in that case
     */
    public static final String PROPERTY_LOGIN_ENABLED         = "LoginEnabled";

    /**
     * This is the proposed value set to {@link #PROPERTY_LOGIN_ENABLED}
     */
    public static final boolean DEFAULT_LOGIN_ENABLED         = true;

    /**
     * If this is set to true, the password used to log into Central will be used in
     * encrypted form.
     */
    public static final String PROPERTY_PASSWORD_ENCRYPTED    = "EncryptedPassword";

    /**
     * This is the proposed value set to {@link #PROPERTY_PASSWORD_ENCRYPTED}
     */
    public static final boolean DEFAULT_PASSWORD_ENCRYPTED    = true;

    /**
     * Private constructor to prevent instantiation
     */
    private CentralConfigReferences()
    {
    }

    /**
     * This is the location for the application server
     */
    public static final String  PROPERTY_APPLICATION_SERVER   = "ApplicationServer";

    /**
     * This is the current application
     */
    public static final String  PROPERTY_APPLICATION_NAME     = "Application";

    /**
     * This is the URL path of the central page which takes in all the login data. On
     * appending this to {@link #PROPERTY_CENTRAL_SERVER}, the login page can be accessed
     */
    public static final String  URL_PATH_LOGIN                = "/auth/UI/Login";

    /**
     * this URL is used for logout
     */
    public static final String  URL_PATH_LOGOUT               = "/auth/UI/Logout";

    /**
     * Checked in case a proxy is required to access the Internet
     */
    public static final String PROPERTY_PROXY_ENABLE         = "ProxyEnable";

    /**
     * Host to be used for proxy calls
     */
    public static final String PROPERTY_PROXY_HOST           = "ProxyHost";

    /**
     * Port to be used for proxy calls
     */
    public static final String PROPERTY_PROXY_PORT           = "ProxyPort";

}
