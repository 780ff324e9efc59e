/*
 * Connects an AdaFavGif.ViewHolder to its row: finds the image and card views by id, stores them
 * in the holder's fields and sends debounced card clicks to the holder's onClick. unbind clears
 * the fields and the card's listener, and it throws if called again.
 */
package gif.downloader.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gif.downloader.R;

public class AdaFavGif$ViewHolder_ViewBinding implements Unbinder {
  private AdaFavGif.ViewHolder target;

  private View cardGifsClickView;

  public AdaFavGif$ViewHolder_ViewBinding(final AdaFavGif.ViewHolder target, View source) {
    this.target = target;

    target.ivGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'ivGif'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.card_gifs, "field 'cardGifs' and method 'onClick'");
    target.cardGifs = Utils.castView(view, R.id.card_gifs, "field 'cardGifs'", CardView.class);
    cardGifsClickView = view;
    // Nothing else replaces this listener for AdaFavGif, so this is the path by which taps reach
    // the adapter's ClickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AdaFavGif.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGif = null;
    target.cardGifs = null;

    cardGifsClickView.setOnClickListener(null);
    cardGifsClickView = null;
  }
}
