/*
 * Lists the patrol tasks of one water body between two dates as name, creation time and status
 * rows. initData reads the water id and both dates from the launching intent and starts the first
 * load; each later swipe reloads with the same values. The presenter answers through showData,
 * which copies its list into the adapter and stops the refresh spinner.
 */
package cn.obmelor.water.querystatistics.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.obmelor.water.R;
import cn.obmelor.water.base.mvp.BRefreshRVAdapter2;
import cn.obmelor.water.base.mvp.BaseRefreshActivity;
import cn.obmelor.water.querystatistics.contract.PatrolOrderContract;
import cn.obmelor.water.querystatistics.entity.PatrolOrderInfo;
import cn.obmelor.water.querystatistics.presenter.PatrolOrderPresenter;

/**
 * The patrol tasks behind the patrol statistics (extras "water_id", "start_time", "end_time").
 */
public class PatrolOrderActivity extends BaseRefreshActivity<PatrolOrderPresenter> implements PatrolOrderContract.View, View.OnClickListener {
    ImageView back;
    SwipeRefreshLayout refreshLayout;
    RecyclerView list_rv;

    /**
     * Kept from the intent so that each refresh sends the same filter.
     */
    private int waterId;
    private String start;
    private String end;
    private BRefreshRVAdapter2<PatrolOrderInfo> adapter;

    @Override
    protected void initPresenter() {
        mPresenter = new PatrolOrderPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
        // Without the extra the id falls back to 0.
        waterId = getIntent().getIntExtra("water_id", 0);
        // getStringExtra gives null when the extra is absent, and that null is passed on to the
        // load.
        start = getIntent().getStringExtra("start_time");
        end = getIntent().getStringExtra("end_time");
        // The first load starts here, so start below has nothing left to do.
        onRefresh();
    }

    @Override
    public void initView() {
        back.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        adapter = new BRefreshRVAdapter2<PatrolOrderInfo>(getContext(), R.layout.item_data_row, true) {
            @Override
            public void bindView(ViewHolder holder, PatrolOrderInfo info, int i) {
                holder.setTextView(R.id.name_tv, info.getName());
                holder.setTextView(R.id.time_tv, info.getCreate_time());
                // Status 3 reads "已巡检", 2 reads "巡检中", and any other value, such as 0 or 1, reads
                // "待巡检".
                holder.setTextView(R.id.status_tv, info.getStatus() == 3 ? "已巡检" : info.getStatus() == 2 ? "巡检中" : "待巡检");
            }
        };
        list_rv.setLayoutManager(new LinearLayoutManager(this));
        list_rv.setAdapter(adapter);
    }

    @Override
    protected void start() {
    }

    @Override
    public int setLayoutResource() {
        return R.layout.activity_patrol_order;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    public void showData() {
        adapter.setDatas(mPresenter.getDatas());
        // Stops the swipe spinner once data has arrived.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        mPresenter.loadData(waterId, start, end);
    }
}
