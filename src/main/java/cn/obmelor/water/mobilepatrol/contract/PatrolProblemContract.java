/*
 * MVP contract for the patrol problem list: loadData asks the model for every problem, with no
 * paging or filter, and the view's showData runs when they arrive.
 */
package cn.obmelor.water.mobilepatrol.contract;

import cn.obmelor.water.base.mvp.BaseView;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.mobilepatrol.entity.PatrolProblemInfo;

import java.util.List;

/**
 * 巡检问题
 */
public interface PatrolProblemContract {

    interface View extends BaseView {
        void showData();
    }

    interface Model {
        void getPatrolProblem(Callback<List<PatrolProblemInfo>> callback);
    }

    interface Presenter {
        void loadData();
    }
}
