/*
 * Loads the user's patrol tasks page by page from TaskModel and confirms single tasks. loadData
 * asks for LIMIT rows per page, filtered by name and order. The shared datas list is cleared only
 * for page 1, so later pages build up behind it. getCount passes the model's count through to the
 * view.
 */
package cn.obmelor.water.mobilepatrol.presenter;

import cn.obmelor.water.base.mvp.BasePresenter;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.mobilepatrol.contract.StayPatrolContract;
import cn.obmelor.water.mobilepatrol.entity.PatrolTaskInfo;
import cn.obmelor.water.mobilepatrol.model.TaskModel;
import cn.obmelor.water.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the user's patrol tasks; page 1 replaces the list, later pages append to it.
 */
public class StayPatrolPresenter extends BasePresenter<StayPatrolContract.View> implements StayPatrolContract.Presenter {

    /**
     * Page size sent with every list request.
     */
    public static final int LIMIT = 10;
    private StayPatrolContract.Model model = new TaskModel();
    private List<PatrolTaskInfo> datas = new ArrayList<>();

    public List<PatrolTaskInfo> getDatas() {
        return datas;
    }

    public int getCount() {
        return model.getCount();
    }

    @Override
    public void loadData(final int page, String name, int order) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        model.getList(page, LIMIT, name, order, new Callback<List<PatrolTaskInfo>>() {
            @Override
            public void onComplete() {
                if (isViewAttached()) {
                    getView().hideShowing();
                }
            }

            @Override
            public void onSuccess(List<PatrolTaskInfo> data) {
                // page is captured as final so the callback can tell a first-page reload, which
                // replaces the list, from a later page, which appends; for example, pages 1 and 2
                // with 10 rows each leave 20, and reloading page 1 then leaves 10.
                if (page == 1) {
                    datas.clear();
                }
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
    public void confirmTask(int taskId) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        model.confirmTask(taskId, new Callback<String>() {
            @Override
            public void onComplete() {
                if (isViewAttached()) {
                    getView().hideShowing();
                }
            }

            @Override
            public void onSuccess(String msg) {
                // The server's message is shown as a toast on success too, before the view is told
                // about the confirmation.
                ToastUtils.showToast(msg);
                if (isViewAttached()) {
                    getView().confirmSuccess();
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}
