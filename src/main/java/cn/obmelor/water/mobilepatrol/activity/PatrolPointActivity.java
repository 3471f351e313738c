/*
 * Shows one row per device around a patrol point, built from the rows, names and files lists held
 * by PatrolPointPresenter3, and submits the edited report with the current position. initData
 * reads the ids and statuses from the intent and starts location updates. start loads the devices
 * and, unless point_status is 1, the earlier report. Each row edits its ReportInfo directly, so
 * the presenter has the changes when report is called. A photo from PhotoTaker is added to the
 * file list of the row that asked for it, and then the rows are rebuilt.
 */
package cn.obmelor.water.mobilepatrol.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.obmelor.water.R;
import cn.obmelor.water.base.mvp.BaseActivity2;
import cn.obmelor.water.gaode.GaodeLocationAPI;
import cn.obmelor.water.mobilepatrol.contract.PatrolPointContract3;
import cn.obmelor.water.mobilepatrol.entity.ReportInfo;
import cn.obmelor.water.mobilepatrol.presenter.PatrolPointPresenter3;
import cn.obmelor.water.util.PositionUtils;
import cn.obmelor.water.util.ToastUtils;

/**
 * 巡检点上报：每个设备和周边一行，可切换正常/异常、填写备注、拍照。任务已完成（status 3）时只读。
 */
public class PatrolPointActivity extends BaseActivity2<PatrolPointPresenter3> implements PatrolPointContract3.View, View.OnClickListener {

    ImageView back;
    TextView title_tv;
    LinearLayout items_ll;
    TextView submit;
    private int point_status;
    private int point_id;
    private int status;
    private int task_id;
    /**
     * The last location fix, converted to WGS-84. It stays 0 until the first location callback,
     * and 0 is what submit sends if pressed before that.
     */
    private double longitude, latitude;
    /**
     * The row whose photo button was pressed last. onActivityResult adds the returned photo to
     * that row's files.
     */
    private int currentRow;
    /**
     * Built with this activity, so its results arrive through this activity's onActivityResult.
     */
    private PhotoTaker photoTaker = new PhotoTaker(this);

    @Override
    protected void initPresenter() {
        mPresenter = new PatrolPointPresenter3();
        mPresenter.attachView(this);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.activity_patrol_point;
    }

    @Override
    public void initData() {
        point_status = getIntent().getIntExtra("point_status", 0);
        point_id = getIntent().getIntExtra("point_id", 0);
        status = getIntent().getIntExtra("status", 0);
        task_id = getIntent().getIntExtra("task_id", 0);
        // Points are stored as WGS-84, the fix comes as GCJ-02.
        GaodeLocationAPI.getInstance().initLocation(true, location -> {
            PositionUtils.Point point = PositionUtils.gcj02towgs84(location.getLongitude(), location.getLatitude());
            longitude = point.lng;
            latitude = point.lat;
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title_tv.setText(getIntent().getStringExtra("point_name"));
        back.setOnClickListener(this);
        submit.setOnClickListener(this);
        // Status 3 hides submit. showData likewise disables remarks and does not make the state or
        // photo views clickable.
        submit.setVisibility(status == 3 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void start() {
        mPresenter.loadSurDevice(point_id);
        // A point_status of 1 skips fetching an existing report. Any other value loads the report
        // saved for this task and point.
        if (point_status != 1) {
            mPresenter.loadReportInfo(task_id, point_id);
        }
    }

    @Override
    public void showData() {
        // Rows are rebuilt from scratch on every call, including after each new photo, so no view
        // from an earlier call remains.
        items_ll.removeAllViews();
        for (int i = 0; i < mPresenter.getRows().size(); i++) {
            final int row = i;
            final ReportInfo info = mPresenter.getRows().get(i);
            View view = getLayoutInflater().inflate(R.layout.item_point_report, items_ll, false);
            ((TextView) view.findViewById(R.id.name_tv)).setText(mPresenter.getNames().get(i));
            final TextView state = view.findViewById(R.id.state_tv);
            state.setText(info.getSituation());
            TextView pic = view.findViewById(R.id.pic_tv);
            // Counts the photos already on the report plus the files added here: 2 saved pictures
            // and 1 new file show 照片(3).
            pic.setText(String.format("照片(%d)", info.getPics().size() + mPresenter.getFiles().get(i).size()));
            EditText remark = view.findViewById(R.id.remark_et);
            remark.setText(info.getRemark());
            remark.setEnabled(status != 3);
            remark.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Writes into the presenter's ReportInfo, so the text survives when rows are
                    // rebuilt. The listener is added after setText, so filling the field does not
                    // fire it.
                    info.setRemark(s + "");
                }
            });
            if (status != 3) {
                state.setOnClickListener(v -> {
                    // Toggles between status 1 (正常) and 2 (异常); any status other than 1 becomes 1.
                    info.setStatus(info.getStatus() == 1 ? 2 : 1);
                    info.setSituation(info.getStatus() == 1 ? "正常" : "异常");
                    state.setText(info.getSituation());
                });
                pic.setOnClickListener(v -> {
                    currentRow = row;
                    photoTaker.showDialog();
                });
            }
            items_ll.addView(view);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = photoTaker.onResult(requestCode, resultCode, data);
        if (path != null) {
            // currentRow indexes the files list the same way showData indexes the rows.
            mPresenter.getFiles().get(currentRow).add(path);
            showData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                mPresenter.report(point_status, task_id, point_id, longitude, latitude);
                break;
        }
    }

    @Override
    public void reportSuccess() {
        ToastUtils.showToast("上报成功");
        // Result code 1 is set before finishing, so the launching screen can see that a report was
        // made.
        setResult(1);
        finish();
    }
}
