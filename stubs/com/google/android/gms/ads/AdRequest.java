package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads AdRequest (before v20), built with the nested Builder a. Nothing
 * reads what the builder was given, so it holds nothing.
 */
public final class AdRequest {
    AdRequest() {
    }

    /** Stand-in for AdRequest.Builder. */
    public static final class Builder {
        public Builder() {
        }

        /** addTestDevice: returns this builder so calls can be chained. */
        public AdRequest.Builder addTestDevice(String deviceId) {
            // The device id is ignored; the real builder records it as a test device.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
