/*
 * Wires up the @BindView fields and the @OnClick handler of SearchActivity. Each field is filled
 * from the source view by its id. The four clickable views, HD toggle, retry, search icon and back
 * arrow, each get a listener that forwards to onViewClicked. Each clickable view is also kept in a
 * field of its own so that unbind can remove its listener. The back arrow has no field in the
 * activity, so it is looked up only to attach the handler.
 */
package gif.downloader.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gif.downloader.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * These are kept apart from the activity's fields because unbind nulls those fields first and
   * still needs the views to detach their listeners.
   */
  private View viewTvHdSearch;
  private View viewBtnRetry;
  private View viewIvSearchGif;
  private View viewIvBackSearch;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws when an id is absent from source, and castView throws when the view
   * found has another type.
   */
  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable view before it is cast and stored.
    View view;
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.rvSearchGif = Utils.findRequiredViewAsType(source, R.id.rv_search_gif, "field 'rvSearchGif'", RecyclerView.class);
    target.tvInterConnMsg = Utils.findRequiredViewAsType(source, R.id.tv_inter_conn_msg, "field 'tvInterConnMsg'", TextView.class);
    target.tvTitleSearch = Utils.findRequiredViewAsType(source, R.id.tv_title_search, "field 'tvTitleSearch'", TextView.class);
    // The description names both the field and the method, so an error message covers both uses of
    // this id.
    view = Utils.findRequiredView(source, R.id.tv_hd_search, "field 'tvHdSearch' and method 'onViewClicked'");
    target.tvHdSearch = Utils.castView(view, R.id.tv_hd_search, "field 'tvHdSearch'", TextView.class);
    viewTvHdSearch = view;
    // ButterKnife's debouncing listener drops clicks that arrive before its posted reset runs.
    // This keeps a double tap from, for example, starting two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.progressbarGif = Utils.findRequiredViewAsType(source, R.id.progressbar_gif, "field 'progressbarGif'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onViewClicked'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    viewBtnRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_gif, "field 'ivSearchGif' and method 'onViewClicked'");
    target.ivSearchGif = Utils.castView(view, R.id.iv_search_gif, "field 'ivSearchGif'", ImageView.class);
    viewIvSearchGif = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llFbBanner = Utils.findRequiredViewAsType(source, R.id.ll_fb_banner, "field 'llFbBanner'", LinearLayout.class);
    // Found only to attach the click handler, with no field to fill.
    view = Utils.findRequiredView(source, R.id.iv_back_search, "method 'onViewClicked'");
    viewIvBackSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.rvSearchGif = null;
    target.tvInterConnMsg = null;
    target.tvTitleSearch = null;
    target.tvHdSearch = null;
    target.progressbarGif = null;
    target.btnRetry = null;
    target.ivSearchGif = null;
    target.llFbBanner = null;

    // The listeners are removed so that these views no longer call into the activity after unbind.
    viewTvHdSearch.setOnClickListener(null);
    viewTvHdSearch = null;
    viewBtnRetry.setOnClickListener(null);
    viewBtnRetry = null;
    viewIvSearchGif.setOnClickListener(null);
    viewIvSearchGif = null;
    viewIvBackSearch.setOnClickListener(null);
    viewIvBackSearch = null;
  }
}
