/*
 * Loads an area's device counts by status and its device types for the view. loadStatistics passes
 * the counts straight to showStatistics. loadData replaces the contents of datas with the types
 * and calls showData, after which the view reads them through getDatas. Both requests show the
 * loading state first, call hideShowing in onComplete and show a failure as a toast.
 */
package cn.obmelor.water.querystatistics.presenter;

import cn.obmelor.water.base.mvp.BasePresenter;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.querystatistics.contract.DeviceStatisticsContract;
import cn.obmelor.water.querystatistics.entity.DeviceStatistics;
import cn.obmelor.water.querystatistics.entity.DeviceType;
import cn.obmelor.water.querystatistics.model.DeviceStatisticsModel;
import cn.obmelor.water.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the device statistics of an area: status counts and the device types.
 */
public class DeviceStatisticsPresenter extends BasePresenter<DeviceStatisticsContract.View> implements DeviceStatisticsContract.Presenter {
    private DeviceStatisticsContract.Model model;
    /**
     * A single list for the presenter's whole life. Only its contents change, so a reference taken
     * from getDatas stays current.
     */
    private List<DeviceType> datas;

    public DeviceStatisticsPresenter() {
        this.model = new DeviceStatisticsModel();
        datas = new ArrayList<>();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<DeviceType> getDatas() {
        return datas;
    }

    @Override
    public void loadData(int areaId) {
        // Without an attached view no request is made.
        if (!isViewAttached()) return;
        getView().showLoading();
        model.getData(areaId, new Callback<List<DeviceType>>() {
            @Override
            public void onSuccess(List<DeviceType> result) {
                // Clear and then addAll replaces the old types instead of appending to them.
                datas.clear();
                datas.addAll(result);
                getView().showData();
            }

            @Override
            public void onFailure(String e) {
                // A failure leaves the previous types in datas.
                ToastUtils.showToast(e);
            }

            @Override
            public void onComplete() {
                getView().hideShowing();
            }
        });
    }

    @Override
    public void loadStatistics(String areaId) {
        // Uses the same guard; the area id stays a String because the model's laodStatistics takes
        // one.
        if (!isViewAttached()) return;
        getView().showLoading();
        model.laodStatistics(areaId, new Callback<DeviceStatistics>() {
            @Override
            public void onSuccess(DeviceStatistics result) {
                getView().showStatistics(result);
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
