/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads), whose served build runs its
 * code from a bundled dex that cannot run on the JVM. Only the members the app calls; no ad ever loads.
 */
package com.facebook.ads;

public interface Ad {
}
