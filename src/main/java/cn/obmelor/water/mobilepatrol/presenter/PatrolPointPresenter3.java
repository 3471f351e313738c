/*
 * Loads a point's device and surrounding lists and its saved report in two independent calls, and
 * rebuilds the rows through fill after either call returns, provided the device info is present.
 * The view reads names, rows and files by shared index, while deviceArray and surArray hold the
 * same ReportInfo objects keyed by id for the model. report uploads every pending photo in one
 * batch, gives the returned addresses back to their rows in order, and then sends the whole
 * report; with no photos it sends at once.
 */
package cn.obmelor.water.mobilepatrol.presenter;

import android.util.SparseArray;

import cn.obmelor.water.base.mvp.BasePresenter;
import cn.obmelor.water.base.mvp.Callback;
import cn.obmelor.water.mobilepatrol.contract.PatrolPointContract3;
import cn.obmelor.water.mobilepatrol.entity.PointReportInfo;
import cn.obmelor.water.mobilepatrol.entity.ReportInfo;
import cn.obmelor.water.mobilepatrol.entity.ReportInfo2;
import cn.obmelor.water.mobilepatrol.entity.SurDeviceInfo;
import cn.obmelor.water.mobilepatrol.model.PatrolPointModel3;
import cn.obmelor.water.util.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds one row per device and surrounding item of a point (devices first), prefilled from the
 * saved report, and each row's new photo files until they are uploaded.
 */
public class PatrolPointPresenter3 extends BasePresenter<PatrolPointContract3.View> implements PatrolPointContract3.Presenter {

    private PatrolPointContract3.Model model = new PatrolPointModel3();
    /**
     * Null until loadSurDevice succeeds, and fill does nothing before then.
     */
    private SurDeviceInfo info;
    /**
     * May stay null or arrive after info; either way fill runs again and rebuilds the rows from
     * it.
     */
    private PointReportInfo saved;
    private SparseArray<ReportInfo> deviceArray = new SparseArray<>();
    private SparseArray<ReportInfo> surArray = new SparseArray<>();
    /**
     * names, rows and files are parallel: entry i of each belongs to the same item.
     */
    private List<String> names = new ArrayList<>();
    private List<ReportInfo> rows = new ArrayList<>();
    /**
     * Local file paths per row that are still to be uploaded; report turns each one into a File.
     */
    private List<List<String>> files = new ArrayList<>();

    public List<String> getNames() {
        return names;
    }

    public List<ReportInfo> getRows() {
        return rows;
    }

    public List<List<String>> getFiles() {
        return files;
    }

    @Override
    public void loadSurDevice(int pointId) {
        model.getSurDevice(pointId, new Callback<SurDeviceInfo>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(SurDeviceInfo data) {
                info = data;
                // Whichever of the two loads finishes last produces the full prefilled rows; if
                // the saved report arrives first, fill waits for info.
                fill();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void loadReportInfo(int taskId, int pointId) {
        model.getReportInfo(taskId + "", pointId + "", new Callback<PointReportInfo>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(PointReportInfo data) {
                saved = data;
                fill();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    private void fill() {
        // Also skipped when the view is detached, since fill ends by calling showData.
        if (info == null || !isViewAttached()) {
            return;
        }
        // Everything is cleared and rebuilt, so edits and pending files in the old rows are lost
        // when fill runs a second time.
        deviceArray.clear();
        surArray.clear();
        names.clear();
        rows.clear();
        files.clear();
        for (SurDeviceInfo.device d : info.getDevicesInfoList()) {
            // A null saved report or map leaves every row at its defaults.
            add(d.getId(), d.getName(), saved == null ? null : saved.getDevices(), deviceArray);
        }
        for (SurDeviceInfo.Surrounding s : info.getSurroundingInfoList()) {
            add(s.getId(), s.getName(), saved == null ? null : saved.getSurroundings(), surArray);
        }
        getView().showData();
    }

    private void add(int id, String name, Map<String, ReportInfo2> savedItems, SparseArray<ReportInfo> array) {
        // Saved maps are keyed by the id as a string, so id 12 is looked up as "12".
        ReportInfo2 item = savedItems == null ? null : savedItems.get(id + "");
        // Without a saved item the row defaults to status 1 with the matching normal situation
        // text, no photos and an empty remark; a saved item's pics JSON is parsed into a fresh
        // list so new uploads can be appended.
        ReportInfo row = item == null ? new ReportInfo(id, "正常", new ArrayList<>(), "", 1)
                : new ReportInfo(id, item.getSituation(), new Gson().<List<String>>fromJson(item.getPics(),
                new TypeToken<List<String>>() {
                }.getType()), item.getRemark(), item.getStatus());
        // The same object goes into the SparseArray and into rows, so edits made through rows
        // reach what the model sends.
        array.put(id, row);
        names.add(name);
        rows.add(row);
        files.add(new ArrayList<>());
    }

    @Override
    public void report(final int pointStatus, final int taskId, final int pointId, final double longitude, final double latitude) {
        if (!isViewAttached()) {
            return;
        }
        // Flattened in row order; onSuccess relies on this order to split the results back per
        // row.
        List<File> all = new ArrayList<>();
        for (List<String> paths : files) {
            for (String path : paths) {
                all.add(new File(path));
            }
        }
        // With no files the upload is skipped and the report is sent at once.
        if (all.isEmpty()) {
            send(pointStatus, taskId, pointId, longitude, latitude);
            return;
        }
        getView().showLoading();
        model.reportPic(all, "patrol_point", new Callback<List<String>>() {
            @Override
            public void onComplete() {
                if (isViewAttached()) {
                    getView().hideShowing();
                }
            }

            @Override
            public void onSuccess(List<String> places) {
                // The places come back in upload order, so each row takes as many as it sent.
                int k = 0;
                // For example, rows with 2, 0 and 1 files: row 0 takes places 0 to 1, row 1 takes
                // none, row 2 takes place 2, and k ends at 3.
                for (int i = 0; i < rows.size(); i++) {
                    int n = files.get(i).size();
                    rows.get(i).getPics().addAll(places.subList(k, k + n));
                    k += n;
                    // Cleared so a later report does not upload the same files again; their
                    // addresses now live in the row's pics.
                    files.get(i).clear();
                }
                send(pointStatus, taskId, pointId, longitude, latitude);
            }

            @Override
            public void onFailure(String msg) {
                // On upload failure nothing is sent and the files stay pending, so report can
                // simply be called again.
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * Sends both SparseArrays as they stand, which by now include any addresses just uploaded.
     */
    private void send(int pointStatus, int taskId, int pointId, double longitude, double latitude) {
        if (!isViewAttached()) {
            return;
        }
        // The loading indicator opened here is hidden in onComplete, as long as the view is still
        // attached.
        getView().showLoading();
        model.report(pointStatus, taskId + "", pointId + "", longitude, latitude, deviceArray, surArray, new Callback<String>() {
            @Override
            public void onComplete() {
                if (isViewAttached()) {
                    getView().hideShowing();
                }
            }

            @Override
            public void onSuccess(String msg) {
                if (isViewAttached()) {
                    getView().reportSuccess();
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failure only shows a toast; the rows keep their values, so the report can be
                // sent again.
                ToastUtils.showToast(msg);
            }
        });
    }
}
