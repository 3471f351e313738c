/*
 * Base MVP activity with the same onCreate sequence as the other base activity. The dialog is
 * built first, then the layout, status bar, ButterKnife binding, initPresenter, initData, initView
 * and start. The difference is that the status bar is made translucent instead of transparent. The
 * class also declares SwipeRefreshLayout.OnRefreshListener but leaves onRefresh to concrete
 * subclasses. showLoading and hideShowing share one dialog that cannot be cancelled. onDestroy
 * unbinds the views, dismisses the dialog and detaches the presenter if one was set.
 */
package cn.obmelor.water.base.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.obmelor.water.dialog.LoadingDialog;
import cn.obmelor.water.util.StatusBarUtil;


/**
 * MVP BaseRefreshActivity
 */

public abstract class BaseRefreshActivity<T extends BasePresenter> extends Activity implements BaseView, SwipeRefreshLayout.OnRefreshListener{

    protected T mPresenter;

    private Unbinder mBinder;

    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);

        setContentView(setLayoutResource());

        setStatusBar();

        // Binding has to come after setContentView, since the views it injects only exist once the
        // layout has been set.
        mBinder = ButterKnife.bind(this);

        initPresenter();

        initData();

        initView();

        start();
    }
    protected void setStatusBar(){
        // This default applies translucency through StatusBarUtil; subclasses can override it.
        StatusBarUtil.setTranslucent(this, 112);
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

        // Each release step is null-guarded, so onDestroy still works if creation stopped early.
        if (mBinder != null) {
            mBinder.unbind();
            mBinder = null;
        }

        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
