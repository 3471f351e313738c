/*
 * Collected indicators: fetch the list, add one by monitor id and index id, and remove one by
 * facility id, type id and index id. Adding and deleting use different keys, and no view callback
 * carries data.
 */
package cn.obmelor.water.mine.contract;

import cn.obmelor.water.base.mvp.BaseView;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.mine.entity.TargetCollectInfo;

import java.util.List;

/**
 * 指标收藏
 */
public interface TargetCollectContract {

    interface View extends BaseView {
        void showCollect();
        void addSuccess();
        void delSuccess();
    }

    interface Model {
        void getCollect(Callback<List<TargetCollectInfo>> callBack);
        void addCollect(int monitor_id, int index_id, Callback<String> callback);
        void delCollect(int facility_id, String type_id, int index_id, Callback<String> callback);
    }

    interface Presenter {
        void getCollect();
        void addCollect(int monitor_id, int index_id);
        void delCollect(int facility_id, String type_id, int index_id);
    }
}
