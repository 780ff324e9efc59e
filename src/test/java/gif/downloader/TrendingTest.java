/*
 * Exercises the Trending list of HomeActivity: paging from the trailing row, pull to refresh, and
 * the bottom navigation on scroll. It also covers the no-network and API error screens with retry,
 * the HD switch and opening a GIF. setUp builds one activity; tests that need a different start
 * build another and must re-read rvGif, since adapter() reads through that field. Failures are
 * forced by clearing the active network or by repointing the system property gif.api.base.
 */
package gif.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import gif.downloader.activity.GifViewActivity;
import gif.downloader.activity.HomeActivity;
import gif.downloader.adapter.AdapterGifs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.ServerSocket;

/**
 * Jobs 2 to 5 on the Trending tab: paging, refresh, the bottom navigation, load failures, the HD
 * switch and opening a GIF.
 */
@RunWith(RobolectricTestRunner.class)
public class TrendingTest extends AppTest {

    private HomeActivity activity;
    private RecyclerView rvGif;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        rvGif = activity.findViewById(R.id.rv_gif);
    }

    private AdapterGifs adapter() {
        return (AdapterGifs) rvGif.getAdapter();
    }

    /**
     * Counts matches instead of testing presence, so a path asked for twice shows as 2.
     */
    private int requests(String part) {
        return (int) server.getRequestedPaths().stream().filter(p -> p.contains(part)).count();
    }

    /**
     * Scrolls to the last adapter position, which is the trailing row while paging goes on, then
     * calls waitFor with a condition that already holds.
     */
    private void scrollToEnd() {
        rvGif.scrollToPosition(adapter().getItemCount() - 1);
        waitFor(() -> true);
    }

    /**
     * setRefreshing does not call the refresh listener, so the private mListener field is read by
     * reflection and onRefresh called as a pull would. Renaming that field in the library breaks
     * this helper.
     */
    private void pullToRefresh() throws Exception {
        SwipeRefreshLayout pullToRefresh = activity.findViewById(R.id.pullToRefresh);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pullToRefresh)).onRefresh();
    }

    @Test
    public void lastCellLoadsNextPagesAndRefreshStartsAgain() throws Exception {
        // Page one is 30 GIFs plus the trailing row.
        waitFor(() -> adapter().getItemCount() == 31);
        scrollToEnd();
        // 61 is 60 GIFs plus the trailing row, with gif031 at index 30, where the trailing row
        // stood.
        waitFor(() -> adapter().getItemCount() == 61);
        assertEquals(1, requests("offset=30"));
        assertEquals("gif031", adapter().listGif.get(30).getId());
        scrollToEnd();
        // The offset=60 page adds five: 65 GIFs plus the trailing row, gif065 at index 64.
        waitFor(() -> adapter().getItemCount() == 66);
        assertEquals("gif065", adapter().listGif.get(64).getId());
        scrollToEnd();
        // Asking at offset=90 leaves 65 rows with the trailing row gone, and no offset=120 request
        // follows.
        waitFor(() -> adapter().getItemCount() == 65);
        assertEquals(1, requests("offset=90"));
        assertEquals(0, requests("offset=120"));
        // Paging has ended: every row is a GIF that shows its card on the way back up, and at the
        // end again no spinner stays.
        for (int pos = adapter().getItemCount() - 1; pos >= 0; pos--) {
            rvGif.scrollToPosition(pos);
            waitFor(() -> true);
            RecyclerView.ViewHolder holder = rvGif.findViewHolderForAdapterPosition(pos);
            assertTrue("GIF row " + pos, holder != null && holder.itemView.findViewById(R.id.card_gifs).isShown());
        }
        scrollToEnd();
        for (int i = 0; i < rvGif.getChildCount(); i++) {
            assertFalse(rvGif.getChildAt(i).findViewById(R.id.progressbar_gif).isShown());
        }

        // Refresh starts again from offset 0, so that path is now asked twice and the list is back
        // to one page plus the trailing row.
        pullToRefresh();
        waitFor(() -> adapter().getItemCount() == 31);
        assertEquals(2, requests("offset=0"));
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.pullToRefresh)).isRefreshing());
    }

    @Test
    public void refreshDropsTheAnswerToAPageStillLoading() throws Exception {
        waitFor(() -> adapter().getItemCount() == 31);
        // ServerSocket(0) binds a free port that takes connections but sends nothing on its own.
        // The page request from scrollToEnd and the refresh request therefore both stay open
        // together, and try-with-resources frees the port afterwards.
        try (ServerSocket held = new ServerSocket(0)) {
            System.setProperty("gif.api.base", "http://127.0.0.1:" + held.getLocalPort() + "/v1/gifs/");
            scrollToEnd();
            pullToRefresh();
            // No error message shows between the two answers, and after both the list starts at
            // gif001.
            answerHeld(held);
            assertFalse(activity.findViewById(R.id.tv_inter_conn_msg).isShown());
            answerHeld(held);
            assertEquals("gif001", adapter().listGif.get(0).getId());
        }
    }

    @Test
    public void scrollingHidesAndShowsBottomNavigation() {
        waitFor(() -> adapter().getItemCount() == 31);
        View bottomNav = activity.findViewById(R.id.bottom_nav);
        // 300 px down hides the bottom navigation; 100 px back up shows it again.
        rvGif.scrollBy(0, 300);
        assertFalse(bottomNav.isShown());
        rvGif.scrollBy(0, -100);
        assertTrue(bottomNav.isShown());
    }

    @Test
    public void noNetworkShowsMessageAndRetryLoads() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so it can be put back before retry.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // A new activity is built after the network is cleared, so its first load sees no
        // connection.
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView message = activity.findViewById(R.id.tv_inter_conn_msg);
        View retry = activity.findViewById(R.id.btn_retry);
        assertEquals(activity.getString(R.string.no_internet_conn_msg), message.getText().toString());
        assertTrue(retry.isShown());

        shadowOf(cm).setActiveNetworkInfo(network);
        tap(retry);
        // Re-read because adapter() goes through rvGif, which still held the setUp activity's
        // list.
        rvGif = activity.findViewById(R.id.rv_gif);
        waitFor(() -> adapter().getItemCount() == 31);
        assertFalse(message.isShown());
        assertFalse(retry.isShown());
        assertTrue(rvGif.isShown());
    }

    @Test
    public void apiErrorShowsMessageAndRetryLoads() {
        // Swapping /v1/gifs/ for /missing/ keeps the same server but uses a path the test expects
        // to fail, giving the API error message.
        System.setProperty("gif.api.base", server.getBaseUrl().replace("/v1/gifs/", "/missing/"));
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView message = activity.findViewById(R.id.tv_inter_conn_msg);
        waitFor(message::isShown);
        assertEquals(activity.getString(R.string.api_error), message.getText().toString());

        System.setProperty("gif.api.base", server.getBaseUrl());
        tap(activity.findViewById(R.id.btn_retry));
        rvGif = activity.findViewById(R.id.rv_gif);
        waitFor(() -> adapter().getItemCount() == 31);
        assertFalse(message.isShown());
    }

    @Test
    public void hdSwitchAsksFirstAndTurnsOffAtOnce() {
        waitFor(() -> adapter().getItemCount() == 31);
        TextView tvHd = activity.findViewById(R.id.tv_hd_home);
        tap(tvHd);
        // Not now leaves HD off and closes the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_not_now_hdGif).performClick();
        assertFalse(adapter().isHdGif);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        waitFor(() -> true);
        tap(tvHd);
        // OK turns HD on and colours the label yellow, and cells then ask for
        // fixed_height_downsampled.gif.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_hdGif));
        assertTrue(adapter().isHdGif);
        assertEquals(activity.getColor(R.color.colorYellow), tvHd.getCurrentTextColor());
        waitFor(() -> requests("fixed_height_downsampled.gif") >= 4);

        // Clearing Robolectric's dialog record first means a null latest dialog proves the
        // turn-off tap showed none.
        ShadowDialog.reset();
        tap(tvHd);
        assertFalse(adapter().isHdGif);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(activity.getColor(R.color.colorGray), tvHd.getCurrentTextColor());
    }

    @Test
    public void tappingGifOpensViewerWithThatGif() {
        waitFor(() -> adapter().getItemCount() == 31);
        // Row 3 holds gif004, as ids count from gif001 at row 0; the intent carries that id and
        // three URLs built from it.
        tap(rvGif.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.card_gifs));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GifViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("gif004", intent.getStringExtra("gifId"));
        assertTrue(intent.getStringExtra("highGifUrl").endsWith("/media/gif004/fixed_height.gif"));
        assertTrue(intent.getStringExtra("lowGifUrl").endsWith("/media/gif004/fixed_width_small.gif"));
        assertTrue(intent.getStringExtra("highGifUrlMp4").endsWith("/media/gif004/original.mp4"));
    }
}
