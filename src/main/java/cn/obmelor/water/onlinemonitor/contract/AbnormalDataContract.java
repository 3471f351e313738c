/*
 * The presenter's loadData takes a query string, the model returns a list of AbnormalDataInfo
 * through a Callback, and the view has one showData hook.
 */
package cn.obmelor.water.onlinemonitor.contract;

import cn.obmelor.water.base.mvp.BaseView;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.onlinemonitor.entity.AbnormalDataInfo;

import java.util.List;

/**
 * 异常数据
 */
public interface AbnormalDataContract {

    interface View extends BaseView {
        void showData();
    }

    interface Model {
        void getAllData(String queryStr, Callback<List<AbnormalDataInfo>> callback);
    }

    interface Presenter {
        void loadData(String queryStr);
    }

}
