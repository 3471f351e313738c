/*
 * User administration: list all users and delete one. The id is a String here, although User.getId
 * returns an int; UserManageActivity converts it by string concatenation.
 */
package cn.obmelor.water.mine.contract;

import cn.obmelor.water.base.mvp.BaseView;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.mine.entity.User;

import java.util.List;

/**
 * 用户管理
 */
public interface UserManageContract {

    interface View extends BaseView {
        void showData();
        void deleteSuccess();
    }

    interface Model {
        void getAllUser(Callback<List<User>> callback);
        void delete(String userId, Callback<String> callback);
    }

    interface Presenter {
        void loadData();
        void delete(String userId);
    }
}
