/*
 * Attaches debounced click listeners to HdGifWarningDialog's ok and not-now views and removes them
 * in unbind; it assigns no view fields, because the dialog declares none. Both clicks reach
 * onViewClicked, which picks the action by view id. The one-argument constructor looks under the
 * dialog window's decor view.
 */
package gif.downloader.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gif.downloader.R;

public class HdGifWarningDialog_ViewBinding implements Unbinder {
  private HdGifWarningDialog target;

  private View btnOkHdGifView;
  private View tvNotNowHdGifView;

  public HdGifWarningDialog_ViewBinding(HdGifWarningDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public HdGifWarningDialog_ViewBinding(final HdGifWarningDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, and names onViewClicked in the message.
    view = Utils.findRequiredView(source, R.id.btn_ok_hdGif, "method 'onViewClicked'");
    btnOkHdGifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_now_hdGif, "method 'onViewClicked'");
    tvNotNowHdGifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HdGifWarningDialog target = this.target;
    // target is cleared first, so a repeated unbind throws before it reaches the already-nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnOkHdGifView.setOnClickListener(null);
    btnOkHdGifView = null;
    tvNotNowHdGifView.setOnClickListener(null);
    tvNotNowHdGifView = null;
  }
}
