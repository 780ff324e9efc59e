/*
 * Connects DownloadedGifActivity's annotated view fields and click handler to views in its layout
 * for ButterKnife. The one-argument constructor uses the window's decor view as the search root.
 * The two-argument constructor looks up each view by id and stores it in the activity's field.
 * Four button views get debounced click listeners that all forward to onViewClicked, and their
 * references are kept here so unbind can detach them. unbind clears fields and listeners and may
 * run only once.
 */
package gif.downloader.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gif.downloader.R;

public class DownloadedGifActivity_ViewBinding implements Unbinder {
  private DownloadedGifActivity target;

  private View viewBack;

  private View viewDelete;

  private View viewSelectAll;

  private View viewCloseSelection;

  @UiThread
  public DownloadedGifActivity_ViewBinding(DownloadedGifActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadedGifActivity_ViewBinding(final DownloadedGifActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // string names the field in that error.
    target.tvHdFDG = Utils.findRequiredViewAsType(source, R.id.tv_hd_FDG, "field 'tvHdFDG'", TextView.class);
    target.tvEmptyMsgFDG = Utils.findRequiredViewAsType(source, R.id.tv_empty_msg_FDG, "field 'tvEmptyMsgFDG'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_FDG, "field 'tvTitle'", TextView.class);
    target.tvSelectionCount = Utils.findRequiredViewAsType(source, R.id.tv_selection_count_FDG, "field 'tvSelectionCount'", TextView.class);
    target.rvFDG = Utils.findRequiredViewAsType(source, R.id.rv_FDG, "field 'rvFDG'", RecyclerView.class);
    target.clSelectionLayout = Utils.findRequiredViewAsType(source, R.id.cl_selection_layout, "field 'clSelectionLayout'", ConstraintLayout.class);
    target.clToolbar = Utils.findRequiredViewAsType(source, R.id.cl_toolbar_FDG, "field 'clToolbar'", ConstraintLayout.class);
    target.llFbBanner = Utils.findRequiredViewAsType(source, R.id.ll_fb_banner, "field 'llFbBanner'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_FDG, "method 'onViewClicked'");
    viewBack = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_all, "method 'onViewClicked'");
    viewSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_selection, "method 'onViewClicked'");
    viewCloseSelection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadedGifActivity target = this.target;
    // A second call finds target already null and throws, so unbinding is single use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHdFDG = null;
    target.tvEmptyMsgFDG = null;
    target.tvTitle = null;
    target.tvSelectionCount = null;
    target.rvFDG = null;
    target.clSelectionLayout = null;
    target.clToolbar = null;
    target.llFbBanner = null;

    // Listeners are detached before the references are dropped, so the buttons no longer call back
    // into the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewCloseSelection.setOnClickListener(null);
    viewCloseSelection = null;
  }
}
