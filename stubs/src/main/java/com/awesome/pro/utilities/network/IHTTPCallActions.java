// Stand-in for the missing com.awesome.pro library: only the members this project calls.
package com.awesome.pro.utilities.network;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Map;

/**
 * HTTP/1.1 calls that follow no redirect. GET parameters go in the query, POST and PUT parameters
 * in the body, the cookie in the Cookie header.
 */
public interface IHTTPCallActions
{
    void setProxy(String host, int port);

    IHTTPResponse makeGetCall(String url) throws IOException, GeneralSecurityException;

    IHTTPResponse makeGetCall(String url, String parameters, String cookie) throws IOException, GeneralSecurityException;

    IHTTPResponse makeGetCall(String url, String parameters, String cookie, Map<String, String> headers) throws IOException, GeneralSecurityException;

    IHTTPResponse makePostCall(String url, String parameters, String cookie) throws IOException, GeneralSecurityException;

    IHTTPResponse makePostCall(String url, String parameters, String cookie, Map<String, String> headers) throws IOException, GeneralSecurityException;

    IHTTPResponse makePutCall(String url, String parameters, String cookie) throws IOException, GeneralSecurityException;

    IHTTPResponse makePutCall(String url, String parameters, String cookie, Map<String, String> headers) throws IOException, GeneralSecurityException;

    IHTTPResponse makeDeleteCall(String url, String cookie) throws IOException, GeneralSecurityException;

    IHTTPResponse makeDeleteCall(String url, String cookie, Map<String, String> headers) throws IOException, GeneralSecurityException;
}
