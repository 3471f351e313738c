/*
 * Drives the recent-order screen: loadData fetches orders for an id and keeps the first one,
 * reportPic uploads files and then submits the report, and report posts the remark and pictures
 * for the order id. The order id and remark must be set through setIds and setComplete_remark
 * before reporting, because report reads them from fields. pics is filled only by a successful
 * reportPic. loadData, reportPic and report each return early when no view is attached.
 */
package cn.obmelor.water.home.presenter;

import cn.obmelor.water.base.mvp.BasePresenter;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.home.contract.RecentlyOrderContract;
import cn.obmelor.water.home.model.RecentlyOrderModel;
import cn.obmelor.water.mine.entity.OrderInfo;
import cn.obmelor.water.util.LogUtils;
import cn.obmelor.water.util.ToastUtils;

import java.io.File;
import java.util.List;

public class RecentlyOrderPresenter extends BasePresenter<RecentlyOrderContract.View> implements RecentlyOrderContract.Presenter {

    private RecentlyOrderContract.Model model = new RecentlyOrderModel();
    private OrderInfo data = new OrderInfo();

    public OrderInfo getData() {
        return data;
    }

    public void setData(OrderInfo data) {
        this.data = data;
    }

    public void setIds(int ids) {
        this.ids = ids;
    }

    private int ids;

    public void setComplete_remark(String complete_remark) {
        this.complete_remark = complete_remark;
    }

    private String complete_remark;

    private String pics;

    public RecentlyOrderPresenter() {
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
                // Only the first element of the returned list is kept and shown; the rest are
                // discarded.
                RecentlyOrderPresenter.this.data = data.get(0);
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

    public void reportPic(List<File> files) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        model.reportPic(files, new Callback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    // The net effect is pics = "[" + data.substring(1), so the first character of
                    // data is replaced by "["; for example "Xa,b]" gives ",a,b]" in sb, then
                    // "a,b]", then "[a,b]".
                    StringBuilder sb = new StringBuilder();
                    sb.append(",");
                    sb.append(data.substring(1));
                    pics = "[" + sb.substring(1, sb.length());
                    LogUtils.debug("aaaaa", pics);
                    // A successful upload leads straight into report() with no further user
                    // action; an empty data string throws in substring, is caught here, and skips
                    // the report.
                    report();//上传图片后自动提交订单
                } catch (Exception e) {
                    e.printStackTrace();
                }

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
        model.report(ids, complete_remark, pics, new Callback<String>() {
            @Override
            public void onSuccess(String data) {
                // The model's report call does not invoke onComplete, so loading is hidden in both
                // onSuccess and onFailure.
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
                getView().hideShowing();
            }
        });

    }
}
