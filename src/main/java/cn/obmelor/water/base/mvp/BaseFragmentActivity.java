/*
 * Runs the setup for fragment-hosting screens in onCreate: a non-cancelable loading dialog, the
 * layout from setLayoutResource, the transparent status bar, view binding, then initData and
 * initView. onDestroy unbinds the views, then dismisses and drops the dialog.
 */
package cn.obmelor.water.base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.obmelor.water.dialog.LoadingDialog;
import cn.obmelor.water.util.StatusBarUtil;

/**
 * Base for activities that hold support fragments. No presenter hooks.
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements BaseView {

    private Unbinder mBinder;

    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);

        setContentView(setLayoutResource());

        // The status bar is set after the content view exists and before binding; subclasses can
        // override setStatusBar to change it.
        setStatusBar();

        mBinder = ButterKnife.bind(this);

        // initData runs before initView, so view setup can use the data read here.
        initData();

        initView();
    }

    protected void setStatusBar() {
        StatusBarUtil.setTransparent(this);
    }

    /**
     * 加载layou资源id
     */
    public abstract int setLayoutResource();

    /**
     * 初始化View
     */
    public abstract void initView();

    /**
     * 初始化参数数量
     */
    public abstract void initData();

    @Override
    public void showLoading() {
        if (!mLoadingDialog.isShowing())
            mLoadingDialog.show();
    }

    @Override
    public void hideShowing() {
        if (mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

    /**
     * Satisfies BaseView's getContext with the activity itself.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        if (mBinder != null) {
            mBinder.unbind();
            mBinder = null;
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        super.onDestroy();
    }
}
