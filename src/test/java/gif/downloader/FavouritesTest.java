/*
 * Checks FavGifActivity against favourites added through GifViewActivity's heart button, which
 * writes the table this screen lists. Each test pauses and stops the list through its
 * ActivityController, changes favourites in a separately built viewer, then restarts and resumes
 * the list. The list must therefore pick up changes on return, not only at creation. The tests
 * also cover the empty message, the HD dialog switching the adapter to HD, and the Intent a card
 * sends to the viewer.
 */
package gif.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gif.downloader.activity.FavGifActivity;
import gif.downloader.activity.GifViewActivity;
import gif.downloader.adapter.AdaFavGif;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 13 and the favourites side of jobs 4 and 5: what the viewer added, the HD switch, opening a
 * GIF, a GIF removed in the viewer gone on return, and the empty message.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest extends AppTest {

    @Test
    public void noFavouritesShowsEmptyMessageThenGridOnceOneIsAdded() {
        ActivityController<FavGifActivity> controller = Robolectric.buildActivity(FavGifActivity.class).setup();
        FavGifActivity activity = controller.get();
        TextView empty = activity.findViewById(R.id.tv_empty_msg_FDG);
        assertTrue(empty.isShown());
        assertEquals(activity.getString(R.string.no_any_fav_gif), empty.getText().toString());
        assertFalse(activity.findViewById(R.id.rv_FDG).isShown());
        // The title must start at or to the right of the back icon's right edge, so the two never
        // overlap.
        assertTrue(activity.findViewById(R.id.tv_title_FDG).getLeft() >= activity.findViewById(R.id.iv_back_FDG).getRight());

        // Stopping the list before the viewer opens mirrors leaving the screen. Restarting and
        // resuming it then shows whether it reloads the favourites.
        controller.pause().stop();
        GifViewActivity viewer = Robolectric.buildActivity(GifViewActivity.class, GifViewTest.viewerIntent("gif013")).setup().get();
        tap(viewer.findViewById(R.id.iv_favourite_gifView));
        controller.restart().resume();
        waitFor(() -> true);
        RecyclerView rvFDG = controller.get().findViewById(R.id.rv_FDG);
        assertTrue(rvFDG.isShown());
        assertEquals(1, rvFDG.getAdapter().getItemCount());
        assertFalse(controller.get().findViewById(R.id.tv_empty_msg_FDG).isShown());
    }

    @Test
    public void listsViewerFavouritesOpensThemAndDropsRemovedOnReturn() {
        for (String id : new String[]{"gif011", "gif012"}) {
            GifViewActivity viewer = Robolectric.buildActivity(GifViewActivity.class, GifViewTest.viewerIntent(id)).setup().get();
            // Favourites are added as gif011 then gif012, so adapter position 1 is gif012 when the
            // list keeps insertion order.
            tap(viewer.findViewById(R.id.iv_favourite_gifView));
        }
        ActivityController<FavGifActivity> controller = Robolectric.buildActivity(FavGifActivity.class).setup();
        FavGifActivity activity = controller.get();
        RecyclerView rvFDG = activity.findViewById(R.id.rv_FDG);
        AdaFavGif adapter = (AdaFavGif) rvFDG.getAdapter();
        assertEquals(2, adapter.getItemCount());

        // The HD switch opens a dialog, and its OK button sets the adapter's isHdGif flag. The
        // adapter then requests fixed_height images.
        tap(activity.findViewById(R.id.tv_hd_FDG));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_hdGif));
        assertTrue(adapter.isHdGif);
        waitFor(() -> server.getRequestedPaths().contains("/media/gif012/fixed_height.gif"));

        tap(rvFDG.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card_gifs));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The card Intent carries the stored id and URLs, so the viewer built from it opens the
        // same GIF, already favourited.
        assertEquals("gif012", intent.getStringExtra("gifId"));
        assertTrue(intent.getStringExtra("highGifUrlMp4").endsWith("/media/gif012/original.mp4"));

        controller.pause().stop();
        GifViewActivity viewer = Robolectric.buildActivity(GifViewActivity.class, intent).setup().get();
        // Tapping the heart in a viewer that starts favourited removes gif012. On return, the same
        // adapter instance holds only gif011.
        tap(viewer.findViewById(R.id.iv_favourite_gifView));
        controller.restart().resume();
        assertEquals(1, adapter.getItemCount());
        assertEquals("gif011", adapter.listAllFavGif.get(0).getGifId());
    }
}
