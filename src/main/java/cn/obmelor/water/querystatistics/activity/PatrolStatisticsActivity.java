/*
 * Shows patrol task counts for a water body chosen from a dialog between two picked dates, and
 * opens the task list behind them. On start the presenter loads the water bodies; showRiver
 * selects the first one and queries, and the presenter answers with showData. Choosing another
 * water body or either date runs the query again with the current text of both date fields.
 */
package cn.obmelor.water.querystatistics.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obmelor.water.R;
import cn.obmelor.water.base.mvp.BaseNoStatusBarActivity;
import cn.obmelor.water.dialog.DialogUtil;
import cn.obmelor.water.dialog.SelectorDialog;
import cn.obmelor.water.querystatistics.contract.PatrolStatisticsContract;
import cn.obmelor.water.querystatistics.entity.PatrolStatisticsInfo;
import cn.obmelor.water.querystatistics.entity.RiverInfo;
import cn.obmelor.water.querystatistics.presenter.PatrolStatisticsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡检统计: patrol task counts of a water body between two dates (empty means open).
 */
public class PatrolStatisticsActivity extends BaseNoStatusBarActivity<PatrolStatisticsPresenter> implements PatrolStatisticsContract.View, View.OnClickListener {
    ImageView back;
    TextView river_tv;
    TextView start_tv;
    TextView end_tv;
    TextView total_tv;
    TextView finished_tv;
    TextView unfinished_tv;
    TextView detail_tv;

    /**
     * Stays null until a water body is chosen or loaded, and both query and the detail button do
     * nothing while it is null.
     */
    private RiverInfo river;

    @Override
    protected void initPresenter() {
        mPresenter = new PatrolStatisticsPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        back.setOnClickListener(this);
        river_tv.setOnClickListener(this);
        start_tv.setOnClickListener(this);
        end_tv.setOnClickListener(this);
        detail_tv.setOnClickListener(this);
    }

    @Override
    protected void start() {
        mPresenter.loadRiver();
    }

    @Override
    public int setLayoutResource() {
        return R.layout.activity_patrol_statistics;
    }

    /**
     * Each query reads the two date fields as they stand, so the other date keeps its last picked
     * value.
     */
    private void query() {
        if (river != null) {
            mPresenter.loadData(river.getId(), start_tv.getText().toString(), end_tv.getText().toString());
        }
    }


    private void showRiverDialog() {
        // The names are built in the presenter's list order, so a position in names is also a
        // position in getRivers().
        List<String> names = new ArrayList<>();
        for (RiverInfo info : mPresenter.getRivers()) {
            names.add(info.getName());
        }
        new SelectorDialog(getContext())
                .setOldCheckedStr(river_tv.getText() + "")
                .setStrings(names)
                .setTitle("选择河道")
                .setOnclickListener(item -> {
                    // indexOf returns the first match, so of two water bodies with the same name
                    // the first is always picked.
                    river = mPresenter.getRivers().get(names.indexOf(item));
                    river_tv.setText(item);
                    query();
                }).show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.river_tv:
                showRiverDialog();
                break;
            case R.id.start_tv:
            case R.id.end_tv:
                // Writes the picked date into whichever of the two fields was clicked and then
                // runs query.
                DialogUtil.pickDate(this, (TextView) view, this::query);
                break;
            case R.id.detail_tv:
                if (river != null) {
                    // The task screen gets the same id and date text as the counts shown here, so
                    // both views cover the same range.
                    Intent intent = new Intent(getContext(), PatrolOrderActivity.class);
                    intent.putExtra("water_id", river.getId());
                    intent.putExtra("start_time", start_tv.getText().toString());
                    intent.putExtra("end_time", end_tv.getText().toString());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showRiver() {
        // With no water bodies, nothing is selected and no query is sent.
        if (!mPresenter.getRivers().isEmpty()) {
            river = mPresenter.getRivers().get(0);
            river_tv.setText(river.getName());
            query();
        }
    }

    @Override
    public void showData(PatrolStatisticsInfo info) {
        // The "\n" puts each label above its number, so a total of 8 shows as "总数" over "8".
        total_tv.setText("总数\n" + info.getTotal());
        finished_tv.setText("已完成\n" + info.getFinished());
        unfinished_tv.setText("未完成\n" + info.getUnfinished());
    }
}
