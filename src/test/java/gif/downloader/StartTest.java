/*
 * Starts the app the way the launcher would and checks the first Trending page, then draws the
 * window into a PNG. The application class and launcher activity come from the package manager,
 * not from building HomeActivity directly. The list is polled until the first page and its
 * trailing row are in, and the exact first request path is checked. Native graphics mode and a
 * fixed 360 by 640 dp window make the picture real pixels of a known size.
 */
package gif.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import gif.downloader.activity.HomeActivity;
import gif.downloader.adapter.AdapterGifs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Job 1, the start: the app as Android starts it, Trending loaded from the API stand-in, and a
 * picture of the window in target/screenshots/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartTest extends AppTest {

    @Test
    public void appStartsOnTrendingWithFirstPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApp);
        // The launch intent comes from the manifest's launcher entry, so this proves HomeActivity
        // is what the launcher opens.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();

        RecyclerView rvGif = activity.findViewById(R.id.rv_gif);
        AdapterGifs adapter = (AdapterGifs) rvGif.getAdapter();
        // Thirty GIFs from limit=30 plus a trailing row at index 30, whose id is null as checked
        // below.
        waitFor(() -> adapter.getItemCount() == 31);
        assertEquals("gif001", adapter.listGif.get(0).getId());
        assertEquals("gif030", adapter.listGif.get(29).getId());
        assertEquals(null, adapter.listGif.get(30).getId());
        BottomNavigationView bottomNav = activity.findViewById(R.id.bottom_nav);
        assertEquals(R.id.menu_trending, bottomNav.getSelectedItemId());
        assertTrue(bottomNav.isShown());
        assertTrue(server.getRequestedPaths().contains("/v1/gifs/trending?api_key=YOUR_API_KEY&limit=30&offset=0"));

        // The visible cells' GIFs arrive from the stand-in before the picture is taken.
        waitFor(() -> server.getRequestedPaths().stream().filter(p -> p.endsWith("preview_gif.gif")).count() >= 8);
        // A fixed pause after the preview requests gives their GIFs time to be shown before the
        // frame is drawn.
        Thread.sleep(1000);
        waitFor(() -> true);
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and drawing the decor view paints the
        // whole window into it.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File screenshot = new File("target/screenshots/home.png");
        // Creates target/screenshots when absent; without it the output stream could not be
        // opened.
        screenshot.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(screenshot)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
