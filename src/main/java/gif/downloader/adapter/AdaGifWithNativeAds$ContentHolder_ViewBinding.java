/*
 * Connects an AdaGifWithNativeAds.ContentHolder to its row: looks up the image, ad container,
 * progress bar and card by id, stores them in the holder's fields and forwards debounced card
 * clicks to the holder's onClick. unbind clears all four fields and the card listener, and a
 * second call throws.
 */
package gif.downloader.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.ads.NativeAdLayout;

import gif.downloader.R;

public class AdaGifWithNativeAds$ContentHolder_ViewBinding implements Unbinder {
  private AdaGifWithNativeAds.ContentHolder target;

  private View cardGifsClickView;

  public AdaGifWithNativeAds$ContentHolder_ViewBinding(final AdaGifWithNativeAds.ContentHolder target,
      View source) {
    this.target = target;

    // Each findRequired lookup throws if its id is absent, so custom_gif must provide all four ids
    // even though the adapter never uses native_ad_container.
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'ivGif'", ImageView.class);
    target.native_ad_container = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'native_ad_container'", NativeAdLayout.class);
    target.progressbarGif = Utils.findRequiredViewAsType(source, R.id.progressbar_gif, "field 'progressbarGif'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.card_gifs, "field 'cardGifs' and method 'onClick'");
    target.cardGifs = Utils.castView(view, R.id.card_gifs, "field 'cardGifs'", CardView.class);
    cardGifsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AdaGifWithNativeAds.ContentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGif = null;
    target.native_ad_container = null;
    target.progressbarGif = null;
    target.cardGifs = null;

    // Detaching the listener keeps the row view from calling into the released holder.
    cardGifsClickView.setOnClickListener(null);
    cardGifsClickView = null;
  }
}
