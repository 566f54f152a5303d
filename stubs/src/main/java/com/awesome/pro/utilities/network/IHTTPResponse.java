// Stand-in for the missing com.awesome.pro library: only the members this project calls.
package com.awesome.pro.utilities.network;

public interface IHTTPResponse
{
    /**
     * @return every value of that header joined with ", ", or "" when there is none
     */
    String getResponseHeaderByKey(String key);

    /**
     * @return the body
     */
    String getRawResponse();
}
