/*
 * Shows the favourite GIFs read from DBHelper in a two-column staggered grid and opens
 * GifViewActivity for a tapped item. A tap first tries a full-screen ad: Facebook first, then
 * AdMob, and only while the shared static HomeFragment.isDisplayedInitAd is false. When that ad
 * closes, its callback opens the item saved in clickedPos. onResume reloads the list from the
 * database and either refreshes the adapter, rebuilds the activity or shows the empty message. The
 * HD toggle copies isHdGif into the adapter, and turning it on needs a confirming dialog.
 */
package gif.downloader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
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
import gif.downloader.adapter.AdaFavGif;
import gif.downloader.database.DBHelper;
import gif.downloader.dialog.HdGifWarningDialog;
import gif.downloader.fragment.HomeFragment;
import gif.downloader.model.ModelFavGif;
import gif.downloader.util.AdsUtil;

import java.io.File;
import java.util.List;

public class FavGifActivity extends AppCompatActivity {
    private static final String TAG = "===favDownGif";
    @BindView(R.id.rv_FDG)
    RecyclerView rvFDG;
    @BindView(R.id.tv_hd_FDG)
    TextView tvHd;

    /**
     * Adapter positions index into this list; onResume replaces it with a fresh database read and
     * hands the new list to the adapter.
     */
    private List<ModelFavGif> listAllFavGif;
    /**
     * Kept here and copied into the adapter's isHdGif before every refresh, so both always agree.
     */
    private boolean isHdGif;
    private DBHelper dbHelper;
    private AdaFavGif adaFavGif;
    @BindView(R.id.tv_empty_msg_FDG)
    TextView tvEmptyMsg;
    @BindView(R.id.ll_fb_banner)
    LinearLayout llFbBanner;
    /**
     * Filled by getFromSdcard with the entries of the app-named folder; the paths are only logged.
     */
    File[] arrayDownloadedGif;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav_gif);
        ButterKnife.bind(this);

        initUI();
    }

    private void initUI() {
        if (getIntent() != null) {
            // This helper is reused by onResume, which reloads favourites through it on every
            // return to the screen.
            dbHelper = new DBHelper(getApplicationContext());
            listAllFavGif = dbHelper.getAllFavGif();

            // With no favourites, no layout manager or adapter is set and adaFavGif stays null;
            // onResume and the HD button both depend on that.
            if (listAllFavGif.size() > 0) {
                adaFavGif = new AdaFavGif(getApplicationContext(), listAllFavGif);
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                rvFDG.setLayoutManager(layoutManager);
                // With no animator, a full notifyDataSetChanged redraws the grid without change
                // animations.
                rvFDG.setItemAnimator(null);
                rvFDG.setAdapter(adaFavGif);
                adaFavGif.setOnClickListener(position -> {
                    // The position is saved before any ad is shown, so the ad close callbacks in
                    // loadInitAd open the same item. If neither ad is loaded or one was already
                    // shown, the item opens straight away.
                    clickedPos = position;
                    if (MyApp.interstitialAd.isAdLoaded() && !HomeFragment.isDisplayedInitAd) {
                        MyApp.interstitialAd.show();
                        HomeFragment.isDisplayedInitAd = true;
                    } else if (MyApp.mInterstitialAd.isLoaded() && !HomeFragment.isDisplayedInitAd) {
                        MyApp.mInterstitialAd.show();
                        HomeFragment.isDisplayedInitAd = true;
                    } else {
                        openGifView(position);
                    }
                });
            }

            // The zero delay still defers loading to a later pass of the main looper, after initUI
            // has returned.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadInitAd();
                    AdsUtil.loadFbBanner(FavGifActivity.this, llFbBanner);
                }
            }, 0);

        } else {
            getFromSdcard();
        }
    }

    /**
     * The tapped favourite's three URLs and id are passed to the viewer as extras.
     */
    private void openGifView(int position) {
        clickedPos = position;

        ModelFavGif gif = listAllFavGif.get(position);
        Intent intent = new Intent(getApplicationContext(), GifViewActivity.class);
        intent.putExtra("lowGifUrl", gif.getLowGifUrl());
        intent.putExtra("highGifUrl", gif.getHighGifUrl());
        intent.putExtra("highGifUrlMp4", gif.getHighGifUrlMp4());
        intent.putExtra("gifId", gif.getGifId());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Shared between the grid click listener and the ad callbacks; it holds the last tapped
     * position.
     */
    private int clickedPos;

    /**
     * Once an ad has been shown this does nothing. Otherwise it replaces both static interstitials
     * in MyApp, and each listener opens clickedPos on close. Load failures are only logged, so the
     * loaded checks stay false and taps open items directly.
     */
    private void loadInitAd() {
        if (HomeFragment.isDisplayedInitAd) {
            return;
        }
        MyApp.interstitialAd = AdsUtil.loadFbInitAd(this);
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
                Log.d(TAG, "onError: fb" + adError);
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

        MyApp.mInterstitialAd = AdsUtil.loadAdmobInitAd(this);
        MyApp.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                openGifView(clickedPos);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d(TAG, "onAdLoaded: admob");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.d(TAG, "onAdFailedToLoad: " + i);
            }
        });
    }


    public void getFromSdcard() {
        // Lists the folder named after the app's name string in external storage. If that is not a
        // directory, arrayDownloadedGif keeps its old value.
        File file = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        Log.d(TAG, "getFromSdcard: file::" + file.getAbsolutePath());
        if (file.isDirectory()) {
            arrayDownloadedGif = file.listFiles();
            Log.d(TAG, "getFromSdcard: size::" + arrayDownloadedGif.length);
            for (int i = 0; i < arrayDownloadedGif.length; i++) {
                Log.d(TAG, "getFromSdcard: " + arrayDownloadedGif[i].getAbsolutePath());
            }
        }
    }


    @OnClick({R.id.iv_back_FDG, R.id.tv_hd_FDG})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_FDG:
                onBackPressed();
                break;
            case R.id.tv_hd_FDG:
                // With no favourites the HD toggle does nothing, which also keeps hdGif away from
                // an adapter that was never created.
                if (listAllFavGif.size() > 0) {
                    hdGif();
                }
                break;
        }
    }

    private void hdGif() {
        // Turning HD off is immediate. Turning it on changes nothing until the dialog calls
        // onHdGifOk, where the colour, flag and adapter are updated together.
        if (isHdGif) {
            tvHd.setTextColor(getResources().getColor(R.color.colorGray));

            isHdGif = false;
            adaFavGif.isHdGif = isHdGif;
            adaFavGif.notifyDataSetChanged();
        } else {
            new HdGifWarningDialog(this)
                    .setOnHdGif(new HdGifWarningDialog.HDGifOkListener() {
                        @Override
                        public void onHdGifOk() {
                            tvHd.setTextColor(getResources().getColor(R.color.colorYellow));

                            isHdGif = true;
                            adaFavGif.isHdGif = isHdGif;
                            adaFavGif.notifyDataSetChanged();
                        }
                    })
                    .show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up favourites changed while another screen was on top.
        listAllFavGif = dbHelper.getAllFavGif();
        if (listAllFavGif.size() > 0) {
            // A screen opened with no favourites has no grid yet, so it is built afresh.
            if (adaFavGif == null) {
                recreate();
                return;
            }
            // The adapter is given the new list and then redrawn in full.
            adaFavGif.listAllFavGif = listAllFavGif;
            adaFavGif.notifyDataSetChanged();
        } else {
            emptyMsgVisibility();
        }
    }

    /**
     * Hides the grid and shows the empty message; nothing here makes the grid visible again.
     */
    public void emptyMsgVisibility() {
        rvFDG.setVisibility(View.GONE);
        tvEmptyMsg.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // The Facebook banner is released before the activity is torn down.
        AdsUtil.destroyFbBanner();
        super.onDestroy();
    }
}
