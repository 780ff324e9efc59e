/*
 * Gson fills each rendition field from the JSON key named in its annotation. A key missing from an
 * answer leaves its field null, so callers of every getter must expect null. The getters only hand
 * back the parsed fields and compute nothing.
 */
package gif.downloader.pojo.trendingGif;

import com.google.gson.annotations.SerializedName;

/**
 * The renditions of one GIF. Trending, search and category answers share this shape.
 */
public class Images {

    @SerializedName("fixed_width_small")
    private ImageItem fixedWidthSmall;
    @SerializedName("fixed_height")
    private ImageItem fixedHeight;
    @SerializedName("fixed_height_downsampled")
    private ImageItem fixedHeightDownsampled;
    @SerializedName("preview_gif")
    private ImageItem previewGif;
    @SerializedName("original")
    private ImageItem original;

    public ImageItem getFixedWidthSmall() {
        return fixedWidthSmall;
    }

    public ImageItem getFixedHeight() {
        return fixedHeight;
    }

    public ImageItem getFixedHeightDownsampled() {
        return fixedHeightDownsampled;
    }

    public ImageItem getPreviewGif() {
        return previewGif;
    }

    public ImageItem getOriginal() {
        return original;
    }
}
