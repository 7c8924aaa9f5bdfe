/*
 * Replacement (stubs/) for the banner's page animations: written from the app's callers; the
 * banner library is not served in a support-library version.
 */
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page-change animations for Banner.setBannerAnimation.
 */
public class Transformer {
    /** Pages slide side by side, unchanged. */
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
