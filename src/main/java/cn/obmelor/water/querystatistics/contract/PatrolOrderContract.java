/*
 * Contract for the patrol tasks of a water body in a date range. The model fetches the list, the
 * presenter loads it, and showData tells the view to redraw it.
 */
package cn.obmelor.water.querystatistics.contract;

import cn.obmelor.water.base.mvp.BaseView;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.querystatistics.entity.PatrolOrderInfo;

import java.util.List;

/**
 * 巡检任务列表
 */
public interface PatrolOrderContract {

    interface View extends BaseView {
        void showData();
    }

    interface Model {
        void getData(int waterId, String start, String end, Callback<List<PatrolOrderInfo>> callback);
    }

    interface Presenter {
        void loadData(int waterId, String start, String end);
    }

}
