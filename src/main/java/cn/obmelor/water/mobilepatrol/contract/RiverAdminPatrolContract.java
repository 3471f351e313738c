/*
 * MVP contract for a river patrol. The presenter loads the user and the patrol records for a
 * status, starts a patrol on a river, reports a problem and closes the patrol. The model makes the
 * matching server calls, and also supplies the river list and uploads photos from local paths. The
 * view hears back through showData, addSuccess, reportSuccess and closePatrol.
 */
package cn.obmelor.water.mobilepatrol.contract;

import cn.obmelor.water.base.mvp.BaseView;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.mine.entity.User;
import cn.obmelor.water.mobilepatrol.entity.PatrolRiverInfo;
import cn.obmelor.water.mobilepatrol.entity.PatrolRiverReport;
import cn.obmelor.water.mobilepatrol.entity.RiverInfo;

import java.util.List;

/**
 * 河长巡河
 */
public interface RiverAdminPatrolContract {

    interface View extends BaseView {
        void showData();

        void addSuccess();

        void reportSuccess();

        void closePatrol();
    }

    interface Model {
        void getAllRiver(Callback<List<RiverInfo>> callBack);

        void getPatrolInfo(int status, Callback<List<PatrolRiverInfo>> callBack);

        void addPatrolInfo(int water_id, int status, Callback<String> callBack);

        void report(PatrolRiverReport report, Callback<String> callback);

        void getUserInfo(Callback<User> callBack);

        void reportPic(List<String> paths, Callback<List<String>> callback);

        void closePatrol(int id, int status, Callback<String> callback);
    }

    interface Presenter {
        void getUserInfo();

        void loadPatrolInfo(int status);

        void addPatrolInfo(int water_id, int status);

        /**
         * report and closePatrol take no arguments here, so the presenter must already hold the
         * report fields and the open patrol record.
         */
        void report();

        void closePatrol();
    }
}
