/*
 * Drives a list of orders and a list of followed orders. loadData fetches pages of ten, filtered
 * by name and state, into datas, which the view reads back through getDatas after showData.
 * loadGetFocus fills focus, and isFocus answers from it per order id. Adding or removing a follow
 * reloads focus so the view redraws with the new marks. loadOrder takes an order by moving it to
 * the given progress.
 */
package cn.obmelor.water.facilityoperation.presenter;

import cn.obmelor.water.base.mvp.BasePresenter;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.facilityoperation.contract.TodoWorkContract;
import cn.obmelor.water.facilityoperation.entity.FocusInfo;
import cn.obmelor.water.facilityoperation.entity.OrderInfo;
import cn.obmelor.water.facilityoperation.model.TodoWorkModel;
import cn.obmelor.water.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the user's orders of one state and keeps the followed order ids.
 */
public class TodoWorkPresenter extends BasePresenter<TodoWorkContract.View> implements TodoWorkContract.Presenter {
    private TodoWorkContract.Model model;
    /**
     * Accumulates pages: page 1 resets it and later pages append.
     */
    private List<OrderInfo> datas = new ArrayList<>();
    /**
     * Replaced as a whole by each successful loadGetFocus.
     */
    private List<FocusInfo> focus = new ArrayList<>();

    public TodoWorkPresenter() {
        this.model = new TodoWorkModel();
    }

    public List<OrderInfo> getDatas() {
        return datas;
    }

    /**
     * The value comes from the model, not from the size of datas.
     */
    public int getCount() {
        return model.getCount();
    }

    /**
     * Linear scan of focus by cure id; returns false until loadGetFocus has succeeded at least
     * once.
     */
    public boolean isFocus(int orderId) {
        for (FocusInfo info : focus) {
            if (info.getCure_id() == orderId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void loadData(int page, String name, String state) {
        if (!isViewAttached()) return;
        getView().showLoading();
        // Page size is fixed at 10.
        model.getAllList(page, 10, name, state, new Callback<List<OrderInfo>>() {
            @Override
            public void onSuccess(List<OrderInfo> result) {
                // Page 1 means a refresh. For example, loading page 1 after pages 1 to 3 drops the
                // up to 30 rows held before adding the new ones.
                if (page == 1) {
                    datas.clear();
                }
                datas.addAll(result);
                getView().showData();
            }

            @Override
            public void onFailure(String e) {
                ToastUtils.showToast(e);
            }

            @Override
            public void onComplete() {
                getView().hideShowing();
            }
        });
    }

    @Override
    public void loadOrder(int id, String progress) {
        if (!isViewAttached()) return;
        getView().showLoading();
        model.getOrder(id, progress, new Callback<String>() {
            @Override
            public void onSuccess(String msg) {
                ToastUtils.showToast("接单成功");
                getView().getOrderSuccess();
            }

            @Override
            public void onFailure(String e) {
                ToastUtils.showToast(e);
            }

            @Override
            public void onComplete() {
                getView().hideShowing();
            }
        });
    }

    @Override
    public void loadAddFocus(int id) {
        if (!isViewAttached()) return;
        getView().showLoading();
        model.addFocus(id, new Callback<String>() {
            @Override
            public void onSuccess(String msg) {
                ToastUtils.showToast("关注成功");
                // The follow-up fetch keeps isFocus in step with the change. The refetch shows no
                // loading of its own.
                loadGetFocus();
            }

            @Override
            public void onFailure(String e) {
                ToastUtils.showToast(e);
            }

            @Override
            public void onComplete() {
                getView().hideShowing();
            }
        });
    }

    @Override
    public void loadDelFocus(int id) {
        if (!isViewAttached()) return;
        getView().showLoading();
        model.delFocus(id, new Callback<String>() {
            @Override
            public void onSuccess(String msg) {
                ToastUtils.showToast("已取消关注");
                // Same refetch as after adding, so the removed id stops counting in isFocus.
                loadGetFocus();
            }

            @Override
            public void onFailure(String e) {
                ToastUtils.showToast(e);
            }

            @Override
            public void onComplete() {
                getView().hideShowing();
            }
        });
    }

    @Override
    public void loadGetFocus() {
        if (!isViewAttached()) return;
        // No loading indicator here, because this also runs as a follow-up to add and remove,
        // which manage their own.
        model.getFocus(new Callback<List<FocusInfo>>() {
            @Override
            public void onSuccess(List<FocusInfo> result) {
                focus.clear();
                focus.addAll(result);
                // showData redraws the list so each row's follow mark is read again through
                // isFocus.
                getView().showData();
            }

            @Override
            public void onFailure(String e) {
                ToastUtils.showToast(e);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
