/*
 * Loads map facilities through DeviceMapModel into two separate slots: the full set for drawing
 * the map and the latest search result. Each load shows the view's loading state, stores the
 * result, tells the view, and hides the loading state once the call completes.
 */
package cn.obmelor.water.facilityoperation.presenter;

import cn.obmelor.water.base.mvp.BasePresenter;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.facilityoperation.contract.DeviceMapContract;
import cn.obmelor.water.facilityoperation.entity.MapFacilityInfo;
import cn.obmelor.water.facilityoperation.model.DeviceMapModel;
import cn.obmelor.water.util.ToastUtils;

/**
 * Keeps all facilities (whose indexes the markers hold) apart from the last search result.
 */
public class DeviceMapPresenter extends BasePresenter<DeviceMapContract.View> implements DeviceMapContract.Presenter {
    private DeviceMapContract.Model model;
    private MapFacilityInfo data;
    /**
     * Kept apart from data, so a search never replaces the full set the markers index into.
     */
    private MapFacilityInfo searchFacility;

    public DeviceMapPresenter() {
        this.model = new DeviceMapModel();
    }

    public MapFacilityInfo getData() {
        return data;
    }

    public MapFacilityInfo getSearchFacility() {
        return searchFacility;
    }

    @Override
    public void loadAllFacility() {
        // With no view attached nothing is requested, and the stored data stays as it was.
        if (!isViewAttached()) return;
        getView().showLoading();
        model.getFacilityList("", new Callback<MapFacilityInfo>() {
            @Override
            public void onSuccess(MapFacilityInfo result) {
                // The full set is replaced whole on each success; on failure the previous set
                // stays.
                data = result;
                getView().showAllFacility();
            }

            @Override
            public void onFailure(String e) {
                ToastUtils.showToast(e);
            }

            @Override
            public void onComplete() {
                // Loading is hidden on both success and failure, since onComplete follows either.
                getView().hideShowing();
            }
        });
    }

    @Override
    public void searchFacility(String s) {
        if (!isViewAttached()) return;
        getView().showLoading();
        model.getFacilityList(s, new Callback<MapFacilityInfo>() {
            @Override
            public void onSuccess(MapFacilityInfo result) {
                // Only the search slot changes, and the view reads it back through
                // getSearchFacility.
                searchFacility = result;
                getView().searchSuccess();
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
