/*
 * Shows the settings screen. It inflates its layout, binds views through ButterKnife, writes a
 * fixed version label and handles taps on nine views in one method. Each tap either passes the
 * hosting activity to a CommonUtil helper or starts the favourites or downloaded-GIF activity.
 */
package gif.downloader.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import gif.downloader.R;
import gif.downloader.activity.DownloadedGifActivity;
import gif.downloader.activity.FavGifActivity;
import gif.downloader.util.CommonUtil;

public class SettingFragment extends Fragment {


    @BindView(R.id.tv_ver_code)
    TextView tvVerCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // Binding must follow inflation and come before the next line, because tvVerCode stays
        // null until ButterKnife fills it.
        ButterKnife.bind(this, view);
        // The label is a literal rather than read from package info, so it changes only when this
        // string is edited.
        tvVerCode.setText("v3.5");
        return view;
    }

    @OnClick({R.id.iv_fb, R.id.iv_insta, R.id.iv_twitter, R.id.tv_check_update, R.id.tv_fav_gif, R.id.tv_share_app,
            R.id.tv_downloaded_gif, R.id.tv_rate_app, R.id.tv_feedback})
    public void onViewClicked(View view) {
        // The choice depends on the clicked view's id. Only the nine ids in the annotation get
        // listeners, and an id with no case does nothing.
        switch (view.getId()) {
            case R.id.iv_fb:
                CommonUtil.openFbProfile(getActivity());
                break;
            case R.id.iv_insta:
                CommonUtil.openInstaProfile(getActivity());
                break;
            case R.id.iv_twitter:
                CommonUtil.openTwitterProfile(getActivity());
                break;
            // Check-update and rate-app both call rateApp with this app's package name, so the two
            // taps act the same.
            case R.id.tv_check_update:
                CommonUtil.rateApp(getActivity(), getActivity().getPackageName());
                break;
            case R.id.tv_fav_gif:
                startActivity(new Intent(getActivity(),FavGifActivity.class));
                break;
            case R.id.tv_share_app:
                CommonUtil.shareApp(getActivity());
                break;
            case R.id.tv_downloaded_gif:
                startActivity(new Intent(getActivity(),DownloadedGifActivity.class));
                break;
            case R.id.tv_rate_app:
                CommonUtil.rateApp(getActivity(), getActivity().getPackageName());
                break;
            case R.id.tv_feedback:
                CommonUtil.sendEmail(getActivity());
                break;
        }
    }
}
