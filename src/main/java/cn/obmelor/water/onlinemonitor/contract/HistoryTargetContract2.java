/*
 * Declares the view, model and presenter roles for a station's history between two time strings;
 * the model answers with a list of Indicator2 through a Callback, and the view's showData takes no
 * data.
 */
package cn.obmelor.water.onlinemonitor.contract;

import cn.obmelor.water.base.mvp.BaseView;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.onlinemonitor.entity.Indicator2;

import java.util.List;

/**
 * 站点历史数据
 */
public interface HistoryTargetContract2 {

    interface View extends BaseView {
        void showData();
    }

    interface Model {
        /**
         * The model's first parameter is named monitorId while the presenter's is stationId; both
         * are plain ints.
         */
        void getAllHistory(int monitorId, String starttime, String endtime, Callback<List<Indicator2>> callback);
    }

    interface Presenter {
        void loadAllHistory(int stationId, String startTime, String endTime);
    }

}
