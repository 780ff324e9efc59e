package gif.downloader.pojo.trendingGif;

import com.google.gson.annotations.SerializedName;

/**
 * One GIF of the API. A blank item (no id, url or images) is the paging placeholder.
 */
public class DataItem {

    @SerializedName("id")
    private String id;
    @SerializedName("url")
    private String url;
    @SerializedName("images")
    private Images images;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public Images getImages() {
        return images;
    }
}
