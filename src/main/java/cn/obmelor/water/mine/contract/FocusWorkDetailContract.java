/*
 * One followed order and its completion report. getList returns a list, of which
 * FocusWorkDetailPresenter shows only the first item. reportPic uploads files and yields a string
 * that report then sends as complete_pics.
 */
package cn.obmelor.water.mine.contract;

import cn.obmelor.water.base.mvp.BaseView;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.mine.entity.OrderInfo;

import java.io.File;
import java.util.List;

/**
 * One followed order and its completion report.
 */
public interface FocusWorkDetailContract {

    interface View extends BaseView {
        void showData(OrderInfo data);
        void reportSuccess();
    }

    interface Model {
        void getList(int order_id, Callback<List<OrderInfo>> callback);
        void report(int id, String complete_remark, String complete_pics, Callback<String> callback);
        void reportPic(List<File> files, Callback<String> callback);
    }

    interface Presenter {
        void loadData(int id);
        void report();
    }
}
