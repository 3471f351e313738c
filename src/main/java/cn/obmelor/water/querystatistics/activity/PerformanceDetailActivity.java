/*
 * Shows one exam plan: its name, its date range and a list of index rows with their scores. On
 * start the task id from the intent goes to the presenter, which answers with a single
 * PerformanceDetailInfo through showData; that call fills the header texts and hands the index
 * rows to the adapter.
 */
package cn.obmelor.water.querystatistics.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obmelor.water.R;
import cn.obmelor.water.base.mvp.BRefreshRVAdapter2;
import cn.obmelor.water.base.mvp.BaseNoStatusBarActivity;
import cn.obmelor.water.querystatistics.contract.PerformanceDetailContract;
import cn.obmelor.water.querystatistics.entity.PerformanceDetailInfo;
import cn.obmelor.water.querystatistics.presenter.PerformanceDetailPresenter;

/**
 * 考核详情 of one exam plan (extra "task_id"): its dates and index rows.
 */
public class PerformanceDetailActivity extends BaseNoStatusBarActivity<PerformanceDetailPresenter> implements PerformanceDetailContract.View, View.OnClickListener {
    ImageView back;
    TextView name_tv;
    TextView time_tv;
    RecyclerView list_rv;

    /**
     * Built in initView, so showData has to arrive after initView has run.
     */
    private BRefreshRVAdapter2<PerformanceDetailInfo.ExamIndexData> adapter;

    @Override
    protected void initPresenter() {
        mPresenter = new PerformanceDetailPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        back.setOnClickListener(this);
        adapter = new BRefreshRVAdapter2<PerformanceDetailInfo.ExamIndexData>(getContext(), R.layout.item_data_row, true) {
            @Override
            public void bindView(ViewHolder holder, PerformanceDetailInfo.ExamIndexData data, int i) {
                holder.setTextView(R.id.name_tv, data.getName());
                // The score is followed by "分", so a score of 90 reads "90分".
                holder.setTextView(R.id.status_tv, data.getScore() + "分");
            }
        };
        list_rv.setLayoutManager(new LinearLayoutManager(this));
        list_rv.setAdapter(adapter);
    }

    @Override
    protected void start() {
        // Without the extra the id falls back to 0, and that 0 is still sent to the presenter.
        mPresenter.loadData(getIntent().getIntExtra("task_id", 0));
    }

    @Override
    public int setLayoutResource() {
        return R.layout.activity_performance_detail;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    public void showData(PerformanceDetailInfo info) {
        name_tv.setText(info.getName());
        // Joins the two dates with " 至 ", so the field reads as start date, the word, then end
        // date.
        time_tv.setText(info.getStart_date() + " 至 " + info.getEnd_date());
        // Replaces the rows with this plan's index list.
        adapter.setDatas(info.getExamIndexData());
    }
}
