/*
 * Binds a HomeFragment's views and click handling to its layout through ButterKnife. The
 * constructor finds each required view in the given root, stores five typed views in the
 * fragment's fields, and sends clicks on three views to the fragment's single onViewClicked
 * method. unbind reverses all of this and may run only once. After that the fragment's fields are
 * null and the three views hold no listeners.
 */
package gif.downloader.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gif.downloader.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and checks it to refuse a repeat call.
   */
  private HomeFragment target;

  private View tvHdHomeView;

  private View btnRetryView;

  private View tvSearchHomeView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or has another type, naming the quoted field in
    // the message, so a layout change fails at bind time rather than at first use.
    target.rvGif = Utils.findRequiredViewAsType(source, R.id.rv_gif, "field 'rvGif'", RecyclerView.class);
    target.progressbarGif = Utils.findRequiredViewAsType(source, R.id.progressbar_gif, "field 'progressbarGif'", ProgressBar.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", SwipeRefreshLayout.class);
    target.clNoInConn = Utils.findRequiredViewAsType(source, R.id.cl_no_in_conn, "field 'clNoInConn'", ConstraintLayout.class);
    target.tvInterConnMsg = Utils.findRequiredViewAsType(source, R.id.tv_inter_conn_msg, "field 'tvInterConnMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_hd_home, "field 'tvHdHome' and method 'onViewClicked'");
    target.tvHdHome = Utils.castView(view, R.id.tv_hd_home, "field 'tvHdHome'", TextView.class);
    tvHdHomeView = view;
    // The debouncing listener drops a click that arrives before the main thread has run again, so
    // a double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onViewClicked'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    btnRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This view is bound for clicks only; the fragment has no field for it, so this stored
    // reference is what lets unbind clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_search_home, "method 'onViewClicked'");
    tvSearchHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws instead of running on views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGif = null;
    target.progressbarGif = null;
    target.pullToRefresh = null;
    target.clNoInConn = null;
    target.tvInterConnMsg = null;
    target.tvHdHome = null;
    target.btnRetry = null;

    // Removing each listener drops the anonymous class that captures target, so these views no
    // longer keep the fragment reachable.
    tvHdHomeView.setOnClickListener(null);
    tvHdHomeView = null;
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
    tvSearchHomeView.setOnClickListener(null);
    tvSearchHomeView = null;
  }
}
