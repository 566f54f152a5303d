/*
 * Logs into a login server once, on first use, and then sends HTTP calls to a configured
 * application carrying the session cookie that login produced. getInstance builds the one instance
 * through Holder, and the constructor reads and checks configuration, sets up the HTTP client and
 * optional proxy, then runs login. login chains a GET and a POST on the login URL and a GET on the
 * application home page, taking cookies from each Set-Cookie header. Every call method joins its
 * path to applicationHomeUrl, sends the stored cookie string and returns the raw response body.
 */
package com.ralrovia.ilabs.service.impl;

import com.awesome.pro.utilities.EncryptionUtils;
import com.awesome.pro.utilities.StringUtils;
import com.awesome.pro.utilities.network.HTTPFactory;
import com.awesome.pro.utilities.network.IHTTPCallActions;
import com.awesome.pro.utilities.network.IHTTPResponse;
import com.ralrovia.ilabs.core.CentralConfigHolder;
import com.ralrovia.ilabs.core.CentralConfigReferences;
import com.ralrovia.ilabs.service.ICentralAppConnector;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class CentralAppConnector implements ICentralAppConnector {
	/**
	 * Running the class directly only builds the instance, which loads configuration and performs
	 * the whole login; nothing else is called.
	 */
	public static void main(String args[]) {
		getInstance();
	}

	private static Logger LOGGER = Logger.getLogger(CentralAppConnector.class);
	private String cwpLoginUrl;
	/**
	 * Built as server, slash, application name, slash, so a path such as api/x gives S/N/api/x and
	 * a path with a leading slash would produce a double slash.
	 */
	private String applicationHomeUrl;
	/**
	 * One HTTP client is shared by login and every call method; any proxy is set on it before
	 * login runs.
	 */
	private IHTTPCallActions http;
	private String AMAuthCookie;
	private String amlbCookie;
	private String openamJSessionIDCookie;
	private String iPlanetDirectoryProCookie;
	private String applicationJSessionIDCookie;
	private String centralData;
	/**
	 * Cookie header for every application call; it is assigned only at the end of login, which
	 * runs once from the constructor, so all calls reuse that one session.
	 */
	private String cookie;

	private String userName;
	private String password;

	/**
	 * One static map shared by all JSON call methods, adding Content-Type application/json.
	 */
	private static final Map<String, String> JSON_HEADER = new HashMap<>();
	static {
		JSON_HEADER.put("Content-Type", "application/json");
	}

	/**
	 * A configuration load failure ends the JVM with status 1, while missing required values throw
	 * IllegalStateException out of Holder's initialization.
	 */
	private CentralAppConnector() {
		try {
			// Loading configuration
			CentralConfigHolder.init();
		}
		catch (IOException e) {
			LOGGER.error("Configuration property file missing.", e);
			System.exit(1);
		}

		// CWP Login URL
		cwpLoginUrl = CentralConfigHolder.CONFIG.getStringValue(CentralConfigReferences.PROPERTY_CENTRAL_SERVER) + CentralConfigReferences.URL_PATH_LOGIN;
		// Concatenating a null property does not throw, so this check after the concatenation is
		// what rejects a missing server value.
		if (CentralConfigHolder.CONFIG.getStringValue(CentralConfigReferences.PROPERTY_CENTRAL_SERVER) == null) {
			throw new IllegalStateException("CWP login URL is not defined in " + CentralConfigReferences.FILE_CONFIG);
		}

		// Application URL
		applicationHomeUrl = CentralConfigHolder.CONFIG.getStringValue(CentralConfigReferences.PROPERTY_APPLICATION_SERVER) + "/" +
		                     CentralConfigHolder.CONFIG.getStringValue(CentralConfigReferences.PROPERTY_APPLICATION_NAME) + "/";
		if (CentralConfigHolder.CONFIG.getStringValue(CentralConfigReferences.PROPERTY_APPLICATION_SERVER) == null ||
		    CentralConfigHolder.CONFIG.getStringValue(CentralConfigReferences.PROPERTY_APPLICATION_NAME) == null) {
			throw new IllegalStateException("Application URL is not defined in " + CentralConfigReferences.FILE_CONFIG);
		}

		userName = CentralConfigHolder.CONFIG.getStringValue(CentralConfigReferences.PROPERTY_USER_NAME);
		if (userName == null) {
			throw new IllegalStateException("Username NTID is not defined in " + CentralConfigReferences.FILE_CONFIG);
		}
		String pwd = CentralConfigHolder.CONFIG.getStringValue(CentralConfigReferences.PROPERTY_PASSWORD);
		// If decryption throws, the error is only logged and password stays null, so the null
		// check below then throws.
		if (CentralConfigHolder.CONFIG.getBooleanValue(CentralConfigReferences.PROPERTY_PASSWORD_ENCRYPTED)) {
			try {
				password = EncryptionUtils.decrypt(pwd);
			}
			catch (Exception e) {
				LOGGER.error("Error while decrypting password", e);
			}
		} else {
			password = pwd;
		}
		if (password == null) {
			throw new IllegalStateException("Password for login is not defined in " + CentralConfigReferences.FILE_CONFIG);
		}
		http = HTTPFactory.getHTTPCallActionsInstance();
		if (CentralConfigHolder.CONFIG.getBooleanValue(CentralConfigReferences.PROPERTY_PROXY_ENABLE)) {
			String proxyHost = CentralConfigHolder.CONFIG.getStringValue(CentralConfigReferences.PROPERTY_PROXY_HOST);
			int proxyPort = CentralConfigHolder.CONFIG.getIntegerValue(CentralConfigReferences.PROPERTY_PROXY_PORT);
			http.setProxy(proxyHost, proxyPort);

		}
		// Login runs last because it is the first use of http and needs the proxy already set.
		login();
	}

	/**
	 * The JVM runs Holder's initializer on the first getInstance call, so the instance and its
	 * login are created lazily and at most once; if the constructor throws, later getInstance
	 * calls fail with NoClassDefFoundError.
	 */
	private static final class Holder {
		private static final ICentralAppConnector INSTANCE = new CentralAppConnector();
	}

	public static ICentralAppConnector getInstance() {
		return Holder.INSTANCE;
	}

	/**
	 * The three requests must run in this order, each needing a cookie from the one before;
	 * failing to reach the login server or a missing cookie there ends the JVM with status 1.
	 */
	private void login() {

		IHTTPResponse cwpLoginGet = null;
		// doing get call on CWP URL
		try {
			LOGGER.info("Loading cwp login page.");
			cwpLoginGet = http.makeGetCall(cwpLoginUrl);
		}
		catch (IOException | GeneralSecurityException e) {
			LOGGER.error("cwp Login failed", e);
			System.exit(1);
		}

		// Getting cookies from get CWP response
		String getResponseCookies = cwpLoginGet.getResponseHeaderByKey("Set-Cookie");

		// String.contains is case-sensitive, so the lowercase amlbcookie must match exactly. Each
		// value is cut out between name= and the next ';', for example AMAuthCookie=abc; Path=/
		// gives abc.
		if (getResponseCookies.contains("AMAuthCookie") && getResponseCookies.contains("amlbcookie") &&
		    getResponseCookies.contains("JSESSIONID")) {
			AMAuthCookie = StringUtils.substringBeforeFirst(
					StringUtils.substringAfterFirst(getResponseCookies, "AMAuthCookie="), ";");
			amlbCookie = StringUtils.substringBeforeFirst(
					StringUtils.substringAfterFirst(getResponseCookies, "amlbcookie="), ";");
			openamJSessionIDCookie = StringUtils.substringBeforeFirst(
					StringUtils.substringAfterFirst(getResponseCookies, "JSESSIONID="), ";");
		} else {
			LOGGER.error("One of the getReponse cookies are missing");
			System.exit(1);
		}

		// Create parameter to post credentials to login into OpenAm
		String parameters = "IDToken1=" + URLEncoder.encode(userName, StandardCharsets.UTF_8) + "&IDToken2=" +
		                    URLEncoder.encode(password, StandardCharsets.UTF_8) +
		                    "&IDButton=&goto=aHR0cDovL2hvc3QyMDIuYXNzaXN0LnBvb2wuc3YyLjI0Ny1pbmMubmV0OjgwL2FkbWluY29uc29sZS8%3D&gotoOnFail=&SunQueryParamsString=&encoded=true";

		// creating request cookie
		String requestCookie = "JSESSIONID=" + openamJSessionIDCookie + "; " + "AMAuthCookie=" + AMAuthCookie;
		IHTTPResponse cwpPost = null;
		// doing post call with credentials
		try {
			LOGGER.info("Logging into cwp page with credentials");
			cwpPost = http.makePostCall(cwpLoginUrl, parameters, requestCookie);
		}
		catch (IOException | GeneralSecurityException e) {
			LOGGER.error("Logging into cwp page failed", e);
			System.exit(1);
		}

		// getting cookie from response
		String postResponseCookie = cwpPost.getResponseHeaderByKey("Set-Cookie");
		LOGGER.info("Received set-cookie response from cwp login");
		// Only the presence of iPlanetDirectoryPro marks the credential POST as successful, and
		// its value is the only cookie sent to the application home page.
		if (postResponseCookie.contains("iPlanetDirectoryPro")) {
			// cwp iPlanetDirectoryPro
			iPlanetDirectoryProCookie = StringUtils
					.substringBeforeFirst(
							StringUtils.substringAfterFirst(postResponseCookie, "iPlanetDirectoryPro="), ";");
		} else {
			LOGGER.error("iPlanetDirectoryPro cookie is missing");
			System.exit(1);
		}

		// building request cookie for the application
		String cookieValue = "iPlanetDirectoryPro=" + iPlanetDirectoryProCookie;
		IHTTPResponse appHomeGet = null;
		// getting calls to get Application Response
		try {
			LOGGER.info("Loading application: " + applicationHomeUrl);
			// A failed GET is retried once with the same cookie; a second failure ends the JVM.
			appHomeGet = http.makeGetCall(applicationHomeUrl, null, cookieValue);
		}
		catch (IOException | GeneralSecurityException e) {
			LOGGER.warn("Login failed, retrying...");
			try {
				appHomeGet = http.makeGetCall(applicationHomeUrl, null, cookieValue);
			}
			catch (IOException | GeneralSecurityException e1) {
				LOGGER.error("Application Login failed", e);
				System.exit(1);
			}
		}
		// getting application response cookie
		String appCookie = appHomeGet.getResponseHeaderByKey("Set-Cookie");
		// Pieces after the first keep a leading space, which contains and the cut after
		// JSESSIONID= both tolerate.
		String appResponseCookies[] = appCookie.split(";");
		for (String cur : appResponseCookies) {
			if (cur.contains("JSESSIONID")) {
				// application JSESSIONID
				applicationJSessionIDCookie = StringUtils.substringAfterFirst(cur, "JSESSIONID=");
			} else if (cur.contains("__central_data__")) {
				// The server's own __central_data__ value is not read; seeing the name only
				// triggers building JSON from the configured client and role, so client c1 and
				// role r1 give {"client":"c1","roleName":"r1"}.
				String client = CentralConfigHolder.CONFIG.getStringValue(CentralConfigReferences.PROPERTY_CLIENT);
				String role = CentralConfigHolder.CONFIG.getStringValue(CentralConfigReferences.PROPERTY_ROLE);
				centralData = "{\"client\":\"" + client + "\",\"roleName\":\"" + role + "\"}";
			}
		}
		// Unlike the earlier missing cookies, a missing application JSESSIONID is only logged, and
		// the cookie is still built.
		if (applicationJSessionIDCookie == null || applicationJSessionIDCookie.length() == 0) {
			LOGGER.error("JSessionID is missing in post CWP reponse");
		}
		cookie = "JSESSIONID=" + applicationJSessionIDCookie + "; " +
		         "iPlanetDirectoryPro=" + iPlanetDirectoryProCookie;
		// The __central_data__ part is appended only when that name appeared in the application's
		// Set-Cookie header.
		if ((centralData != null) && (centralData.length() > 0)) {
			cookie += ";" + "__central_data__=" + centralData;
		}
		LOGGER.info("Login successful.");
	}

	/**
	 * Each call method resolves path against applicationHomeUrl and sends the login cookie. It
	 * returns only the raw body, dropping status and headers, and IO or security errors propagate
	 * to the caller.
	 */
	@Override
	public String makeGetCall(String path, String parameters) throws IOException,
			GeneralSecurityException {
		String url = applicationHomeUrl + path;
		return http.makeGetCall(url, parameters, cookie).getRawResponse();
	}

	@Override
	public String makePostCall(String path, String parameters) throws IOException,
			GeneralSecurityException {
		String url = applicationHomeUrl + path;
		return http.makePostCall(url, parameters, cookie).getRawResponse();
	}

	@Override
	public String makePutCall(String path, String parameters) throws IOException,
			GeneralSecurityException {
		String url = applicationHomeUrl + path;
		return http.makePutCall(url, parameters, cookie).getRawResponse();
	}

	@Override
	public String makeDeleteCall(String path) throws IOException, GeneralSecurityException {
		String url = applicationHomeUrl + path;
		return http.makeDeleteCall(url, cookie).getRawResponse();
	}

	/**
	 * JSON variants repeat the plain calls with the shared Content-Type header added.
	 */
	@Override
	public String makeJSONGetCall(String path, String parameters) throws IOException,
			GeneralSecurityException {
		String url = applicationHomeUrl + path;
		return http.makeGetCall(url, parameters, cookie, JSON_HEADER).getRawResponse();
	}

	@Override
	public String makeJSONPostCall(String path, String parameters) throws IOException,
			GeneralSecurityException {
		String url = applicationHomeUrl + path;
		return http.makePostCall(url, parameters, cookie, JSON_HEADER).getRawResponse();
	}

	@Override
	public String makeJSONPutCall(String path, String parameters) throws IOException,
			GeneralSecurityException {
		String url = applicationHomeUrl + path;
		return http.makePutCall(url, parameters, cookie, JSON_HEADER).getRawResponse();
	}

	@Override
	public String makeJSONDeleteCall(String path) throws IOException, GeneralSecurityException {
		String url = applicationHomeUrl + path;
		return http.makeDeleteCall(url, cookie, JSON_HEADER).getRawResponse();
	}

	/**
	 * Custom variants pass the caller's header map where the JSON variants pass JSON_HEADER, still
	 * alongside the login cookie.
	 */
	@Override
	public String makeCustomGetCall(String path, String parameters, Map<String, String> headers)
			throws IOException, GeneralSecurityException {
		String url = applicationHomeUrl + path;
		return http.makeGetCall(url, parameters, cookie, headers).getRawResponse();
	}

	@Override
	public String makeCustomPostCall(String path, String parameters, Map<String, String> headers)
			throws IOException, GeneralSecurityException {
		String url = applicationHomeUrl + path;
		return http.makePostCall(url, parameters, cookie, headers).getRawResponse();
	}

	@Override
	public String makeCustomPutCall(String path, String parameters, Map<String, String> headers)
			throws IOException, GeneralSecurityException {
		String url = applicationHomeUrl + path;
		return http.makePutCall(url, parameters, cookie, headers).getRawResponse();
	}

	@Override
	public String makeCustomDeleteCall(String path, Map<String, String> headers) throws IOException,
			GeneralSecurityException {
		String url = applicationHomeUrl + path;
		return http.makeDeleteCall(url, cookie, headers).getRawResponse();
	}
}
