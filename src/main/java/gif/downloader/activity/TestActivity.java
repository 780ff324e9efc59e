/*
 * Inflates the test layout and binds its native-ad container; no ad is loaded into it here.
 */
package gif.downloader.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.NativeAdLayout;

import gif.downloader.R;

/**
 * Shows the native-ad container on its own.
 */
public class TestActivity extends AppCompatActivity {

    @BindView(R.id.native_ad_container)
    NativeAdLayout nativeAdContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // Binding has to follow setContentView, because ButterKnife finds the annotated view
        // inside the layout that was just inflated.
        ButterKnife.bind(this);
    }
}
