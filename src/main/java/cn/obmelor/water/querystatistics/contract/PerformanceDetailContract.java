/*
 * Contract for the detail of one exam plan, loaded by id and handed whole to the view.
 */
package cn.obmelor.water.querystatistics.contract;

import cn.obmelor.water.base.mvp.BaseView;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.querystatistics.entity.PerformanceDetailInfo;

/**
 * 考核详情
 */
public interface PerformanceDetailContract {

    interface View extends BaseView {
        void showData(PerformanceDetailInfo info);
    }

    interface Model {
        void getData(int taskId, Callback<PerformanceDetailInfo> callback);
    }

    interface Presenter {
        void loadData(int taskId);
    }

}
