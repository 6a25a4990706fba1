// Stand-in for xUtils 2's HttpRequest: only its nested HttpMethod enum, the verb passed to
// HttpUtils.send.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    private HttpRequest() {
    }

    public enum HttpMethod {
        GET, POST
    }
}
