/*
 * Organisation list. The model returns every group through a callback, and showData only signals
 * that the presenter's list has been refilled.
 */
package cn.obmelor.water.mine.contract;

import cn.obmelor.water.base.mvp.BaseView;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.mine.entity.Group;

import java.util.List;

/**
 * 组织机构
 */
public interface GroupManageContract {

    interface View extends BaseView {
        void showData();
    }

    interface Model {
        void getAllGroup(Callback<List<Group>> callback);
    }

    interface Presenter {
        void loadData();
    }
}
