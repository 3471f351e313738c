/*
 * Declares the roles for the device list, which either pages through all devices by name or lists
 * the devices of one facility; the view only redraws from the presenter's data.
 */
package cn.obmelor.water.facilityoperation.contract;

import cn.obmelor.water.base.mvp.BaseView;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.facilityoperation.entity.DeviceInfo;

import java.util.List;

/**
 * 设备查询
 */
public interface DeviceQueryContract {

    interface View extends BaseView {

        void showData();
    }

    interface Model {

        void getAllDevice(int page, int limit, String s, Callback<List<DeviceInfo>> callback);

        void getDevicesByFacility(String facility_id, String facility_type_id, Callback<List<DeviceInfo>> callback);

        /**
         * DeviceQueryPresenter passes this total on unchanged through its own getCount.
         */
        int getCount();
    }

    interface Presenter {

        void loadData(int page, String name);

        void loadDevicesByFacility(String facility_id, String facility_type_id);
    }
}
