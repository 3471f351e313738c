/*
 * MVP contract for reporting one patrol point. The presenter loads the point's devices and
 * surroundings and any saved report, then reports with a status, the ids and a position. The model
 * fetches those, sends the report with device and surrounding items keyed by id, and uploads photo
 * files, returning a list of strings. The view is told when data is ready and when the report
 * succeeds.
 */
package cn.obmelor.water.mobilepatrol.contract;

import android.util.SparseArray;

import cn.obmelor.water.base.mvp.BaseView;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.mobilepatrol.entity.PointReportInfo;
import cn.obmelor.water.mobilepatrol.entity.ReportInfo;
import cn.obmelor.water.mobilepatrol.entity.SurDeviceInfo;

import java.io.File;
import java.util.List;

/**
 * 巡检点上报
 */
public interface PatrolPointContract3 {

    interface View extends BaseView {
        void showData();

        void reportSuccess();
    }

    interface Model {
        void getSurDevice(int pointId, Callback<SurDeviceInfo> callBack);

        /**
         * Ids travel as strings here while the presenter takes ints; both SparseArrays are keyed
         * by item id.
         */
        void report(int point_status, String task_id, String point_id, double longitude, double latitude,
                    SparseArray<ReportInfo> deviceInfoArray, SparseArray<ReportInfo> surInfoArray,
                    Callback<String> callBack);

        void reportPic(List<File> files, String picType, Callback<List<String>> callback);

        void getReportInfo(String taskId, String pointId, Callback<PointReportInfo> callback);
    }

    interface Presenter {
        void loadSurDevice(int pointId);

        void loadReportInfo(int taskId, int pointId);

        void report(int pointStatus, int taskId, int pointId, double longitude, double latitude);
    }
}
