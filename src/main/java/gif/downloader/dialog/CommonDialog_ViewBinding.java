/*
 * Assigns CommonDialog's message field and wires its two button clicks to views found under a root
 * view, then undoes both in unbind. The one-argument constructor searches the dialog window's
 * decor view, while the two-argument one accepts any root. Both buttons call the same
 * onViewClicked, which tells them apart by view id.
 */
package gif.downloader.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gif.downloader.R;

public class CommonDialog_ViewBinding implements Unbinder {
  private CommonDialog target;

  private View tvYesDDView;
  private View tvNoDDView;

  public CommonDialog_ViewBinding(CommonDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonDialog_ViewBinding(final CommonDialog target, View source) {
    this.target = target;

    View view;
    // Throws at once if the layout lacks this id or the view is not a TextView, and names the
    // field in the message.
    target.tvDeleteMsg = Utils.findRequiredViewAsType(source, R.id.tv_delete_msg, "field 'tvDeleteMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_yes_DD, "method 'onViewClicked'");
    tvYesDDView = view;
    // The debouncing listener drops a click that arrives before the main thread has handled the
    // previous debounced click, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_DD, "method 'onViewClicked'");
    tvNoDDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CommonDialog target = this.target;
    // unbind may run only once, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeleteMsg = null;

    // Removing the listeners drops the anonymous classes' references to target.
    tvYesDDView.setOnClickListener(null);
    tvYesDDView = null;
    tvNoDDView.setOnClickListener(null);
    tvNoDDView = null;
  }
}
