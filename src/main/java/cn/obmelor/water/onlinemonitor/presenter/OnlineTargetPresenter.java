/*
 * Covers one station's latest indicators, the user's followed indicators, and adding or removing a
 * follow. loadTarget stores the parsed reply in indicators and calls showTarget, and getCollect
 * refills infos and calls showCollect. addCollect and delCollect only report success to the view
 * and leave infos unchanged. Each call shows loading first and relies on the model's onComplete to
 * hide it.
 */
package cn.obmelor.water.onlinemonitor.presenter;

import cn.obmelor.water.base.mvp.BasePresenter;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.mine.entity.TargetCollectInfo;
import cn.obmelor.water.onlinemonitor.contract.OnlineTargetContract;
import cn.obmelor.water.onlinemonitor.entity.OnlineTargetInfo;
import cn.obmelor.water.onlinemonitor.model.OnlineTargetModel;
import cn.obmelor.water.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OnlineTargetPresenter extends BasePresenter<OnlineTargetContract.View> implements OnlineTargetContract.Presenter {
    private OnlineTargetContract.Model model;
    /**
     * Null until loadTarget succeeds; each success replaces it.
     */
    private OnlineTargetInfo indicators;
    private List<TargetCollectInfo> infos;

    public OnlineTargetPresenter() {
        this.model = new OnlineTargetModel();
        this.infos = new ArrayList<>();
    }

    public OnlineTargetInfo getIndicators() {
        return indicators;
    }

    public void setIndicators(OnlineTargetInfo indicators) {
        this.indicators = indicators;
    }

    public List<TargetCollectInfo> getInfos() {
        return infos;
    }

    public void setInfos(List<TargetCollectInfo> infos) {
        this.infos = infos;
    }

    @Override
    public void loadTarget(String stationCode) {
        if (!isViewAttached()) return;
        getView().showLoading();
        model.loadTarget(stationCode, new Callback<OnlineTargetInfo>() {
            @Override
            public void onSuccess(OnlineTargetInfo result) {
                indicators = result;
                getView().showTarget();
            }

            @Override
            public void onFailure(String e) {
                ToastUtils.showToast(e);
            }

            @Override
            public void onComplete() {
                // This is the only callback here that checks attachment again before using the
                // view.
                if (!isViewAttached()) return;
                getView().hideShowing();
            }
        });
    }

    @Override
    public void getCollect() {
        if (!isViewAttached()) return;
        getView().showLoading();
        model.getCollect(new Callback<List<TargetCollectInfo>>() {
            @Override
            public void onSuccess(List<TargetCollectInfo> result) {
                // When the model gets a ret other than 1 it only shows a toast, so infos keeps its
                // previous contents.
                infos.clear();
                infos.addAll(result);
                getView().showCollect();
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
    public void addCollect(int id, String facility_type_id, int index_id) {
        if (!isViewAttached()) return;
        getView().showLoading();
        model.addCollect(id, facility_type_id, index_id, new Callback<String>() {
            @Override
            public void onSuccess(String result) {
                // infos is not updated here; the list changes only on the next getCollect.
                getView().addSuccess();
            }

            @Override
            public void onFailure(String e) {
                // Reached for a rejected reply or a parse error; the model toasts transport
                // failures itself.
                ToastUtils.showToast(e);
            }

            @Override
            public void onComplete() {
                getView().hideShowing();
            }
        });
    }

    @Override
    public void delCollect(int id, String facility_type_id, int index_id) {
        if (!isViewAttached()) return;
        getView().showLoading();
        model.delCollect(id, facility_type_id, index_id, new Callback<String>() {
            @Override
            public void onSuccess(String result) {
                // As in addCollect, the view is told and infos is left unchanged.
                getView().delSuccess();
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
