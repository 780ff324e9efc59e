/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads), whose served build runs its
 * code from a bundled dex that cannot run on the JVM. Only the members the app calls; no ad ever loads.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Banner view: it takes no space, since no banner ever loads.
 */
public class AdView extends FrameLayout implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
