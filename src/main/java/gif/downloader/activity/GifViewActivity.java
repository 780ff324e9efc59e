/*
 * Shows one GIF full screen and lets the user favourite it, save it, or share it to a chosen app.
 * The launch extras pick one of two modes: a local file path (downloaded mode) or remote URLs plus
 * an id (URL mode). Share and download clicks go through downloadShareGif, which checks storage
 * permission, reuses a cached file or starts a GifDownloaderUtil task. On completion an
 * interstitial is shown if one is loaded, and its dismiss or close callback finishes the action
 * through afterDownloadedProcess or the Pinterest intent. The fields isTempFile, socialPkgName and
 * gifFilePath carry the pending request across those callbacks and the permission round trip.
 */
package gif.downloader.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;

import gif.downloader.MyApp;
import gif.downloader.R;
import gif.downloader.database.DBHelper;
import gif.downloader.dialog.DownloadingProgressDialog;
import gif.downloader.util.AdsUtil;
import gif.downloader.util.CommonUtil;
import gif.downloader.util.Constant;
import gif.downloader.util.GifDownloaderUtil;
import gif.downloader.util.PermissionUtil;

public class GifViewActivity extends AppCompatActivity {
    private static final String TAG = "===gifView";

    @BindView(R.id.iv_gif_view)
    ImageView ivGifView;
    @BindView(R.id.iv_hd_gif_view)
    ImageView ivHdGifView;
    @BindView(R.id.iv_favourite_gifView)
    ImageView ivFavourite;
    @BindView(R.id.iv_insta)
    ImageView ivInsta;
    @BindView(R.id.card_social_btn)
    CardView cardSocialBtn;
    @BindView(R.id.progress_line_gifView)
    ProgressBar progressLine;
    @BindView(R.id.ll_fb_banner)
    LinearLayout llFbBanner;

    /**
     * Created only in initialize(), so it stays null in downloaded mode; the paths that use it are
     * blocked or return early in that mode.
     */
    private DownloadingProgressDialog downloadingProgressDialog;
    private String lowGifUrl;
    private String highGifUrl;
    /**
     * Target app package for the pending share; downloadShareGif receives null from the general
     * share button and from a plain download.
     */
    private String socialPkgName;
    private String highGifUrlMp4;
    private String gifId;
    /**
     * A non-empty value from the intent switches the screen into downloaded mode.
     */
    private String downloadedGifPath;
    private String tempGifDownloadedPath;
    /**
     * Result of the last finished download, stored before an ad is shown so the ad callbacks can
     * finish the action after the ad goes away.
     */
    private String gifFilePath;
    private boolean isTempFile;
    private DBHelper dbHelper;
    private boolean isGifFavourite;
    private boolean isFromDownloadedGif;

    //perm
    private PermissionUtil permissionUtil;
    private AlertDialog permCustomDialog;
    /**
     * Set true only by the callback registered when a permission is denied; onResume replays the
     * stored request while it is true.
     */
    private boolean isOpenPermSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_view);

        Log.d(TAG, "onCreate: ");
        ButterKnife.bind(this);

        initUI();
    }

    /**
     * In downloaded mode initialize() is skipped, so dbHelper and the progress dialog stay null,
     * and the favourite button is hidden so favGifClick cannot reach the null dbHelper.
     */
    private void initUI() {
        Intent intent = getIntent();
        if (intent != null) {
            permissionUtil = new PermissionUtil(this);
            downloadedGifPath = intent.getStringExtra("downloadedGifPath");
            Log.d(TAG, "initUI: gifPath::" + downloadedGifPath);
            if (downloadedGifPath != null && !downloadedGifPath.isEmpty()) {
                isFromDownloadedGif = true;
                ivFavourite.setVisibility(View.GONE);
                loadGif(downloadedGifPath);
                Log.d(TAG, "initUI: path::" + downloadedGifPath);
            } else {
                lowGifUrl = intent.getStringExtra("lowGifUrl");
                Log.d(TAG, "initUI: low::" + lowGifUrl);
                highGifUrl = intent.getStringExtra("highGifUrl");
                highGifUrlMp4 = intent.getStringExtra("highGifUrlMp4");
                gifId = intent.getStringExtra("gifId");

                initialize();
                loadGif(lowGifUrl);
            }

            loadAds();
        }
    }

    private void loadAds() {
        AdsUtil.loadFbBanner(this, llFbBanner);
        loadInitAd();
    }

    /**
     * Replaces both shared interstitials in MyApp with fresh loads and attaches listeners that
     * resume the pending action. It is called again right after each show, so the next completed
     * download can find a new ad. The listeners read the fields when the ad closes, not values
     * captured earlier.
     */
    private void loadInitAd() {
        MyApp.interstitialAd = AdsUtil.loadFbInitAd(this);
        MyApp.interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.d(TAG, "onInterstitialDismissed: " + socialPkgName);
                // The Pinterest branch opens the pin page instead of sharing a file; every other
                // package finishes with the stored path, temp flag and package.
                if (socialPkgName != null && socialPkgName.equals(Constant.PKG_PINTEREST)) {
                    savePinOnPinterest();
                } else {
                    afterDownloadedProcess(gifFilePath, isTempFile, socialPkgName);
                }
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

        MyApp.mInterstitialAd = AdsUtil.loadAdmobInitAd(this);
        MyApp.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.d(TAG, "onAdFailedToLoad: admobInit::" + i);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d(TAG, "onAdLoaded: admobInit");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Mirrors the Facebook dismissal branch, so whichever network showed the ad ends
                // the flow the same way.
                if (socialPkgName != null && socialPkgName.equals(Constant.PKG_PINTEREST)) {
                    savePinOnPinterest();
                } else {
                    afterDownloadedProcess(gifFilePath, isTempFile, socialPkgName);
                }
            }
        });
    }

    /**
     * Used only in URL mode. It reads the favourite state for gifId to pick the heart icon, and
     * shows the progress line that the HD load hides once it is ready.
     */
    private void initialize() {
        downloadingProgressDialog = new DownloadingProgressDialog(this);
        dbHelper = new DBHelper(this);

        isGifFavourite = dbHelper.isGifFavourite(gifId);
        ivFavourite.setImageResource(isGifFavourite ? R.drawable.ic_heart_red : R.drawable.ic_heart_gray);
        progressLine.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the given source into ivGifView, using a random placeholder whose index
     * CommonUtil.generateRandomNumber draws over the array length. In URL mode it also loads
     * highGifUrl into ivHdGifView. When the HD image is ready, the low view and the progress line
     * go invisible. Posting with a zero delay defers both Glide calls to a later turn of the main
     * loop, after initUI has returned.
     */
    private void loadGif(final String gifUrl) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Glide.with(getApplicationContext())
                        .load(gifUrl)
                        .apply(new RequestOptions()
                                .placeholder(CommonUtil.placeholders[CommonUtil.generateRandomNumber(CommonUtil.placeholders.length)]))
                        .into(ivGifView);
            }
        }, 0);

        if (!isFromDownloadedGif) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Glide.with(getApplicationContext())
                            .load(highGifUrl)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    Log.d(TAG, "onLoadFailed: ");
                                    // Returning false lets Glide carry on with its default failure
                                    // handling, so the low-quality view stays visible.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    ivGifView.setVisibility(View.INVISIBLE);
                                    progressLine.setVisibility(View.INVISIBLE);
                                    Log.d(TAG, "onResourceReady: " + resource.toString());
                                    // Returning false lets Glide still set the drawable on
                                    // ivHdGifView itself.
                                    return false;
                                }
                            })
                            .into(ivHdGifView);
                }
            }, 0);
        }
    }

    @OnClick({R.id.iv_back_gifView, R.id.iv_wa, R.id.iv_fb, R.id.iv_twitter, R.id.iv_tele,
            R.id.iv_download, R.id.iv_messenger, R.id.iv_insta, R.id.iv_favourite_gifView,
            R.id.iv_share})
    public void onViewClicked(View view) {
        // In downloaded mode, Instagram and download are refused with a toast. Every other share
        // button asks for a temporary file (true) plus a target package, with null for the general
        // share button.
        switch (view.getId()) {
            case R.id.iv_favourite_gifView:
                favGifClick();
                break;
            case R.id.iv_wa:
                downloadShareGif(true, Constant.PKG_WA);
                break;
            case R.id.iv_insta:
                if (isFromDownloadedGif) {
                    Toast.makeText(getApplicationContext(), getString(R.string.insta_download_msg), Toast.LENGTH_LONG).show();
                } else {
                    shareOnInsta();
                }

                break;
            case R.id.iv_messenger:
                downloadShareGif(true, Constant.PKG_MESSENGER);
                break;
            case R.id.iv_share:
                downloadShareGif(true, null);
                break;
            case R.id.iv_fb:
                downloadShareGif(true, Constant.PKG_FB);
                break;
            case R.id.iv_tele:
                downloadShareGif(true, Constant.PKG_TELEGRAM);
                break;
            case R.id.iv_twitter:
                downloadShareGif(true, Constant.PKG_TWITTER);
                break;
            case R.id.iv_download:
                if (isFromDownloadedGif) {
                    CommonUtil.showToast(getApplicationContext(), getString(R.string.already_downloaded));
                } else {
                    downloadShareGif(false, null);
                }
                break;

            case R.id.iv_back_gifView:
                onBackPressed();
                break;
        }
    }

    /**
     * Downloads the MP4 URL as a temporary file, without consulting permissionUtil or
     * tempGifDownloadedPath as downloadShareGif does. The result then goes through the same
     * ad-then-finish sequence with PKG_INSTA.
     */
    private void shareOnInsta() {
        downloadingProgressDialog.show();
        new GifDownloaderUtil(highGifUrlMp4, gifId, true, downloadingProgressDialog.progressDownloading, downloadingProgressDialog.tvDownloadingProgress, true, this)
                .downloadCompListener(new GifDownloaderUtil.DownloadCompListener() {
                    @Override
                    public void onDownloadCompl(String filePath) {
                        // These fields must be set before the ad is shown, because the ad
                        // listeners read them when it closes.
                        gifFilePath = filePath;
                        isTempFile = true;
                        socialPkgName = Constant.PKG_INSTA;

                        if (MyApp.interstitialAd.isAdLoaded()) {
                            MyApp.interstitialAd.show();
                            loadInitAd();
                        } else if (MyApp.mInterstitialAd.isLoaded()) {
                            MyApp.mInterstitialAd.show();
                            loadInitAd();
                        } else {
                            afterDownloadedProcess(filePath, true, Constant.PKG_INSTA);
                        }
                    }
                }).execute();
    }

    /**
     * Toggles the database row for gifId and the icon together, so isGifFavourite keeps mirroring
     * what dbHelper stores.
     */
    private void favGifClick() {
        if (isGifFavourite) {
            dbHelper.removeFavouriteGif(gifId);
            ivFavourite.setImageResource(R.drawable.ic_heart_gray);
            isGifFavourite = false;
        } else {
            dbHelper.insertFavGif(gifId, lowGifUrl, highGifUrl, highGifUrlMp4);
            ivFavourite.setImageResource(R.drawable.ic_heart_red);
            isGifFavourite = true;
        }
    }

    /**
     * Builds the pin-create page address from three URL-encoded query values, restricts the VIEW
     * intent to the Pinterest package through filterByPackageName, then starts it.
     */
    private void savePinOnPinterest() {
        String url = String.format("https://www.pinterest.com/pin/create/button/" +
                        "?url=%s" +
                        "&media=%s" +
                        "&description=%s",
                CommonUtil.urlEncode("https://media2.giphy.com"),
                CommonUtil.urlEncode(highGifUrl),
                CommonUtil.urlEncode("Pinterest sharing using Android intents"));

        Log.d(TAG, "shareGif: url::" + url);

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        CommonUtil.filterByPackageName(this, intent, "com.pinterest");
        startActivity(intent);
    }

    /**
     * The request is stored in fields first so onRequestPermissionsResult and onResume can replay
     * it with the same arguments. The checks run in this order: permission on API 23 and above;
     * downloaded mode shares the local file directly; a cached finished file is reused for shares;
     * a plain download of an already saved GIF only shows a toast; otherwise a download task
     * starts.
     */
    private void downloadShareGif(boolean isTempFile, String pkgName) {
        Log.d(TAG, "downloadShareGif: ");
        this.isTempFile = isTempFile;
        this.socialPkgName = pkgName;


        // runtime storage permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The flag is cleared so onResume stops replaying until the user is sent to settings
            // again; the explanation dialog is rebuilt on every call.
            isOpenPermSetting = false;
            permCustomDialog = permissionUtil.createPermCustomDialog(getString(R.string.custom_storage_perm_msg));
            // When checkPermission returns false the call ends here; the retry comes later from
            // onRequestPermissionsResult or onResume.
            if (!permissionUtil.checkPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}))
                return;
        }

        if (isFromDownloadedGif) {
            CommonUtil.shareGif(downloadedGifPath, pkgName, this);
            return;
        }

        // tempGifDownloadedPath holds the last GIF finished by afterDownloadedProcess(), whether
        // temporary or not. Later shares reuse that file instead of downloading again.
        if (tempGifDownloadedPath != null && isTempFile) {
            Log.d(TAG, "downloadShareGif: " + tempGifDownloadedPath);
            CommonUtil.shareGif(tempGifDownloadedPath, pkgName, this);
            return;
        }

        // The dialog is shown before the saved-file check, so that branch has to dismiss it again.
        downloadingProgressDialog.show();

        // isGifDownloaded returns a path string; a non-empty result means a saved file already
        // exists for gifId.
        if (!isTempFile && !GifDownloaderUtil.isGifDownloaded(getApplicationContext(), gifId).isEmpty()) {
            CommonUtil.showToast(getApplicationContext(), getString(R.string.already_downloaded));
            downloadingProgressDialog.dismiss();
            return;
        }

        new GifDownloaderUtil(highGifUrl, gifId, isTempFile, downloadingProgressDialog.progressDownloading, downloadingProgressDialog.tvDownloadingProgress, false, this)
                .downloadCompListener(new GifDownloaderUtil.DownloadCompListener() {
                    @Override
                    public void onDownloadCompl(String filePath) {
                        gifFilePath = filePath;
                        // The parameters captured by this callback are copied back into the
                        // fields, so the ad callbacks finish this request even if another click
                        // changed the fields during the download.
                        GifViewActivity.this.isTempFile = isTempFile;
                        socialPkgName = pkgName;

                        if (MyApp.interstitialAd.isAdLoaded()) {
                            MyApp.interstitialAd.show();
                            loadInitAd();
                        } else if (MyApp.mInterstitialAd.isLoaded()) {
                            MyApp.mInterstitialAd.show();
                            loadInitAd();
                        } else {
                            afterDownloadedProcess(filePath, isTempFile, pkgName);
                        }
                    }
                }).execute();

    }

    /**
     * Last step of every download path, called directly or from an ad close callback. A temporary
     * file is shared to pkgName; a saved download only gets a completion toast.
     */
    private void afterDownloadedProcess(String filePath, boolean isTempFile, String pkgName) {
        // Instagram's file is the MP4, which the other shares must not reuse.
        if (!Constant.PKG_INSTA.equals(pkgName))
            tempGifDownloadedPath = filePath;
        Log.d(TAG, "afterDownloadedProcess: ");
        // Guards against a dialog that was never created or is already closed.
        if (downloadingProgressDialog != null && downloadingProgressDialog.isShowing())
            downloadingProgressDialog.dismiss();

        if (isTempFile)
            CommonUtil.shareGif(filePath, pkgName, this);
        else
            CommonUtil.showToast(getApplicationContext(), getString(R.string.download_comp_msg));
    }

    @Override
    protected void onDestroy() {
        // Releases the Facebook banner that loadAds attached to llFbBanner.
        AdsUtil.destroyFbBanner();
        super.onDestroy();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(TAG, "onRequestPermissionsResult: " + requestCode + "," + permissions + "<==>" + grantResults);
        switch (requestCode) {
            // Only PermissionUtil's request code is handled; other codes are ignored.
            case PermissionUtil.PERMISSION_REQUEST_CODE:
                boolean allGranted = true;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        if (permCustomDialog != null && !permCustomDialog.isShowing()) {
                            permCustomDialog.show();
                        }

                        permissionUtil.setOnOpenPermSetting(() -> {
                            isOpenPermSetting = true;
                        });
                        allGranted = false;
                        break;
                    } else {
                        Log.d(TAG, "onRequestPermissionsResult: granted=>" + grantResults[i]);
                    }
                }
                Log.d(TAG, "onRequestPermissionsResult: " + allGranted);
                if (allGranted) {
                    downloadShareGif(isTempFile, socialPkgName);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isOpenPermSetting) {
            downloadShareGif(isTempFile, socialPkgName);
        }
    }
}
