/*
 * Lists downloaded GIFs from local paths in a RecyclerView, with a multi-select mode. Rows load
 * through Glide, and on API 23 and up a selected item gets a dark translucent foreground. A long
 * press enters selection mode. After that, each tap asks the listener to toggle the item, reads
 * its isSelected flag to adjust selectedItemCount and reports the count through
 * onSetSelectionLayout. The adapter never sets isSelected itself.
 */
package gif.downloader.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import gif.downloader.R;
import gif.downloader.model.ModelDownloadedGif;
import gif.downloader.util.CommonUtil;

import java.util.ArrayList;

public class AdaDownloadedGif extends RecyclerView.Adapter<AdaDownloadedGif.ViewHolder> {

    ViewGroup.LayoutParams lp;
    private clickListener clickListener;
    private LayoutInflater mInflater;
    private Context context;
    public ArrayList<ModelDownloadedGif> listDownloadedGif;
    private static final String TAG = "===adaDownloaded";
    /**
     * How many items the click handler has counted as selected; while it is zero, the next long
     * press does the toggle itself.
     */
    private int selectedItemCount;
    public boolean isLongClick;
    /**
     * Holds the last ImageView bound at each adapter position, which is handed to the listener. It
     * is sized from the list at construction, so it has no slot for positions added later.
     */
    private ImageView arrIvGifs[];

    public AdaDownloadedGif(Context context, ArrayList<ModelDownloadedGif> listDownloadedGif) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.listDownloadedGif = listDownloadedGif;
        arrIvGifs = new ImageView[listDownloadedGif.size()];
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.custom_gif, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int i) {
        // The placeholder is picked at random from CommonUtil.placeholders, so it can differ each
        // time a row rebinds.
        Glide.with(context).load(listDownloadedGif.get(i).getGifPath())
                .apply(new RequestOptions().placeholder(CommonUtil.placeholders[CommonUtil.generateRandomNumber(CommonUtil.placeholders.length)])).into(holder.ivGif);
        // View.setForeground exists only from API 23, so older devices show no selection tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (listDownloadedGif.get(i).isSelected()) {
                holder.ivGif.setForeground(new ColorDrawable(ContextCompat.getColor(context, R.color.colorBlackTrans_1)));
            } else {
                holder.ivGif.setForeground(null);
            }
        }
        arrIvGifs[i]=holder.ivGif;
    }

    @Override
    public int getItemCount() {
        return listDownloadedGif.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_gif)
        ImageView ivGif;
        @BindView(R.id.card_gifs)
        CardView cardGifs;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            cardGifs.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    isLongClick = true;
                    // Only the first long press toggles here. Once items are counted, the click on
                    // release toggles this one, as a tap does.
                    if (selectedItemCount == 0)
                        clickListener.onLongClickListener(getAdapterPosition(), listDownloadedGif, arrIvGifs[getAdapterPosition()]);
                    // Returning false lets the click on release run as well. For example, with the
                    // count at 0 the listener toggles the item on here. The click then sees
                    // isLongClick, skips a second toggle and raises the count to 1.
                    return false;
                }
            });
            // This is set after ButterKnife.bind, so it replaces the debouncing listener the
            // binding put on the card, and the empty onClick below is not reached through it.
            cardGifs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "ViewHolder: click");
                    if (isLongClick) {
                        if (selectedItemCount > 0) {
                            Log.d(TAG, "ViewHolder: click::" + selectedItemCount);
                            clickListener.onLongClickListener(getAdapterPosition(), listDownloadedGif, arrIvGifs[getAdapterPosition()]);
                        }
                        // The flag is read after the listener ran, so the count follows the
                        // toggle. With the count at 1, tapping that selected item turns it off and
                        // the count drops to 0. That ends selection mode, so the next tap opens an
                        // item.
                        if (listDownloadedGif.get(getAdapterPosition()).isSelected()) {
                            selectedItemCount++;
                        } else {
                            selectedItemCount--;
                            if (selectedItemCount == 0)
                                isLongClick = false;
                        }
                        clickListener.onSetSelectionLayout(selectedItemCount);
                        Log.d(TAG, "ViewHolder: isSelected::" + listDownloadedGif.get(getAdapterPosition()).isSelected() + " count::" + selectedItemCount);
                    } else {
                        Log.d(TAG, "ViewHolder: gifPath::" + listDownloadedGif.get(getAdapterPosition()).getGifPath());
                        clickListener.onClickListener(getAdapterPosition());
                    }
                }
            });
        }

        @OnClick(R.id.card_gifs)
        void onClick(View view) {

        }
    }

    public void setOnClickListener(clickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Implementations of onLongClickListener must flip the item's isSelected flag, since the tap
     * handler counts from that flag right after the call.
     */
    public interface clickListener {
        void onLongClickListener(int pos, ArrayList<ModelDownloadedGif> listDownloadedGif, ImageView ivGif);

        void onClickListener(int pos);

        void onSetSelectionLayout(int selectedCount);
    }

    /**
     * Only sets the counters; the caller changes the items' flags and refreshes the rows. Select
     * all leaves isLongClick unchanged, while clearing also ends selection mode.
     */
    public void clearOrAllSelect(boolean isSelectAll) {
        if (isSelectAll) {
            selectedItemCount = listDownloadedGif.size();
        } else {
            isLongClick = false;
            selectedItemCount = 0;
        }
    }
}
