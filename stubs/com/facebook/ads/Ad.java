package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network Ad: the ad a listener callback is about.
 */
public interface Ad {
}
