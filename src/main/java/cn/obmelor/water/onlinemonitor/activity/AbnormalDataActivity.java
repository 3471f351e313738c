/*
 * Shows a searchable, pull-to-refresh list of abnormal monitoring values from
 * AbnormalDataPresenter. The first load sends an empty search text; later loads, from a swipe or
 * from the search button, send the trimmed text of the search field. On showData the adapter takes
 * the presenter's list, the refresh spinner stops, and the blank-data text appears only when the
 * list is empty.
 */
package cn.obmelor.water.onlinemonitor.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obmelor.water.R;
import cn.obmelor.water.base.mvp.BRefreshRVAdapter2;
import cn.obmelor.water.base.mvp.BaseRefreshActivity;
import cn.obmelor.water.onlinemonitor.contract.AbnormalDataContract;
import cn.obmelor.water.onlinemonitor.entity.AbnormalDataInfo;
import cn.obmelor.water.onlinemonitor.presenter.AbnormalDataPresenter;

/**
 * 异常数据: monitoring values outside their limits, searchable by text.
 */
public class AbnormalDataActivity extends BaseRefreshActivity<AbnormalDataPresenter> implements AbnormalDataContract.View, View.OnClickListener {
    /**
     * Assigned by AbnormalDataActivity_ViewBinding, which is why these fields are package-private;
     * they become null again after unbind.
     */
    ImageView back;
    EditText search_et;
    TextView search;
    SwipeRefreshLayout refreshLayout;
    RecyclerView list_rv;
    TextView blank_data;

    private BRefreshRVAdapter2<AbnormalDataInfo> adapter;

    @Override
    protected void initPresenter() {
        mPresenter = new AbnormalDataPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
        mPresenter.loadData("");
    }

    @Override
    public void initView() {
        back.setOnClickListener(this);
        search.setOnClickListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        refreshLayout.setOnRefreshListener(this);

        // Each row shows the monitor name, then the index name and value joined by a colon (an
        // index A with value 9.2 shows as A:9.2), then the creation time.
        adapter = new BRefreshRVAdapter2<AbnormalDataInfo>(getContext(), R.layout.item_data_row, true) {
            @Override
            public void bindView(ViewHolder holder, AbnormalDataInfo info, int i) {
                holder.setTextView(R.id.name_tv, info.getMonitor_name());
                holder.setTextView(R.id.info_tv, info.getIndex_name() + ":" + info.getIndex_value());
                holder.setTextView(R.id.time_tv, info.getCreate_time());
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
        return R.layout.activity_abnormal_data;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
                // Search goes through the refresh path, so a button press and a swipe send the
                // same request.
                onRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void showData() {
        adapter.setDatas(mPresenter.getDatas());
        refreshLayout.setRefreshing(false);
        // The check uses the presenter's list rather than the adapter's, so an empty reply shows
        // the blank-data text.
        blank_data.setVisibility(mPresenter.getDatas().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh() {
        mPresenter.loadData(search_et.getText().toString().trim());
    }
}
