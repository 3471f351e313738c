/*
 * Shows exam plan counts and a list of plans with scores between two picked dates, each plan
 * opening its detail screen. Start, a swipe and each date pick all go through onRefresh, which
 * reads both date fields and sends two requests: counts answered through showStatistics and the
 * list through showData. showData copies the presenter's list into the adapter and stops the
 * spinner.
 */
package cn.obmelor.water.querystatistics.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obmelor.water.R;
import cn.obmelor.water.base.mvp.BRefreshRVAdapter2;
import cn.obmelor.water.base.mvp.BaseRefreshActivity;
import cn.obmelor.water.dialog.DialogUtil;
import cn.obmelor.water.querystatistics.contract.PerformanceStatisticsContract;
import cn.obmelor.water.querystatistics.entity.PerformanceInfo;
import cn.obmelor.water.querystatistics.entity.PerformanceStatisticsInfo;
import cn.obmelor.water.querystatistics.presenter.PerformanceStatisticsPresenter;


/**
 * 绩效统计: exam plan counts and my plans between two dates (empty means open).
 */
public class PerformanceStatisticsActivity extends BaseRefreshActivity<PerformanceStatisticsPresenter> implements PerformanceStatisticsContract.View, View.OnClickListener {
    /**
     * These view fields are filled by the view binding for this activity and nulled on unbind.
     */
    ImageView back;
    TextView start_tv;
    TextView end_tv;
    TextView total_tv;
    TextView finished_tv;
    TextView unfinished_tv;
    SwipeRefreshLayout refreshLayout;
    RecyclerView list_rv;

    private BRefreshRVAdapter2<PerformanceInfo> adapter;

    @Override
    protected void initPresenter() {
        mPresenter = new PerformanceStatisticsPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        back.setOnClickListener(this);
        start_tv.setOnClickListener(this);
        end_tv.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        adapter = new BRefreshRVAdapter2<PerformanceInfo>(getContext(), R.layout.item_data_row, true) {
            @Override
            public void bindView(ViewHolder holder, PerformanceInfo info, int i) {
                // Each row shows the plan name and its score followed by "分", so 85 reads "85分".
                holder.setTextView(R.id.name_tv, info.getName());
                holder.setTextView(R.id.status_tv, info.getScore() + "分");
            }
        };
        // Uses the clicked position to index the presenter's list, so the adapter must hold that
        // same list in the same order.
        adapter.setOnItemClickListener(i -> {
            Intent intent = new Intent(getContext(), PerformanceDetailActivity.class);
            // The plan id goes as extra "task_id", which PerformanceDetailActivity reads when it
            // starts.
            intent.putExtra("task_id", mPresenter.getDatas().get(i).getId());
            startActivity(intent);
        });
        list_rv.setLayoutManager(new LinearLayoutManager(this));
        list_rv.setAdapter(adapter);
    }

    @Override
    protected void start() {
        // The first load uses the date fields as the layout leaves them.
        onRefresh();
    }

    @Override
    public int setLayoutResource() {
        return R.layout.activity_performance_statistics;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.start_tv:
            case R.id.end_tv:
                // Writes the picked date into whichever field was clicked, then reloads both
                // counts and list.
                DialogUtil.pickDate(this, (TextView) view, this::onRefresh);
                break;
            default:
                break;
        }
    }

    @Override
    public void showStatistics(PerformanceStatisticsInfo info) {
        total_tv.setText("总数\n" + info.getTotal());
        finished_tv.setText("已完成\n" + info.getFinished());
        unfinished_tv.setText("未完成\n" + info.getUnfinished());
    }

    @Override
    public void showData() {
        adapter.setDatas(mPresenter.getDatas());
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Both dates are read once so the count and list requests use the same range.
        String start = start_tv.getText().toString();
        String end = end_tv.getText().toString();
        // The two requests run separately, so the counts may arrive before or after the list.
        mPresenter.loadStatistics(start, end);
        mPresenter.loadData(start, end);
    }
}
