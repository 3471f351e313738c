/*
 * Declares the view, model and presenter roles for paged lists of pending exception orders and for
 * taking an order, with model results delivered through Callbacks.
 */
package cn.obmelor.water.onlinemonitor.contract;

import cn.obmelor.water.base.mvp.BaseView;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.facilityoperation.entity.OrderInfo;

import java.util.List;

/**
 * 待处理异常
 */
public interface UnhandledExceptionContract {

    interface View extends BaseView {
        void showData();

        void getOrderSuccess();
    }

    interface Model {
        void getMonitorException(int page, int limit, String name, int situation_type_id, int progress, Callback<List<OrderInfo>> callBack);

        /**
         * Unlike the other model methods, getCount returns its value directly instead of through a
         * Callback.
         */
        int getCount();

        /**
         * The progress here is a String, while the list query filters on an int progress.
         */
        void getOrder(int id, String progress, Callback<String> callBack);
    }

    interface Presenter {
        void loadData(int page, int limit, String name, int situation_type_id, int progress);

        void loadOrder(int id, String progress);
    }

}
