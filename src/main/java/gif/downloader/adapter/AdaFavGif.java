/*
 * Shows favourite GIFs from remote URLs in a RecyclerView. The public isHdGif flag decides whether
 * each bind loads the low or the high URL, through Glide with a random placeholder. Taps on a card
 * reach onClick through the ButterKnife binding, which passes the adapter position to the
 * ClickListener given to setOnClickListener.
 */
package gif.downloader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import gif.downloader.Interface.ClickListener;
import gif.downloader.R;
import gif.downloader.model.ModelFavGif;
import gif.downloader.util.CommonUtil;

import java.util.List;

public class AdaFavGif extends RecyclerView.Adapter<AdaFavGif.ViewHolder> {

    ViewGroup.LayoutParams lp;
    private ClickListener clickListener;
    private LayoutInflater mInflater;
    /**
     * Read on each bind, so a change shows only on rows bound afterwards unless the owner
     * refreshes the list.
     */
    public boolean isHdGif;
    private Context context;
    public List<ModelFavGif> listAllFavGif;
    private static final String TAG = "===adaGifs";

    /**
     * The adapter reads the caller's list object directly, so changes to it appear after a notify
     * call.
     */
    public AdaFavGif(Context context, List<ModelFavGif> listAllFavGif) {
        this.mInflater = LayoutInflater.from(context);
        this.listAllFavGif = listAllFavGif;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.custom_gif, parent, false);
        return new ViewHolder(view);

    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int i) {
        if (!isHdGif) {
            // The placeholder is picked at random, so it can change whenever a row rebinds.
            Glide.with(context).load(listAllFavGif.get(i).getLowGifUrl())
                    .apply(new RequestOptions().placeholder(CommonUtil.placeholders[CommonUtil.generateRandomNumber(CommonUtil.placeholders.length)])).into(holder.ivGif);
        } else {
            Glide.with(context).load(listAllFavGif.get(i).getHighGifUrl())
                    .apply(new RequestOptions().placeholder(CommonUtil.placeholders[CommonUtil.generateRandomNumber(CommonUtil.placeholders.length)])).into(holder.ivGif);
        }
    }

    @Override
    public int getItemCount() {
        return listAllFavGif.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_gif)
        ImageView ivGif;
        @BindView(R.id.card_gifs)
        CardView cardGifs;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        @OnClick(R.id.card_gifs)
        void onClick(View view) {
            if (view.getId() == R.id.card_gifs) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row was removed
                // before the tap was handled; the value is passed on unchanged.
                clickListener.onClickListener(getAdapterPosition());
            }
        }
    }

    /**
     * Must be called before the first tap, since onClick calls the listener without a null check.
     */
    public void setOnClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
