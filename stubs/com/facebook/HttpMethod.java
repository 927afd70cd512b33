package com.facebook;

/**
 * Stand-in for the Facebook SDK HttpMethod.
 */
public enum HttpMethod {
    /**
     * The SDK also has POST and DELETE.
     */
    GET
}
