/*
 * Presenter that loads pending exception orders a page at a time into one shared list and lets the
 * user take an order. The view reads the list through getDatas after each showData call, and
 * getCount forwards to the model. Both loads return at once when no view is attached, and
 * otherwise show a loading state that the callback's onComplete hides.
 */
package cn.obmelor.water.onlinemonitor.presenter;

import cn.obmelor.water.base.mvp.BasePresenter;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.facilityoperation.entity.OrderInfo;
import cn.obmelor.water.onlinemonitor.contract.UnhandledExceptionContract;
import cn.obmelor.water.onlinemonitor.model.UnhandledExceptionModel;
import cn.obmelor.water.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the pending exception orders. Pages are appended to datas; page 1 starts over.
 */
public class UnhandledExceptionPresenter extends BasePresenter<UnhandledExceptionContract.View> implements UnhandledExceptionContract.Presenter {
    /**
     * Created here in the constructor, so every presenter owns its own model.
     */
    private UnhandledExceptionContract.Model model;
    /**
     * The same list object is kept for the presenter's whole life; the view is handed this object,
     * not a copy.
     */
    private List<OrderInfo> datas;

    public UnhandledExceptionPresenter() {
        this.model = new UnhandledExceptionModel();
        datas = new ArrayList<>();
    }

    public List<OrderInfo> getDatas() {
        return datas;
    }

    /**
     * Passes the model's count straight through, with no check of its own.
     */
    public int getCount() {
        return model.getCount();
    }

    @Override
    public void loadData(final int page, int limit, String name, int situation_type_id, int progress) {
        // Without an attached view there is nothing to show, so no request is sent.
        if (!isViewAttached()) return;
        getView().showLoading();
        model.getMonitorException(page, limit, name, situation_type_id, progress, new Callback<List<OrderInfo>>() {
            @Override
            public void onSuccess(List<OrderInfo> result) {
                // Only the page number tells a fresh load from a next page: loading page 1 with 10
                // rows and then page 2 with 10 rows leaves 20 rows, while loading page 1 again
                // drops back to its 10.
                if (page == 1) {
                    datas.clear();
                }
                datas.addAll(result);
                getView().showData();
            }

            @Override
            public void onFailure(String e) {
                // On failure the list is left as it was, so rows already loaded stay on screen.
                ToastUtils.showToast(e);
            }

            @Override
            public void onComplete() {
                // Ends the loading state begun by showLoading above.
                getView().hideShowing();
            }
        });
    }

    @Override
    public void loadOrder(int id, String progress) {
        if (!isViewAttached()) return;
        getView().showLoading();
        model.getOrder(id, progress, new Callback<String>() {
            @Override
            public void onSuccess(String result) {
                // The returned String is not used; only the fact of success reaches the view.
                getView().getOrderSuccess();
            }

            @Override
            public void onFailure(String e) {
                ToastUtils.showToast(e);
            }

            @Override
            public void onComplete() {
                getView().hideShowing();
            }
        });
    }
}
