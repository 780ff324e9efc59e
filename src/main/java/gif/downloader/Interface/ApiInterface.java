/*
 * Retrofit service with three GET calls. The caller passes the full request URL through @Url, and
 * each call parses the response into its own POJO type.
 */
package gif.downloader.Interface;

import gif.downloader.pojo.gifCategory.GifCategoryPojo;
import gif.downloader.pojo.searchGif.SearchGifPojo;
import gif.downloader.pojo.trendingGif.TrendingGifPojo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiInterface {

    @GET
    Call<GifCategoryPojo> getGifCategory (@Url String URL);

    @GET
    Call<SearchGifPojo> getSearchGif (@Url String URL);

    @GET
    Call<TrendingGifPojo> getTrendingGif (@Url String URL);

}
