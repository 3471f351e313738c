/*
 * Followed orders: fetch the list, change an order's progress, and add or remove a follow by cure
 * index. None of the view callbacks carries data; FocusWorkPresenter keeps the fetched list and
 * exposes it through getDatas.
 */
package cn.obmelor.water.mine.contract;

import cn.obmelor.water.base.mvp.BaseView;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.mine.entity.FocusInfo;

import java.util.List;

/**
 * 我的关注
 */
public interface FocusWorkContract {

    interface View extends BaseView {
        void getOrderSuccess();
        void addFocusSuccess();
        void delFocusSuccess();
        void getFocusSuccess();
    }

    interface Model {
        /**
         * progress is passed here as a String, while OrderInfo holds it as an int.
         */
        void getOrder(int order_id, String progress, Callback<String> callBack);
        void addFocus(int cure_index, Callback<String> callback);
        void delFocus(int cure_index, Callback<String> callback);
        void getFocus(Callback<List<FocusInfo>> callback);
    }

    interface Presenter {
        void loadGetFocus();
        void loadOrder(int order_id, String progress);
        void loadDelFocus(int cure_index);
    }
}
