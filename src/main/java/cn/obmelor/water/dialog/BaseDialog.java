/*
 * Sets up a dialog with no title and a transparent window background when it is first created,
 * then binds its views and calls initView with the saved state.
 */
package cn.obmelor.water.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import butterknife.ButterKnife;

/**
 * Untitled dialog on a transparent window. The layout is set and bound before initView runs.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(setLayoutResouece());
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ButterKnife.bind(this);
        initView(savedInstanceState);
    }

    protected abstract int setLayoutResouece();

    protected abstract void initView(Bundle savedInstanceState);
}
