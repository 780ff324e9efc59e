package gif.downloader.pojo.searchGif;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Search answer of the API: one page of matching GIFs under "data".
 */
public class SearchGifPojo {

    @SerializedName("data")
    private List<DataItem> data;

    public List<DataItem> getData() {
        return data;
    }
}
