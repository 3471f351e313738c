/*
 * Contract for listing the devices of one type in one area. The model fetches the list, and
 * showData signals the view to redraw it.
 */
package cn.obmelor.water.querystatistics.contract;

import cn.obmelor.water.base.mvp.BaseView;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.facilityoperation.entity.DeviceInfo;

import java.util.List;

/**
 * 某类设备列表
 */
public interface ShowDeviceContract {

    interface View extends BaseView {
        void showData();
    }

    interface Model {
        void getData(int areaId, int deviceType, Callback<List<DeviceInfo>> callback);
    }

    interface Presenter {
        void loadData(int areaId, int deviceType);
    }

}
