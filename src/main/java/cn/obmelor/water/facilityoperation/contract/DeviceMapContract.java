/*
 * Declares the view, model and presenter roles for the device map: the presenter fetches
 * facilities through the model and tells the view when all of them, or a search result, are ready.
 */
package cn.obmelor.water.facilityoperation.contract;

import cn.obmelor.water.base.mvp.BaseView;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.facilityoperation.entity.MapFacilityInfo;
import cn.obmelor.water.onlinemonitor.entity.OnlineTargetInfo;

/**
 * 设备地图
 */
public interface DeviceMapContract {

    interface View extends BaseView {

        void showAllFacility();

        void showTarget(OnlineTargetInfo data);

        void searchSuccess();
    }

    interface Model {

        /**
         * DeviceMapPresenter passes an empty string to get every facility and the search text to
         * get matches.
         */
        void getFacilityList(String s, Callback<MapFacilityInfo> callback);

        void loadTarget(String monitorId, Callback<OnlineTargetInfo> callback);
    }

    interface Presenter {

        void loadAllFacility();

        void searchFacility(String s);
    }
}
