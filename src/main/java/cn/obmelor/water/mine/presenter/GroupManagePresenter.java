/*
 * Fetches every group into datas and tells the view through showData. The list is cleared and
 * refilled in place, so getDatas keeps returning the same object across reloads.
 */
package cn.obmelor.water.mine.presenter;

import cn.obmelor.water.base.mvp.BasePresenter;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.mine.contract.GroupManageContract;
import cn.obmelor.water.mine.entity.Group;
import cn.obmelor.water.mine.model.GroupManageModel;
import cn.obmelor.water.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupManagePresenter extends BasePresenter<GroupManageContract.View> implements GroupManageContract.Presenter {

    private GroupManageContract.Model model = new GroupManageModel();
    private List<Group> datas = new ArrayList<>();

    public List<Group> getDatas() {
        return datas;
    }

    @Override
    public void loadData() {
        // Without an attached view nothing is loaded.
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        model.getAllGroup(new Callback<List<Group>>() {
            @Override
            public void onSuccess(List<Group> data) {
                datas.clear();
                datas.addAll(data);
                getView().showData();
            }

            @Override
            public void onFailure(String errorMsg) {
                // On failure the previous list is kept, and only a toast is shown.
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onComplete() {
                getView().hideShowing();
            }
        });
    }
}
