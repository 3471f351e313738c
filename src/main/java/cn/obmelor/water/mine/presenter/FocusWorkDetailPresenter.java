/*
 * Drives the followed-order detail. loadData shows the first order returned for an id, and
 * completion goes through reportPic and then report. report sends the values set earlier through
 * setIds and setComplete_remark, plus the pics string from a successful upload, so the setters
 * must be called before reporting.
 */
package cn.obmelor.water.mine.presenter;

import cn.obmelor.water.base.mvp.BasePresenter;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.mine.contract.FocusWorkDetailContract;
import cn.obmelor.water.mine.entity.OrderInfo;
import cn.obmelor.water.mine.model.FocusWorkDetailModel;
import cn.obmelor.water.util.ToastUtils;

import java.io.File;
import java.util.List;

/**
 * Loads one followed order and reports it as completed, as RecentlyOrderPresenter does.
 */
public class FocusWorkDetailPresenter extends BasePresenter<FocusWorkDetailContract.View> implements FocusWorkDetailContract.Presenter {

    private FocusWorkDetailContract.Model model = new FocusWorkDetailModel();
    /**
     * The order id sent by report; it must be set with setIds, since the id passed to loadData is
     * not stored.
     */
    private int ids;
    private String complete_remark;
    /**
     * null until a reportPic upload succeeds; report sends it as it stands.
     */
    private String pics;

    public void setIds(int ids) {
        this.ids = ids;
    }

    public void setComplete_remark(String complete_remark) {
        this.complete_remark = complete_remark;
    }

    @Override
    public void loadData(int id) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        model.getList(id, new Callback<List<OrderInfo>>() {
            @Override
            public void onSuccess(List<OrderInfo> data) {
                // Only the first row is shown, and an empty list makes get(0) throw
                // IndexOutOfBoundsException.
                getView().showData(data.get(0));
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

    /**
     * Uploads the pictures and goes on to report only on success; if the upload fails, nothing is
     * reported.
     */
    public void reportPic(List<File> files) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        model.reportPic(files, new Callback<String>() {
            @Override
            public void onSuccess(String data) {
                // The upload result is stored before the chained report call, so that call sends
                // it as complete_pics.
                pics = data;
                report();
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
    public void report() {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        // The model never calls onComplete for report, so loading is hidden in both branches.
        model.report(ids, complete_remark, pics, new Callback<String>() {
            @Override
            public void onSuccess(String data) {
                getView().reportSuccess();
                getView().hideShowing();
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.showToast(errorMsg);
                getView().hideShowing();
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
