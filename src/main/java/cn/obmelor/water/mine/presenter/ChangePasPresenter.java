/*
 * Runs a password change. With a view attached, it shows loading and calls the model. It then
 * either passes the returned message to changeSuccess or toasts the error, and hides loading in
 * onComplete.
 */
package cn.obmelor.water.mine.presenter;

import cn.obmelor.water.base.mvp.BasePresenter;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.mine.contract.ChangePasContract;
import cn.obmelor.water.mine.model.ChangePasModel;
import cn.obmelor.water.util.ToastUtils;

public class ChangePasPresenter extends BasePresenter<ChangePasContract.View> implements ChangePasContract.Presenter {

    private ChangePasContract.Model model = new ChangePasModel();

    @Override
    public void changePas(String user_name, String old_pas, String new_pas) {
        // Without an attached view the call does nothing, not even a toast.
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        model.ChangePas(user_name, old_pas, new_pas, new Callback<String>() {
            @Override
            public void onSuccess(String data) {
                getView().changeSuccess(data);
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
