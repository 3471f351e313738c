/*
 * Drives the task screen: loadData(int) fills a cached task list, loadOrder confirms a task, and
 * loadData2 fills a cached list of pending orders. getOrder changes an order's progress and then
 * reloads that list. The cached lists back the getters and the name filter, so the view reads them
 * after showData or showOrder fires. Each action shows loading first and returns early when no
 * view is attached.
 */
package cn.obmelor.water.home.presenter;

import cn.obmelor.water.base.mvp.BasePresenter;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.facilityoperation.entity.OrderDesc;
import cn.obmelor.water.home.contract.TaskContract;
import cn.obmelor.water.home.entity.TaskInfo;
import cn.obmelor.water.home.model.TaskModel;
import cn.obmelor.water.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskPresenter extends BasePresenter<TaskContract.View> implements TaskContract.Presenter {

    private TaskContract.Model model = new TaskModel();
    /**
     * The same list instance is cleared and refilled on each load, so a reference taken from
     * getDatas stays current.
     */
    private List<TaskInfo> datas = new ArrayList<>();
    private List<OrderDesc> orderDescs = new ArrayList<>();

    private static String TAG = "RiverPatrolPresenter";

    public List<TaskInfo> getDatas() {
        return datas;
    }

    public List<OrderDesc> getOrderDescs() {
        return orderDescs;
    }

    /**
     * Replacing the list here swaps the instance that loadData2 later clears and refills.
     */
    public void setOrderDescs(List<OrderDesc> orderDescs) {
        this.orderDescs = orderDescs;
    }

    public TaskPresenter() {
    }

    @Override
    public void loadData(int num) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        model.getTaskList(num, new Callback<List<TaskInfo>>() {
            @Override
            public void onSuccess(List<TaskInfo> data) {
                // Clearing before adding makes each load replace the previous tasks instead of
                // appending to them.
                datas.clear();
                datas.addAll(data);
                // The view may detach while the request runs, so it is checked again before
                // showData.
                if (!isViewAttached()) {
                    return;
                }
                getView().showData();
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onComplete() {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideShowing();
            }
        });
    }

    @Override
    public void loadOrder(int taskId) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        model.getOrder(taskId, new Callback<String>() {
            @Override
            public void onSuccess(String data) {
                // The toast text is fixed and ignores the server message passed in data.
                ToastUtils.showToast("接单成功");
                getView().receiveSuccess();
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onComplete() {
                getView().hideShowing();
            }
        });
    }

    @Override
    public void loadData2() {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        model.getOrderDesc(new Callback<List<OrderDesc>>() {
            @Override
            public void onSuccess(List<OrderDesc> data) {
                orderDescs.clear();
                orderDescs.addAll(data);
                // showOrder receives the response list itself, while getOrderDescs returns the
                // cached list filled just above.
                getView().showOrder(data);
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onComplete() {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideShowing();
            }
        });
    }

    @Override
    public void getOrder(int ids, String progress) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        model.getOrder(ids, progress, new Callback<String>() {
            @Override
            public void onSuccess(String data) {
                // The model calls onComplete before onSuccess, so loading is hidden and then
                // loadData2 shows it again while the order list reloads.
                ToastUtils.showToast("接单成功");
                loadData2();
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onComplete() {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideShowing();
            }
        });
    }

    /**
     * Filters the tasks cached by the last loadData(int) with a case-sensitive substring match on
     * the name; an empty name keeps every task, and a null name or null task name throws
     * NullPointerException.
     */
    public List<TaskInfo> loadData(String name) {
        List<TaskInfo> task = new ArrayList<TaskInfo>();
        for (TaskInfo item : datas) {
            if (item.getName().contains(name)) {
                task.add(item);
            }
        }
        return task;
    }
}
