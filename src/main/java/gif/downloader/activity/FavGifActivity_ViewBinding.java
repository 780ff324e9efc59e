/*
 * Finds FavGifActivity's views by id and stores them in its fields. Clicks on the HD text and the
 * back icon go to onViewClicked through debouncing listeners. unbind clears those fields and
 * listeners and may run only once.
 */
package gif.downloader.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gif.downloader.R;

public class FavGifActivity_ViewBinding implements Unbinder {
  private FavGifActivity target;

  private View tvHdView;

  private View ivBackView;

  /**
   * Uses the window's decor view as the root searched for every id.
   */
  public FavGifActivity_ViewBinding(FavGifActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FavGifActivity_ViewBinding(final FavGifActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is missing or the view has the wrong type.
    target.rvFDG = Utils.findRequiredViewAsType(source, R.id.rv_FDG, "field 'rvFDG'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_hd_FDG, "field 'tvHd' and method 'onViewClicked'");
    target.tvHd = Utils.castView(view, R.id.tv_hd_FDG, "field 'tvHd'", TextView.class);
    tvHdView = view;
    // The debouncing listener filters rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvEmptyMsg = Utils.findRequiredViewAsType(source, R.id.tv_empty_msg_FDG, "field 'tvEmptyMsg'", TextView.class);
    target.llFbBanner = Utils.findRequiredViewAsType(source, R.id.ll_fb_banner, "field 'llFbBanner'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_FDG, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FavGifActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFDG = null;
    target.tvHd = null;
    target.tvEmptyMsg = null;
    target.llFbBanner = null;

    // Removing the listeners stops the views from keeping the activity reachable.
    tvHdView.setOnClickListener(null);
    tvHdView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
