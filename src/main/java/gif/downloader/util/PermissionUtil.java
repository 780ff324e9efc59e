/*
 * Wraps an activity for two permission tasks. One checks a set of runtime permissions and requests
 * only the missing ones. The other builds a dialog that takes the user to this app's settings
 * page. The answer to a request arrives in the activity's permission callback, not here. The
 * optional listener is told when the settings page has been opened.
 */
package gif.downloader.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import gif.downloader.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks. Requests use PERMISSION_REQUEST_CODE, which the activities handle.
 */
public class PermissionUtil {
    public static final int PERMISSION_REQUEST_CODE = 1001;

    private Activity activity;
    private OpenPermSetting openPermSetting;

    public PermissionUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * True when every permission is granted; otherwise asks for the missing ones and is false.
     */
    public boolean checkPermission(String[] permissions) {
        // Example: asked for two permissions with one already granted, only the other one is
        // requested.
        List<String> listNotGranted = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                listNotGranted.add(permission);
            }
        }
        if (listNotGranted.isEmpty()) {
            return true;
        }
        // Returns before the user answers, so false means a request is pending, not that it was
        // denied.
        ActivityCompat.requestPermissions(activity, listNotGranted.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        return false;
    }

    /**
     * A dialog whose settings button opens this app's settings page and tells the listener.
     */
    public AlertDialog createPermCustomDialog(String msg) {
        return new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton(R.string.open_settings, (dialog, which) -> {
                    // The package URI opens the settings page of this app rather than the general
                    // app list.
                    activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null)));
                    // The listener is read on each click, so it may be set after the dialog is
                    // built, or never.
                    if (openPermSetting != null) {
                        openPermSetting.onOpenPermSetting();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    public void setOnOpenPermSetting(OpenPermSetting openPermSetting) {
        this.openPermSetting = openPermSetting;
    }

    public interface OpenPermSetting {
        void onOpenPermSetting();
    }
}
