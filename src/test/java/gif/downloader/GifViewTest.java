/*
 * Drives GifViewActivity with Intents that carry the low, high and mp4 URLs for a GIF id on the
 * server, then checks what the viewer loads, stores and starts. Favourites are checked through
 * DBHelper, and downloads through files in the external-storage GIF Downloader folder and through
 * toasts. Sharing is checked through the ACTION_SEND and chooser Intents recorded by the shadows.
 * Storage permission is granted per test, because the denied-permission test needs it absent.
 * STORAGE, viewerIntent and heart are shared with the other screen tests.
 */
package gif.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import gif.downloader.activity.GifViewActivity;
import gif.downloader.database.DBHelper;
import gif.downloader.dialog.DownloadingProgressDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Jobs 9 to 12 in the viewer: the GIF, the favourite heart, download with its permission, and
 * sharing to an app, to any app and to Instagram.
 */
@RunWith(RobolectricTestRunner.class)
public class GifViewTest extends AppTest {

    /**
     * The read and write external-storage pair the download asks for, also granted by
     * DownloadedTest.
     */
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** The viewer as Trending opens it for the catalogue's GIF id. */
    static Intent viewerIntent(String id) {
        // For example, a base ending in /v1/gifs/ and id gif004 give a root ending /media/gif004.
        // The three file names for the low, high and mp4 extras are appended to that root.
        String media = server.getBaseUrl().replace("/v1/gifs/", "/media/") + id;
        return new Intent(RuntimeEnvironment.getApplication(), GifViewActivity.class)
                .putExtra("lowGifUrl", media + "/fixed_width_small.gif")
                .putExtra("highGifUrl", media + "/fixed_height.gif")
                .putExtra("highGifUrlMp4", media + "/original.mp4")
                .putExtra("gifId", id);
    }

    private GifViewActivity open(String id) {
        return Robolectric.buildActivity(GifViewActivity.class, viewerIntent(id)).setup().get();
    }

    static int heart(GifViewActivity activity) {
        // Returns the drawable resource the heart ImageView was last set from, so tests can
        // compare it with ic_heart_red and ic_heart_gray.
        return shadowOf(((ImageView) activity.findViewById(R.id.iv_favourite_gifView)).getDrawable()).getCreatedFromResId();
    }

    private Intent nextStarted() {
        // Pops the next Intent recorded on the application's shadow.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void showsLowThenHdGif() {
        GifViewActivity activity = open("gif004");
        // The progress line shows while the viewer loads. Once the low-resolution view turns
        // INVISIBLE, both sizes have been requested, the line is gone and the HD view holds a
        // drawable.
        assertTrue(activity.findViewById(R.id.progress_line_gifView).isShown());
        waitFor(() -> activity.findViewById(R.id.iv_gif_view).getVisibility() == View.INVISIBLE);
        assertTrue(server.getRequestedPaths().contains("/media/gif004/fixed_width_small.gif"));
        assertTrue(server.getRequestedPaths().contains("/media/gif004/fixed_height.gif"));
        assertFalse(activity.findViewById(R.id.progress_line_gifView).isShown());
        assertTrue(((ImageView) activity.findViewById(R.id.iv_hd_gif_view)).getDrawable() != null);
    }

    @Test
    public void heartAddsAndRemovesFavouriteAndShowsStateWhenReopened() {
        GifViewActivity activity = open("gif004");
        // A viewer for an id not yet in the table starts gray. A tap turns it red and stores the
        // id, and a freshly opened viewer reads that state back.
        assertEquals(R.drawable.ic_heart_gray, heart(activity));
        tap(activity.findViewById(R.id.iv_favourite_gifView));
        assertEquals(R.drawable.ic_heart_red, heart(activity));
        assertTrue(new DBHelper(app).isGifFavourite("gif004"));

        GifViewActivity reopened = open("gif004");
        assertEquals(R.drawable.ic_heart_red, heart(reopened));
        tap(reopened.findViewById(R.id.iv_favourite_gifView));
        assertEquals(R.drawable.ic_heart_gray, heart(reopened));
        assertFalse(new DBHelper(app).isGifFavourite("gif004"));
        // A third viewer confirms that the removal was stored and not just shown.
        assertEquals(R.drawable.ic_heart_gray, heart(open("gif004")));
    }

    @Test
    public void downloadWritesFileOnceAndSaysAlreadyThere() {
        shadowOf(app).grantPermissions(STORAGE);
        GifViewActivity activity = open("gif007");
        tap(activity.findViewById(R.id.iv_download));
        // With permission granted, download shows a DownloadingProgressDialog and finishes with
        // the download_comp_msg toast.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownloadingProgressDialog);
        waitFor(() -> app.getString(R.string.download_comp_msg).equals(ShadowToast.getTextOfLatestToast()));
        File file = new File(Environment.getExternalStorageDirectory(), "GIF Downloader/gif007.gif");
        assertTrue(file.length() > 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // After completion the dialog is dismissed but is still the latest one, so its progress
        // text can still be read: it ends at 100%.
        assertEquals("100%", ((DownloadingProgressDialog) ShadowDialog.getLatestDialog()).tvDownloadingProgress.getText().toString());

        // Counting requests before the second tap shows that already_downloaded is answered from
        // the existing file with no new fetch.
        int requests = server.getRequestedPaths().size();
        tap(activity.findViewById(R.id.iv_download));
        assertEquals(app.getString(R.string.already_downloaded), ShadowToast.getTextOfLatestToast());
        assertEquals(requests, server.getRequestedPaths().size());
    }

    @Test
    public void deniedPermissionLeadsToSettingsAndRetriesOnReturn() {
        ActivityController<GifViewActivity> controller = Robolectric.buildActivity(GifViewActivity.class, viewerIntent("gif008")).setup();
        GifViewActivity activity = controller.get();
        tap(activity.findViewById(R.id.iv_download));
        // The test checks the request code the viewer used and feeds the denial back under that
        // same code.
        assertEquals(1001, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(1001, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.custom_storage_perm_msg), shadowOf(dialog).getMessage().toString());

        // The positive button opens the app's details settings page. The loop skips any
        // permission-request Intents recorded ahead of it in the started-activity queue.
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        while (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(settings.getAction())) {
            settings = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:gif.downloader"), settings.getData());

        // Granting the permissions and then pausing and resuming mirrors coming back from
        // settings. The viewer then retries the download and writes gif008.gif.
        shadowOf(app).grantPermissions(STORAGE);
        controller.pause().resume();
        waitFor(() -> new File(Environment.getExternalStorageDirectory(), "GIF Downloader/gif008.gif").exists());
    }

    @Test
    public void shareToWhatsAppThenAnyAppReusesTheFile() {
        shadowOf(app).grantPermissions(STORAGE);
        GifViewActivity activity = open("gif009");
        tap(activity.findViewById(R.id.iv_wa));
        // The first share has to fetch the GIF before anything is started, so the test waits for a
        // started Intent before reading it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent send = nextStarted();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("image/gif", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream Uri uses the app's provider authority and carries a read grant, so the target
        // app can open the copy in the cache dir.
        assertEquals("gif.downloader.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("gif009.gif"));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(new File(app.getCacheDir(), "gif009.gif").length() > 0);

        // Sharing to any app afterwards wraps the same Uri in a chooser and makes no new request,
        // so the cached file is reused.
        int requests = server.getRequestedPaths().size();
        tap(activity.findViewById(R.id.iv_share));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(uri, shared.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(requests, server.getRequestedPaths().size());
    }

    @Test
    public void instagramGetsTheMp4AndOtherSharesStillTheGif() {
        // No storage permission is granted before this share, and it still goes through.
        GifViewActivity activity = open("gif010");
        tap(activity.findViewById(R.id.iv_insta));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent send = nextStarted();
        assertEquals("com.instagram.android", send.getPackage());
        assertEquals("video/mp4", send.getType());
        // This target gets video/mp4 and a file named <id>.mp4, fetched from original.mp4.
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("gif010.mp4"));
        assertTrue(server.getRequestedPaths().contains("/media/gif010/original.mp4"));

        // After storage is granted, the general share still sends image/gif with the .gif file, so
        // the mp4 above is used only for that one target.
        shadowOf(app).grantPermissions(STORAGE);
        tap(activity.findViewById(R.id.iv_share));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent shared = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/gif", shared.getType());
        assertTrue(((Uri) shared.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("gif010.gif"));
    }
}
