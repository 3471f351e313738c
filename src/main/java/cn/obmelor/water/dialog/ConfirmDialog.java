/*
 * Shows a title with cancel and OK buttons. OK calls the listener and then dismisses, while cancel
 * only dismisses. The setters return the dialog so calls can be chained.
 */
package cn.obmelor.water.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import cn.obmelor.water.R;

/**
 * Asks a yes/no question. OK runs the listener, then both buttons close the dialog.
 */
public class ConfirmDialog extends BaseDialog {

    private String title;
    private OnOkClickListener listener;

    public ConfirmDialog(Context context) {
        super(context);
    }

    public ConfirmDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ConfirmDialog setOnOkClickListener(OnOkClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int setLayoutResouece() {
        return R.layout.dialog_confirm;
    }

    /**
     * initView runs from onCreate on the first show, so setTitle and setOnOkClickListener must be
     * called before show(). A later setTitle only changes the field, not the shown text.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.title_tv)).setText(title);
        findViewById(R.id.cancel_tv).setOnClickListener(v -> dismiss());
        findViewById(R.id.ok_tv).setOnClickListener(v -> {
            listener.OnOkClick();
            dismiss();
        });
    }

    public interface OnOkClickListener {
        void OnOkClick();
    }
}
