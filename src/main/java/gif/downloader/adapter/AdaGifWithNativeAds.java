/*
 * Fills a trending-GIF grid in which native ads take every 20th row and the last row asks the
 * owner for more data. getItemViewType picks the row kind and onCreateViewHolder inflates the
 * matching layout. onBindViewHolder either loads the GIF with Glide or fills the ad views from an
 * ad cached per slot in mAdItems, pulling a new one from the NativeAdsManager when the slot is
 * empty. The owner assigns listGif and isHdGif directly and registers a ClickListener for taps and
 * a LastPosListener for the end of the list.
 */
package gif.downloader.adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;

import gif.downloader.Interface.ClickListener;
import gif.downloader.R;
import gif.downloader.pojo.trendingGif.DataItem;
import gif.downloader.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class AdaGifWithNativeAds extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Layout params of the last row, held only while that row binds.
     */
    ViewGroup.LayoutParams lp;
    private ClickListener clickListener;
    private LayoutInflater mInflater;
    public boolean isHdGif;
    private Context context;
    public List<DataItem> listGif;
    public final int CONTENT_TYPE = 1;
    public final int AD_TYPE = 0;
    /**
     * Told each time the last row binds, so it can fetch the next page.
     */
    private LastPosListener lastPosListener;
    private static final String TAG = "===adaGifs";
    private static final int AD_DISPLAY_FREQUENCY = 20; //frequency of a native ad, every 20th position
    private NativeAdsManager mNativeAdsManager;
    /**
     * Ads keyed by slot number, pos / 20, so rebinding a slot shows the same ad. Only valid ads
     * are stored, and an empty slot is retried on its next bind.
     */
    private SparseArray<NativeAd> mAdItems;
    /**
     * Shared by all binds and overwritten by each content row; the last-row block reads it right
     * after it is set.
     */
    private DataItem dataItem;

    /**
     * listGif starts null, so the grid has no rows until the owner assigns it.
     */
    public AdaGifWithNativeAds(Context context, NativeAdsManager nativeAdsManager) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mNativeAdsManager = nativeAdsManager;
        mAdItems = new SparseArray<>();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 20, 40 and so on are ads, but the item count is still listGif.size(). For
        // example, with 45 items, positions 0, 20 and 40 show ads and the list entries at those
        // indices are not displayed. The last position stays a content row, so it can load the
        // next page.
        return position % AD_DISPLAY_FREQUENCY == 0 && position != getItemCount() - 1 ? AD_TYPE : CONTENT_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type other than CONTENT_TYPE gets the ad layout, whose root must be a
        // NativeAdLayout for the cast.
        if (viewType == CONTENT_TYPE) {
            View view = mInflater.inflate(R.layout.custom_gif, parent, false);
            return new ContentHolder(view);
        } else {
            Log.d(TAG, "onCreateViewHolder: adType");
            NativeAdLayout view = (NativeAdLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.native_ad_unit, parent, false);
            return new AdHolder(view);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        if (holder.getItemViewType() == CONTENT_TYPE) {
            ContentHolder contentHolder = (ContentHolder) holder;
            dataItem = getListGif().get(pos);
            // A null URL hides the card; on the last row it marks the loading cell whose progress
            // bar is shown below.
            if (dataItem.getUrl() != null) {
                contentHolder.cardGifs.setVisibility(View.VISIBLE);
                // isHdGif is read at bind time: the preview rendition is loaded when it is false,
                // the fixed-height downsampled one when it is true.
                if (!isHdGif) {
                    Glide.with(context)
                            .load(dataItem.getImages().getPreviewGif().getUrl())
                            .apply(new RequestOptions().placeholder(CommonUtil.placeholders[CommonUtil.generateRandomNumber(CommonUtil.placeholders.length)]))
                            .into(contentHolder.ivGif);
                } else {
                    Glide.with(context)
                            .load(dataItem.getImages().getFixedHeightDownsampled().getUrl())
                            .apply(new RequestOptions().placeholder(CommonUtil.placeholders[CommonUtil.generateRandomNumber(CommonUtil.placeholders.length)]))
                            .into(contentHolder.ivGif);
                }
            } else {
                contentHolder.cardGifs.setVisibility(View.GONE);
            }
            // The last index is always a content position, so onLastPos is fired from here.
            if (pos == getListGif().size() - 1) {
                Log.d(TAG, "onBindViewHolder: lastpos");
                lp = holder.itemView.getLayoutParams();
                // This block, including onLastPos, runs only under a StaggeredGridLayoutManager
                // and only when the holder's layout position also equals the last index.
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams &&
                        holder.getLayoutPosition() == getListGif().size() - 1) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                    // Keeps this holder out of the recycle pool. Its progress bar shows only on the
                    // loading cell (no URL). setOnLastPos must have been called before the last
                    // row binds.
                    holder.setIsRecyclable(false);
                    contentHolder.progressbarGif.setVisibility(dataItem.getUrl() == null ? View.VISIBLE : View.GONE);
                    // Runs on every bind of the last row, so the listener may be called more than
                    // once before new data arrives.
                    lastPosListener.onLastPos();
                }
            }
        } else {
            NativeAd nativeAd;
            // For example, position 40 uses mAdItems key 2. If no ad is stored there, the manager
            // is asked for the next one.
            if (mAdItems.get(pos / AD_DISPLAY_FREQUENCY) != null) {
                nativeAd = mAdItems.get(pos / AD_DISPLAY_FREQUENCY);
            } else {
                nativeAd = mNativeAdsManager.nextNativeAd(); //populate one more ad if it doesn't already exist
                // A null or invalidated ad is not cached, so the slot asks the manager again on
                // its next bind.
                if (nativeAd == null || nativeAd.isAdInvalidated()) {
                    Log.w(AdaGifWithNativeAds.class.getSimpleName(), "Ad is invalidated!");
                } else {
                    mAdItems.put(pos / AD_DISPLAY_FREQUENCY, nativeAd);
                }
            }
            AdHolder adHolder = (AdHolder) holder;
            // Holders are reused across ad slots, so the old AdOptionsView is removed before a new
            // one is added at index 0.
            adHolder.adChoicesContainer.removeAllViews();

            if (nativeAd != null) {
                adHolder.tvAdTitle.setText(nativeAd.getAdvertiserName());
                adHolder.tvAdBody.setText(nativeAd.getAdBodyText());
                adHolder.tvAdSocialContext.setText(nativeAd.getAdSocialContext());
                adHolder.tvAdSponsoredLabel.setText(R.string.sponsored);
                adHolder.btnAdCallToAction.setText(nativeAd.getAdCallToAction());
                adHolder.btnAdCallToAction.setVisibility(
                        nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, adHolder.nativeAdLayout);
                adHolder.adChoicesContainer.addView(adOptionsView, 0);
                // Only the icon, the media view and the call-to-action button respond to clicks;
                // the title and body text do not.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(adHolder.ivAdIcon);
                clickableViews.add(adHolder.mvAdMedia);
                clickableViews.add(adHolder.btnAdCallToAction);
                // Ties the ad to this layout so the library can fill the media and icon views and
                // handle clicks on the listed views.
                nativeAd.registerViewForInteraction(
                        adHolder.nativeAdLayout,
                        adHolder.mvAdMedia,
                        adHolder.ivAdIcon,
                        clickableViews);
            }
        }
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows, and getItemViewType uses this count to keep the last
        // position as content.
        if (getListGif() != null) {
            Log.d(TAG, "getItemCount: size::" + getListGif().size());
            return getListGif().size();
        } else {
            return 0;
        }
    }

    /**
     * The GIFs the grid shows. A subclass that keeps them in another field returns that one.
     */
    protected List<? extends DataItem> getListGif() {
        return listGif;
    }

    public class ContentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_gif)
        ImageView ivGif;
        @BindView(R.id.card_gifs)
        CardView cardGifs;
        @BindView(R.id.native_ad_container)
        NativeAdLayout native_ad_container;
        @BindView(R.id.progressbar_gif)
        ProgressBar progressbarGif;

        public ContentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.card_gifs)
        void onClick(View view) {
            if (view.getId() == R.id.card_gifs) {
                // Ad rows do not shift indices, so this position indexes listGif directly. It is
                // -1 (NO_POSITION) if the row was removed before the tap.
                clickListener.onClickListener(getAdapterPosition());
            }
        }
    }

    public void setOnLastPos(LastPosListener lastPosListener) {
        this.lastPosListener = lastPosListener;
    }

    public void setOnClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface LastPosListener {
        void onLastPos();
    }

    /**
     * Finds its views with findViewById rather than ButterKnife; the icon and the main media are
     * both MediaViews inside the native_ad_unit layout.
     */
    public class AdHolder extends RecyclerView.ViewHolder {
        TextView tvAdTitle;
        TextView tvAdBody;
        TextView tvAdSocialContext;
        TextView tvAdSponsoredLabel;
        Button btnAdCallToAction;
        MediaView ivAdIcon;
        MediaView mvAdMedia;
        NativeAdLayout nativeAdLayout;
        LinearLayout adChoicesContainer;

        AdHolder(NativeAdLayout itemView) {
            super(itemView);
            nativeAdLayout = itemView;
            mvAdMedia = itemView.findViewById(R.id.native_ad_media);
            tvAdTitle = itemView.findViewById(R.id.native_ad_title);
            tvAdBody = itemView.findViewById(R.id.native_ad_body);
            tvAdSocialContext = itemView.findViewById(R.id.native_ad_social_context);
            tvAdSponsoredLabel = itemView.findViewById(R.id.native_ad_sponsored_label);
            btnAdCallToAction = itemView.findViewById(R.id.native_ad_call_to_action);
            ivAdIcon = itemView.findViewById(R.id.native_ad_icon);
            adChoicesContainer = itemView.findViewById(R.id.ad_choices_container);
        }
    }
}
