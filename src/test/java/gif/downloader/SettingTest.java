/*
 * Checks the Settings tab of HomeActivity: its version label and the intent each row starts. It
 * also checks CommonUtil.rateApp's fallback when no app can open the store URI. Each row is
 * tapped, and the intent Robolectric recorded is compared by data, action, extras or target class.
 * The second test calls rateApp directly, with a package manager that knows only a browser for the
 * web store page.
 */
package gif.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import gif.downloader.activity.DownloadedGifActivity;
import gif.downloader.activity.FavGifActivity;
import gif.downloader.activity.HomeActivity;
import gif.downloader.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 8: the Settings tab's label and what each of its rows opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest extends AppTest {

    private HomeActivity activity;

    /**
     * getNextStartedActivity takes the intent off Robolectric's queue, so each call returns the
     * one its own tap started and not an earlier one. A row that starts nothing gives null, and
     * the chained call in the caller then throws.
     */
    private Intent tapRow(int id) {
        tap(activity.findViewById(id));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rowsOpenProfilesStoreShareFeedbackAndScreens() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        selectTab(activity, R.id.menu_setting, R.id.tv_ver_code);
        assertEquals("v3.5", ((TextView) activity.findViewById(R.id.tv_ver_code)).getText().toString());

        // The three profile rows open the URIs held in string resources, compared as parsed Uri
        // values.
        assertEquals(Uri.parse(activity.getString(R.string.fb_profile_url)), tapRow(R.id.iv_fb).getData());
        assertEquals(Uri.parse(activity.getString(R.string.insta_profile_url)), tapRow(R.id.iv_insta).getData());
        assertEquals(Uri.parse(activity.getString(R.string.twitter_profile_url)), tapRow(R.id.iv_twitter).getData());
        Uri store = Uri.parse("market://details?id=gif.downloader");
        assertEquals(store, tapRow(R.id.tv_check_update).getData());
        assertEquals(store, tapRow(R.id.tv_rate_app).getData());

        // The share row's intent wraps the ACTION_SEND intent in EXTRA_INTENT, as a chooser does,
        // and its text ends with the web store link.
        Intent share = tapRow(R.id.tv_share_app).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("GIFs: https://play.google.com/store/apps/details?id=gif.downloader"));
        // Feedback uses ACTION_SENDTO with a mailto: URI built from the feedback_email string.
        Intent email = tapRow(R.id.tv_feedback);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals(Uri.parse("mailto:" + activity.getString(R.string.feedback_email)), email.getData());

        assertEquals(FavGifActivity.class.getName(), tapRow(R.id.tv_fav_gif).getComponent().getClassName());
        assertEquals(DownloadedGifActivity.class.getName(), tapRow(R.id.tv_downloaded_gif).getComponent().getClassName());
    }

    @Test
    public void rateAppFallsBackToWebStoreWithoutStoreApp() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=gif.downloader");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        CommonUtil.rateApp(activity, "gif.downloader");
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
    }
}
