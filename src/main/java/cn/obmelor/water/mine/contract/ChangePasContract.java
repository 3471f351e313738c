/*
 * Password change. The presenter forwards the user name and the old and new passwords to the
 * model, and the view receives the success message string the model returns.
 */
package cn.obmelor.water.mine.contract;

import cn.obmelor.water.base.mvp.BaseView;
import cn.obmelor.water.base.mvp.Callback;

/**
 * 修改密码
 */
public interface ChangePasContract {

    interface View extends BaseView {
        void changeSuccess(String msg);
    }

    interface Model {
        void ChangePas(String user_name, String old_pas, String new_pas, Callback<String> callback);
    }

    interface Presenter {
        void changePas(String user_name, String old_pas, String new_pas);
    }
}
