/*
 * Shows two lists, monitoring exception orders and patrol problems, on one RecyclerView behind a
 * pair of tabs, with both lists coming from HandledExceptionPresenter. The patrol flag records the
 * selected tab and drives every branch: which adapter is attached, which presenter load a refresh
 * runs, and which presenter list showData binds and checks for emptiness. A tab click recolours
 * both tabs, swaps the adapter and reloads. The screen opens on the monitoring tab.
 */
package cn.obmelor.water.onlinemonitor.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obmelor.water.R;
import cn.obmelor.water.base.mvp.BRefreshRVAdapter2;
import cn.obmelor.water.base.mvp.BaseRefreshActivity;
import cn.obmelor.water.onlinemonitor.contract.HandledExceptionContract;
import cn.obmelor.water.onlinemonitor.entity.MonitorExceptionInfo;
import cn.obmelor.water.onlinemonitor.entity.PatrolProblemInfo;
import cn.obmelor.water.onlinemonitor.presenter.HandledExceptionPresenter;

/**
 * 已处理异常: two tabs, the orders handled by me and the patrol problems.
 */
public class HandledExceptionActivity extends BaseRefreshActivity<HandledExceptionPresenter> implements HandledExceptionContract.View, View.OnClickListener {
    ImageView back;
    TextView monitor_tab;
    TextView patrol_tab;
    SwipeRefreshLayout refreshLayout;
    RecyclerView list_rv;
    TextView blank_data;

    /**
     * False for the monitoring tab and true for the patrol tab; it must match the attached
     * adapter, which onClick keeps in step.
     */
    private boolean patrol;
    /**
     * Both adapters last for the whole activity; a tab switch only reattaches one of them, so each
     * keeps the data it last received.
     */
    private BRefreshRVAdapter2<MonitorExceptionInfo> monitorAdapter;
    private BRefreshRVAdapter2<PatrolProblemInfo> patrolAdapter;

    @Override
    protected void initPresenter() {
        mPresenter = new HandledExceptionPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
        mPresenter.loadData();
    }

    @Override
    public void initView() {
        back.setOnClickListener(this);
        monitor_tab.setOnClickListener(this);
        patrol_tab.setOnClickListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        refreshLayout.setOnRefreshListener(this);

        monitorAdapter = new BRefreshRVAdapter2<MonitorExceptionInfo>(getContext(), R.layout.item_data_row, true) {
            @Override
            public void bindView(ViewHolder holder, MonitorExceptionInfo info, int i) {
                holder.setTextView(R.id.name_tv, info.getName());
                holder.setTextView(R.id.info_tv, "运维编号:" + info.getCode());
                holder.setTextView(R.id.time_tv, info.getCreatetime());
                // Example: progress 2 shows 待接单, 3 shows 处理中, 4 or more shows 已完成, and 1 or below
                // leaves the status empty.
                holder.setTextView(R.id.status_tv, info.getProgress() == 2 ? "待接单"
                        : info.getProgress() == 3 ? "处理中" : info.getProgress() > 3 ? "已完成" : "");
            }
        };
        patrolAdapter = new BRefreshRVAdapter2<PatrolProblemInfo>(getContext(), R.layout.item_data_row, true) {
            @Override
            public void bindView(ViewHolder holder, PatrolProblemInfo info, int i) {
                holder.setTextView(R.id.name_tv, info.getName());
                holder.setTextView(R.id.info_tv, "排口:" + info.getDrainage());
                holder.setTextView(R.id.time_tv, "负责人:" + info.getChargeman());
                holder.setTextView(R.id.status_tv, info.getProblem());
            }
        };
        list_rv.setLayoutManager(new LinearLayoutManager(this));
        // The monitoring adapter is attached first, matching patrol's initial false.
        list_rv.setAdapter(monitorAdapter);
    }

    @Override
    protected void start() {
    }

    @Override
    public int setLayoutResource() {
        return R.layout.activity_handled_exception;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.monitor_tab:
            case R.id.patrol_tab:
                // Both tab ids share this branch, and the clicked id alone sets the flag, so
                // clicking the tab that is already selected still reloads it.
                patrol = view.getId() == R.id.patrol_tab;
                // The selected tab takes colorPrimary and the other takes text_gray.
                monitor_tab.setTextColor(getResources().getColor(patrol ? R.color.text_gray : R.color.colorPrimary));
                patrol_tab.setTextColor(getResources().getColor(patrol ? R.color.colorPrimary : R.color.text_gray));
                list_rv.setAdapter(patrol ? patrolAdapter : monitorAdapter);
                onRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void showData() {
        if (patrol) {
            patrolAdapter.setDatas(mPresenter.getInfoDatas());
        } else {
            monitorAdapter.setDatas(mPresenter.getDatas());
        }
        refreshLayout.setRefreshing(false);
        // Emptiness is checked on the same list that was just bound, so the blank-data text
        // follows the visible tab.
        boolean empty = patrol ? mPresenter.getInfoDatas().isEmpty() : mPresenter.getDatas().isEmpty();
        blank_data.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh() {
        // The flag picks the load, so a swipe refreshes only the list of the tab now shown.
        if (patrol) {
            mPresenter.loadDataPatrolProblem();
        } else {
            mPresenter.loadData();
        }
    }
}
