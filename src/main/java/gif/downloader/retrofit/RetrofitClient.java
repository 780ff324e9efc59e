package gif.downloader.retrofit;

import gif.downloader.Interface.ApiInterface;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit with Gson for the API. It is built again only when the base URL setting changes.
 */
public class RetrofitClient {

    private static ApiInterface apiInterface;
    private static String baseUrl;

    public static synchronized ApiInterface getApiInterface() {
        if (apiInterface == null || !ApiEndPoint.getBaseUrl().equals(baseUrl)) {
            baseUrl = ApiEndPoint.getBaseUrl();
            apiInterface = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiInterface.class);
        }
        return apiInterface;
    }
}
