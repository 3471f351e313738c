/*
 * Loads devices through DeviceQueryModel into one list that the view reads back via getDatas. The
 * list is filled either by pages of ten matched by name, where page 1 replaces and later pages
 * append, or by all the devices of one facility, which always replace it. Each load shows the
 * loading state and hides it on completion.
 */
package cn.obmelor.water.facilityoperation.presenter;

import cn.obmelor.water.base.mvp.BasePresenter;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.facilityoperation.contract.DeviceQueryContract;
import cn.obmelor.water.facilityoperation.entity.DeviceInfo;
import cn.obmelor.water.facilityoperation.model.DeviceQueryModel;
import cn.obmelor.water.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through all devices by name, or lists the devices of one facility.
 */
public class DeviceQueryPresenter extends BasePresenter<DeviceQueryContract.View> implements DeviceQueryContract.Presenter {
    private DeviceQueryContract.Model model;
    /**
     * The same list object is kept for the presenter's life and changed in place, so a view
     * holding it sees new rows.
     */
    private List<DeviceInfo> datas = new ArrayList<>();

    public DeviceQueryPresenter() {
        this.model = new DeviceQueryModel();
    }

    public List<DeviceInfo> getDatas() {
        return datas;
    }

    public int getCount() {
        return model.getCount();
    }

    @Override
    public void loadData(int page, String name) {
        if (!isViewAttached()) return;
        getView().showLoading();
        model.getAllDevice(page, 10, name, new Callback<List<DeviceInfo>>() {
            @Override
            public void onSuccess(List<DeviceInfo> result) {
                // Example: page 1 returns 10 rows and the list holds 10; page 2 then adds 10 more
                // for 20. A failed page leaves the list unchanged.
                if (page == 1) {
                    datas.clear();
                }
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
    public void loadDevicesByFacility(String facility_id, String facility_type_id) {
        if (!isViewAttached()) return;
        getView().showLoading();
        model.getDevicesByFacility(facility_id, facility_type_id, new Callback<List<DeviceInfo>>() {
            @Override
            public void onSuccess(List<DeviceInfo> result) {
                // Facility results always replace the list, since they are not paged.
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
