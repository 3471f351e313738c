/*
 * Loads and changes followed orders. loadGetFocus refills datas in place, so any caller holding
 * the list from getDatas sees the new rows. loadOrder and loadDelFocus only notify the view. Every
 * call does nothing without an attached view and hides loading in onComplete.
 */
package cn.obmelor.water.mine.presenter;

import cn.obmelor.water.base.mvp.BasePresenter;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.mine.contract.FocusWorkContract;
import cn.obmelor.water.mine.entity.FocusInfo;
import cn.obmelor.water.mine.model.FocusWorkModel;
import cn.obmelor.water.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the followed orders; the list is refilled in place.
 */
public class FocusWorkPresenter extends BasePresenter<FocusWorkContract.View> implements FocusWorkContract.Presenter {

    private FocusWorkContract.Model model = new FocusWorkModel();
    /**
     * Never replaced, only cleared and refilled. The checked flag on each FocusInfo lives on these
     * objects and is lost on reload, because the fetched objects take their place.
     */
    private List<FocusInfo> datas = new ArrayList<>();

    /**
     * Returns the live list, not a copy.
     */
    public List<FocusInfo> getDatas() {
        return datas;
    }

    @Override
    public void loadGetFocus() {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        model.getFocus(new Callback<List<FocusInfo>>() {
            @Override
            public void onSuccess(List<FocusInfo> data) {
                // clear runs before addAll, so a reload replaces the rows instead of appending; an
                // empty result leaves the list empty.
                datas.clear();
                datas.addAll(data);
                getView().getFocusSuccess();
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
    public void loadOrder(int order_id, String progress) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        model.getOrder(order_id, progress, new Callback<String>() {
            @Override
            public void onSuccess(String data) {
                // The view is told only that the call succeeded; the returned string is not passed
                // on.
                getView().getOrderSuccess();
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
    public void loadDelFocus(int cure_index) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        model.delFocus(cure_index, new Callback<String>() {
            @Override
            public void onSuccess(String data) {
                // datas is left unchanged here and still holds the removed follow until
                // loadGetFocus runs again.
                getView().delFocusSuccess();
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
