/*
 * Binds GifViewActivity's layout views to its fields and routes ten clickable views to its single
 * onViewClicked handler, then undoes all of it in unbind. The one-argument constructor searches
 * from the window's decor view, so it needs the content view to be set already. Every lookup is
 * required: a view missing from the layout throws, naming the quoted field or method. Click-only
 * views are kept in their own fields so unbind can detach their listeners.
 */
package gif.downloader.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gif.downloader.R;

public class GifViewActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as the already-cleared marker.
     */
    private GifViewActivity target;

    private View ivFavouriteView;
    private View ivInstaView;
    private View ivBackView;
    private View ivMessengerView;
    private View ivFbView;
    private View ivWaView;
    private View ivTeleView;
    private View ivTwitterView;
    private View ivShareView;
    private View ivDownloadView;

    public GifViewActivity_ViewBinding(GifViewActivity target) {
        // Delegates with the decor view as the search root, so every id is looked up across the
        // whole window.
        this(target, target.getWindow().getDecorView());
    }

    public GifViewActivity_ViewBinding(final GifViewActivity target, View source) {
        this.target = target;

        View view;
        target.ivGifView = Utils.findRequiredViewAsType(source, R.id.iv_gif_view, "field 'ivGifView'", ImageView.class);
        target.ivHdGifView = Utils.findRequiredViewAsType(source, R.id.iv_hd_gif_view, "field 'ivHdGifView'", ImageView.class);
        // A view that is both a field and a click source is found once and then cast to ImageView,
        // so one lookup serves both roles.
        view = Utils.findRequiredView(source, R.id.iv_favourite_gifView, "field 'ivFavourite' and method 'onViewClicked'");
        target.ivFavourite = Utils.castView(view, R.id.iv_favourite_gifView, "field 'ivFavourite'", ImageView.class);
        ivFavouriteView = view;
        // Clicks are delivered through ButterKnife's debouncing listener, which ignores clicks
        // arriving in rapid succession, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_insta, "field 'ivInsta' and method 'onViewClicked'");
        target.ivInsta = Utils.castView(view, R.id.iv_insta, "field 'ivInsta'", ImageView.class);
        ivInstaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Plain field bindings with no click; the view is found and type-checked in one call.
        target.cardSocialBtn = Utils.findRequiredViewAsType(source, R.id.card_social_btn, "field 'cardSocialBtn'", CardView.class);
        target.progressLine = Utils.findRequiredViewAsType(source, R.id.progress_line_gifView, "field 'progressLine'", ProgressBar.class);
        target.llFbBanner = Utils.findRequiredViewAsType(source, R.id.ll_fb_banner, "field 'llFbBanner'", LinearLayout.class);
        // The back button has no field in the activity, so only its listener is kept here, for
        // unbind.
        view = Utils.findRequiredView(source, R.id.iv_back_gifView, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_messenger, "method 'onViewClicked'");
        ivMessengerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_fb, "method 'onViewClicked'");
        ivFbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wa, "method 'onViewClicked'");
        ivWaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tele, "method 'onViewClicked'");
        ivTeleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_twitter, "method 'onViewClicked'");
        ivTwitterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_download, "method 'onViewClicked'");
        ivDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field nulled first, so a second unbind call
        // throws instead of clearing twice.
        GifViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields drops its references to the views.
        target.ivGifView = null;
        target.ivHdGifView = null;
        target.ivFavourite = null;
        target.ivInsta = null;
        target.cardSocialBtn = null;
        target.progressLine = null;
        target.llFbBanner = null;

        // Each listener is an anonymous class that holds target, so detaching them removes the
        // views' references back to the activity.
        ivFavouriteView.setOnClickListener(null);
        ivFavouriteView = null;
        ivInstaView.setOnClickListener(null);
        ivInstaView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivMessengerView.setOnClickListener(null);
        ivMessengerView = null;
        ivFbView.setOnClickListener(null);
        ivFbView = null;
        ivWaView.setOnClickListener(null);
        ivWaView = null;
        ivTeleView.setOnClickListener(null);
        ivTeleView = null;
        ivTwitterView.setOnClickListener(null);
        ivTwitterView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        ivDownloadView.setOnClickListener(null);
        ivDownloadView = null;
    }
}
