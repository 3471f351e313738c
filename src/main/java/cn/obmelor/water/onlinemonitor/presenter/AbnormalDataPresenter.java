/*
 * Loads abnormal data for a query string through the model and keeps the result in one list, which
 * the view reads after showData.
 */
package cn.obmelor.water.onlinemonitor.presenter;

import cn.obmelor.water.base.mvp.BasePresenter;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.onlinemonitor.contract.AbnormalDataContract;
import cn.obmelor.water.onlinemonitor.entity.AbnormalDataInfo;
import cn.obmelor.water.onlinemonitor.model.AbnormalDataModel;
import cn.obmelor.water.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AbnormalDataPresenter extends BasePresenter<AbnormalDataContract.View> implements AbnormalDataContract.Presenter {
    private AbnormalDataContract.Model model;
    /**
     * loadData refills this same list in place, so a reference taken earlier stays current unless
     * setDatas swaps the list.
     */
    private List<AbnormalDataInfo> datas;

    public AbnormalDataPresenter() {
        this.model = new AbnormalDataModel();
        datas = new ArrayList<>();
    }

    public List<AbnormalDataInfo> getDatas() {
        return datas;
    }

    public void setDatas(List<AbnormalDataInfo> datas) {
        this.datas = datas;
    }

    @Override
    public void loadData(String queryStr) {
        // With no view attached nothing is requested and no loading is shown.
        if (!isViewAttached()) return;
        getView().showLoading();
        model.getAllData(queryStr, new Callback<List<AbnormalDataInfo>>() {
            @Override
            public void onSuccess(List<AbnormalDataInfo> result) {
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
                // Ends the loading shown above. The view must still be attached when the callbacks
                // run, since they call getView without checking.
                getView().hideShowing();
            }
        });
    }
}
