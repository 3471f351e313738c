package cn.obmelor.water.base.mvp;

import android.content.Context;

/**
 * Contract that both base activities implement: it exposes a Context and shows or hides a loading
 * indicator.
 */
public interface BaseView {
    Context getContext();

    /**
     * 显示进度条
     */
    void showLoading();

    /**
     * 隐藏进度条
     */
    void hideShowing();

}
