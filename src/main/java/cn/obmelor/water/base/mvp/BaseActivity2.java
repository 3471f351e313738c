package cn.obmelor.water.base.mvp;

import android.os.Bundle;

/**
 * MVP base for map screens: initView gets onCreate's Bundle, which MapView.onCreate needs.
 */
public abstract class BaseActivity2<T extends BasePresenter> extends BaseNoStatusBarActivity<T> {

    private Bundle mSavedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mSavedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        initView(mSavedInstanceState);
    }

    /**
     * 初始化View
     */
    public abstract void initView(Bundle savedInstanceState);
}
