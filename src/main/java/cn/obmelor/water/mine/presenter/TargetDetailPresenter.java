/*
 * Fetches data for an indicator detail screen from TargetDetailModel and hands each result
 * straight to the view, keeping no state of its own. loadTarget asks for one station's current
 * online values, and loadHistory asks for one indicator's history between two times. Both skip the
 * request when no view is attached, show loading first, toast the failure message and hide loading
 * in onComplete.
 */
package cn.obmelor.water.mine.presenter;

import cn.obmelor.water.base.mvp.BasePresenter;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.mine.contract.TargetDetailContract;
import cn.obmelor.water.mine.model.TargetDetailModel;
import cn.obmelor.water.onlinemonitor.entity.HistoryTargetInfo;
import cn.obmelor.water.onlinemonitor.entity.OnlineTargetInfo;
import cn.obmelor.water.util.ToastUtils;

import java.util.List;

public class TargetDetailPresenter extends BasePresenter<TargetDetailContract.View> implements TargetDetailContract.Presenter {

    private TargetDetailContract.Model model = new TargetDetailModel();

    @Override
    public void loadTarget(String stationCode) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        model.getOnlineTarget(stationCode, new Callback<OnlineTargetInfo>() {
            @Override
            public void onSuccess(OnlineTargetInfo data) {
                getView().showTarget(data);
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onComplete() {
                getView().hideShowing();
            }
        });
    }

    @Override
    public void loadHistory(int indicatorId, String startTime, String endTime, String code) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        model.getHistoryTarget(indicatorId, startTime, endTime, code, new Callback<List<HistoryTargetInfo>>() {
            @Override
            public void onSuccess(List<HistoryTargetInfo> data) {
                getView().showHistory(data);
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onComplete() {
                getView().hideShowing();
            }
        });
    }
}
