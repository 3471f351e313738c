/*
 * Base MVP activity that runs one fixed setup sequence in onCreate. It builds a loading dialog the
 * user cannot cancel, sets the layout from setLayoutResource, makes the status bar transparent and
 * binds views with ButterKnife. It then calls initPresenter, initData, initView and start, in that
 * order. showLoading and hideShowing switch that one dialog on and off. onDestroy releases the
 * view bindings and the dialog, and detaches mPresenter only if a subclass has set it.
 */
package cn.obmelor.water.base.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.obmelor.water.dialog.LoadingDialog;
import cn.obmelor.water.util.StatusBarUtil;


/**
 * MVP BaseActivity
 */

public abstract class BaseNoStatusBarActivity<T extends BasePresenter> extends Activity implements BaseView{

    protected T mPresenter;

    private Unbinder mBinder;

    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);

        // The layout must be set before ButterKnife.bind, because binding looks up views in the
        // layout that is already in place.
        setContentView(setLayoutResource());

        setStatusBar();

        mBinder = ButterKnife.bind(this);

        initPresenter();

        initData();

        initView();

        start();
    }
    /**
     * Subclasses can override this hook; by default the status bar is made transparent.
     */
    protected void setStatusBar(){
        StatusBarUtil.setTransparent(this);
    }

    protected abstract void initPresenter();

    /**
     * 初始化参数数量
     */
    public abstract void initData();

    /**
     * 初始化View
     */
    public abstract void initView();

    /**
     * 加载layou资源id
     */
    public abstract int setLayoutResource();

    protected abstract void start();


    @Override
    public void showLoading() {
        // The isShowing check stops a second show call from stacking the dialog while it is
        // already visible.
        if (!mLoadingDialog.isShowing())
            mLoadingDialog.show();
    }


    @Override
    public void hideShowing() {
        if (mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {

        // Null checks keep teardown harmless if onCreate failed before these fields were assigned.
        if (mBinder != null) {
            mBinder.unbind();
            mBinder = null;
        }

        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        // mPresenter stays null unless a subclass assigns it, so it is only detached when present.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
