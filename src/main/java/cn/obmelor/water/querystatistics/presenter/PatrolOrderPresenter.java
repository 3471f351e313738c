/*
 * Loads the patrol tasks of one water body between two dates for the view. loadData shows the
 * loading state and asks PatrolOrderModel for the list. On success it replaces the contents of
 * datas and calls showData, and the view then reads the list through getDatas. Errors appear only
 * as a toast.
 */
package cn.obmelor.water.querystatistics.presenter;

import cn.obmelor.water.base.mvp.BasePresenter;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.querystatistics.contract.PatrolOrderContract;
import cn.obmelor.water.querystatistics.entity.PatrolOrderInfo;
import cn.obmelor.water.querystatistics.model.PatrolOrderModel;
import cn.obmelor.water.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the patrol tasks of a water body in a date range.
 */
public class PatrolOrderPresenter extends BasePresenter<PatrolOrderContract.View> implements PatrolOrderContract.Presenter {
    private PatrolOrderContract.Model model;
    /**
     * One instance for the presenter's life; only its contents change.
     */
    private List<PatrolOrderInfo> datas;

    public PatrolOrderPresenter() {
        this.model = new PatrolOrderModel();
        datas = new ArrayList<>();
    }

    public List<PatrolOrderInfo> getDatas() {
        return datas;
    }

    @Override
    public void loadData(int waterId, String start, String end) {
        // Without an attached view nothing is requested.
        if (!isViewAttached()) return;
        getView().showLoading();
        model.getData(waterId, start, end, new Callback<List<PatrolOrderInfo>>() {
            @Override
            public void onSuccess(List<PatrolOrderInfo> result) {
                // Replaces the old tasks instead of appending; a failure leaves them unchanged.
                datas.clear();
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
}
