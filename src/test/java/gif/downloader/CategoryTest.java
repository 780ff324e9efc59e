/*
 * Drives HomeActivity's category tab under Robolectric against the server inherited from AppTest.
 * It checks the loaded groups, the capitalised group names and the Intent a subcategory click
 * sends to SearchActivity. The error test swaps the gif.api.base system property between a wrong
 * path, an unused port and the real base URL before each retry tap, so one activity sees two
 * failures and then a successful load. The last test holds a raw socket open so that replies
 * arrive only after the tab has moved to settings.
 */
package gif.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gif.downloader.activity.HomeActivity;
import gif.downloader.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

/**
 * Job 7 and the category side of job 3: the categories list from the API stand-in, a subcategory
 * opening Search, and a failed load with its retry.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest extends AppTest {

    /**
     * Builds a fully set-up HomeActivity and switches to the category tab, passing lvExp as the
     * view selectTab should expect that tab to show.
     */
    private HomeActivity openCategoryTab() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        selectTab(activity, R.id.menu_category, R.id.lvExp);
        return activity;
    }

    @Test
    public void categoriesShowCapitalisedAndSubcategoryOpensSearch() {
        HomeActivity activity = openCategoryTab();
        ExpandableListView lvExp = activity.findViewById(R.id.lvExp);
        // The adapter is only set once the asynchronous category load finishes, so the group count
        // is read after waiting for it rather than straight after setup.
        waitFor(() -> lvExp.getExpandableListAdapter() != null);
        assertEquals(6, lvExp.getExpandableListAdapter().getGroupCount());
        lvExp.expandGroup(0);
        waitFor(() -> true);
        // With group 0 expanded, flat child 0 is the group header row and child 1 is its first
        // subcategory. That is why the header text is read through tv_category_name while the
        // subcategory row is cast straight to a TextView.
        assertEquals("Animals", ((TextView) lvExp.getChildAt(0).findViewById(R.id.tv_category_name)).getText().toString());
        assertEquals("Cats", ((TextView) lvExp.getChildAt(1)).getText().toString());
        // A fixed_height.gif request shows the list has started loading category images before the
        // click.
        waitFor(() -> server.getRequestedPaths().stream().anyMatch(p -> p.endsWith("/fixed_height.gif")));

        View child = lvExp.getChildAt(1);
        // Position 1 is the first subcategory under the expanded first group. The click must start
        // SearchActivity with the lowercase name "cats" in gifCategoryName, not the displayed
        // "Cats".
        lvExp.performItemClick(child, 1, lvExp.getItemIdAtPosition(1));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("cats", intent.getStringExtra("gifCategoryName"));

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // Opened from a category, Search hides its text box and shows the category name as its
        // title instead.
        assertFalse(search.findViewById(R.id.edt_search).isShown());
        assertEquals("cats", ((TextView) search.findViewById(R.id.tv_title_search)).getText().toString());
        RecyclerView results = search.findViewById(R.id.rv_search_gif);
        // Four results in the adapter, followed by a request with offset=30, show that the screen
        // loaded a first page and then asked for the next page of 30.
        waitFor(() -> results.getAdapter().getItemCount() == 4);
        waitFor(() -> server.getRequestedPaths().stream().anyMatch(p -> p.contains("q=cats&limit=30&offset=30")));
        assertTrue(results.isShown());
    }

    @Test
    public void errorStatusAndServerDownShowApiErrorAndRetryLoads() throws Exception {
        // Swapping /v1/gifs/ for /missing/ keeps the same host, so the request reaches the server
        // at a path it answers with an error status rather than failing to connect.
        System.setProperty("gif.api.base", server.getBaseUrl().replace("/v1/gifs/", "/missing/"));
        HomeActivity activity = openCategoryTab();
        TextView message = activity.findViewById(R.id.tv_inter_conn_msg);
        waitFor(message::isShown);
        assertEquals(activity.getString(R.string.api_error), message.getText().toString());

        // A port from freePort acts as the server-down case. The retry must still end with the
        // same api_error text as the error-status case.
        System.setProperty("gif.api.base", "http://127.0.0.1:" + freePort() + "/v1/gifs/");
        tap(activity.findViewById(R.id.btn_retry));
        waitFor(message::isShown);
        assertEquals(activity.getString(R.string.api_error), message.getText().toString());

        // Restoring the real base URL makes the second retry succeed: the list becomes visible and
        // the error message hides.
        System.setProperty("gif.api.base", server.getBaseUrl());
        tap(activity.findViewById(R.id.btn_retry));
        ExpandableListView lvExp = activity.findViewById(R.id.lvExp);
        waitFor(() -> lvExp.getExpandableListAdapter() != null);
        assertTrue(lvExp.isShown());
        assertFalse(message.isShown());
    }

    @Test
    public void errorsArrivingAfterLeavingTrendingAndCategoriesAreDropped() throws Exception {
        // A ServerSocket bound to port 0 gets a free port from the system and accepts connections
        // without replying. The requests stay pending until answerHeld is called.
        try (ServerSocket held = new ServerSocket(0)) {
            System.setProperty("gif.api.base", "http://127.0.0.1:" + held.getLocalPort() + "/missing/");
            HomeActivity activity = openCategoryTab();
            selectTab(activity, R.id.menu_setting, R.id.tv_ver_code);
            // The two held requests, which the test name ties to the trending and category loads,
            // are released only after the settings tab is showing. Their late errors must leave
            // the settings screen in place.
            answerHeld(held);
            answerHeld(held);
            assertTrue(activity.findViewById(R.id.tv_ver_code).isShown());
        }
    }
}
