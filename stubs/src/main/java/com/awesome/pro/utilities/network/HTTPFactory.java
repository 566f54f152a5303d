// Stand-in for the missing com.awesome.pro library: only the members this project calls.
package com.awesome.pro.utilities.network;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpRequest.BodyPublisher;
import java.net.http.HttpRequest.BodyPublishers;
import java.net.http.HttpResponse;
import java.net.http.HttpResponse.BodyHandlers;
import java.util.Collections;
import java.util.Map;

public class HTTPFactory
{
    public static IHTTPCallActions getHTTPCallActionsInstance()
    {
        return new HTTPCallActions();
    }

    private HTTPFactory()
    {
    }

    /**
     * The calls on the JDK's java.net.http client.
     */
    private static final class HTTPCallActions implements IHTTPCallActions
    {
        private static final String FORM_TYPE = "application/x-www-form-urlencoded";

        private HttpClient client = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build();

        @Override
        public void setProxy(final String host, final int port)
        {
            client = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1)
                    .proxy(ProxySelector.of(new InetSocketAddress(host, port))).build();
        }

        @Override
        public IHTTPResponse makeGetCall(final String url) throws IOException
        {
            return makeGetCall(url, null, null);
        }

        @Override
        public IHTTPResponse makeGetCall(final String url, final String parameters, final String cookie) throws IOException
        {
            return makeGetCall(url, parameters, cookie, Collections.emptyMap());
        }

        @Override
        public IHTTPResponse makeGetCall(final String url, final String parameters, final String cookie, final Map<String, String> headers)
                throws IOException
        {
            final String query = parameters == null || parameters.isEmpty() ? "" : (url.contains("?") ? "&" : "?") + parameters;
            return send("GET", url + query, BodyPublishers.noBody(), cookie, headers);
        }

        @Override
        public IHTTPResponse makePostCall(final String url, final String parameters, final String cookie) throws IOException
        {
            return makePostCall(url, parameters, cookie, Collections.emptyMap());
        }

        @Override
        public IHTTPResponse makePostCall(final String url, final String parameters, final String cookie, final Map<String, String> headers)
                throws IOException
        {
            return send("POST", url, body(parameters), cookie, headers);
        }

        @Override
        public IHTTPResponse makePutCall(final String url, final String parameters, final String cookie) throws IOException
        {
            return makePutCall(url, parameters, cookie, Collections.emptyMap());
        }

        @Override
        public IHTTPResponse makePutCall(final String url, final String parameters, final String cookie, final Map<String, String> headers)
                throws IOException
        {
            return send("PUT", url, body(parameters), cookie, headers);
        }

        @Override
        public IHTTPResponse makeDeleteCall(final String url, final String cookie) throws IOException
        {
            return makeDeleteCall(url, cookie, Collections.emptyMap());
        }

        @Override
        public IHTTPResponse makeDeleteCall(final String url, final String cookie, final Map<String, String> headers) throws IOException
        {
            return send("DELETE", url, BodyPublishers.noBody(), cookie, headers);
        }

        private static BodyPublisher body(final String parameters)
        {
            return parameters == null ? BodyPublishers.noBody() : BodyPublishers.ofString(parameters);
        }

        private IHTTPResponse send(final String method, final String url, final BodyPublisher body, final String cookie,
                                   final Map<String, String> headers) throws IOException
        {
            final HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url)).method(method, body);
            if (!"GET".equals(method) && !"DELETE".equals(method) && !headers.containsKey("Content-Type"))
            {
                request.header("Content-Type", FORM_TYPE);
            }
            headers.forEach(request::header);
            if (cookie != null)
            {
                request.header("Cookie", cookie);
            }
            final HttpResponse<String> response;
            try
            {
                response = client.send(request.build(), BodyHandlers.ofString());
            }
            catch (final InterruptedException e)
            {
                Thread.currentThread().interrupt();
                throw new IOException("Interrupted during " + method + " " + url, e);
            }
            return new IHTTPResponse()
            {
                @Override
                public String getResponseHeaderByKey(final String key)
                {
                    return String.join(", ", response.headers().allValues(key));
                }

                @Override
                public String getRawResponse()
                {
                    return response.body();
                }
            };
        }
    }
}
