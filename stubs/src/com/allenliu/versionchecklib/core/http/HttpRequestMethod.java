/*
 * Stand-in for CheckVersionLib's HttpRequestMethod (com.allenliu.versionchecklib): how the version
 * URL is requested.
 */
package com.allenliu.versionchecklib.core.http;

public enum HttpRequestMethod {
    GET,
    POST
}
