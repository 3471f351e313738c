/*
 * Loads the current user's profile through UserCenterModel and gives the User object directly to
 * the view's showData, holding nothing itself. Nothing happens without an attached view. Otherwise
 * loading is shown first, a failure becomes a toast of the model's message, and loading is hidden
 * in onComplete.
 */
package cn.obmelor.water.mine.presenter;

import cn.obmelor.water.base.mvp.BasePresenter;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.mine.contract.UserCenterContract;
import cn.obmelor.water.mine.entity.User;
import cn.obmelor.water.mine.model.UserCenterModel;
import cn.obmelor.water.util.ToastUtils;

public class UserCenterPresenter extends BasePresenter<UserCenterContract.View> implements UserCenterContract.Presenter {

    private UserCenterContract.Model model = new UserCenterModel();

    @Override
    public void loadData() {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        model.getUser(new Callback<User>() {
            @Override
            public void onSuccess(User data) {
                getView().showData(data);
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onComplete() {
                getView().hideShowing();
            }
        });
    }
}
