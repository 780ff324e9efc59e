/*
 * Connects a SettingFragment to its layout. The constructor stores the version TextView in the
 * fragment and gives nine views a listener that forwards each click to the fragment's
 * onViewClicked; unbind undoes both. The nine view references live here because the fragment
 * declares only the version field, and unbind needs them to detach the listeners. A missing or
 * mistyped id throws during construction, and a second unbind throws.
 */
package gif.downloader.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gif.downloader.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and later checks it to refuse a repeat call.
   */
  private SettingFragment target;

  /**
   * Each of these fields exists only so unbind can reach the view and clear its click listener.
   */
  private View favGifView;

  private View downloadedGifView;

  private View feedbackView;

  private View shareAppView;

  private View rateAppView;

  private View checkUpdateView;

  private View instaView;

  private View twitterView;

  private View fbView;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // Throws if tv_ver_code is absent or not a TextView, quoting the field name in the error.
    target.tvVerCode = Utils.findRequiredViewAsType(source, R.id.tv_ver_code, "field 'tvVerCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fav_gif, "method 'onViewClicked'");
    favGifView = view;
    // Every listener calls the same method, which picks the action by view id, so the order of
    // these blocks has no effect. Debouncing lets only one click through per pass of the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_downloaded_gif, "method 'onViewClicked'");
    downloadedGifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_app, "method 'onViewClicked'");
    shareAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rate_app, "method 'onViewClicked'");
    rateAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_update, "method 'onViewClicked'");
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_insta, "method 'onViewClicked'");
    instaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_twitter, "method 'onViewClicked'");
    twitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fb, "method 'onViewClicked'");
    fbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the resets below means that if a later step throws, the binding is
    // still marked as released.
    this.target = null;

    target.tvVerCode = null;

    // Dropping the listeners releases the anonymous classes that capture target, so the views no
    // longer keep the fragment reachable.
    favGifView.setOnClickListener(null);
    favGifView = null;
    downloadedGifView.setOnClickListener(null);
    downloadedGifView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    shareAppView.setOnClickListener(null);
    shareAppView = null;
    rateAppView.setOnClickListener(null);
    rateAppView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
    instaView.setOnClickListener(null);
    instaView = null;
    twitterView.setOnClickListener(null);
    twitterView = null;
    fbView.setOnClickListener(null);
    fbView = null;
  }
}
