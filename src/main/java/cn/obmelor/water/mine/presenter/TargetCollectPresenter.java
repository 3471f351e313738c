/*
 * Drives the collected-indicator screen: it fetches the collection into a shared list, and adds or
 * deletes one entry through TargetCollectModel. Each of the three calls does nothing unless a view
 * is attached, shows loading before calling the model, turns a failure into a toast of the model's
 * message, and hides loading in onComplete. Add and delete only notify the view through addSuccess
 * or delSuccess and leave infos untouched, so the list changes only when getCollect runs again.
 */
package cn.obmelor.water.mine.presenter;

import cn.obmelor.water.base.mvp.BasePresenter;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.mine.contract.TargetCollectContract;
import cn.obmelor.water.mine.entity.TargetCollectInfo;
import cn.obmelor.water.mine.model.TargetCollectModel;
import cn.obmelor.water.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TargetCollectPresenter extends BasePresenter<TargetCollectContract.View> implements TargetCollectContract.Presenter {

    private TargetCollectContract.Model model = new TargetCollectModel();
    /**
     * Filled in place by getCollect, which clears it and then adds the whole result, so the
     * reference returned by getInfos stays valid.
     */
    private List<TargetCollectInfo> infos = new ArrayList<>();

    public List<TargetCollectInfo> getInfos() {
        return infos;
    }

    @Override
    public void getCollect() {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        model.getCollect(new Callback<List<TargetCollectInfo>>() {
            @Override
            public void onSuccess(List<TargetCollectInfo> data) {
                infos.clear();
                infos.addAll(data);
                getView().showCollect();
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
    public void addCollect(int monitor_id, int index_id) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        // The String result of the add is not used; a success only signals the view.
        model.addCollect(monitor_id, index_id, new Callback<String>() {
            @Override
            public void onSuccess(String data) {
                getView().addSuccess();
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
    public void delCollect(int facility_id, String type_id, int index_id) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        // Delete is keyed differently from add: a facility id, a type id string and an index id,
        // all passed to the model unchanged.
        model.delCollect(facility_id, type_id, index_id, new Callback<String>() {
            @Override
            public void onSuccess(String data) {
                getView().delSuccess();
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
