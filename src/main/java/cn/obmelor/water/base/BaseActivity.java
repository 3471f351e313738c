package cn.obmelor.water.base;

import android.app.Activity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.obmelor.water.dialog.LoadingDialog;
import cn.obmelor.water.util.StatusBarUtil;

/**
 * Base for plain screens. Subclasses call setContentView(layout) in onCreate; the status bar is set
 * and the views bound right after, so bound fields are usable on the next line.
 */
public abstract class BaseActivity extends Activity {

    private Unbinder mBinder;

    private LoadingDialog mLoadingDialog;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setStatusBar();
        mBinder = ButterKnife.bind(this);
    }

    protected void setStatusBar() {
        StatusBarUtil.setTransparent(this);
    }

    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
            mLoadingDialog.setCancelable(false);
        }
        if (!mLoadingDialog.isShowing())
            mLoadingDialog.show();
    }

    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        if (mBinder != null) {
            mBinder.unbind();
            mBinder = null;
        }
        hideLoading();
        super.onDestroy();
    }
}
