package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network AdError. The stand-in ads never fail, so none is made.
 */
public class AdError {
    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
