/*
 * Declares the roles for reporting a device issue: the view is told on success, and the model
 * sends the report and, separately, the pictures.
 */
package cn.obmelor.water.facilityoperation.contract;

import cn.obmelor.water.base.mvp.BaseView;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.facilityoperation.entity.IssueReport;

import java.io.File;
import java.util.List;

/**
 * 问题上报
 */
public interface IssueReportContract {

    interface View extends BaseView {

        void reportSuccess();
    }

    interface Model {

        void report(IssueReport report, Callback<String> callback);

        /**
         * The picture upload answers with a String through the callback, apart from the report
         * itself.
         */
        void reportPic(List<File> pictureList, Callback<String> callback);
    }

    interface Presenter {

        void report();
    }
}
