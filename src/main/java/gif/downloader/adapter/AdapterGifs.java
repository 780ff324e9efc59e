package gif.downloader.adapter;

import android.content.Context;

/**
 * The trending grid: AdaGifWithNativeAds without native-ad rows, so every position shows a GIF.
 */
public class AdapterGifs extends AdaGifWithNativeAds {

    public AdapterGifs(Context context) {
        super(context, null);
    }

    @Override
    public int getItemViewType(int position) {
        return CONTENT_TYPE;
    }
}
