/*
 * Loads every role through RoleManageModel into a list that the view reads after it is told to
 * redraw. loadData shows loading, replaces the list contents on success, shows the model's error
 * text as a toast on failure, and hides loading in onComplete.
 */
package cn.obmelor.water.mine.presenter;

import cn.obmelor.water.base.mvp.BasePresenter;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.mine.contract.RoleManageContract;
import cn.obmelor.water.mine.entity.Role;
import cn.obmelor.water.mine.model.RoleManageModel;
import cn.obmelor.water.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RoleManagePresenter extends BasePresenter<RoleManageContract.View> implements RoleManageContract.Presenter {

    private RoleManageContract.Model model = new RoleManageModel();
    /**
     * One list for the presenter's life. loadData clears and refills it in place, so a reference
     * taken from getDatas shows the new rows.
     */
    private List<Role> datas = new ArrayList<>();

    public List<Role> getDatas() {
        return datas;
    }

    @Override
    public void loadData() {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        model.getAllRole(new Callback<List<Role>>() {
            @Override
            public void onSuccess(List<Role> data) {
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
}
