/*
 * Loads indicator history for a station id and a time range and hands it to the view through one
 * list, with no reshaping of the results.
 */
package cn.obmelor.water.onlinemonitor.presenter;

import cn.obmelor.water.base.mvp.BasePresenter;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.onlinemonitor.contract.HistoryTargetContract2;
import cn.obmelor.water.onlinemonitor.entity.Indicator2;
import cn.obmelor.water.onlinemonitor.model.HistoryTargetModel2;
import cn.obmelor.water.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HistoryTargetPresenter2 extends BasePresenter<HistoryTargetContract2.View> implements HistoryTargetContract2.Presenter {
    private static final String TAG = "HistoryTargetPresenter";
    /**
     * name is only set through setName; nothing in this presenter assigns it.
     */
    private String name;
    private HistoryTargetContract2.Model model;
    private List<Indicator2> datas;

    public HistoryTargetPresenter2() {
        this.model = new HistoryTargetModel2();
        this.datas = new ArrayList<>();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Indicator2> getDatas() {
        return datas;
    }

    public void setDatas(List<Indicator2> datas) {
        this.datas = datas;
    }


    @Override
    public void loadAllHistory(int stationId, String startTime, String endTime) {
        // Without an attached view nothing is requested.
        if (!isViewAttached()) return;
        getView().showLoading();
        model.getAllHistory(stationId, startTime, endTime, new Callback<List<Indicator2>>() {
            @Override
            public void onSuccess(List<Indicator2> result) {
                // The list object is reused through clear then addAll, so a view holding the
                // getDatas result sees the new rows.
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
