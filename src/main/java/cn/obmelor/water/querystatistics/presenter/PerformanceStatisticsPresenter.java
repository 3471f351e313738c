/*
 * Loads the exam plan counts and the user's exam plans for a date range, as two independent
 * requests to PerformanceStatisticsModel. loadStatistics passes the counts straight to
 * showStatistics. loadData replaces the contents of datas and calls showData, and the view then
 * reads the list through getDatas. Each request shows the loading state, calls hideShowing in
 * onComplete and reports a failure as a toast.
 */
package cn.obmelor.water.querystatistics.presenter;

import cn.obmelor.water.base.mvp.BasePresenter;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.querystatistics.contract.PerformanceStatisticsContract;
import cn.obmelor.water.querystatistics.entity.PerformanceInfo;
import cn.obmelor.water.querystatistics.entity.PerformanceStatisticsInfo;
import cn.obmelor.water.querystatistics.model.PerformanceStatisticsModel;
import cn.obmelor.water.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the exam plan counts and the plans of the user.
 */
public class PerformanceStatisticsPresenter extends BasePresenter<PerformanceStatisticsContract.View> implements PerformanceStatisticsContract.Presenter {
    private PerformanceStatisticsContract.Model model;
    /**
     * One list for the presenter's life; getDatas hands out this same instance.
     */
    private List<PerformanceInfo> datas;

    public PerformanceStatisticsPresenter() {
        this.model = new PerformanceStatisticsModel();
        datas = new ArrayList<>();
    }

    public List<PerformanceInfo> getDatas() {
        return datas;
    }

    @Override
    public void loadStatistics(String start, String end) {
        // Without an attached view nothing is requested.
        if (!isViewAttached()) return;
        getView().showLoading();
        model.getStatistics(start, end, new Callback<PerformanceStatisticsInfo>() {
            @Override
            public void onSuccess(PerformanceStatisticsInfo result) {
                getView().showStatistics(result);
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

    @Override
    public void loadData(String start, String end) {
        if (!isViewAttached()) return;
        getView().showLoading();
        model.getData(start, end, new Callback<List<PerformanceInfo>>() {
            @Override
            public void onSuccess(List<PerformanceInfo> result) {
                // Replaces the previous plans instead of appending to them.
                datas.clear();
                datas.addAll(result);
                getView().showData();
            }

            @Override
            public void onFailure(String e) {
                // A failure leaves the previous plans in datas.
                ToastUtils.showToast(e);
            }

            @Override
            public void onComplete() {
                getView().hideShowing();
            }
        });
    }
}
