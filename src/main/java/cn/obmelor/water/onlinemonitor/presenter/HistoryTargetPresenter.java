/*
 * Walks from rivers to stations to history records and prepares the records for display.
 * loadAllRiver takes the first river, and loadAllStation takes that river's first station and a
 * fixed time range. loadAllHistory rounds each value, trims each timestamp to its first ten
 * characters and builds a list of distinct indicator names. Each step shows loading when it starts
 * and hides it when its own request completes. name, datasInfo and newList are the state the view
 * reads after showData.
 */
package cn.obmelor.water.onlinemonitor.presenter;

import cn.obmelor.water.base.mvp.BasePresenter;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.onlinemonitor.contract.HistoryTargetContract;
import cn.obmelor.water.onlinemonitor.entity.HistoryTargetInfo;
import cn.obmelor.water.onlinemonitor.entity.RiverInfo;
import cn.obmelor.water.onlinemonitor.entity.StationInfo;
import cn.obmelor.water.onlinemonitor.model.HistoryTargetModel;
import cn.obmelor.water.util.LogUtils;
import cn.obmelor.water.util.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HistoryTargetPresenter extends BasePresenter<HistoryTargetContract.View> implements HistoryTargetContract.Presenter {
    private static final String TAG = "HistoryTargetPresenter";
    /**
     * Name of the station whose history was last requested through loadAllStation. It stays null
     * if loadAllHistory is called directly.
     */
    private String name;
    private HistoryTargetContract.Model model;
    private List<HistoryTargetInfo> datasInfo;
    /**
     * Distinct indicator names taken from datasInfo, in order of first appearance.
     */
    private List<String> newList;

    public HistoryTargetPresenter() {
        this.model = new HistoryTargetModel();
        this.datasInfo = new ArrayList<>();
        this.newList = new ArrayList<>();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<HistoryTargetInfo> getDatasInfo() {
        return datasInfo;
    }

    public void setDatasInfo(List<HistoryTargetInfo> datasInfo) {
        this.datasInfo = datasInfo;
    }

    public List<String> getNewList() {
        return newList;
    }

    public void setNewList(List<String> newList) {
        this.newList = newList;
    }


    @Override
    public void loadAllRiver() {
        if (!isViewAttached()) return;
        getView().showLoading();
        // The next step starts only from this onSuccess, so a failure at any step stops the whole
        // chain.
        model.getAllRiver(new Callback<List<RiverInfo>>() {
            @Override
            public void onSuccess(List<RiverInfo> result) {
                // An empty river list ends the chain. The first river's id is passed as
                // loadAllStation's argument.
                if (result.isEmpty()) return;
                int id = result.get(0).getId();
                loadAllStation(id);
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
    public void loadAllStation(int waterId) {
        if (!isViewAttached()) return;
        getView().showLoading();
        model.getStation(waterId, new Callback<List<StationInfo>>() {
            @Override
            public void onSuccess(List<StationInfo> result) {
                // An empty station list ends the chain. name keeps the first station's name for
                // the view.
                if (result.isEmpty()) return;
                String stationCode = result.get(0).getCode();
                name = result.get(0).getName();
                // The time range is fixed here rather than taken from the view.
                String start = "2019-08-08";
                String end = "2019-10-10";
                loadAllHistory(stationCode, start, end);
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
    public void loadAllHistory(String stationCode, String startTime, String endTime) {
        if (!isViewAttached()) return;
        getView().showLoading();
        model.getAllHistory(stationCode, startTime, endTime, new Callback<List<HistoryTargetInfo>>() {
            @Override
            public void onSuccess(List<HistoryTargetInfo> result) {
                // Values are changed on the reply objects themselves before they are copied into
                // datasInfo.
                for (int i = 0; i < result.size(); i++) {
                    double index_value = result.get(i).getIndex_value();
                    BigDecimal b = new BigDecimal(index_value);
                    // Rounds to two decimals, half up. new BigDecimal(double)
                    // takes the exact binary value, so 7.456 gives 7.46, but 2.675, which is
                    // stored just below, gives 2.67.
                    result.get(i).setIndex_value(b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                }
                for (int i = 0; i < result.size(); i++) {
                    String create_time = result.get(i).getCreate_time();
                    // Keeps the first ten characters, so a value shaped like yyyy-MM-dd HH:mm:ss
                    // becomes yyyy-MM-dd. A create_time shorter than ten characters throws here.
                    result.get(i).setCreate_time(create_time.substring(0, 10));
                }

                // Both lists are cleared together, so newList is rebuilt only from the new
                // datasInfo.
                datasInfo.clear();
                newList.clear();
                datasInfo.addAll(result);
                LogUtils.debug(TAG, "datasInfo:" + datasInfo.size());

                // set1.add returns false for a name already seen, so each name enters newList
                // once; names A, B, A give [A, B].
                Set set1 = new HashSet();
                for (int i = 0; i < datasInfo.size(); i++) {
                    if (set1.add(datasInfo.get(i).getIndex_name().getName())) {
                        newList.add(datasInfo.get(i).getIndex_name().getName());
                    }
                }
                // showData runs only after both lists are ready, so the view never reads one
                // without the other.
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
