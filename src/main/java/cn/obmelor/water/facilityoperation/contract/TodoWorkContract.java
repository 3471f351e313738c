/*
 * Declares the roles for the work order list: paged loading with a name and state filter, changing
 * an order's progress, and adding, removing and fetching followed orders.
 */
package cn.obmelor.water.facilityoperation.contract;

import cn.obmelor.water.base.mvp.BaseView;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.facilityoperation.entity.FocusInfo;
import cn.obmelor.water.facilityoperation.entity.OrderInfo;

import java.util.List;

/**
 * 待办工作 / 已完成工作
 */
public interface TodoWorkContract {

    interface View extends BaseView {

        void showData();

        void getOrderSuccess();
    }

    interface Model {

        void getAllList(int page, int size, String name, String state, Callback<List<OrderInfo>> callback);

        int getCount();

        void getOrder(int id, String progress, Callback<String> callBack);

        void addFocus(int id, Callback<String> callback);

        void delFocus(int id, Callback<String> callback);

        /**
         * Each FocusInfo names a followed order by cure_id.
         */
        void getFocus(Callback<List<FocusInfo>> callback);
    }

    interface Presenter {

        void loadData(int page, String name, String state);

        void loadOrder(int id, String progress);

        void loadAddFocus(int id);

        void loadDelFocus(int id);

        void loadGetFocus();
    }
}
