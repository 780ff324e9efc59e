/*
 * Seeds the app's external-storage folder with GIFs fetched from the server's media paths, then
 * opens DownloadedGifActivity and checks its grid. The tests cover opening a file in
 * GifViewActivity through a downloadedGifPath extra and long-press selection with its count,
 * select-all and close. They also cover deleting through the confirmation dialog and the empty
 * message. Every test calls download first, because that is where activity and rvFDG are created,
 * after the files are already in place.
 */
package gif.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gif.downloader.activity.DownloadedGifActivity;
import gif.downloader.activity.GifViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/**
 * Job 14: the app's folder in a grid, the viewer in downloaded mode, selection, deleting, and the
 * empty message.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadedTest extends AppTest {

    /**
     * The folder the screen lists. It is created in setUp and filled by download.
     */
    private File folder;
    private DownloadedGifActivity activity;
    private RecyclerView rvFDG;

    @Before
    public void setUp() {
        // Storage permissions are granted before each test so the screen can read the folder; the
        // permission pair is shared with GifViewTest.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(GifViewTest.STORAGE);
        folder = new File(Environment.getExternalStorageDirectory(), "GIF Downloader");
        folder.mkdirs();
    }

    /**
     * Copies each id to <id>.gif in the folder, so the grid sees files written outside the app.
     * The activity is built only afterwards, so its setup finds them. Called with no ids, it just
     * opens the screen. Files.copy throws if a file of that name already exists.
     */
    private void download(String... ids) throws Exception {
        for (String id : ids) {
            // The media URL comes from the API base with /v1/gifs/ swapped for /media/, the same
            // scheme GifViewTest.viewerIntent uses.
            try (InputStream in = new URL(server.getBaseUrl().replace("/v1/gifs/", "/media/") + id + "/fixed_height.gif").openStream()) {
                Files.copy(in, new File(folder, id + ".gif").toPath());
            }
        }
        activity = Robolectric.buildActivity(DownloadedGifActivity.class).setup().get();
        rvFDG = activity.findViewById(R.id.rv_FDG);
        waitFor(() -> true);
    }

    private View card(int position) {
        // findViewHolderForAdapterPosition returns null for a position with no bound holder, so
        // this helper is only used for the two or three items each test creates.
        return rvFDG.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.card_gifs);
    }

    private String selectionCount() {
        return ((TextView) activity.findViewById(R.id.tv_selection_count_FDG)).getText().toString();
    }

    @Test
    public void tapOpensViewerInDownloadedMode() throws Exception {
        download("gif021", "gif022");
        assertEquals(2, rvFDG.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.downloaded), ((TextView) activity.findViewById(R.id.tv_title_FDG)).getText().toString());
        // In downloaded mode the toolbar's HD switch is hidden.
        assertFalse(activity.findViewById(R.id.tv_hd_FDG).isShown());

        tap(card(0));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The Intent carries a local file path under the folder instead of URLs, and the viewer is
        // then built from that same Intent.
        String path = intent.getStringExtra("downloadedGifPath");
        assertTrue(path.startsWith(folder.getPath()));
        GifViewActivity viewer = Robolectric.buildActivity(GifViewActivity.class, intent).setup().get();
        // In downloaded mode the viewer hides the favourite heart, answers download with
        // already_downloaded, and answers iv_insta with a message instead of sharing.
        assertFalse(viewer.findViewById(R.id.iv_favourite_gifView).isShown());
        tap(viewer.findViewById(R.id.iv_download));
        assertEquals(viewer.getString(R.string.already_downloaded), ShadowToast.getTextOfLatestToast());
        tap(viewer.findViewById(R.id.iv_insta));
        assertEquals(viewer.getString(R.string.insta_download_msg), ShadowToast.getTextOfLatestToast());

        // The request count is taken before sharing to show that the share uses the local file and
        // fetches nothing.
        int requests = server.getRequestedPaths().size();
        tap(viewer.findViewById(R.id.iv_tele));
        Intent send = shadowOf(viewer).getNextStartedActivity();
        assertEquals("org.telegram.messenger", send.getPackage());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith(new File(path).getName()));
        assertEquals(requests, server.getRequestedPaths().size());
    }

    @Test
    public void selectionTogglesSelectsAllClosesAndDeletes() throws Exception {
        download("gif023", "gif024", "gif025");
        View selectionLayout = activity.findViewById(R.id.cl_selection_layout);
        // A long press followed by a tap selects a card, which here gives a count of 1. Once
        // selection mode is on, a plain tap toggles a card: card 2 goes 2 → 1, then card 1 goes 1
        // → 2 → 1.
        card(0).performLongClick();
        tap(card(0));
        assertTrue(selectionLayout.isShown());
        assertEquals("1", selectionCount());
        card(2).performLongClick();
        tap(card(2));
        assertEquals("2", selectionCount());
        tap(card(2));
        assertEquals("1", selectionCount());
        tap(card(1));
        assertEquals("2", selectionCount());
        tap(card(1));
        assertEquals("1", selectionCount());

        // Select-all with one of three selected raises the count to 3. Pressed again with
        // everything selected, it clears the selection and leaves selection mode, which brings
        // back the normal toolbar.
        tap(activity.findViewById(R.id.iv_select_all));
        assertEquals("3", selectionCount());
        tap(activity.findViewById(R.id.iv_select_all));
        assertFalse(selectionLayout.isShown());
        assertTrue(activity.findViewById(R.id.cl_toolbar_FDG).isShown());

        card(2).performLongClick();
        tap(card(2));
        // Close ends selection mode even with a card still selected.
        tap(activity.findViewById(R.id.iv_close_selection));
        assertFalse(selectionLayout.isShown());

        card(1).performLongClick();
        tap(card(1));
        // Delete first shows a dialog, and only tv_yes_DD removes the file. That takes both the
        // grid and the folder from 3 items to 2 and ends selection mode.
        tap(activity.findViewById(R.id.iv_delete));
        assertNotNull(ShadowDialog.getLatestDialog());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes_DD));
        assertEquals(2, rvFDG.getAdapter().getItemCount());
        assertEquals(2, folder.list().length);
        assertFalse(selectionLayout.isShown());

        // Select-all works with selection mode off, so the second delete removes both remaining
        // files and the empty message appears.
        tap(activity.findViewById(R.id.iv_select_all));
        tap(activity.findViewById(R.id.iv_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes_DD));
        assertEquals(0, folder.list().length);
        assertTrue(activity.findViewById(R.id.tv_empty_msg_FDG).isShown());
    }

    @Test
    public void untogglingLastSelectionLeavesSelectionModeSoTapOpensAgain() throws Exception {
        download("gif026", "gif027");
        // Selecting card 1 and tapping it again drops the count to 0, which ends selection mode.
        // The next tap on card 0 therefore opens the viewer instead of selecting it.
        card(1).performLongClick();
        tap(card(1));
        tap(card(1));
        assertEquals("0", selectionCount());
        assertFalse(activity.findViewById(R.id.cl_selection_layout).isShown());
        tap(card(0));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().hasExtra("downloadedGifPath"));
    }

    @Test
    public void noDownloadsShowsEmptyMessage() throws Exception {
        // Removing the empty folder made in setUp leaves the screen with no folder at all.
        // download() with no ids then just opens the screen.
        folder.delete();
        download();
        TextView empty = activity.findViewById(R.id.tv_empty_msg_FDG);
        assertTrue(empty.isShown());
        assertEquals(activity.getString(R.string.no_any_downloaded_gif), empty.getText().toString());
    }
}
