package gif.downloader.adapter;

import android.content.Context;

import gif.downloader.pojo.searchGif.DataItem;

import java.util.List;

/**
 * The search grid: the trending grid's behaviour over search results.
 */
public class AdapterSearchGifs extends AdapterGifs {

    public List<DataItem> listSearchGif;

    public AdapterSearchGifs(Context context) {
        super(context);
    }

    @Override
    protected List<DataItem> getListGif() {
        return listSearchGif;
    }
}
