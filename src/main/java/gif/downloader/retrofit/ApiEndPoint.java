package gif.downloader.retrofit;

import gif.downloader.util.CommonUtil;

/**
 * API URLs, relative to the base URL. Pages hold 30 GIFs. The system property "gif.api.base"
 * points the app at another server.
 */
public class ApiEndPoint {

    public static final String BASE_URL = "https://api.giphy.com/v1/gifs/";
    private static final String API_KEY = "YOUR_API_KEY";

    public static String getBaseUrl() {
        return System.getProperty("gif.api.base", BASE_URL);
    }

    public static String getTrendingGifUrl(int offset) {
        return "trending?api_key=" + API_KEY + "&limit=30&offset=" + offset;
    }

    public static String getSearchGifUrl(int offset, String query) {
        return "search?api_key=" + API_KEY + "&q=" + CommonUtil.urlEncode(query) + "&limit=30&offset=" + offset;
    }
}
