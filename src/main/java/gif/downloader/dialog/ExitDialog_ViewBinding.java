/*
 * Assigns ExitDialog's five view fields and wires its three click targets to views under a root
 * view, then reverses both in unbind. The fields have to be assigned here before ExitDialog.initUI
 * reads them, which is why ExitDialog binds before it calls initUI. The one-argument constructor
 * uses the dialog window's decor view, while the two-argument one accepts any root. Install, yes
 * and no all call the same onViewClicked, which switches on the clicked view's id.
 */
package gif.downloader.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gif.downloader.R;

public class ExitDialog_ViewBinding implements Unbinder {
  private ExitDialog target;

  private View btnInstallAdsView;
  private View tvYesExitView;
  private View tvNoExitView;

  public ExitDialog_ViewBinding(ExitDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExitDialog_ViewBinding(final ExitDialog target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of a different class, throws at once and names the field in the
    // message.
    target.ivAdsPosterExit = Utils.findRequiredViewAsType(source, R.id.iv_ads_poster_exit, "field 'ivAdsPosterExit'", ImageView.class);
    target.ivAppIconAds = Utils.findRequiredViewAsType(source, R.id.iv_app_icon_ads, "field 'ivAppIconAds'", ImageView.class);
    target.tvAppTitleAds = Utils.findRequiredViewAsType(source, R.id.tv_app_title_ads, "field 'tvAppTitleAds'", TextView.class);
    target.tvAppDescAds = Utils.findRequiredViewAsType(source, R.id.tv_app_desc_ads, "field 'tvAppDescAds'", TextView.class);
    target.clAdsExit = Utils.findRequiredViewAsType(source, R.id.cl_ads_exit, "field 'clAdsExit'", ConstraintLayout.class);
    // The click views are kept in fields only so that unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.btn_install_ads, "method 'onViewClicked'");
    btnInstallAdsView = view;
    // The debouncing listener drops a click that arrives before the main thread has handled the
    // previous debounced click, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yes_exit, "method 'onViewClicked'");
    tvYesExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_exit, "method 'onViewClicked'");
    tvNoExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ExitDialog target = this.target;
    // target is cleared first, so a repeated unbind throws instead of reaching the already-nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdsPosterExit = null;
    target.ivAppIconAds = null;
    target.tvAppTitleAds = null;
    target.tvAppDescAds = null;
    target.clAdsExit = null;

    // Removing each listener drops the anonymous classes' references to the dialog.
    btnInstallAdsView.setOnClickListener(null);
    btnInstallAdsView = null;
    tvYesExitView.setOnClickListener(null);
    tvYesExitView = null;
    tvNoExitView.setOnClickListener(null);
    tvNoExitView = null;
  }
}
