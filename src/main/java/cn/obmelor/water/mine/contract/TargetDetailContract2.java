/*
 * Per-monitor detail. The latest record is fetched by station code. History is fetched by monitor
 * id between two time strings and returned as one Indicator2 per indicator. TargetDetailActivity2
 * passes TargetDetailActivity.weekAgo() as the start and today in yyyy-MM-dd as the end.
 */
package cn.obmelor.water.mine.contract;

import cn.obmelor.water.base.mvp.BaseView;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.onlinemonitor.entity.Indicator2;
import cn.obmelor.water.onlinemonitor.entity.OnlineTargetInfo;

import java.util.List;

/**
 * All indicators of one monitor.
 */
public interface TargetDetailContract2 {

    interface View extends BaseView {
        void showTarget(OnlineTargetInfo info);
        void showHistory(List<Indicator2> infos);
    }

    interface Model {
        void getOnlineTarget(String stationCode, Callback<OnlineTargetInfo> callback);
        void getHistoryTarget(int monitorId, String startTime, String endTime, Callback<List<Indicator2>> callback);
    }

    interface Presenter {
        void loadTarget(String stationCode);
        void loadHistory(int monitorId, String startTime, String endTime);
    }
}
