/*
 * Loads the river list, the report counts and a task list for the report statistics screen through
 * ReportStatisticsModel and passes the results to the attached view. Each load does nothing when
 * no view is attached. Otherwise the model's callback copies list results into lists the presenter
 * owns, tells the view to redraw, toasts failure messages and hides the loading state in
 * onComplete. The view reads those lists back through getRivers and getDatas.
 */
package cn.obmelor.water.querystatistics.presenter;

import cn.obmelor.water.base.mvp.BasePresenter;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.querystatistics.contract.ReportStatisticsContract;
import cn.obmelor.water.querystatistics.entity.ReportStatisticsInfo;
import cn.obmelor.water.querystatistics.entity.RiverInfo;
import cn.obmelor.water.querystatistics.entity.TaskInfo;
import cn.obmelor.water.querystatistics.model.ReportStatisticsModel;
import cn.obmelor.water.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the report message counts and list. The river list is loaded without the loading
 * dialog.
 */
public class ReportStatisticsPresenter extends BasePresenter<ReportStatisticsContract.View> implements ReportStatisticsContract.Presenter {
    private ReportStatisticsContract.Model model;
    /**
     * Created once in the constructor and never reassigned. Loads replace their contents, so a
     * reference taken from a getter keeps showing the latest data.
     */
    private List<RiverInfo> rivers;
    private List<TaskInfo> datas;

    public ReportStatisticsPresenter() {
        this.model = new ReportStatisticsModel();
        rivers = new ArrayList<>();
        datas = new ArrayList<>();
    }

    public List<RiverInfo> getRivers() {
        return rivers;
    }

    public List<TaskInfo> getDatas() {
        return datas;
    }

    @Override
    public void loadAllRiver() {
        if (!isViewAttached()) return;
        model.getAllRiver(new Callback<List<RiverInfo>>() {
            @Override
            public void onSuccess(List<RiverInfo> result) {
                // Clearing first makes a reload replace the list instead of appending to it; a
                // failed load leaves the old rivers in place.
                rivers.clear();
                rivers.addAll(result);
                getView().showRiver();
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
    public void loadReportData(int riverId, String startTime, String endTime) {
        if (!isViewAttached()) return;
        // Paired with hideShowing in onComplete below.
        getView().showLoading();
        model.getReportData(riverId, startTime, endTime, new Callback<ReportStatisticsInfo>() {
            @Override
            public void onSuccess(ReportStatisticsInfo result) {
                // The counts are handed straight to the view and not kept here.
                getView().showReportData(result);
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
    public void loadTaskList(int riverId, String startTime, String endTime, int status, int pageSize) {
        if (!isViewAttached()) return;
        getView().showLoading();
        model.getTaskList(riverId, startTime, endTime, status, pageSize, new Callback<List<TaskInfo>>() {
            @Override
            public void onSuccess(List<TaskInfo> result) {
                // Replaced on every call, so calling again with a new status or pageSize does not
                // add to the earlier results.
                datas.clear();
                datas.addAll(result);
                getView().showData();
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
