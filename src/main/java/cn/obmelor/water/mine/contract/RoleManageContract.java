/*
 * Role list. The model returns every role through a callback; showData takes no arguments, so the
 * list itself never passes through the view interface.
 */
package cn.obmelor.water.mine.contract;

import cn.obmelor.water.base.mvp.BaseView;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.mine.entity.Role;

import java.util.List;

/**
 * 角色管理
 */
public interface RoleManageContract {

    interface View extends BaseView {
        void showData();
    }

    interface Model {
        void getAllRole(Callback<List<Role>> callback);
    }

    interface Presenter {
        void loadData();
    }
}
