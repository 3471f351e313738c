/*
 * Current user profile: the model fetches a single User, and the view receives it in showData.
 */
package cn.obmelor.water.mine.contract;

import cn.obmelor.water.base.mvp.BaseView;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.mine.entity.User;

/**
 * 个人中心
 */
public interface UserCenterContract {

    interface View extends BaseView {
        void showData(User user);
    }

    interface Model {
        void getUser(Callback<User> callback);
    }

    interface Presenter {
        void loadData();
    }
}
