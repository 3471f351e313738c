/*
 * Contract for patrol statistics. The water bodies are loaded first through loadRiver and
 * showRiver. The counts for a chosen river id and date range then come through loadData and
 * showData.
 */
package cn.obmelor.water.querystatistics.contract;

import cn.obmelor.water.base.mvp.BaseView;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.querystatistics.entity.PatrolStatisticsInfo;
import cn.obmelor.water.querystatistics.entity.RiverInfo;

import java.util.List;

/**
 * 巡检统计
 */
public interface PatrolStatisticsContract {

    interface View extends BaseView {
        void showRiver();

        void showData(PatrolStatisticsInfo info);
    }

    interface Model {
        void getData(int riverId, String start, String end, Callback<PatrolStatisticsInfo> callback);

        void getRiver(Callback<List<RiverInfo>> callback);
    }

    interface Presenter {
        void loadRiver();

        void loadData(int riverId, String start, String end);
    }

}
