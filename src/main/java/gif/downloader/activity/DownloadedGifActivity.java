/*
 * Lists every file in an app-named folder on external storage in a two-column grid, opens a tapped
 * file in GifViewActivity, and lets the user multi-select and delete files. On Android M and
 * later, initUI first checks storage permission; if it is missing, initUI builds a custom dialog
 * and stops. onRequestPermissionsResult and onResume then re-run initUI once permission is granted
 * or the user returns from settings. A tap may first show a one-time interstitial, and clickedPos
 * carries the tapped position to the ad's dismiss callback. Selection state lives on each
 * ModelDownloadedGif in listDownloadedGif, a list that both this activity and the adapter hold.
 */
package gif.downloader.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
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
import gif.downloader.adapter.AdaDownloadedGif;
import gif.downloader.dialog.CommonDialog;
import gif.downloader.fragment.HomeFragment;
import gif.downloader.model.ModelDownloadedGif;
import gif.downloader.util.AdsUtil;
import gif.downloader.util.PermissionUtil;

import java.io.File;
import java.util.ArrayList;

public class DownloadedGifActivity extends AppCompatActivity {

    private static final String TAG = "===downloadedGif";
    private ArrayList<ModelDownloadedGif> listDownloadedGif;
    private AdaDownloadedGif adaDownloadedGif;
    private CommonDialog commonDialog;
    private PermissionUtil permissionUtil;
    /**
     * Only the permission-settings callback sets this to true; onResume re-runs initUI when it is
     * set, and initUI clears it again.
     */
    private boolean isOpenPermSetting;
    /**
     * Position of the last tapped item, kept so an interstitial's dismiss or close callback can
     * open the same GIF after the ad goes away.
     */
    private int clickedPos;
    /**
     * Built in initUI when storage permission is missing, and shown again on a denial in
     * onRequestPermissionsResult if it is not already showing.
     */
    private AlertDialog permCustomDialog;
    /**
     * True when the selection count equals the list size; the select-all button uses it to decide
     * between selecting everything and clearing.
     */
    private boolean isAllSelected;

    @BindView(R.id.tv_hd_FDG)
    TextView tvHdFDG;
    @BindView(R.id.tv_empty_msg_FDG)
    TextView tvEmptyMsgFDG;
    @BindView(R.id.tv_title_FDG)
    TextView tvTitle;
    @BindView(R.id.rv_FDG)
    RecyclerView rvFDG;
    @BindView(R.id.cl_selection_layout)
    ConstraintLayout clSelectionLayout;
    @BindView(R.id.cl_toolbar_FDG)
    ConstraintLayout clToolbar;
    @BindView(R.id.tv_selection_count_FDG)
    TextView tvSelectionCount;
    @BindView(R.id.ll_fb_banner)
    LinearLayout llFbBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav_gif);
        ButterKnife.bind(this);

        initUI();
    }

    private void initUI() {
        tvTitle.setText(getString(R.string.downloaded));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isOpenPermSetting = false;
            permissionUtil = new PermissionUtil(DownloadedGifActivity.this);
            // Read and write storage are checked together. If either is missing, nothing is listed
            // and the method returns before the grid or the ads are set up.
            if (!permissionUtil.checkPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                permCustomDialog = permissionUtil.createPermCustomDialog(getString(R.string.custom_storage_perm_msg));
                return;
            }
        }

        tvHdFDG.setVisibility(View.GONE);
        getAndSetGifFromFile();

        // Even with zero delay, the ad loading runs on a later pass of the main thread's message
        // queue, after initUI and the grid setup have returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadInitAd();
                AdsUtil.loadFbBanner(DownloadedGifActivity.this,llFbBanner);

            }
        },0);

        // Cleared again so a later onResume does not rebuild the screen unless the settings
        // callback sets the flag once more.
        isOpenPermSetting = false;
    }

    private void loadInitAd() {
        // Once the shared flag says an interstitial has been shown, no new ads are loaded here.
        if (HomeFragment.isDisplayedInitAd) return;

        // Both networks are loaded; the click handler shows whichever is ready, checking this one
        // first. Either ad's dismissal opens the GIF at clickedPos, so the tap is deferred rather
        // than dropped.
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


    /**
     * If the folder is missing or has no files, only the empty message appears.
     */
    public void getAndSetGifFromFile() {
        // The folder is the external storage root plus the app name string. Every entry in it
        // becomes a grid item, with no filtering by file type.
        File f = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        Log.d(TAG, "getFromSdcard: file::" + f.getAbsolutePath());

        if (f.isDirectory()) {
            File[] files = f.listFiles();
            // A fresh list replaces any earlier one, so re-running initUI after permission is
            // granted rebuilds the grid from disk.
            listDownloadedGif = new ArrayList<>();

            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    ModelDownloadedGif modelDownloadedGif = new ModelDownloadedGif();
                    modelDownloadedGif.setGifPath(files[i]);
                    listDownloadedGif.add(modelDownloadedGif);
                }


                adaDownloadedGif = new AdaDownloadedGif(getApplicationContext(), listDownloadedGif);
                // Two columns with vertical scrolling. Item animations are off, so full refreshes
                // after selection changes redraw without animating.
                StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                rvFDG.setLayoutManager(gridLayoutManager);
                rvFDG.setItemAnimator(null);
                rvFDG.setAdapter(adaDownloadedGif);

                adaDownloadedGif.setOnClickListener(new AdaDownloadedGif.clickListener() {
                    @Override
                    public void onClickListener(int pos) {
                        clickedPos = pos;

                        // An ad is shown only while the shared flag is unset, and the flag is set
                        // at once, so later taps open the GIF directly. After an ad, the GIF opens
                        // from that ad's dismiss or close callback instead.
                        if (MyApp.interstitialAd.isAdLoaded() && !HomeFragment.isDisplayedInitAd) {
                            MyApp.interstitialAd.show();
                            HomeFragment.isDisplayedInitAd = true;
                        } else if (MyApp.mInterstitialAd.isLoaded() && !HomeFragment.isDisplayedInitAd) {
                            MyApp.mInterstitialAd.show();
                            HomeFragment.isDisplayedInitAd = true;
                        } else {
                            openGifView(pos);
                        }

                    }

                    @Override
                    public void onSetSelectionLayout(int selectionCount) {
                        setSelectionLayout(selectionCount);
                    }

                    @Override
                    public void onLongClickListener(int pos, ArrayList<ModelDownloadedGif> list, ImageView ivVideo) {
                        Log.d(TAG, "onLongClickListener: ");
                        // Adopts the adapter's list so later selection, deletion and opening all
                        // work on the same items the adapter shows.
                        listDownloadedGif = list;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // The overlay is chosen from the state before the flip below: an
                            // unselected item gets a translucent dark foreground and a selected
                            // one loses it. View.setForeground needs API 23, hence the version
                            // check.
                            Drawable foreground = list.get(pos).isSelected() ? null : new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.colorBlackTrans_1));
                            ivVideo.setForeground(foreground);
                        }

                        list.get(pos).setSelected(!list.get(pos).isSelected());
                    }

                });

            } else
                emptyMsgVisibility(0);
        } else
            emptyMsgVisibility(0);
    }

    private void openGifView(int pos) {
        // The file path travels as a string extra under the key downloadedGifPath.
        startActivity(new Intent(getApplicationContext(), GifViewActivity.class)
                .putExtra("downloadedGifPath", listDownloadedGif.get(pos).getGifPath().toString())
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private void emptyMsgVisibility(int arrLen) {
        // Only a zero length has an effect; with items left, the grid stays as it is, and nothing
        // here hides the message again.
        if (arrLen == 0) {
            rvFDG.setVisibility(View.GONE);
            tvEmptyMsgFDG.setVisibility(View.VISIBLE);
            tvEmptyMsgFDG.setText(getString(R.string.no_any_downloaded_gif));
        }
    }

    private void setSelectionLayout(int count) {
        tvSelectionCount.setText(String.valueOf(count));

        if (count > 0) {
            clSelectionLayout.setVisibility(View.VISIBLE);
            clToolbar.setVisibility(View.INVISIBLE);
        } else {
            clSelectionLayout.setVisibility(View.GONE);
            clToolbar.setVisibility(View.VISIBLE);
        }

        // Example: with 3 files and 3 selected, this is true, so the next select-all tap clears
        // the selection instead of selecting.
        if (count == listDownloadedGif.size())
            isAllSelected = true;
        else
            isAllSelected = false;

    }

    /**
     * All four buttons route here, and the switch picks the action by view id.
     */
    @OnClick({R.id.iv_delete, R.id.iv_select_all, R.id.iv_back_FDG, R.id.iv_close_selection})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_back_FDG:
                onBackPressed();
                break;
            case R.id.iv_close_selection:
                selectAllOrClose(false);
                break;
            case R.id.iv_delete:

                if (commonDialog == null)
                    commonDialog = new CommonDialog(DownloadedGifActivity.this);

                // The dialog object is reused across taps, while its OK callback is set again on
                // every delete tap.
                commonDialog.setOnDialogOkBtn(() -> {
                    deleteSelectedGif();
                }).show();

                break;
            case R.id.iv_select_all:

                // Select-all acts as a toggle driven by isAllSelected, which setSelectionLayout
                // keeps current.
                if (!isAllSelected)
                    selectAllOrClose(true);
                else
                    selectAllOrClose(false);

                break;
        }

    }

    private void deleteSelectedGif() {
        File f;
        // An item is deleted and dropped from the list only when it is selected and its file still
        // exists. Example with A and B selected and C not: A is removed at index 0 and i steps
        // back to 0; B, now at 0, is removed; C is kept.
        for (int i = 0; i < listDownloadedGif.size(); i++) {
            f = listDownloadedGif.get(i).getGifPath();

            if (listDownloadedGif.get(i).isSelected() && f.exists()) {
                Log.d(TAG, "onViewClickedd: delete::" + i);
                f.delete();
                listDownloadedGif.remove(i);
                // step back so the item shifted into this index is checked too
                i--;
            }

        }

        // Clearing the selection also hands the trimmed list to the adapter and refreshes the
        // grid. The empty message then appears if nothing remains.
        selectAllOrClose(false);
        emptyMsgVisibility(listDownloadedGif.size());

    }

    /**
     * Sets every item's flag and updates the count UI, then pushes the same list into the adapter
     * and redraws. setSelectionLayout runs first and works from this activity's list size.
     */
    private void selectAllOrClose(boolean status) {
        for (int i = 0; i < listDownloadedGif.size(); i++) {
            listDownloadedGif.get(i).setSelected(status);
        }
        setSelectionLayout(status ? listDownloadedGif.size() : 0);
        adaDownloadedGif.clearOrAllSelect(status);
        adaDownloadedGif.listDownloadedGif = listDownloadedGif;
        adaDownloadedGif.notifyDataSetChanged();

    }

    @Override
    protected void onDestroy() {

        // The banner is torn down before the activity's own teardown.
        AdsUtil.destroyFbBanner();

        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(TAG, "onRequestPermissionsResult: " + requestCode + "," + permissions + "<==>" + grantResults);

        // The first denied entry stops the scan: the custom dialog is shown if needed, and its
        // settings action marks isOpenPermSetting so onResume retries. initUI runs again only when
        // every result is granted.
        if (requestCode == PermissionUtil.PERMISSION_REQUEST_CODE) {
            boolean result = true;
            for (int i = 0; i < grantResults.length; i++) {

                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    Log.d(TAG, "onRequestPermissionsResult: granted=>" + grantResults[i]);
                } else {
                    Log.d(TAG, "onRequestPermissionsResult: ");
                    result = false;

                    if (permCustomDialog != null && !permCustomDialog.isShowing())
                        permCustomDialog.show();

                    permissionUtil.setOnOpenPermSetting(() -> {
                        isOpenPermSetting = true;
                    });
                    break;
                }
            }

            Log.d(TAG, "onRequestPermissionsResult: " + result);
            if (result)
                initUI();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from system settings re-runs initUI, which checks permission again and either
        // lists the files or rebuilds the dialog.
        if (isOpenPermSetting) {
            initUI();
        }
    }

}
