/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads), whose served build runs its
 * code from a bundled dex that cannot run on the JVM. Only the members the app calls; no ad ever loads.
 */
package com.facebook.ads;

public interface InterstitialAdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
