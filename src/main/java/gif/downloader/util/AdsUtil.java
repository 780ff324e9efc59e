/*
 * Builds Facebook and AdMob interstitials, starts loading them and returns them to the caller to
 * show later. It also builds one Facebook banner, kept in a static field that every caller shares.
 */
package gif.downloader.util;

import android.app.Activity;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;

/**
 * Loads the interstitial and banner ads. The placement ids are placeholders.
 */
public class AdsUtil {
    private static final String FB_INTERSTITIAL_ID = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    private static final String FB_BANNER_ID = "YOUR_FB_BANNER_PLACEMENT_ID";
    private static final String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";

    /**
     * Holds only the most recently created banner; destroyFbBanner acts on this one alone.
     */
    private static AdView fbBanner;

    public static InterstitialAd loadFbInitAd(Activity activity) {
        InterstitialAd interstitialAd = new InterstitialAd(activity, FB_INTERSTITIAL_ID);
        interstitialAd.loadAd();
        return interstitialAd;
    }

    public static com.google.android.gms.ads.InterstitialAd loadAdmobInitAd(Activity activity) {
        com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);
        interstitialAd.setAdUnitId(ADMOB_INTERSTITIAL_ID);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        return interstitialAd;
    }

    public static void loadFbBanner(Activity activity, LinearLayout llBanner) {
        fbBanner = new AdView(activity, FB_BANNER_ID, AdSize.BANNER_HEIGHT_50);
        llBanner.addView(fbBanner);
        fbBanner.loadAd();
    }

    public static void destroyFbBanner() {
        if (fbBanner != null) {
            fbBanner.destroy();
            // Clearing the field turns a repeated destroy call into a no-op.
            fbBanner = null;
        }
    }
}
