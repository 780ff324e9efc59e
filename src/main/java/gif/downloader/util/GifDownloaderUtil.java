/*
 * Runs one download as an AsyncTask. doInBackground streams the URL into a file and publishes
 * percentages, and onProgressUpdate shows them in the given bar and text. onPostExecute then
 * either shows a failure toast or passes the file path to the listener. The listener must be set
 * through downloadCompListener before execute, because onPostExecute reads it when the task ends.
 * isGifDownloaded checks the same path a kept download writes to, so it finds files this task
 * saved.
 */
package gif.downloader.util;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import gif.downloader.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a GIF (or its MP4) with percent progress. A kept download goes to the app's folder on
 * external storage; a temporary one, for sharing, to the cache.
 */
public class GifDownloaderUtil extends AsyncTask<Void, Integer, String> {
    private static final String TAG = "===gifDownloader";

    private String url;
    private String gifId;
    private boolean isTempFile;
    private boolean isMp4;
    private ProgressBar progressBar;
    private TextView tvProgress;
    private Activity activity;
    private DownloadCompListener downloadCompListener;

    public GifDownloaderUtil(String url, String gifId, boolean isTempFile, ProgressBar progressBar, TextView tvProgress,
                             boolean isMp4, Activity activity) {
        this.url = url;
        this.gifId = gifId;
        this.isTempFile = isTempFile;
        this.progressBar = progressBar;
        this.tvProgress = tvProgress;
        this.isMp4 = isMp4;
        this.activity = activity;
    }

    public GifDownloaderUtil downloadCompListener(DownloadCompListener downloadCompListener) {
        this.downloadCompListener = downloadCompListener;
        return this;
    }

    private static File getGifFile(Context context, String gifId) {
        // Kept files are named gifId plus ".gif" inside a folder named after the app, whether or
        // not the download was an MP4.
        return new File(new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name)), gifId + ".gif");
    }

    /**
     * The kept file's path, or "" when this GIF was not downloaded.
     */
    public static String isGifDownloaded(Context context, String gifId) {
        File file = getGifFile(context, gifId);
        return file.exists() ? file.getAbsolutePath() : "";
    }

    @Override
    protected String doInBackground(Void... voids) {
        // Example: gifId "abc" with isTempFile and isMp4 gives cacheDir/abc.mp4; without
        // isTempFile it gives the external folder's app-named directory plus abc.gif.
        File file = isTempFile ? new File(activity.getCacheDir(), gifId + (isMp4 ? ".mp4" : ".gif")) : getGifFile(activity, gifId);
        // If the folder cannot be made, the failure shows up when FileOutputStream opens the file
        // and lands in the IOException catch.
        file.getParentFile().mkdirs();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // This is -1 when the server sends no length, and then no progress is published.
            int length = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long total = 0;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    total += count;
                    // Example: 4096 of 8192 bytes gives 50. total is a long, so total * 100 does
                    // not overflow for large files.
                    if (length > 0) publishProgress((int) (total * 100 / length));
                }
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.d(TAG, "doInBackground: " + e.getMessage());
            // The partial file is removed so isGifDownloaded never reports a broken download as
            // saved.
            file.delete();
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Runs on the main thread, so the views can be changed here.
        progressBar.setProgress(values[0]);
        tvProgress.setText(values[0] + "%");
    }

    @Override
    protected void onPostExecute(String filePath) {
        // null marks a failed download, and in that case the listener is not called.
        if (filePath == null) {
            CommonUtil.showToast(activity, activity.getString(R.string.download_failed));
        } else if (downloadCompListener != null) {
            downloadCompListener.onDownloadCompl(filePath);
        }
    }

    public interface DownloadCompListener {
        void onDownloadCompl(String filePath);
    }
}
