/*
 * Runs the river patrol screen through a start, report and close cycle backed by
 * RiverAdminPatrolModel. loadPatrolInfo asks for patrols with a given status. A non-empty reply
 * marks a patrol as running and keeps its first entry; an empty reply falls through to loadRiver,
 * which fills the river list to choose from. addPatrolInfo starts a patrol and then reloads status
 * 1, report uploads the photos in pathlist before it sends the form, and closePatrol ends the
 * patrol kept by the last load. After each showData the view reads the shared state through the
 * getters.
 */
package cn.obmelor.water.mobilepatrol.presenter;

import cn.obmelor.water.base.mvp.BasePresenter;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.mine.entity.User;
import cn.obmelor.water.mobilepatrol.contract.RiverAdminPatrolContract;
import cn.obmelor.water.mobilepatrol.entity.PatrolRiverInfo;
import cn.obmelor.water.mobilepatrol.entity.PatrolRiverReport;
import cn.obmelor.water.mobilepatrol.entity.RiverInfo;
import cn.obmelor.water.mobilepatrol.model.RiverAdminPatrolModel;
import cn.obmelor.water.util.ToastUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the rivers, the running patrol, the report form and the photo paths of the river patrol
 * screen.
 */
public class RiverAdminPatrolPresenter extends BasePresenter<RiverAdminPatrolContract.View> implements RiverAdminPatrolContract.Presenter {

    private RiverAdminPatrolContract.Model model = new RiverAdminPatrolModel();
    private List<RiverInfo> datas = new ArrayList<>();
    /**
     * Local photo paths to attach; the view fills this list through getPathlist, and report
     * uploads every entry before the form is sent.
     */
    private List<String> pathlist = new ArrayList<>();
    /**
     * One report form reused for every report; the view sets its fields through getReport, and
     * report itself writes only the pics field.
     */
    private PatrolRiverReport report = new PatrolRiverReport();
    /**
     * First patrol from the last non-empty loadPatrolInfo; null until then, and a later empty
     * reply does not clear it.
     */
    private PatrolRiverInfo patrolRiverInfo;
    private User user;
    /**
     * True when the last loadPatrolInfo found a patrol, false when it found none and loadRiver ran
     * instead; read through isIsbegin to tell which data a showData call refers to.
     */
    private boolean isbegin;
    private int waterID;

    public List<RiverInfo> getDatas() {
        return datas;
    }

    public List<String> getPathlist() {
        return pathlist;
    }

    public PatrolRiverReport getReport() {
        return report;
    }

    public PatrolRiverInfo getPatrolRiverInfo() {
        return patrolRiverInfo;
    }

    public User getUser() {
        return user;
    }

    public boolean isIsbegin() {
        return isbegin;
    }

    public int getWaterID() {
        return waterID;
    }

    public void setWaterID(int waterID) {
        this.waterID = waterID;
    }

    @Override
    public void getUserInfo() {
        // Runs without a view check or loading state; user is set only on success, so getUser
        // returns null until the reply arrives.
        model.getUserInfo(new Callback<User>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(User data) {
                user = data;
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void loadPatrolInfo(int status) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        model.getPatrolInfo(status, new Callback<List<PatrolRiverInfo>>() {
            @Override
            public void onComplete() {
                if (isViewAttached()) {
                    getView().hideShowing();
                }
            }

            @Override
            public void onSuccess(List<PatrolRiverInfo> data) {
                // Example: status 1 returning two patrols keeps the first and shows it; returning
                // none sets isbegin to false and chains loadRiver, whose own success calls
                // showData.
                if (!data.isEmpty()) {
                    isbegin = true;
                    patrolRiverInfo = data.get(0);
                    if (isViewAttached()) {
                        getView().showData();
                    }
                } else {
                    isbegin = false;
                    loadRiver();
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * Second step of loadPatrolInfo; it shows no loading state of its own and replaces datas in
     * place on success.
     */
    private void loadRiver() {
        model.getAllRiver(new Callback<List<RiverInfo>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(List<RiverInfo> data) {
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

    @Override
    public void addPatrolInfo(int water_id, int status) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        model.addPatrolInfo(water_id, status, new Callback<String>() {
            @Override
            public void onComplete() {
                if (isViewAttached()) {
                    getView().hideShowing();
                }
            }

            @Override
            public void onSuccess(String data) {
                // The reload runs only while the view is attached, matching loadPatrolInfo, which
                // would return early without a view anyway.
                if (isViewAttached()) {
                    getView().addSuccess();
                    // showData's running branch arms the route upload and keeps the patrol id
                    // the report needs.
                    loadPatrolInfo(1);
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void report() {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        // Two chained requests: photos first, and the form only after that upload succeeds; a
        // failure in either step shows a toast and reportSuccess is never called.
        model.reportPic(pathlist, new Callback<List<String>>() {
            @Override
            public void onComplete() {
                if (isViewAttached()) {
                    getView().hideShowing();
                }
            }

            @Override
            public void onSuccess(List<String> places) {
                // The returned list is serialised to one JSON array string, so two uploaded photos
                // become a single string that holds both entries.
                report.setPics(new Gson().toJson(places));
                // This inner onComplete does nothing; the loading state is hidden by the outer
                // upload callback's onComplete.
                model.report(report, new Callback<String>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSuccess(String msg) {
                        if (isViewAttached()) {
                            getView().reportSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtils.showToast(msg);
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void closePatrol() {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading();
        // Requires an earlier loadPatrolInfo that found a patrol, because the id comes from
        // patrolRiverInfo; the status sent here is 2, while the reload after addPatrolInfo asks
        // for status 1.
        model.closePatrol(patrolRiverInfo.getId(), 2, new Callback<String>() {
            @Override
            public void onComplete() {
                if (isViewAttached()) {
                    getView().hideShowing();
                }
            }

            @Override
            public void onSuccess(String data) {
                if (isViewAttached()) {
                    getView().closePatrol();
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}
