/*
 * Lists all users and deletes one by id through UserManageModel. loadData refills the shared datas
 * list in place and tells the view to redraw. delete only reports deleteSuccess and leaves the
 * list as it was until loadData runs again. Both do nothing without an attached view and show
 * loading before calling the model.
 */
package cn.obmelor.water.mine.presenter;

import cn.obmelor.water.base.mvp.BasePresenter;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.mine.contract.UserManageContract;
import cn.obmelor.water.mine.entity.User;
import cn.obmelor.water.mine.model.UserManageModel;
import cn.obmelor.water.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class UserManagePresenter extends BasePresenter<UserManageContract.View> implements UserManageContract.Presenter {

    private UserManageContract.Model model = new UserManageModel();
    /**
     * One list for the presenter's life. It is cleared and refilled on each successful load, so
     * the reference from getDatas stays current.
     */
    private List<User> datas = new ArrayList<>();

    public List<User> getDatas() {
        return datas;
    }

    @Override
    public void loadData() {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        model.getAllUser(new Callback<List<User>>() {
            @Override
            public void onSuccess(List<User> data) {
                datas.clear();
                datas.addAll(data);
                getView().showData();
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

    @Override
    public void delete(String userId) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        model.delete(userId, new Callback<String>() {
            @Override
            public void onSuccess(String data) {
                // Loading is hidden here, before deleteSuccess, as well as in onComplete. The
                // view's success handling therefore runs with the indicator already gone.
                getView().hideShowing();
                getView().deleteSuccess();
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.showToast(errorMsg);
                getView().hideShowing();
            }

            @Override
            public void onComplete() {
                getView().hideShowing();
            }
        });
    }
}
