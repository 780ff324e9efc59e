/*
 * Searches GIFs through a Retrofit endpoint and shows the results in a two-column staggered grid
 * with offset-based paging. The query is either typed by the user or taken from a category name in
 * the intent. searchGif resets the list and adapter and asks for the first page. callSearchGifApi
 * fetches one page, merges it into listSearchData and refreshes the adapter, and the adapter's
 * last-position callback asks for the next page. A tap on a result may first show an interstitial,
 * governed by the static HomeFragment.isDisplayedInitAd flag. In that case the ad's close callback
 * opens GifViewActivity for the stored clickedPos. An HD toggle, confirmed through a warning
 * dialog, is copied into the adapter.
 */
package gif.downloader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;

import gif.downloader.MyApp;
import gif.downloader.R;
import gif.downloader.adapter.AdapterSearchGifs;
import gif.downloader.dialog.HdGifWarningDialog;
import gif.downloader.fragment.HomeFragment;
import gif.downloader.pojo.searchGif.DataItem;
import gif.downloader.pojo.searchGif.SearchGifPojo;
import gif.downloader.retrofit.ApiEndPoint;
import gif.downloader.retrofit.RetrofitClient;
import gif.downloader.util.AdsUtil;
import gif.downloader.util.CommonUtil;
import gif.downloader.util.NetworkUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends AppCompatActivity {
    private static final String TAG = "===search";

    @BindView(R.id.iv_search_gif)
    ImageView ivSearchGif;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.rv_search_gif)
    RecyclerView rvSearchGif;
    @BindView(R.id.tv_inter_conn_msg)
    TextView tvInterConnMsg;
    @BindView(R.id.tv_title_search)
    TextView tvTitleSearch;
    @BindView(R.id.tv_hd_search)
    TextView tvHdSearch;
    @BindView(R.id.progressbar_gif)
    ProgressBar progressbarGif;
    @BindView(R.id.btn_retry)
    Button btnRetry;
    @BindView(R.id.ll_fb_banner)
    LinearLayout llFbBanner;

    /**
     * The query used for the first page, for every later page and for retries.
     */
    private String searchText;
    /**
     * Null until the first page arrives. After each page it ends with one blank DataItem.
     */
    private List<DataItem> listSearchData;
    private AdapterSearchGifs adaSearchGif;
    /**
     * Only isLoadMoreData starts as true. isSearch starts false and changes only after the first
     * edit of the field, so until then a tap on the icon clears the field. isLoadMoreData lets one
     * page request at a time come from the last-position callback.
     */
    private boolean isSearch, isHdGif, isLoadMoreData = true;
    /**
     * clickedPos is kept because an ad's close callback opens the viewer later. paginationIndex is
     * the offset sent to the endpoint, where 0 marks the first page.
     */
    private int clickedPos, paginationIndex = 0;
    /**
     * Holds only the latest request, which searchGif cancels when a new search starts.
     */
    private Call<SearchGifPojo> callSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        initUI();
    }

    private void initUI() {
        Intent intent = getIntent();
        if(intent != null) {
            createGifRv();

            // for category
            String cName = intent.getStringExtra("gifCategoryName");
            Log.d(TAG, "run: cName::"+cName);
            if(cName != null) {
                searchText = cName;
                edtSearch.setVisibility(View.GONE);
                tvTitleSearch.setText(searchText);
                searchGif(searchText);
            } else {
                initialize();
            }
        }

        loadAd();
    }

    private void loadAd() {
        // With a delay of 0, the ad loading runs on a later pass of the main loop, after onCreate
        // has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                AdsUtil.loadFbBanner(SearchActivity.this, llFbBanner);

                // Interstitials are loaded only while none has been shown yet. The flag is static
                // and shared with HomeFragment.
                if(!HomeFragment.isDisplayedInitAd) loadInitAd();
            }
        },0);
    }

    private void loadInitAd() {
        // This replaces the static MyApp ad objects, and the listeners attached here route their
        // close events back to this activity.
        MyApp.interstitialAd = AdsUtil.loadFbInitAd(this);
        MyApp.interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The viewer opens only after the ad is dismissed, so the ad sits between the tap
                // and the viewer.
                openGifView(clickedPos);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d(TAG, "onError: fb"+adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "onAdLoaded: fb");
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        // AdMob is loaded as well, as the fallback the click handler tries when the Facebook ad is
        // not loaded.
        MyApp.mInterstitialAd = AdsUtil.loadAdmobInitAd(this);
        MyApp.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                openGifView(clickedPos);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.d(TAG, "onAdFailedToLoad: admob"+i);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d(TAG, "onAdLoaded: admob");
            }
        });
    }

    private void initialize() {
        edtSearch.requestFocus();
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Empty text still starts a search,
                // but the keyboard stays open.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchText = v.getText().toString();

                    if (!searchText.isEmpty()) {
                        CommonUtil.hideKeyboard(edtSearch, getApplicationContext());
                    }
                    searchGif(searchText);
                    tvTitleSearch.setText(searchText);
                    return true;
                }
                return false;
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The icon doubles as a clear button while there is text, and isSearch tells
                // onViewClicked which role it has.
                if (s.length() > 0) {
                    ivSearchGif.setImageResource(R.drawable.ic_close);
                    isSearch = false;
                } else {
                    ivSearchGif.setImageResource(R.drawable.ic_search_gradient);
                    isSearch = true;
                }
            }
        });
    }

    /**
     * Builds a new adapter on every call. searchGif calls it again for each new search once a list
     * exists, which drops the old adapter together with its listeners.
     */
    private void createGifRv() {
        adaSearchGif = new AdapterSearchGifs(getApplicationContext());
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvSearchGif.setLayoutManager(layoutManager);
        // With no item animator, full refreshes and the removal of the trailing blank redraw
        // without animation.
        rvSearchGif.setItemAnimator(null);
        rvSearchGif.setAdapter(adaSearchGif);

        adaSearchGif.setOnLastPos(new AdapterSearchGifs.LastPosListener() {
            @Override
            public void onLastPos() {
                Log.d(TAG, "onLastPos: ");
                if(isLoadMoreData) {
                    // Cleared before the request so that repeated last-position callbacks are
                    // ignored while the page loads. It is set to true again only after a non-empty
                    // page.
                    isLoadMoreData = false;
                    callSearchGifApi(searchText);
                }
            }
        });

        // The lambda parameter shadows the field, hence this.clickedPos. The Facebook ad is tried
        // first, then AdMob, and otherwise the viewer opens at once. Setting the flag on show
        // allows one interstitial per process.
        adaSearchGif.setOnClickListener(clickedPos -> {
            this.clickedPos = clickedPos;

            if (MyApp.interstitialAd.isAdLoaded() && !HomeFragment.isDisplayedInitAd) {
                MyApp.interstitialAd.show();
                HomeFragment.isDisplayedInitAd = true;

            } else if (MyApp.mInterstitialAd.isLoaded() && !HomeFragment.isDisplayedInitAd) {
                MyApp.mInterstitialAd.show();
                HomeFragment.isDisplayedInitAd = true;

            } else {
                openGifView(clickedPos);
            }

        });
    }

    /**
     * Needs a loaded listSearchData and a pos inside it. It sends the fixed-width-small URL as the
     * low version, the fixed-height URL as the high version, the original MP4 and the item id.
     */
    private void openGifView(int pos) {
        Intent openViewIntent = new Intent(getApplicationContext(), GifViewActivity.class);
        openViewIntent.putExtra("lowGifUrl", listSearchData.get(pos).getImages().getFixedWidthSmall().getUrl());
        openViewIntent.putExtra("highGifUrl", listSearchData.get(pos).getImages().getFixedHeight().getUrl());
        openViewIntent.putExtra("highGifUrlMp4", listSearchData.get(pos).getImages().getOriginal().getMp4());
        openViewIntent.putExtra("gifId", listSearchData.get(pos).getId());
        openViewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(openViewIntent);
    }

    /**
     * The reset runs only when an earlier list exists. Setting paginationIndex to 0 makes
     * callSearchGifApi treat the answer as a first page, which replaces the list rather than
     * appending to it.
     */
    private void searchGif(CharSequence s) {
        if(listSearchData != null) {
            listSearchData.clear();
            paginationIndex = 0;

            createGifRv();
            rvSearchGif.scrollToPosition(0);        // for scroll to first index
        }

        // Shows the loading state with an empty message before the request starts.
        CommonUtil.showLoadingData(true, "", progressbarGif, rvSearchGif,
                null, btnRetry, tvInterConnMsg);

        // A request still in flight belongs to the earlier search, so its answer is dropped.
        if (callSearch != null)
            callSearch.cancel();
        callSearchGifApi(s);
    }

    private void callSearchGifApi(CharSequence s) {
        Log.d(TAG, "searchGif: url::"+ ApiEndPoint.getSearchGifUrl(0, String.valueOf(s)));

        // When offline, the no-internet message is shown and no request is sent.
        if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
            CommonUtil.showLoadingData(false, getString(R.string.no_internet_conn_msg), progressbarGif, rvSearchGif,
                    null, btnRetry, tvInterConnMsg);
            return;
        }

        // The URL is built from the current offset and query. callSearch is replaced on every
        // page, so searchGif cancels only the newest request.
        callSearch = RetrofitClient.getApiInterface().getSearchGif(ApiEndPoint.getSearchGifUrl(paginationIndex, String.valueOf(s)));
        callSearch
                .enqueue(new Callback<SearchGifPojo>() {
                    @Override
                    public void onResponse(Call<SearchGifPojo> call, Response<SearchGifPojo> response) {
                        // A failed status or a missing body shows the API error message instead of
                        // results.
                        if (response.isSuccessful() && response.body() != null) {

                            // An empty first page is shown as an API error. An empty later page
                            // ends the paging, removes the loading cell and leaves the list shown.
                            if (response.body().getData().size() == 0) {
                                if (paginationIndex == 0)
                                    CommonUtil.showLoadingData(false, getString(R.string.api_error), progressbarGif, rvSearchGif,
                                            null, btnRetry, tvInterConnMsg);
                                else {
                                    listSearchData.remove(listSearchData.size() - 1);
                                    // After the blank is removed, the size equals its old index.
                                    // With 61 entries and the blank at 60, removal leaves 60
                                    // entries, and index 60 is reported.
                                    adaSearchGif.notifyItemRemoved(listSearchData.size());
                                }
                                return;
                            }

                            Log.d(TAG, "onResponse: search::" + response.body().toString());
                            CommonUtil.showLoadingData(false, "", progressbarGif, rvSearchGif,
                                    null, btnRetry, tvInterConnMsg);

                            // The first page becomes the list itself. Later pages take the place of
                            // its trailing blank.
                            if(paginationIndex == 0) {
                                // The response's own list object becomes listSearchData, and later
                                // pages are appended to it.
                                listSearchData = response.body().getData();
                            }else {
                                listSearchData.remove(listSearchData.size() - 1);
                                listSearchData.addAll(response.body().getData());
                            }
                            // A blank DataItem is appended after every page, and the next page
                            // takes its place. After two pages of 30, the list holds 61 entries,
                            // with the blank at 60.
                            listSearchData.add(listSearchData.size(), new DataItem());

                            // The adapter's list and HD flag are assigned directly and then fully
                            // refreshed. Copying isHdGif here carries the HD state into an adapter
                            // that createGifRv has just rebuilt.
                            adaSearchGif.listSearchGif = listSearchData;
                            adaSearchGif.isHdGif = isHdGif;
                            adaSearchGif.notifyDataSetChanged();

                            isLoadMoreData = true;
                            // The offset grows by 30 for each page, whatever number of items came
                            // back.
                            paginationIndex += 30;      // offset of the next page

                        } else {
                            CommonUtil.showLoadingData(false, getString(R.string.api_error), progressbarGif, rvSearchGif,
                                    null, btnRetry, tvInterConnMsg);
                        }
                    }

                    @Override
                    public void onFailure(Call<SearchGifPojo> call, Throwable t) {
                        // Requests cancelled by searchGif end here. Returning keeps them from
                        // showing an error over the new search.
                        if (call.isCanceled())
                            return;
                        CommonUtil.showLoadingData(false, getString(R.string.api_error), progressbarGif, rvSearchGif,
                                null, btnRetry, tvInterConnMsg);
                    }
                });
    }

    /**
     * ButterKnife routes clicks on these four views here.
     */
    @OnClick({R.id.iv_back_search, R.id.btn_retry, R.id.iv_search_gif, R.id.tv_hd_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_search:
                finish();
                break;

            case R.id.iv_search_gif:
                // isSearch follows the icon set in afterTextChanged. The search icon runs a search
                // with the field's text, and the close icon clears the field, which switches the
                // icon back.
                if (isSearch) {
                    searchText = edtSearch.getText().toString();
                    if(!searchText.isEmpty()) {
                        tvTitleSearch.setText(searchText);
                    }
                    searchGif(searchText);
                } else {
                    edtSearch.getText().clear();
                }
                break;

            case R.id.btn_retry:
                // Retry repeats the request for the current query at the current offset.
                callSearchGifApi(searchText);
                break;

            case R.id.tv_hd_search:
                hdGif();
                break;
        }
    }

    /**
     * Turning HD off takes effect at once. Turning it on waits until the warning dialog is
     * confirmed, and in both cases the adapter is refreshed with the new flag.
     */
    private void hdGif() {
        if (isHdGif) {
            tvHdSearch.setTextColor(getResources().getColor(R.color.colorGray));
            isHdGif = false;

            adaSearchGif.isHdGif = isHdGif;
            adaSearchGif.notifyDataSetChanged();
        } else {
            new HdGifWarningDialog(SearchActivity.this).setOnHdGif(new HdGifWarningDialog.HDGifOkListener() {
                @Override
                public void onHdGifOk() {
                    tvHdSearch.setTextColor(getResources().getColor(R.color.colorYellow));
                    isHdGif = true;

                    adaSearchGif.isHdGif = isHdGif;
                    adaSearchGif.notifyDataSetChanged();
                }
            }).show();

        }
    }

    @Override
    protected void onDestroy() {
        // The Facebook banner is released before the activity's own teardown runs.
        AdsUtil.destroyFbBanner();
        super.onDestroy();
    }
}
