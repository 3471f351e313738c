/*
 * Contract for the report statistics of a water body. It covers the river list, the status counts
 * for a date range, and the message list filtered by status.
 */
package cn.obmelor.water.querystatistics.contract;

import cn.obmelor.water.base.mvp.BaseView;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.querystatistics.entity.ReportStatisticsInfo;
import cn.obmelor.water.querystatistics.entity.RiverInfo;
import cn.obmelor.water.querystatistics.entity.TaskInfo;

import java.util.List;

/**
 * 投诉举报统计
 */
public interface ReportStatisticsContract {

    interface View extends BaseView {
        void showRiver();

        void showReportData(ReportStatisticsInfo info);

        void showData();
    }

    interface Model {
        void getAllRiver(Callback<List<RiverInfo>> callback);

        void getReportData(int riverId, String startTime, String endTime, Callback<ReportStatisticsInfo> callback);

        /**
         * ReportStatisticsActivity passes status -1 for all, 0 for unhandled and 1 for handled.
         * pageSize is the number of messages asked for.
         */
        void getTaskList(int riverId, String startTime, String endTime, int status, int pageSize, Callback<List<TaskInfo>> callback);
    }

    interface Presenter {
        void loadAllRiver();

        void loadReportData(int riverId, String startTime, String endTime);

        void loadTaskList(int riverId, String startTime, String endTime, int status, int pageSize);
    }

}
