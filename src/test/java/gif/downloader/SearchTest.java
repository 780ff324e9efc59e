/*
 * Drives the search screen, reached from the home screen's search field, and checks it against the
 * test server's recorded request paths. Each test starts from a SearchActivity built with the
 * exact intent the home tap started. Tests then type and press the keyboard's search action, tap
 * views, or repoint the system property gif.api.base to force a failure. Row counts on the search
 * adapter, request paths and which views are shown are the checks. Counts are polled with waitFor
 * because the answers arrive after the triggering call returns.
 */
package gif.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gif.downloader.activity.GifViewActivity;
import gif.downloader.activity.HomeActivity;
import gif.downloader.activity.SearchActivity;
import gif.downloader.adapter.AdapterSearchGifs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 6 and the search side of jobs 3 to 5: searching typed text, paging, the title, the close and
 * search icons, back, failures, the HD switch and opening a GIF.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTest {

    private SearchActivity activity;
    private EditText edtSearch;
    private RecyclerView rvSearchGif;

    @Before
    public void openSearchFromHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.findViewById(R.id.tv_search_home));
        // The intent the home tap queued is taken off Robolectric's queue and checked before it is
        // used.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        // Building SearchActivity from that intent keeps whatever extras the home tap put on it.
        activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        edtSearch = activity.findViewById(R.id.edt_search);
        rvSearchGif = activity.findViewById(R.id.rv_search_gif);
    }

    /**
     * Read from the list on each call rather than kept in a field, so it returns whichever adapter
     * the list holds at that moment.
     */
    private AdapterSearchGifs adapter() {
        return (AdapterSearchGifs) rvSearchGif.getAdapter();
    }

    /**
     * Sets the text before sending IME_ACTION_SEARCH, as pressing the keyboard's search key after
     * typing would, so the box's editor-action handling runs with that text.
     */
    private void searchByKeyboard(String text) {
        edtSearch.setText(text);
        edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void keyboardSearchShowsPagedResultsAndTitle() {
        searchByKeyboard("funny");
        // 31 rows is the first page of limit=30 plus one trailing row at position 30.
        waitFor(() -> adapter().getItemCount() == 31);
        assertEquals("funny", ((TextView) activity.findViewById(R.id.tv_title_search)).getText().toString());
        assertTrue(server.getRequestedPaths().contains("/v1/gifs/search?api_key=YOUR_API_KEY&q=funny&limit=30&offset=0"));

        // Scrolling to the trailing row asks for the next page; 34 rows is then 33 GIFs plus the
        // trailing row, with gif065 at index 32.
        rvSearchGif.scrollToPosition(30);
        waitFor(() -> adapter().getItemCount() == 34);
        assertEquals("gif065", adapter().listSearchGif.get(32).getId());
        // Scrolling to the trailing row at 33 asks for offset=60. The count then drops to 33 and
        // every row has a URL, so that answer added nothing and the trailing row was removed. No
        // visible cell keeps its spinner.
        rvSearchGif.scrollToPosition(33);
        waitFor(() -> server.getRequestedPaths().stream().anyMatch(p -> p.endsWith("offset=60")));
        waitFor(() -> adapter().getItemCount() == 33);
        assertTrue(adapter().listSearchGif.stream().allMatch(gif -> gif.getUrl() != null));
        assertTrue(rvSearchGif.isShown());
        for (int i = 0; i < rvSearchGif.getChildCount(); i++) {
            assertFalse(rvSearchGif.getChildAt(i).findViewById(R.id.progressbar_gif).isShown());
        }
    }

    @Test
    public void newSearchDropsTheAnswerToTheOneBefore() {
        searchByKeyboard("funny");
        // The second search is sent without waiting for the first one's answer.
        searchByKeyboard("cats");
        // Waiting for the cats offset=30 request first lets cats results arrive. Ending at 4 rows,
        // not the 31 a funny page gives, shows the funny answer was not put in the list.
        waitFor(() -> server.getRequestedPaths().stream().anyMatch(p -> p.contains("q=cats&limit=30&offset=30")));
        waitFor(() -> adapter().getItemCount() == 4);
        assertTrue(activity.findViewById(R.id.rv_search_gif).isShown());
    }

    @Test
    public void closeIconClearsBoxAndSearchIconOnEmptyBoxShowsApiError() {
        // With text in the box, this icon acts as a close button and clears it.
        edtSearch.setText("cats");
        tap(activity.findViewById(R.id.iv_search_gif));
        assertEquals("", edtSearch.getText().toString());

        // On the now empty box the same icon runs a search, and an empty query ends on the API
        // error message with a retry button.
        tap(activity.findViewById(R.id.iv_search_gif));
        TextView message = activity.findViewById(R.id.tv_inter_conn_msg);
        waitFor(message::isShown);
        assertEquals(activity.getString(R.string.api_error), message.getText().toString());
        assertTrue(activity.findViewById(R.id.btn_retry).isShown());
    }

    @Test
    public void serverDownShowsApiErrorAndRetryLoads() throws Exception {
        // The property is changed after the activity exists, yet the next request uses the new
        // port, so the base is read when each request is made.
        System.setProperty("gif.api.base", "http://127.0.0.1:" + freePort() + "/v1/gifs/");
        searchByKeyboard("cats");
        TextView message = activity.findViewById(R.id.tv_inter_conn_msg);
        waitFor(message::isShown);
        assertEquals(activity.getString(R.string.api_error), message.getText().toString());

        // Pointing the property back at the server and tapping retry loads the four cats rows and
        // hides the message.
        System.setProperty("gif.api.base", server.getBaseUrl());
        tap(activity.findViewById(R.id.btn_retry));
        waitFor(() -> adapter().getItemCount() == 4);
        assertFalse(message.isShown());
    }

    @Test
    public void hdSwitchAndTapOpenViewer() {
        searchByKeyboard("dogs");
        waitFor(() -> adapter().getItemCount() == 4);
        // Turning HD on asks first through a dialog whose OK sets the adapter's flag; the second
        // tap turns it off with no dialog.
        tap(activity.findViewById(R.id.tv_hd_search));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_hdGif));
        assertTrue(adapter().isHdGif);
        tap(activity.findViewById(R.id.tv_hd_search));
        assertFalse(adapter().isHdGif);

        String id = adapter().listSearchGif.get(1).getId();
        // Tapping row 1's card starts the viewer with that row's id, and highGifUrl still names
        // fixed_height with HD off.
        tap(rvSearchGif.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card_gifs));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GifViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("gifId"));
        assertTrue(intent.getStringExtra("highGifUrl").endsWith("/media/" + id + "/fixed_height.gif"));
    }

    @Test
    public void backCloses() {
        tap(activity.findViewById(R.id.iv_back_search));
        assertTrue(activity.isFinishing());
    }
}
