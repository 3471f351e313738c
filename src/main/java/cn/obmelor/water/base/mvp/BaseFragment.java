/*
 * Gives each fragment a fixed setup sequence inside onCreateView: inflate the layout, create a
 * non-cancelable loading dialog, bind views, then run initPresenter, initData, initView and start,
 * in that order. The loading dialog and the bindings are rebuilt every time the view is created.
 * They are torn down in onDestroyView, where the presenter is also detached.
 */
package cn.obmelor.water.base.mvp;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.obmelor.water.dialog.LoadingDialog;

/**
 * MVP BaseFragment. The hooks run on every onCreateView: presenter, data, views, then start().
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView {

    protected T mPresenter;

    private Unbinder mBinder;

    private LoadingDialog mLoadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutResource(), container, false);
        mLoadingDialog = new LoadingDialog(getContext());
        mLoadingDialog.setCancelable(false);
        mBinder = ButterKnife.bind(this, view);

        // The presenter is created before initData and initView so both can use mPresenter, and
        // the views are already bound by then.
        initPresenter();

        initData();

        initView();

        start();
        return view;
    }

    protected abstract void start();

    protected abstract void initPresenter();

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 初始化参数数量
     */
    protected abstract void initData();

    /**
     * 加载layou资源id
     */
    public abstract int setLayoutResource();

    /**
     * Only valid after onCreateView, since the dialog is created there.
     */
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
    public void onDestroyView() {
        if (mBinder != null) {
            mBinder.unbind();
            mBinder = null;
        }
        mLoadingDialog.dismiss();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }
}
