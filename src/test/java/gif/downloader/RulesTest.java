/*
 * Tests helpers directly, without starting any activity. They cover CommonUtil.showLoadingData's
 * visibility states for a list, DBHelper's favourites table and GifDownloaderUtil.isGifDownloaded.
 * Each test uses the Robolectric application as its Context and creates its own views, rows and
 * files.
 */
package gif.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import gif.downloader.database.DBHelper;
import gif.downloader.model.ModelFavGif;
import gif.downloader.util.CommonUtil;
import gif.downloader.util.GifDownloaderUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/**
 * The rules the screens rest on: the loading states, the favourites table and the download check.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loadingDoneAndErrorStatesOfALoadedList() {
        // Plain framework views are enough here, and the fourth showLoadingData argument is passed
        // as null in every call.
        ProgressBar progress = new ProgressBar(context);
        ExpandableListView list = new ExpandableListView(context);
        Button retry = new Button(context);
        TextView message = new TextView(context);

        // true means loading: only the progress bar is visible.
        CommonUtil.showLoadingData(true, "", progress, null, list, retry, message);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.GONE, message.getVisibility());
        assertEquals(View.GONE, retry.getVisibility());

        // false with an empty message means loaded: only the list is visible.
        CommonUtil.showLoadingData(false, "", progress, null, list, retry, message);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, message.getVisibility());
        assertEquals(View.GONE, retry.getVisibility());

        // false with text means failed: the list hides, the message shows that text, and retry
        // shows beside it.
        CommonUtil.showLoadingData(false, "No network", progress, null, list, retry, message);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("No network", message.getText().toString());
        assertEquals(View.VISIBLE, retry.getVisibility());
    }

    @Test
    public void favouritesInsertLookupAndRemoveEveryCopy() {
        DBHelper dbHelper = new DBHelper(context);
        // a1 is inserted twice, and the table keeps the duplicate. That gives 3 rows, with b2
        // second in insertion order and its four columns read back unchanged.
        dbHelper.insertFavGif("a1", "low", "high", "mp4");
        dbHelper.insertFavGif("b2", "low2", "high2", "mp42");
        dbHelper.insertFavGif("a1", "low", "high", "mp4");
        assertTrue(dbHelper.isGifFavourite("a1"));
        assertFalse(dbHelper.isGifFavourite("c3"));

        List<ModelFavGif> all = dbHelper.getAllFavGif();
        assertEquals(3, all.size());
        assertEquals("b2", all.get(1).getGifId());
        assertEquals("low2", all.get(1).getLowGifUrl());
        assertEquals("high2", all.get(1).getHighGifUrl());
        assertEquals("mp42", all.get(1).getHighGifUrlMp4());

        // Removing by id deletes both a1 rows, leaving only b2.
        dbHelper.removeFavouriteGif("a1");
        assertFalse(dbHelper.isGifFavourite("a1"));
        assertEquals(1, dbHelper.getAllFavGif().size());
    }

    @Test
    public void gifCountsAsDownloadedOnlyOnceItsFileExists() throws Exception {
        // The check returns the file's absolute path when <id>.gif exists in the GIF Downloader
        // folder, and an empty string otherwise. x9 changes once its file is created, while x8
        // stays empty.
        assertEquals("", GifDownloaderUtil.isGifDownloaded(context, "x9"));
        File file = new File(android.os.Environment.getExternalStorageDirectory(), "GIF Downloader/x9.gif");
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        assertEquals(file.getAbsolutePath(), GifDownloaderUtil.isGifDownloaded(context, "x9"));
        assertEquals("", GifDownloaderUtil.isGifDownloaded(context, "x8"));
    }
}
