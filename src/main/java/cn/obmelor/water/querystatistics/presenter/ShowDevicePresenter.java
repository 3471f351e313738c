/*
 * Loads the devices of one type in one area through ShowDeviceModel and shows them in the attached
 * view, showing the loading state before the request and hiding it in onComplete.
 */
package cn.obmelor.water.querystatistics.presenter;

import cn.obmelor.water.base.mvp.BasePresenter;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.facilityoperation.entity.DeviceInfo;
import cn.obmelor.water.querystatistics.contract.ShowDeviceContract;
import cn.obmelor.water.querystatistics.model.ShowDeviceModel;
import cn.obmelor.water.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the devices of one type in an area.
 */
public class ShowDevicePresenter extends BasePresenter<ShowDeviceContract.View> implements ShowDeviceContract.Presenter {
    private ShowDeviceContract.Model model;
    /**
     * The same list instance for the presenter's lifetime; the view reads it through getDatas
     * after showData.
     */
    private List<DeviceInfo> datas;

    public ShowDevicePresenter() {
        this.model = new ShowDeviceModel();
        datas = new ArrayList<>();
    }

    public List<DeviceInfo> getDatas() {
        return datas;
    }

    @Override
    public void loadData(int areaId, int deviceType) {
        // With no view attached, nothing is requested and the loading state is never shown.
        if (!isViewAttached()) return;
        getView().showLoading();
        model.getData(areaId, deviceType, new Callback<List<DeviceInfo>>() {
            @Override
            public void onSuccess(List<DeviceInfo> result) {
                // Clearing before adding replaces the earlier result; on failure only a toast
                // appears and the old list stays.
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
