/*
 * Defines the view, model and presenter roles for loading one order by id, uploading handling
 * pictures and submitting a completion report; the view receives the loaded OrderInfo and a signal
 * once the report succeeds.
 */
package cn.obmelor.water.home.contract;

import cn.obmelor.water.base.mvp.BaseView;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.mine.entity.OrderInfo;

import java.io.File;
import java.util.List;

public interface RecentlyOrderContract {

    interface View extends BaseView{

        void showData(OrderInfo data);

        void reportSuccess();
    }

    interface Model {

        void getList(int id, Callback<List<OrderInfo>> callback);

        void report(int id,String complete_remark,String pics,Callback<String> callBack);

        void reportPic(List<File> file, Callback<String> callback);
    }

    interface Presenter {

        void loadData(int id);

        void report();
    }
}
