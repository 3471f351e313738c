/*
 * Loads two separate lists for the view, monitor exceptions and patrol problems, each through its
 * own model call. Both loads follow the same steps: return early without a view, show loading,
 * replace the matching list in place on success, toast the error on failure, and hide loading on
 * completion. Both end in showData, so the view picks the list it needs through the getters.
 */
package cn.obmelor.water.onlinemonitor.presenter;

import cn.obmelor.water.base.mvp.BasePresenter;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.onlinemonitor.contract.HandledExceptionContract;
import cn.obmelor.water.onlinemonitor.entity.MonitorExceptionInfo;
import cn.obmelor.water.onlinemonitor.entity.PatrolProblemInfo;
import cn.obmelor.water.onlinemonitor.model.HandledExceptionModel;
import cn.obmelor.water.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HandledExceptionPresenter extends BasePresenter<HandledExceptionContract.View> implements HandledExceptionContract.Presenter {
    private static String TAG = "HandledExceptionPresenter";
    private HandledExceptionContract.Model model;
    /**
     * Filled by loadData, while infoDatas below is filled by loadDataPatrolProblem. Each list
     * object lives as long as the presenter and is only cleared and refilled.
     */
    private List<MonitorExceptionInfo> datas;
    private List<PatrolProblemInfo> infoDatas;

    public HandledExceptionPresenter() {
        this.model = new HandledExceptionModel();
        datas = new ArrayList<>();
        infoDatas = new ArrayList<>();
    }

    public List<MonitorExceptionInfo> getDatas() {
        return datas;
    }

    public List<PatrolProblemInfo> getInfoDatas() {
        return infoDatas;
    }

    @Override
    public void loadData() {
        if (!isViewAttached()) return;
        getView().showLoading();
        model.getMonitorException(new Callback<List<MonitorExceptionInfo>>() {
            @Override
            public void onSuccess(List<MonitorExceptionInfo> result) {
                // clear before addAll drops the previous results, so an empty reply leaves an
                // empty list.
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

    @Override
    public void loadDataPatrolProblem() {
        if (!isViewAttached()) return;
        getView().showLoading();
        model.getPatrolProblem(new Callback<List<PatrolProblemInfo>>() {
            @Override
            public void onSuccess(List<PatrolProblemInfo> result) {
                // Only infoDatas changes here; datas keeps whatever loadData last put in it.
                infoDatas.clear();
                infoDatas.addAll(result);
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
