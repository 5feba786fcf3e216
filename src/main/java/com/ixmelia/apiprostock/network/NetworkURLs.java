/*
 * Two scheme prefixes, plain and secure, to put in front of a host when building a URL.
 */
package com.ixmelia.apiprostock.network;

public class NetworkURLs {
    public static final String BASE_HTTP = "http://";
    public static final String BASE_HTTP_S = "https://";
}
