/*
 * Holds one promoted app's details as Gson reads them from JSON, with each field mapped through
 * SerializedName to a key of the same name. It implements Serializable, so an instance can be put
 * in an Intent or a Bundle. Every field is a string except the two booleans.
 */
package gif.downloader.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModelFirebaseAdsData implements Serializable {

    @SerializedName("app_desc")
    private String app_desc;
    @SerializedName("app_icon")
    private String app_icon;
    @SerializedName("app_pkg_name")
    private String app_pkg_name;
    @SerializedName("app_name")
    private String app_name;
    @SerializedName("app_poster")
    private String app_poster;
    /**
     * When the JSON lacks these keys, Gson leaves the flags at their default false, so they read
     * false unless the data sets them.
     */
    @SerializedName("is_show_small_ad")
    private boolean is_show_small_ad;
    @SerializedName("is_show_poster_ad")
    private boolean is_show_poster_ad;
    /**
     * The rating is kept as text, so any numeric use must parse it and handle a malformed value.
     */
    @SerializedName("app_rating")
    private String app_rating;

    public String getApp_desc() {
        return app_desc;
    }

    public void setApp_desc(String app_desc) {
        this.app_desc = app_desc;
    }

    public String getApp_icon() {
        return app_icon;
    }

    public void setApp_icon(String app_icon) {
        this.app_icon = app_icon;
    }

    public String getApp_pkg_name() {
        return app_pkg_name;
    }

    public void setApp_pkg_name(String app_pkg_name) {
        this.app_pkg_name = app_pkg_name;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_poster() {
        return app_poster;
    }

    public void setApp_poster(String app_poster) {
        this.app_poster = app_poster;
    }

    public String getApp_rating() {
        return app_rating;
    }

    public void setApp_rating(String app_rating) {
        this.app_rating = app_rating;
    }

    /**
     * Getter names keep the field's is_ prefix, which produces isIs_; renaming them would break
     * every caller that uses these names.
     */
    public boolean isIs_show_small_ad() {
        return is_show_small_ad;
    }

    public void setIs_show_small_ad(boolean is_show_small_ad) {
        this.is_show_small_ad = is_show_small_ad;
    }

    public boolean isIs_show_poster_ad() {
        return is_show_poster_ad;
    }

    public void setIs_show_poster_ad(boolean is_show_poster_ad) {
        this.is_show_poster_ad = is_show_poster_ad;
    }
}
