/*
 * Defines the view, model and presenter roles for the task screen: loading a task list by count,
 * confirming a task, loading pending orders and changing an order's progress.
 */
package cn.obmelor.water.home.contract;

import cn.obmelor.water.base.mvp.BaseView;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.facilityoperation.entity.OrderDesc;
import cn.obmelor.water.home.entity.TaskInfo;

import java.util.List;

/**
 * 我的任务
 */
public interface TaskContract {

    interface View extends BaseView {

        void showData();
        void receiveSuccess();
        void showOrder(List<OrderDesc> orderDescs);
    }

    interface Model {

        void getTaskList(int num,Callback<List<TaskInfo>> callback);
        /**
         * Overloaded by the three-argument getOrder below; this one takes a task id, the other an
         * order id plus a progress value.
         */
        void getOrder(int taskId,Callback<String> callBack);

        void getOrderDesc(Callback<List<OrderDesc>> callBack);
        void getOrder(int ids, String progress, Callback<String> callback);

    }

    interface Presenter {
        void loadData(int num);
        void loadOrder(int taskId);

        void loadData2();
        void getOrder(int ids, String progress);

    }

}
