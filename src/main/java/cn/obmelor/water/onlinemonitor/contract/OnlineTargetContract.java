/*
 * Declares the view, model and presenter roles for a station's online indicators and the user's
 * collected indicators. Every presenter method has a model counterpart of the same name, except
 * that loadTarget and getCollect on the model also take a Callback. The view's methods take no
 * arguments.
 */
package cn.obmelor.water.onlinemonitor.contract;

import cn.obmelor.water.base.mvp.BaseView;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.mine.entity.TargetCollectInfo;
import cn.obmelor.water.onlinemonitor.entity.OnlineTargetInfo;

import java.util.List;

/**
 * 在线指标
 */
public interface OnlineTargetContract {

    interface View extends BaseView {
        void showTarget();

        void showCollect();

        void addSuccess();

        void delSuccess();
    }

    interface Model {
        void loadTarget(String stationCode, Callback<OnlineTargetInfo> callback);

        void getCollect(Callback<List<TargetCollectInfo>> callBack);

        /**
         * addCollect and delCollect take the same three values, and the model reports each result
         * through a String callback.
         */
        void addCollect(int id, String facility_type_id, int index_id, Callback<String> callback);

        void delCollect(int id, String facility_type_id, int index_id, Callback<String> callback);
    }

    interface Presenter {
        void loadTarget(String stationCode);

        void getCollect();

        void addCollect(int id, String facility_type_id, int index_id);

        void delCollect(int id, String facility_type_id, int index_id);
    }

}
