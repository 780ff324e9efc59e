package gif.downloader.pojo.gifCategory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One category: its name, the GIF that stands for it and its subcategories.
 */
public class DataItem {

    @SerializedName("name")
    private String name;
    @SerializedName("gif")
    private gif.downloader.pojo.trendingGif.DataItem gif;
    @SerializedName("subcategories")
    private List<SubcategoriesItem> subcategories;

    public String getName() {
        return name;
    }

    public gif.downloader.pojo.trendingGif.DataItem getGif() {
        return gif;
    }

    public List<SubcategoriesItem> getSubcategories() {
        return subcategories;
    }
}
