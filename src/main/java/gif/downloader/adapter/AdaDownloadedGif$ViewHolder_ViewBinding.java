/*
 * Connects an AdaDownloadedGif.ViewHolder to its inflated row: the constructor finds the image and
 * card views by id, stores them in the holder's fields and routes card clicks through a debouncing
 * listener to the holder's onClick. unbind undoes this once, clearing the fields and the listener.
 */
package gif.downloader.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gif.downloader.R;

public class AdaDownloadedGif$ViewHolder_ViewBinding implements Unbinder {
  private AdaDownloadedGif.ViewHolder target;

  private View cardGifsClickView;

  public AdaDownloadedGif$ViewHolder_ViewBinding(final AdaDownloadedGif.ViewHolder target,
      View source) {
    this.target = target;

    target.ivGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'ivGif'", ImageView.class);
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
    AdaDownloadedGif.ViewHolder target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of touching a
    // released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGif = null;
    target.cardGifs = null;

    cardGifsClickView.setOnClickListener(null);
    cardGifsClickView = null;
  }
}
