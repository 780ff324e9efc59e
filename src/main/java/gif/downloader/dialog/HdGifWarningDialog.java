/*
 * Dialog without a title that warns about HD GIFs and has two buttons: not now only dismisses,
 * while ok calls the listener set through setOnHdGif and then dismisses. The title feature is
 * requested before setContentView, because the platform rejects feature requests once content is
 * set. setOnHdGif returns the dialog so it can be chained with show.
 */
package gif.downloader.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import gif.downloader.R;

public class HdGifWarningDialog extends Dialog{

    public Activity activity;
    public Dialog d;

    private HDGifOkListener hdGifOkListener;

    public HdGifWarningDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_hd_gif_dialog);

        ButterKnife.bind(this);

    }

    @OnClick({R.id.tv_not_now_hdGif, R.id.btn_ok_hdGif})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_not_now_hdGif:
                dismiss();
                break;

            case R.id.btn_ok_hdGif:
                // A listener must be set before ok is tapped, or this throws NullPointerException
                // and the dialog stays open.
                hdGifOkListener.onHdGifOk();
                dismiss();
                break;
        }
    }

    public interface HDGifOkListener
    {
        void onHdGifOk ();
    }

    public HdGifWarningDialog setOnHdGif(HDGifOkListener hdGifOkListener)
    {
        this.hdGifOkListener = hdGifOkListener;
        return this;
    }


}
