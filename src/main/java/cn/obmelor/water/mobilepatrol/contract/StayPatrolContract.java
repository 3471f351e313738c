/*
 * MVP contract for the pending and completed task lists: the model fetches one page by page
 * number, page size, name filter and order, and confirms a task.
 */
package cn.obmelor.water.mobilepatrol.contract;

import cn.obmelor.water.base.mvp.BaseView;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.mobilepatrol.entity.PatrolTaskInfo;

import java.util.List;

/**
 * 待巡检、已巡检任务
 */
public interface StayPatrolContract {

    interface View extends BaseView {
        void showData();

        void confirmSuccess();
    }

    interface Model {
        void getList(int page, int limit, String name, int order, Callback<List<PatrolTaskInfo>> callback);

        void confirmTask(int task_id, Callback<String> callback);

        /**
         * The server total, which the list compares with its loaded size to decide whether to load
         * more.
         */
        int getCount();
    }

    interface Presenter {
        void loadData(int page, String name, int order);

        void confirmTask(int taskId);
    }
}
