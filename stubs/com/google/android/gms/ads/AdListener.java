package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads AdListener (before v20). Every method is a no-op; listeners
 * override the ones they need.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    /** onAdFailedToLoad, with the error code */
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
