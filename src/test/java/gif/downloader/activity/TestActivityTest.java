/*
 * Builds TestActivity through its whole start-up and checks that its nativeAdContainer field is
 * the very view with id native_ad_container, not merely an equal one.
 */
package gif.downloader.activity;

import static org.junit.Assert.assertSame;

import gif.downloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 16: TestActivity opens with its native-ad container bound.
 */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void opensWithNativeAdContainerBound() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertSame(activity.findViewById(R.id.native_ad_container), activity.nativeAdContainer);
    }
}
