/*
 * Assigns DownloadingProgressDialog's progress bar and text fields from a root view and nulls them
 * again in unbind; there are no click handlers to wire. The one-argument constructor uses the
 * dialog window's decor view as that root.
 */
package gif.downloader.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gif.downloader.R;

public class DownloadingProgressDialog_ViewBinding implements Unbinder {
  private DownloadingProgressDialog target;

  public DownloadingProgressDialog_ViewBinding(DownloadingProgressDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public DownloadingProgressDialog_ViewBinding(DownloadingProgressDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class, and names
    // the field in the message.
    target.progressDownloading = Utils.findRequiredViewAsType(source, R.id.progress_downloading, "field 'progressDownloading'", ProgressBar.class);
    target.tvDownloadingProgress = Utils.findRequiredViewAsType(source, R.id.tv_downloading_progress, "field 'tvDownloadingProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    DownloadingProgressDialog target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressDownloading = null;
    target.tvDownloadingProgress = null;
  }
}
