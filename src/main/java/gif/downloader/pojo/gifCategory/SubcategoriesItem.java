/*
 * Gson fills one subcategory's name from the JSON "name" field.
 */
package gif.downloader.pojo.gifCategory;

import com.google.gson.annotations.SerializedName;

public class SubcategoriesItem {

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
