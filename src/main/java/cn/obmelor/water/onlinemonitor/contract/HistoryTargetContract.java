/*
 * Defines view, model and presenter for history indicators as three fetches: all rivers, the
 * stations of one river by int id, and a station's history by code between start and end time
 * strings. Each model call returns a list through a Callback, each has a matching presenter load
 * method, and the view has only showData.
 */
package cn.obmelor.water.onlinemonitor.contract;

import cn.obmelor.water.base.mvp.BaseView;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.onlinemonitor.entity.HistoryTargetInfo;
import cn.obmelor.water.onlinemonitor.entity.RiverInfo;
import cn.obmelor.water.onlinemonitor.entity.StationInfo;

import java.util.List;

/**
 * 历史指标
 */
public interface HistoryTargetContract {

    interface View extends BaseView {
        void showData();
    }

    interface Model {
        void getAllRiver(Callback<List<RiverInfo>> callback);

        void getStation(int waterId, Callback<List<StationInfo>> callback);

        void getAllHistory(String code, String starttime, String endtime, Callback<List<HistoryTargetInfo>> callback);
    }

    interface Presenter {
        void loadAllRiver();

        void loadAllStation(int waterId);

        void loadAllHistory(String stationCode, String startTime, String endTime);
    }

}
