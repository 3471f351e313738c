/*
 * One indicator's latest record and history. The record is fetched by station code. History is
 * fetched by indicator id, start and end time strings and a code, and arrives as a list of
 * HistoryTargetInfo. TargetDetailContract2 is the per-monitor counterpart.
 */
package cn.obmelor.water.mine.contract;

import cn.obmelor.water.base.mvp.BaseView;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.onlinemonitor.entity.HistoryTargetInfo;
import cn.obmelor.water.onlinemonitor.entity.OnlineTargetInfo;

import java.util.List;

/**
 * One indicator: latest record and history.
 */
public interface TargetDetailContract {

    interface View extends BaseView {
        void showTarget(OnlineTargetInfo info);
        void showHistory(List<HistoryTargetInfo> infos);
    }

    interface Model {
        void getOnlineTarget(String stationCode, Callback<OnlineTargetInfo> callback);
        void getHistoryTarget(int indicatorId, String startTime, String endTime, String code, Callback<List<HistoryTargetInfo>> callback);
    }

    interface Presenter {
        void loadTarget(String stationCode);
        void loadHistory(int indicatorId, String startTime, String endTime, String code);
    }
}
