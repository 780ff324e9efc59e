/*
 * Makes real Retrofit calls to the local test server that AppTest starts, then reads the answers
 * through the app's own Gson models. The tests check search matching, offset paging and the
 * categories answer. They rely on AppTest setting gif.api.base to that server, which makes
 * RetrofitClient rebuild against it.
 */
package gif.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gif.downloader.pojo.gifCategory.GifCategoryPojo;
import gif.downloader.pojo.searchGif.DataItem;
import gif.downloader.retrofit.ApiEndPoint;
import gif.downloader.retrofit.RetrofitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The API stand-in's search, paging and categories answers as the app's Retrofit client reads them.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiAnswersTest extends AppTest {

    private List<DataItem> search(int offset, String query) throws Exception {
        // Builds the same relative URL the app uses; an error status leaves body() null, and the
        // chained call then throws.
        return RetrofitClient.getApiInterface().getSearchGif(ApiEndPoint.getSearchGifUrl(offset, query)).execute().body().getData();
    }

    @Test
    public void searchNeedsEveryWordAndFindsNothingForEmptyQuery() throws Exception {
        List<DataItem> found = search(0, "good morning");
        assertEquals(3, found.size());
        for (DataItem item : found) {
            assertTrue(item.getImages().getOriginal().getMp4().endsWith("/media/" + item.getId() + "/original.mp4"));
        }
        // An empty query encodes to an empty q= and gets back an empty list rather than an error.
        assertEquals(0, search(0, "").size());
        assertEquals(0, search(0, "zebra").size());
    }

    @Test
    public void pagesFollowOffsetAndEndEmpty() throws Exception {
        // With 33 matches for "funny": offset 0 gives a full page of 30, offset 30 the remaining
        // 3, and offset 60 none.
        assertEquals(30, search(0, "funny").size());
        assertEquals(3, search(30, "funny").size());
        assertEquals(0, search(60, "funny").size());
        // Trending at offset 60 returns a short page of 5, which marks the end of that list.
        assertEquals(5, RetrofitClient.getApiInterface().getTrendingGif(ApiEndPoint.getTrendingGifUrl(60)).execute().body().getData().size());
    }

    @Test
    public void categoriesCarryTheirGifAndSubcategories() throws Exception {
        GifCategoryPojo categories = RetrofitClient.getApiInterface().getGifCategory("categories?api_key=YOUR_API_KEY").execute().body();
        assertEquals(6, categories.getData().size());
        gif.downloader.pojo.gifCategory.DataItem animals = categories.getData().get(0);
        assertEquals("animals", animals.getName());
        assertEquals(3, animals.getSubcategories().size());
        // The category's GIF is parsed with the trending model, so its renditions read the same
        // way.
        assertTrue(animals.getGif().getImages().getFixedHeight().getUrl().endsWith("/fixed_height.gif"));
    }
}
