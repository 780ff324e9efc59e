package gif.downloader.pojo.trendingGif;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Trending answer of the API: one page of GIFs under "data".
 */
public class TrendingGifPojo {

    @SerializedName("data")
    private List<DataItem> data;

    public List<DataItem> getData() {
        return data;
    }
}
