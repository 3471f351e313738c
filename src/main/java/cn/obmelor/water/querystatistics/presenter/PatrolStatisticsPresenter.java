/*
 * Loads the water bodies and the patrol task counts of one of them for the view. loadRiver fills
 * rivers and calls showRiver, after which the view reads the list through getRivers. loadData
 * fetches the counts for a river id and date range and passes them straight to showData. Only
 * loadData calls showLoading, yet both call hideShowing in onComplete, and both show a failure as
 * a toast.
 */
package cn.obmelor.water.querystatistics.presenter;

import cn.obmelor.water.base.mvp.BasePresenter;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.querystatistics.contract.PatrolStatisticsContract;
import cn.obmelor.water.querystatistics.entity.PatrolStatisticsInfo;
import cn.obmelor.water.querystatistics.entity.RiverInfo;
import cn.obmelor.water.querystatistics.model.PatrolStatisticsModel;
import cn.obmelor.water.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the patrol task counts. The river list is loaded without the loading dialog.
 */
public class PatrolStatisticsPresenter extends BasePresenter<PatrolStatisticsContract.View> implements PatrolStatisticsContract.Presenter {
    private PatrolStatisticsContract.Model model;
    /**
     * One list for the presenter's life, read by the view through getRivers.
     */
    private List<RiverInfo> rivers;

    public PatrolStatisticsPresenter() {
        this.model = new PatrolStatisticsModel();
        rivers = new ArrayList<>();
    }

    public List<RiverInfo> getRivers() {
        return rivers;
    }

    @Override
    public void loadRiver() {
        // Without an attached view nothing is requested.
        if (!isViewAttached()) return;
        model.getRiver(new Callback<List<RiverInfo>>() {
            @Override
            public void onSuccess(List<RiverInfo> result) {
                // Clear and then addAll replaces the previous rivers; a failure keeps them.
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
    public void loadData(int riverId, String start, String end) {
        if (!isViewAttached()) return;
        // The counts are not stored here; they go straight to the view.
        getView().showLoading();
        model.getData(riverId, start, end, new Callback<PatrolStatisticsInfo>() {
            @Override
            public void onSuccess(PatrolStatisticsInfo result) {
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
