/*
 * Dialog holding a progress bar and a text view, which callers update directly through the public
 * bound fields. Those fields stay null until onCreate has run ButterKnife.bind, which first
 * happens when the dialog is shown. The chaining setter stores a completion listener given by the
 * caller.
 */
package gif.downloader.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import gif.downloader.R;

public class DownloadingProgressDialog extends Dialog{

    public Activity activity;
    public Dialog d;

    private ProgressCompListener progressCompListener;

    @BindView(R.id.progress_downloading)
    public ProgressBar progressDownloading;

    @BindView(R.id.tv_downloading_progress)
    public TextView tvDownloadingProgress;

    public DownloadingProgressDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_downloading_progress);

        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        ButterKnife.bind(this);
        // Back presses and outside taps cannot close it, so the caller must call dismiss.
        setCancelable(false);
    }

    public DownloadingProgressDialog setOnProgressComp(ProgressCompListener progressCompListener)
    {
        this.progressCompListener = progressCompListener;
        return this;
    }

    public interface ProgressCompListener
    {
        void onProgressComp ();
    }


}
