package cn.obmelor.water.base.mvp;

/**
 * Holds the attached view. Presenters check isViewAttached() before calling getView().
 */
public class BasePresenter<V extends BaseView> {

    private V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }

    public V getView() {
        return mView;
    }
}
