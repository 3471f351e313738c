/*
 * Declares the roles for finishing an order: the model uploads the photos and sends the report
 * with an id, remark and a pictures string, and the view is told on success.
 */
package cn.obmelor.water.facilityoperation.contract;

import cn.obmelor.water.base.mvp.BaseView;
import cn.obmelor.water.base.mvp.Callback;

import java.io.File;
import java.util.List;

/**
 * 处理工单
 */
public interface TodoWorkDetailContract {

    interface View extends BaseView {

        void reportSuccess();
    }

    interface Model {

        /**
         * The pictures arrive as one String rather than a file list.
         */
        void report(int id, String remark, String pics, Callback<String> callback);

        void reportPic(List<File> pictureList, Callback<String> callback);
    }

    interface Presenter {

        void report();
    }
}
