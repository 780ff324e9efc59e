/*
 * Stand-in for the AdMob SDK (com.google.android.gms.ads), not served in the form the app uses.
 * Only the members the app calls; no ad ever loads.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
