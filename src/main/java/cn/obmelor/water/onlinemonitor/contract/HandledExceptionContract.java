/*
 * Defines view, model and presenter for handled exceptions from two sources: the model fetches
 * monitor exceptions and patrol problems through separate Callbacks, the presenter has a load
 * method for each, and the view has one showData.
 */
package cn.obmelor.water.onlinemonitor.contract;

import cn.obmelor.water.base.mvp.BaseView;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.onlinemonitor.entity.MonitorExceptionInfo;
import cn.obmelor.water.onlinemonitor.entity.PatrolProblemInfo;

import java.util.List;

/**
 * 已处理异常
 */
public interface HandledExceptionContract {

    interface View extends BaseView {
        void showData();
    }

    interface Model {
        void getMonitorException(Callback<List<MonitorExceptionInfo>> callBack);

        void getPatrolProblem(Callback<List<PatrolProblemInfo>> callBack);
    }

    interface Presenter {
        void loadData();

        void loadDataPatrolProblem();
    }

}
