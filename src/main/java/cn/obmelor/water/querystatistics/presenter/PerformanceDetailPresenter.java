/*
 * Loads one exam plan by id, with its index rows, and hands it to the view's showData; the
 * presenter keeps nothing. The loading state is shown before the request, hideShowing is called in
 * onComplete, and a failure appears as a toast.
 */
package cn.obmelor.water.querystatistics.presenter;

import cn.obmelor.water.base.mvp.BasePresenter;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.querystatistics.contract.PerformanceDetailContract;
import cn.obmelor.water.querystatistics.entity.PerformanceDetailInfo;
import cn.obmelor.water.querystatistics.model.PerformanceDetailModel;
import cn.obmelor.water.util.ToastUtils;

/**
 * Presenter for one exam plan with its index rows.
 */
public class PerformanceDetailPresenter extends BasePresenter<PerformanceDetailContract.View> implements PerformanceDetailContract.Presenter {
    private PerformanceDetailContract.Model model;

    public PerformanceDetailPresenter() {
        this.model = new PerformanceDetailModel();
    }

    @Override
    public void loadData(int taskId) {
        // Without an attached view no request is made.
        if (!isViewAttached()) return;
        getView().showLoading();
        model.getData(taskId, new Callback<PerformanceDetailInfo>() {
            @Override
            public void onSuccess(PerformanceDetailInfo result) {
                getView().showData(result);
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
