package com.unity3d.services.banners.view;

/**
 * Stand-in for Unity Ads 3.x BannerPosition.
 */
public enum BannerPosition {
    BOTTOM_CENTER
}
