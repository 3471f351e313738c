/*
 * MVP contract for a task's detail screen: the model fetches the task and its points and submits
 * the task, and the view is told of the task, the points, device and surrounding info, a status,
 * and a successful submit.
 */
package cn.obmelor.water.mobilepatrol.contract;

import cn.obmelor.water.base.mvp.BaseView;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.mobilepatrol.entity.PatrolPointInfo2;
import cn.obmelor.water.mobilepatrol.entity.PatrolTaskInfo;

import java.util.List;

/**
 * 巡检任务详情
 */
public interface TaskDetailContract2 {

    interface View extends BaseView {
        void showDeviceAndSurInfo();

        void showData();

        void setStatus(int status);

        void loadTaskInfoSuccess(PatrolTaskInfo info);

        void submitSuccess();
    }

    interface Model {
        void getTaskInfo(int taskId, Callback<PatrolTaskInfo> callback);

        void getPoints(int taskId, Callback<List<PatrolPointInfo2>> callback);

        void submit(String taskId, Callback<String> callback);
    }

    interface Presenter {
        void loadTaskInfo(int taskId);

        void loadData(int taskId);

        /**
         * Of these three values, the model's submit takes only the task id.
         */
        void submit(String a, String b, String taskId);
    }
}
