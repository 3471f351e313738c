/*
 * Fetches the patrol problem list from PatrolProblemModel and keeps it in one list that the view
 * reads through getDatas after showData. loadData shows a loading state and starts the request. On
 * success the callback replaces the list's contents, on completion it hides the loading state, and
 * on failure it only shows a toast.
 */
package cn.obmelor.water.mobilepatrol.presenter;

import cn.obmelor.water.base.mvp.BasePresenter;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.mobilepatrol.contract.PatrolProblemContract;
import cn.obmelor.water.mobilepatrol.entity.PatrolProblemInfo;
import cn.obmelor.water.mobilepatrol.model.PatrolProblemModel;
import cn.obmelor.water.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the abnormal items found on patrol.
 */
public class PatrolProblemPresenter extends BasePresenter<PatrolProblemContract.View> implements PatrolProblemContract.Presenter {

    private PatrolProblemContract.Model model = new PatrolProblemModel();
    /**
     * The same list object lasts for the presenter's whole life; loadData clears and refills it
     * instead of replacing it, so a reference the view already holds stays current.
     */
    private List<PatrolProblemInfo> datas = new ArrayList<>();

    public List<PatrolProblemInfo> getDatas() {
        return datas;
    }

    @Override
    public void loadData() {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        model.getPatrolProblem(new Callback<List<PatrolProblemInfo>>() {
            @Override
            public void onComplete() {
                if (isViewAttached()) {
                    getView().hideShowing();
                }
            }

            @Override
            public void onSuccess(List<PatrolProblemInfo> data) {
                // Replaced, not appended: a reply of three problems after an earlier reply of five
                // leaves exactly three.
                datas.clear();
                datas.addAll(data);
                if (isViewAttached()) {
                    getView().showData();
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}
