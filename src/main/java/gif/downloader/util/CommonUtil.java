/*
 * Static helpers shared across screens: a random placeholder choice, switching between loading,
 * list and error views, and slide animations. Others build intents that open profile pages, the
 * store, sharing and email. The rest hide the keyboard, show toasts, URL-encode text and share a
 * downloaded file through a FileProvider. The only state they share is the placeholder array and
 * the store URL constant. Each helper takes the activity or views it acts on.
 */
package gif.downloader.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import gif.downloader.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Random;

public class CommonUtil {
    /**
     * Used both as the web fallback in rateApp and inside the share text, with a package name
     * appended.
     */
    private static final String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=";

    /**
     * Placeholders shown while a GIF loads.
     */
    public static int[] placeholders = {R.drawable.placeholder_1, R.drawable.placeholder_2, R.drawable.placeholder_3,
            R.drawable.placeholder_4, R.drawable.placeholder_5, R.drawable.placeholder_6, R.drawable.placeholder_7,
            R.drawable.placeholder_8, R.drawable.placeholder_9, R.drawable.placeholder_10, R.drawable.placeholder_11,
            R.drawable.placeholder_12, R.drawable.placeholder_13, R.drawable.placeholder_14, R.drawable.placeholder_15};

    /**
     * Returns a value from 0 to n-1, and n must be positive or nextInt throws; with the 15
     * placeholders that is an index from 0 to 14.
     */
    public static int generateRandomNumber(int n) {
        return new Random().nextInt(n);
    }

    /**
     * Loading shows only the progress bar. Done with an empty msg shows the list; done with a
     * message shows the message and the retry button instead. Either list may be null.
     */
    public static void showLoadingData(boolean isLoading, String msg, ProgressBar progressBar, RecyclerView recyclerView,
                                       ExpandableListView expandableListView, Button btnRetry, TextView tvMsg) {
        // While loading, msg is never inspected here; when not loading it must be non-null.
        // Example: isLoading false with msg "No internet" hides the progress bar and lists and
        // shows the message and the retry button.
        boolean isError = !isLoading && !msg.isEmpty();
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        // The lists are hidden both while loading and on error, so only one of progress, list or
        // message is visible at a time.
        int listVisibility = isLoading || isError ? View.GONE : View.VISIBLE;
        if (recyclerView != null) recyclerView.setVisibility(listVisibility);
        if (expandableListView != null) expandableListView.setVisibility(listVisibility);
        // The text is set even when it stays hidden, so an empty msg wipes any earlier error text.
        tvMsg.setText(msg);
        tvMsg.setVisibility(isError ? View.VISIBLE : View.GONE);
        btnRetry.setVisibility(isError ? View.VISIBLE : View.GONE);
    }

    /**
     * Moves the view down out of sight and hides it.
     */
    public static void slideDown(View view) {
        // The distance is the view's height in pixels, so a view with height 0 slides nowhere.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, view.getHeight());
        animation.setDuration(300);
        view.startAnimation(animation);
        // GONE is set straight after the animation starts, not when the 300 ms run ends.
        view.setVisibility(View.GONE);
    }

    /**
     * Shows the view and moves it back up into place.
     */
    public static void slideUp(View view) {
        // Made visible before animating so the view is on screen while it slides up from its own
        // height.
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(0, 0, view.getHeight(), 0);
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    public static void openFbProfile(Activity activity) {
        openUrl(activity, activity.getString(R.string.fb_profile_url));
    }

    public static void openInstaProfile(Activity activity) {
        openUrl(activity, activity.getString(R.string.insta_profile_url));
    }

    public static void openTwitterProfile(Activity activity) {
        openUrl(activity, activity.getString(R.string.twitter_profile_url));
    }

    private static void openUrl(Activity activity, String url) {
        // Throws ActivityNotFoundException when no app handles the URI; rateApp relies on that to
        // fall back.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens the store page of pkg, or the web store page when no store app is installed.
     */
    public static void rateApp(Activity activity, String pkg) {
        try {
            openUrl(activity, "market://details?id=" + pkg);
        } catch (ActivityNotFoundException e) {
            openUrl(activity, PLAY_STORE_URL + pkg);
        }
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        // The URL is appended straight after the share_app_msg string, with no separator added.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_app_msg) + PLAY_STORE_URL + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)));
    }

    public static void sendEmail(Activity activity) {
        // ACTION_SENDTO with a mailto URI limits the handlers to email apps, addressed to the
        // feedback_email string.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback) + ": " + activity.getString(R.string.app_name));
        activity.startActivity(intent);
    }

    public static void hideKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static String urlEncode(String s) {
        try {
            // UTF-8 support is required of every JVM, so the catch only turns the checked
            // exception into an unchecked one. Spaces become '+': "good morning" gives
            // "good+morning".
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Points the intent at the first app whose package name starts with prefix.
     */
    public static void filterByPackageName(Context context, Intent intent, String prefix) {
        // The first match in the package manager's order wins; with no match the intent is left
        // unchanged.
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            if (info.activityInfo.packageName.startsWith(prefix)) {
                intent.setPackage(info.activityInfo.packageName);
                return;
            }
        }
    }

    /**
     * Sends the file to the app pkg, or through a chooser when pkg is null.
     */
    public static void shareGif(String filePath, String pkg, Activity activity) {
        // The authority is the package name plus ".provider" and must match the app's provider
        // declaration. The file must lie under one of the provider's roots, or getUriForFile
        // throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(filePath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Type follows the extension: "a.mp4" gives video/mp4, and anything else gives image/gif.
        intent.setType(filePath.endsWith(".mp4") ? "video/mp4" : "image/gif");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI, which it could not open without this grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (pkg != null) {
            // If that package is not installed, startActivity throws ActivityNotFoundException to
            // the caller.
            intent.setPackage(pkg);
            activity.startActivity(intent);
        } else {
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)));
        }
    }
}
