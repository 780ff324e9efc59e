/*
 * Exit confirmation dialog that also shows an app promotion, filled from the ModelFirebaseAdsData
 * given at construction. onCreate sets the layout, widens the window, binds the views and then
 * fills them in initUI, so initUI must stay after the bind. Yes closes the dialog and finishes the
 * host activity, and no only closes it. The install button passes the promoted package name to
 * CommonUtil.rateApp and leaves the dialog open.
 */
package gif.downloader.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import gif.downloader.R;
import gif.downloader.model.ModelFirebaseAdsData;
import gif.downloader.util.CommonUtil;

public class ExitDialog extends Dialog {

    public Activity activity;
    public Dialog d;

    private DialogOkBtn dialogOkBtn;

    @BindView(R.id.iv_ads_poster_exit)
    ImageView ivAdsPosterExit;
    @BindView(R.id.iv_app_icon_ads)
    ImageView ivAppIconAds;
    @BindView(R.id.tv_app_title_ads)
    TextView tvAppTitleAds;
    @BindView(R.id.tv_app_desc_ads)
    TextView tvAppDescAds;
    @BindView(R.id.cl_ads_exit)
    ConstraintLayout clAdsExit;

    /**
     * This must be non-null before onCreate, since initUI reads it with no check.
     */
    private ModelFirebaseAdsData modelFirebaseAdsData;

    /**
     * The activity serves as the dialog's context, as the Glide owner and as the screen that yes
     * finishes.
     */
    public ExitDialog(Activity activity, ModelFirebaseAdsData modelFirebaseAdsData) {
        super(activity);
        this.activity = activity;
        this.modelFirebaseAdsData = modelFirebaseAdsData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);

        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        ButterKnife.bind(this);

        initUI();

    }

    private void initUI() {

        // Only the promotion block is hidden when the flag is false; the title, description and
        // images are still loaded into the hidden views.
        if (!modelFirebaseAdsData.isIs_show_poster_ad()) {
            clAdsExit.setVisibility(View.GONE);
        }

        // A null name or description shows as empty text.
        tvAppTitleAds.setText(modelFirebaseAdsData.getApp_name());
        tvAppDescAds.setText(modelFirebaseAdsData.getApp_desc());

        // Glide ties these loads to the activity, so they are cancelled when that activity is
        // destroyed.
        Glide.with(activity)
                .load(modelFirebaseAdsData.getApp_icon())
                .into(ivAppIconAds);

        Glide.with(activity)
                .load(modelFirebaseAdsData.getApp_poster())
                .into(ivAdsPosterExit);
    }

    @OnClick({R.id.tv_no_exit, R.id.tv_yes_exit, R.id.btn_install_ads})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_no_exit:
                dismiss();
                break;

            case R.id.tv_yes_exit:
                // This closes the dialog and finishes the host activity.
                dismiss();
                activity.finish();
                break;

            case R.id.btn_install_ads:
                // Hands the promoted app's package name to the shared helper; the dialog is not
                // dismissed.
                CommonUtil.rateApp(activity, modelFirebaseAdsData.getApp_pkg_name());
                break;

        }
    }

    public interface DialogOkBtn
    {
        void onDialogOkBtn ();
    }

    public ExitDialog setOnDialogOkBtn(DialogOkBtn dialogOkBtn)
    {
        this.dialogOkBtn = dialogOkBtn;

        return this;
    }
}
