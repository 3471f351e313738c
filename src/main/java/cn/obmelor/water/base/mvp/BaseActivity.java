package cn.obmelor.water.base.mvp;

/**
 * MVP BaseActivity: the same hooks as BaseNoStatusBarActivity.
 */
public abstract class BaseActivity<T extends BasePresenter> extends BaseNoStatusBarActivity<T> {
}
