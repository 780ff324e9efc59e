package gif.downloader.pojo.trendingGif;

import com.google.gson.annotations.SerializedName;

/**
 * One rendition: the GIF's URL and, for the original, its MP4 URL.
 */
public class ImageItem {

    @SerializedName("url")
    private String url;
    @SerializedName("mp4")
    private String mp4;

    public String getUrl() {
        return url;
    }

    public String getMp4() {
        return mp4;
    }
}
