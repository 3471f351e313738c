/*
 * Fetches a station's current online values and a monitor's history through TargetDetailModel2,
 * and passes each result to the view without storing it. Both requests return at once when no view
 * is attached. Otherwise they show loading, toast the model's error message on failure and hide
 * loading in onComplete.
 */
package cn.obmelor.water.mine.presenter;

import cn.obmelor.water.base.mvp.BasePresenter;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.mine.contract.TargetDetailContract2;
import cn.obmelor.water.mine.model.TargetDetailModel2;
import cn.obmelor.water.onlinemonitor.entity.Indicator2;
import cn.obmelor.water.onlinemonitor.entity.OnlineTargetInfo;
import cn.obmelor.water.util.ToastUtils;

import java.util.List;

public class TargetDetailPresenter2 extends BasePresenter<TargetDetailContract2.View> implements TargetDetailContract2.Presenter {

    private TargetDetailContract2.Model model = new TargetDetailModel2();

    @Override
    public void loadTarget(String stationCode) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        // The station code is passed through unchanged, and the returned OnlineTargetInfo goes
        // straight to showTarget.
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
    public void loadHistory(int monitorId, String startTime, String endTime) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        model.getHistoryTarget(monitorId, startTime, endTime, new Callback<List<Indicator2>>() {
            @Override
            public void onSuccess(List<Indicator2> data) {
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
