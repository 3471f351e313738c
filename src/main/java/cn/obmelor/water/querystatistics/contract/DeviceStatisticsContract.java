/*
 * Contract for the device statistics of an area. The view shows a list of device types and the
 * status counts, the model fetches them, and the presenter connects the two.
 */
package cn.obmelor.water.querystatistics.contract;

import cn.obmelor.water.base.mvp.BaseView;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.querystatistics.entity.DeviceStatistics;
import cn.obmelor.water.querystatistics.entity.DeviceType;

import java.util.List;

/**
 * 设备统计
 */
public interface DeviceStatisticsContract {

    interface View extends BaseView {
        void showData();

        void showStatistics(DeviceStatistics statistics);
    }

    interface Model {
        void getData(int areaId, Callback<List<DeviceType>> callback);

        /**
         * Takes the area id as a String, while getData takes it as an int.
         */
        void laodStatistics(String areaId, Callback<DeviceStatistics> callback);
    }

    interface Presenter {
        void loadData(int areaId);

        void loadStatistics(String areaId);
    }

}
