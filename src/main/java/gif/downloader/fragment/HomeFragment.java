/*
 * Shows trending GIFs in a two-column staggered grid that loads one page after another.
 * getTrendingGif requests the page at paginationIndex; the answer either replaces listData for the
 * first page or takes the place of its trailing blank placeholder, and then a new placeholder is
 * appended. When the adapter reports the last position, isLoadMoreData lets only one further
 * request start until a page arrives. Taps may first show a Facebook or AdMob interstitial, whose
 * dismiss or close callback then opens GifViewActivity for the remembered position;
 * pull-to-refresh, retry, an HD toggle and a search shortcut complete the screen.
 */
package gif.downloader.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import gif.downloader.MyApp;
import gif.downloader.R;
import gif.downloader.activity.GifViewActivity;
import gif.downloader.activity.SearchActivity;
import gif.downloader.adapter.AdapterGifs;
import gif.downloader.dialog.HdGifWarningDialog;
import gif.downloader.pojo.trendingGif.DataItem;
import gif.downloader.pojo.trendingGif.TrendingGifPojo;
import gif.downloader.retrofit.ApiEndPoint;
import gif.downloader.retrofit.RetrofitClient;
import gif.downloader.util.AdsUtil;
import gif.downloader.util.CommonUtil;
import gif.downloader.util.NetworkUtils;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {
    private static final String TAG = "===homeFragment";
    @BindView(R.id.rv_gif)
    RecyclerView rvGif;
    @BindView(R.id.progressbar_gif)
    ProgressBar progressbarGif;
    @BindView(R.id.btn_retry)
    Button btnRetry;
    @BindView(R.id.tv_inter_conn_msg)
    TextView tvInterConnMsg;
    @BindView(R.id.cl_no_in_conn)
    ConstraintLayout clNoInConn;
    @BindView(R.id.tv_hd_home)
    TextView tvHdHome;
    @BindView(R.id.pullToRefresh)
    SwipeRefreshLayout pullToRefresh;

    /**
     * Position of the last tapped item, kept because the ad callbacks open the GIF view later and
     * get no position of their own.
     */
    private int clickedPos;
    /**
     * The most recent trending request, kept so refresh and onDestroyView can cancel it.
     */
    private Call<TrendingGifPojo> callTrending;
    private AdapterGifs adapterGifs;
    private Context context;
    /**
     * Set in onAttach, which runs before onCreateView; initUI uses it for the bottom navigation
     * lookup.
     */
    private Activity activity;
    BottomNavigationView bottomNav;
    /**
     * Offset of the next page to request. A value of 0 means the first page, which shows the full
     * loading state and replaces the list; each successful page adds 30.
     */
    private int paginationIndex = 0;
    /**
     * True once an upward scroll has shown the bottom navigation, so slideUp is not repeated on
     * every scroll frame.
     */
    private boolean isSlideUp;
    /**
     * Mirrored into the adapter's isHdGif each time it changes.
     */
    private boolean isHdGif;
    /**
     * Static, so it is shared by every HomeFragment instance and outlives a recreated fragment;
     * once an interstitial has been shown, taps go straight to the GIF view.
     */
    public static boolean isDisplayedInitAd;
    /**
     * Grid items, ending with one blank DataItem as the loading cell after each successful page;
     * the adapter holds this same list object.
     */
    private ArrayList<DataItem> listData;
    /**
     * Gate for paging: cleared when a next-page request starts and set again only after a
     * successful page, so repeated last-position callbacks do not start parallel requests.
     */
    private boolean isLoadMoreData = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before initUI, which uses the bound views straight away.
        ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    private void initUI() {
        bottomNav = activity.findViewById(R.id.bottom_nav);
        adapterGifs = new AdapterGifs(getContext());
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes the answer replace the whole list instead of being
                // appended.
                paginationIndex = 0;
                // A page still loading belongs to the old list, so its answer is dropped.
                if (callTrending != null) {
                    callTrending.cancel();
                }
                getTrendingGif();
                // The swipe spinner is stopped at once; the first-page progress bar shown by
                // getTrendingGif stands in for it.
                pullToRefresh.setRefreshing(false);
            }
        });
        createGifRv();
        getTrendingGif();
        loadAd();
    }

    private void loadAd() {
        // Both ad objects live in static MyApp fields, and their listeners are replaced each time
        // this view is created. Both close callbacks open the GIF view for clickedPos, so the tap
        // that triggered the ad still leads to the GIF.
        MyApp.interstitialAd = AdsUtil.loadFbInitAd(getActivity());
        MyApp.interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                openGifView(clickedPos);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d(TAG, "onError: fb init");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "onAdLoaded: fb init");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });


        MyApp.mInterstitialAd = AdsUtil.loadAdmobInitAd(getActivity());
        MyApp.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                openGifView(clickedPos);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d(TAG, "onAdLoaded: admob init");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.d(TAG, "onAdFailedToLoad: admob init::" + i);
            }
        });
    }

    private void getTrendingGif() {
        /*Show progress bar*/
        if (paginationIndex == 0) {
            CommonUtil.showLoadingData(true, "", progressbarGif, rvGif, null, btnRetry, tvInterConnMsg);
        }
        Log.d(TAG, "getTrendingGif: url:" + ApiEndPoint.getTrendingGifUrl(paginationIndex));
        // requireNonNull throws if the fragment has no context at this point.
        if (!NetworkUtils.isNetworkConnected(Objects.requireNonNull(getContext()))) {
            CommonUtil.showLoadingData(false, getString(R.string.no_internet_conn_msg), progressbarGif, rvGif, null, btnRetry, tvInterConnMsg);
        } else {
            callTrending = RetrofitClient.getApiInterface().getTrendingGif(ApiEndPoint.getTrendingGifUrl(paginationIndex));
            callTrending.enqueue(new Callback<TrendingGifPojo>() {
                @Override
                public void onResponse(Call<TrendingGifPojo> call, Response<TrendingGifPojo> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        CommonUtil.showLoadingData(false, "", progressbarGif, rvGif, null, btnRetry, tvInterConnMsg);
                        // An empty later page is the end of the list: the loading cell is removed
                        // and paging stops until a refresh.
                        if (paginationIndex > 0 && response.body().getData().isEmpty()) {
                            // Example: with 31 items (30 GIFs plus the placeholder), the
                            // placeholder at index 30 is removed and the adapter is told that
                            // position 30 is gone.
                            listData.remove(listData.size() - 1);
                            adapterGifs.notifyItemRemoved(listData.size());
                            return;
                        }
                        Log.d(TAG, "onResponse: " + response.body().toString());
                        if (paginationIndex == 0) {
                            // First page: the response's list object becomes listData.
                            listData = (ArrayList<DataItem>) response.body().getData();
                        } else {
                            // The next page takes the place of the blank loading cell.
                            listData.remove(listData.size() - 1);
                            listData.addAll(response.body().getData());
                        }
                        /*Append one blank placeholder item*/
                        listData.add(listData.size(), new DataItem());
                        // The adapter is given the same list reference, and notifyDataSetChanged
                        // redraws every cell.
                        adapterGifs.listGif = listData;
                        adapterGifs.notifyDataSetChanged();
                        isLoadMoreData = true;
                        // Example, if each page returns 30 items: the first page fills positions
                        // 0–29, puts the placeholder at 30 and moves the offset to 30; the next
                        // page removes that placeholder, adds positions 30–59, appends a new one
                        // at 60 and moves the offset to 60.
                        paginationIndex = paginationIndex + 30;
                    } else {
                        CommonUtil.showLoadingData(false, getString(R.string.api_error), progressbarGif, rvGif, null, btnRetry, tvInterConnMsg);
                    }
                }

                @Override
                public void onFailure(Call<TrendingGifPojo> call, Throwable t) {
                    Log.d(TAG, "onFailure: " + t.getMessage());
                    // Cancelled calls come from refresh or onDestroyView and end here without
                    // touching views that may already be gone.
                    if (call.isCanceled()) {
                        return;
                    }
                    // The context saved in onAttach is used for the text. A failed later page
                    // leaves isLoadMoreData false, so paging stays stopped until retry or refresh
                    // calls getTrendingGif again.
                    CommonUtil.showLoadingData(false, context.getString(R.string.api_error), progressbarGif, rvGif, null, btnRetry, tvInterConnMsg);
                }
            });
        }

    }

    /**
     * A request still in flight is cancelled, so its answer never reaches a fragment without its
     * views.
     */
    @Override
    public void onDestroyView() {
        if (callTrending != null) {
            callTrending.cancel();
        }
        super.onDestroyView();
    }

    private void createGifRv() {
        // Two vertical columns of varying height; item animations are turned off for the whole
        // grid.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvGif.setLayoutManager(layoutManager);
        rvGif.setItemAnimator(null);
        rvGif.setAdapter(adapterGifs);

        rvGif.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A positive dy means moving toward later items, so the bar slides away if it is
                // showing; a negative dy brings it back once, and isSlideUp stops a repeat on each
                // frame.
                if (dy > 0) {
                    if (bottomNav.isShown()) {
                        Log.d(TAG, "onScrolled: down");
                        CommonUtil.slideDown(bottomNav);
                        isSlideUp = false;
                    }
                } else if (dy < 0) {
                    if (isSlideUp == false) {
                        Log.d(TAG, "onScrolled: up");
                        CommonUtil.slideUp(bottomNav);
                        isSlideUp = true;
                    }
                }
            }
        });

        adapterGifs.setOnLastPos(new AdapterGifs.LastPosListener() {
            @Override
            public void onLastPos() {
                Log.d(TAG, "onLastPos: ");
                if (isLoadMoreData) {
                    isLoadMoreData = false;
                    /*get trending gif api call*/
                    getTrendingGif();
                }
            }
        });
        // The lambda parameter hides the field of the same name, so the value is copied into
        // this.clickedPos. On the first tap with a loaded ad, Facebook is tried before AdMob, and
        // opening the GIF is left to that ad's dismiss or close listener; otherwise the GIF opens
        // at once.
        adapterGifs.setOnClickListener(clickedPos -> {
                    this.clickedPos = clickedPos;
                    if (MyApp.interstitialAd.isAdLoaded() && !isDisplayedInitAd) {
                        /*FB init ad*/
                        MyApp.interstitialAd.show();
                        isDisplayedInitAd = true;
                    } else if (MyApp.mInterstitialAd.isLoaded() && !isDisplayedInitAd) {
                        /*Admob init ad*/
                        MyApp.mInterstitialAd.show();
                        isDisplayedInitAd = true;
                    } else {
                        openGifView(clickedPos);
                    }
                }
        );
    }

    /**
     * Sends three renditions of the item at clickedPos to GifViewActivity: fixed-width-small as
     * the low URL, fixed-height as the high URL and the original's MP4, plus the item's id.
     */
    private void openGifView(int clickedPos) {
        Intent intent = new Intent(getActivity(), GifViewActivity.class);
        intent.putExtra("lowGifUrl", listData.get(clickedPos).getImages().getFixedWidthSmall().getUrl());
        intent.putExtra("highGifUrl", listData.get(clickedPos).getImages().getFixedHeight().getUrl());
        intent.putExtra("highGifUrlMp4", listData.get(clickedPos).getImages().getOriginal().getMp4());
        intent.putExtra("gifId", listData.get(clickedPos).getId());
        getActivity().startActivity(intent);
    }

    /*Click handlers for retry, HD toggle and search*/
    @OnClick({R.id.btn_retry, R.id.tv_hd_home, R.id.tv_search_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_retry:
                // Retry reuses the current paginationIndex, so after a failed first page it
                // reloads page 0, and after a failed later page it asks for that same later page.
                getTrendingGif();
                break;
            case R.id.tv_hd_home:
                /*To make gif HD or low HD quality*/
                hdGif();
                break;
            case R.id.tv_search_home:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
        }
    }

    /**
     * Turning HD off takes effect at once, while turning it on only happens in the warning
     * dialog's OK callback. Either way the flag is copied to the adapter and every cell is
     * redrawn.
     */
    private void hdGif() {
        if (isHdGif) {
            /*Disable HD*/
            tvHdHome.setTextColor(getResources().getColor(R.color.colorGray));
            isHdGif = false;
            adapterGifs.isHdGif = isHdGif;
            adapterGifs.notifyDataSetChanged();
        } else {
            /*Enable HD gif dialog*/
            HdGifWarningDialog hdGifWarningDialog = new HdGifWarningDialog(getActivity());
            hdGifWarningDialog.setOnHdGif(new HdGifWarningDialog.HDGifOkListener() {
                @Override
                public void onHdGifOk() {
                    tvHdHome.setTextColor(getResources().getColor(R.color.colorYellow));
                    isHdGif = true;
                    adapterGifs.isHdGif = isHdGif;
                    adapterGifs.notifyDataSetChanged();
                }
            }).show();
        }
    }
}
