/*
 * Contract for exam plan statistics over a date range, made of two separate loads. The counts go
 * to showStatistics, and showData signals that the plan list is ready.
 */
package cn.obmelor.water.querystatistics.contract;

import cn.obmelor.water.base.mvp.BaseView;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.querystatistics.entity.PerformanceInfo;
import cn.obmelor.water.querystatistics.entity.PerformanceStatisticsInfo;

import java.util.List;

/**
 * 绩效统计
 */
public interface PerformanceStatisticsContract {

    interface View extends BaseView {
        void showStatistics(PerformanceStatisticsInfo info);

        void showData();
    }

    interface Model {
        void getStatistics(String start, String end, Callback<PerformanceStatisticsInfo> callback);

        void getData(String start, String end, Callback<List<PerformanceInfo>> callback);
    }

    interface Presenter {
        void loadStatistics(String start, String end);

        void loadData(String start, String end);
    }

}
