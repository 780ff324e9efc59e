/*
 * Binds CategoryFragment's views for ButterKnife. The constructor finds the list, message text,
 * progress bar and retry button in the inflated layout, stores them in the fragment's fields and
 * sends retry clicks to onViewClicked through a debouncing listener. unbind clears those fields
 * and the click listener; it works only once, since a second call finds target already null and
 * throws.
 */
package gif.downloader.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gif.downloader.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  private View btnRetryView;

  @UiThread
  public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
    this.target = target;

    View view;
    target.lvExp = Utils.findRequiredViewAsType(source, R.id.lvExp, "field 'lvExp'", ExpandableListView.class);
    target.tvInterConnMsg = Utils.findRequiredViewAsType(source, R.id.tv_inter_conn_msg, "field 'tvInterConnMsg'", TextView.class);
    target.progressbarGif = Utils.findRequiredViewAsType(source, R.id.progressbar_gif, "field 'progressbarGif'", ProgressBar.class);
    // The retry view is kept in btnRetryView so unbind can later remove the click listener set on
    // it.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onViewClicked'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    btnRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvExp = null;
    target.tvInterConnMsg = null;
    target.progressbarGif = null;
    target.btnRetry = null;

    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
  }
}
