/*
 * Sends a device problem report in one or two steps. reportPic uploads the chosen files and, on
 * success, stores the returned string in the shared report and calls report(). report() posts that
 * report object to the model. The report lives as long as the presenter, so the screen fills it
 * through getReport() before calling either method.
 */
package cn.obmelor.water.facilityoperation.presenter;

import cn.obmelor.water.base.mvp.BasePresenter;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.facilityoperation.contract.IssueReportContract;
import cn.obmelor.water.facilityoperation.entity.IssueReport;
import cn.obmelor.water.facilityoperation.model.IssueReportModel;
import cn.obmelor.water.util.ToastUtils;

import java.io.File;
import java.util.List;

/**
 * Uploads the pictures, then posts the device problem held in the report.
 */
public class IssueReportPresenter extends BasePresenter<IssueReportContract.View> implements IssueReportContract.Presenter {
    private IssueReportContract.Model model;
    /**
     * Filled by the screen through getReport and given its pictures by reportPic; report() posts
     * this same instance.
     */
    private IssueReport report = new IssueReport();

    public IssueReportPresenter() {
        this.model = new IssueReportModel();
    }

    public IssueReport getReport() {
        return report;
    }

    public void reportPic(List<File> files) {
        if (!isViewAttached()) return;
        getView().showLoading();
        model.reportPic(files, new Callback<String>() {
            @Override
            public void onSuccess(String places) {
                report.setPics(places);
                // Chains straight into the post. If the upload fails, nothing is posted and only a
                // toast is shown.
                report();
            }

            @Override
            public void onFailure(String e) {
                ToastUtils.showToast(e);
            }

            @Override
            public void onComplete() {
                // Runs after success or failure of the upload, so loading ends even when the post
                // is never started.
                getView().hideShowing();
            }
        });
    }

    @Override
    public void report() {
        if (!isViewAttached()) return;
        getView().showLoading();
        // The model never calls onComplete here, so loading is hidden on both outcomes.
        model.report(report, new Callback<String>() {
            @Override
            public void onSuccess(String data) {
                getView().hideShowing();
                getView().reportSuccess();
            }

            @Override
            public void onFailure(String e) {
                getView().hideShowing();
                ToastUtils.showToast(e);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
