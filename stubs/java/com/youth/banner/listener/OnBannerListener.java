/*
 * Replacement (stubs/) for the banner's click listener: written from the app's callers; the
 * banner library is not served in a support-library version.
 */
package com.youth.banner.listener;

/**
 * Told which page of the banner was tapped, counted from 0 in the order of the images given.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
