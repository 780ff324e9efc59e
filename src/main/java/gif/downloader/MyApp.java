/*
 * Application subclass that runs at process start, turning on Firebase Messaging auto-init and
 * initializing the Audience Network ads SDK. Its two static fields hold the current interstitials,
 * which activities set and read.
 */
package gif.downloader;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.firebase.messaging.FirebaseMessaging;

public class MyApp extends Application {
    private static final String TAG = "===myApp";
    public static InterstitialAd interstitialAd;
    public static com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    @Override
    public void onCreate() {
        super.onCreate();

        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        AudienceNetworkAds.initialize(this);

    }


}
