/*
 * Backs a task detail screen with TaskDetailModel. loadTaskInfo fetches the task itself and hands
 * it straight to the view. loadData fetches the task's points into datas, which the view reads
 * through getDatas after showData. submit sends the task id. Only loadData and submit show a
 * loading state; loadTaskInfo runs without one and reports failures by toast only.
 */
package cn.obmelor.water.mobilepatrol.presenter;

import cn.obmelor.water.base.mvp.BasePresenter;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.mobilepatrol.contract.TaskDetailContract2;
import cn.obmelor.water.mobilepatrol.entity.PatrolPointInfo2;
import cn.obmelor.water.mobilepatrol.entity.PatrolTaskInfo;
import cn.obmelor.water.mobilepatrol.entity.SurDeviceInfo;
import cn.obmelor.water.mobilepatrol.model.TaskDetailModel;
import cn.obmelor.water.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one patrol task and its points, and submits the task.
 */
public class TaskDetailPresenter extends BasePresenter<TaskDetailContract2.View> implements TaskDetailContract2.Presenter {

    private TaskDetailContract2.Model model = new TaskDetailModel();
    private List<PatrolPointInfo2> datas = new ArrayList<>();
    private List<SurDeviceInfo.device> devices = new ArrayList<>();
    private List<SurDeviceInfo.Surrounding> surroundings = new ArrayList<>();

    public List<PatrolPointInfo2> getDatas() {
        return datas;
    }

    public List<SurDeviceInfo.device> getDevices() {
        return devices;
    }

    public List<SurDeviceInfo.Surrounding> getSurroundings() {
        return surroundings;
    }

    @Override
    public void loadTaskInfo(int taskId) {
        // No view check before the request; the check happens only when the result arrives, so a
        // result that comes back after the view is detached is dropped.
        model.getTaskInfo(taskId, new Callback<PatrolTaskInfo>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(PatrolTaskInfo data) {
                if (isViewAttached()) {
                    getView().loadTaskInfoSuccess(data);
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void loadData(int taskId) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        model.getPoints(taskId, new Callback<List<PatrolPointInfo2>>() {
            @Override
            public void onComplete() {
                if (isViewAttached()) {
                    getView().hideShowing();
                }
            }

            @Override
            public void onSuccess(List<PatrolPointInfo2> data) {
                // Replaced, not appended, so the list always holds the points of the last task
                // that answered.
                datas.clear();
                datas.addAll(data);
                if (isViewAttached()) {
                    getView().showData();
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void submit(String a, String b, String taskId) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        model.submit(taskId, new Callback<String>() {
            @Override
            public void onComplete() {
                if (isViewAttached()) {
                    getView().hideShowing();
                }
            }

            @Override
            public void onSuccess(String msg) {
                // On success no message is shown; the view is only told through submitSuccess.
                if (isViewAttached()) {
                    getView().submitSuccess();
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}
