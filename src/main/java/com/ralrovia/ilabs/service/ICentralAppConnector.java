/*
 * Declares twelve calls on the configured application: GET, POST, PUT and DELETE, each in three
 * forms. The forms are plain, with a JSON content-type header, and with caller-supplied headers.
 * CentralAppConnector implements it by joining each path to its application base URL and returning
 * only the raw response body as a string.
 */
package com.ralrovia.ilabs.service;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Map;

public interface ICentralAppConnector {
	/**
	 * parameters goes to the HTTP client unchanged; the delete variants take no parameters.
	 */
	public String makeGetCall(String path, String parameters) throws IOException, GeneralSecurityException;

	public String makePostCall(String path, String parameters) throws IOException, GeneralSecurityException;

	public String makePutCall(String path, String parameters) throws IOException, GeneralSecurityException;

	public String makeDeleteCall(String path) throws IOException, GeneralSecurityException;

	public String makeJSONGetCall(String path, String parameters) throws IOException, GeneralSecurityException;

	public String makeJSONPostCall(String path, String parameters) throws IOException, GeneralSecurityException;

	public String makeJSONPutCall(String path, String parameters) throws IOException, GeneralSecurityException;

	public String makeJSONDeleteCall(String path) throws IOException, GeneralSecurityException;

	/**
	 * headers goes to the HTTP client in place of the fixed JSON header used by the JSON variants.
	 */
	public String makeCustomGetCall(String path, String parameters, Map<String, String> headers) throws IOException, GeneralSecurityException;

	public String makeCustomPostCall(String path, String parameters, Map<String, String> headers) throws IOException, GeneralSecurityException;

	public String makeCustomPutCall(String path, String parameters, Map<String, String> headers) throws IOException, GeneralSecurityException;

	public String makeCustomDeleteCall(String path, Map<String, String> headers) throws IOException, GeneralSecurityException;
}
