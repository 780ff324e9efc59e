package gif.downloader.pojo.gifCategory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Categories answer of the API, under "data".
 */
public class GifCategoryPojo {

    @SerializedName("data")
    private List<DataItem> data;

    public List<DataItem> getData() {
        return data;
    }
}
