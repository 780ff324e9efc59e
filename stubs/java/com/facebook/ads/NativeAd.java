/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads), whose served build runs its
 * code from a bundled dex that cannot run on the JVM. Only the members the app calls; no ad ever loads.
 */
package com.facebook.ads;

import android.view.View;

import java.util.List;

/**
 * A native ad. The stand-in's manager never hands one out.
 */
public abstract class NativeAd implements Ad {

    public abstract String getAdvertiserName();

    public abstract String getAdBodyText();

    public abstract String getAdSocialContext();

    public abstract String getAdCallToAction();

    public abstract boolean hasCallToAction();

    public abstract boolean isAdInvalidated();

    public abstract void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickableViews);
}
