/*
 * Presses Back on HomeActivity and checks the ExitDialog built from the app_ad data in the file
 * named by the gif.db.file system property. It covers the dialog's texts, its two images, the
 * install link and the Yes and No buttons. A second test writes a copy of that file with
 * is_show_poster_ad set to false to hide the poster block. The last test shows that with no file,
 * or with an empty app_ad node, Back simply finishes the activity.
 */
package gif.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import gif.downloader.activity.HomeActivity;
import gif.downloader.dialog.ExitDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Job 15: Back on Home and the exit dialog built from the database stand-in's app_ad/single_app_ad.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest extends AppTest {

    /**
     * Back is pressed again on every poll until the latest dialog is an ExitDialog, because the
     * dialog depends on ad data that may not have loaded right after setup.
     */
    private Dialog pressBackUntilDialog(HomeActivity activity) {
        waitFor(() -> {
            activity.onBackPressed();
            return ShadowDialog.getLatestDialog() instanceof ExitDialog;
        });
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void backShowsExitDialogWithAdAndItsButtonsWork() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Dialog dialog = pressBackUntilDialog(activity);
        assertTrue(dialog.isShowing());
        assertEquals("Sticker Maker", ((TextView) dialog.findViewById(R.id.tv_app_title_ads)).getText().toString());
        assertEquals("Make stickers from your photos in seconds.", ((TextView) dialog.findViewById(R.id.tv_app_desc_ads)).getText().toString());
        assertTrue(dialog.findViewById(R.id.cl_ads_exit).isShown());
        // The icon and poster images arrive separately from the texts, so the test waits until
        // both ImageViews have a drawable.
        waitFor(() -> ((ImageView) dialog.findViewById(R.id.iv_app_icon_ads)).getDrawable() != null
                && ((ImageView) dialog.findViewById(R.id.iv_ads_poster_exit)).getDrawable() != null);

        tap(dialog.findViewById(R.id.btn_install_ads));
        assertEquals(Uri.parse("market://details?id=com.example.stickermaker"), shadowOf(activity).getNextStartedActivity().getData());
        // No only dismisses the dialog without finishing the activity. The next Back shows the
        // same dialog instance again, and Yes then finishes the activity.
        tap(dialog.findViewById(R.id.tv_no_exit));
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(R.id.tv_yes_exit));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void posterBlockHiddenWhenFlagIsOff() throws Exception {
        File tree = File.createTempFile("database", ".json");
        String json = new String(Files.readAllBytes(new File("stubs/data/database.json").toPath()), StandardCharsets.UTF_8);
        // The JSON is edited as text, so the replace only matches that exact spelling with one
        // space after the colon. Without a match the copy is written unchanged and the poster
        // block stays visible.
        Files.write(tree.toPath(), json.replace("\"is_show_poster_ad\": true", "\"is_show_poster_ad\": false").getBytes(StandardCharsets.UTF_8));
        System.setProperty("gif.db.file", tree.getPath());
        Dialog dialog = pressBackUntilDialog(Robolectric.buildActivity(HomeActivity.class).setup().get());
        assertFalse(dialog.findViewById(R.id.cl_ads_exit).isShown());
    }

    @Test
    public void backClosesHomeWithoutTheFileOrTheNode() throws Exception {
        File tree = File.createTempFile("database", ".json");
        Files.write(tree.toPath(), "{\"app_ad\": {}}".getBytes(StandardCharsets.UTF_8));
        // The loop covers two cases: first a path with no file behind it, then a file whose app_ad
        // node is empty.
        for (String file : new String[]{"stubs/data/missing.json", tree.getPath()}) {
            System.setProperty("gif.db.file", file);
            HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // The sleep and the always-true waitFor come before Back so that the press is not made
            // while the data load could still be running.
            Thread.sleep(300);
            waitFor(() -> true);
            activity.onBackPressed();
            assertNull(ShadowDialog.getLatestDialog());
            assertTrue(activity.isFinishing());
        }
    }
}
