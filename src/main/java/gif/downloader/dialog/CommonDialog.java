/*
 * Confirmation dialog with a message view and yes and no buttons. setContentView runs before
 * ButterKnife.bind, so the bound views exist when they are looked up. Yes calls the listener given
 * to setOnDialogOkBtn and then dismisses, while no only dismisses.
 */
package gif.downloader.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import gif.downloader.R;

public class CommonDialog extends Dialog{

    public Activity activity;
    public Dialog d;

    private DialogOkBtn dialogOkBtn;

    @BindView(R.id.tv_delete_msg)
    public TextView tvDeleteMsg;

    public CommonDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);

        // Stretches the dialog to full width, with its height fitting the content.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        ButterKnife.bind(this);

    }

    @OnClick({R.id.tv_no_DD, R.id.tv_yes_DD})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_no_DD:
                dismiss();
                break;

            case R.id.tv_yes_DD:
                // A listener must be set through setOnDialogOkBtn before yes is tapped, or this
                // throws NullPointerException before dismiss runs.
                dialogOkBtn.onDialogOkBtn();
                dismiss();
                break;
        }
    }

    public interface DialogOkBtn
    {
        void onDialogOkBtn ();
    }

    public CommonDialog setOnDialogOkBtn(DialogOkBtn dialogOkBtn)
    {
        this.dialogOkBtn = dialogOkBtn;

        return this;
    }

}
