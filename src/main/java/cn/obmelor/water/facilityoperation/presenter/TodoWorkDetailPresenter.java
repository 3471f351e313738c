/*
 * Finishes an order, holding the order id, remark and picture string as state shared between
 * calls. The caller sets the id and remark first. It then either calls report() directly or calls
 * reportPic(files), which uploads the files, keeps the returned string in pics and then calls
 * report(). report() sends the id, remark and pics to the model and tells the view on success.
 */
package cn.obmelor.water.facilityoperation.presenter;

import cn.obmelor.water.base.mvp.BasePresenter;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.facilityoperation.contract.TodoWorkDetailContract;
import cn.obmelor.water.facilityoperation.model.TodoWorkDetailModel;
import cn.obmelor.water.util.ToastUtils;

import java.io.File;
import java.util.List;

/**
 * Uploads the pictures, then finishes the order (progress 4) with the remark and their places.
 */
public class TodoWorkDetailPresenter extends BasePresenter<TodoWorkDetailContract.View> implements TodoWorkDetailContract.Presenter {
    private TodoWorkDetailContract.Model model;
    /**
     * Order id passed to the model; it stays 0 if setIds is never called.
     */
    private int ids;
    private String complete_remark;
    /**
     * Null until an upload succeeds, so report() called without pictures sends null. After a
     * successful upload it keeps that value for later reports.
     */
    private String pics;

    public TodoWorkDetailPresenter() {
        this.model = new TodoWorkDetailModel();
    }

    public void setIds(int ids) {
        this.ids = ids;
    }

    public void setComplete_remark(String complete_remark) {
        this.complete_remark = complete_remark;
    }

    public void reportPic(List<File> files) {
        if (!isViewAttached()) return;
        getView().showLoading();
        model.reportPic(files, new Callback<String>() {
            @Override
            public void onSuccess(String data) {
                pics = data;
                // The finish request runs only after the pictures are stored. A failed upload
                // shows a toast and sends nothing.
                report();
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
    public void report() {
        if (!isViewAttached()) return;
        getView().showLoading();
        // The model never calls onComplete here, so loading is hidden on both outcomes.
        model.report(ids, complete_remark, pics, new Callback<String>() {
            @Override
            public void onSuccess(String data) {
                getView().hideShowing();
                getView().reportSuccess();
            }

            @Override
            public void onFailure(String e) {
                getView().hideShowing();
                ToastUtils.showToast(e);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
