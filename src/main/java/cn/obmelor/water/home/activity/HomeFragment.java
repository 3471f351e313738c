/*
 * Home screen with two lists: the user's newest tasks and the orders waiting on the user. initData
 * asks the presenter for NUM tasks and for the orders. The presenter answers through showData,
 * which rebinds tasks from getDatas, and through showOrder, which hands in the order list. A task
 * with status 1 can be accepted after confirmation. An order with progress 2 can be taken, and one
 * with progress 3 opens RecentlyOrderActivity, whose result reloads the orders.
 */
package cn.obmelor.water.home.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.obmelor.water.R;
import cn.obmelor.water.base.mvp.BRefreshRVAdapter2;
import cn.obmelor.water.base.mvp.BaseFragment;
import cn.obmelor.water.dialog.ConfirmDialog;
import cn.obmelor.water.facilityoperation.entity.OrderDesc;
import cn.obmelor.water.home.contract.TaskContract;
import cn.obmelor.water.home.entity.TaskInfo;
import cn.obmelor.water.home.presenter.TaskPresenter;

import java.util.List;

/**
 * 首页: my newest tasks (searchable by name) and the waiting orders.
 */
public class HomeFragment extends BaseFragment<TaskPresenter> implements TaskContract.View {
    /**
     * Number of tasks requested on first load and again after each accepted task.
     */
    private static final int NUM = 5;
    @BindView(R.id.search_et)
    EditText search_et;
    @BindView(R.id.search_tv)
    TextView search_tv;
    @BindView(R.id.task_rv)
    RecyclerView task_rv;
    @BindView(R.id.order_rv)
    RecyclerView order_rv;

    private BRefreshRVAdapter2<TaskInfo> taskAdapter;
    private BRefreshRVAdapter2<OrderDesc> orderAdapter;

    @Override
    protected void initPresenter() {
        mPresenter = new TaskPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initData() {
        mPresenter.loadData(NUM);
        mPresenter.loadData2();
    }

    @Override
    protected void initView() {
        // Search sets the adapter from the presenter's return value instead of waiting for
        // showData. taskAdapter is read at click time, so creating it below is still in time.
        search_tv.setOnClickListener(v -> taskAdapter.setDatas(mPresenter.loadData(search_et.getText().toString())));
        taskAdapter = new BRefreshRVAdapter2<TaskInfo>(getContext(), R.layout.item_home_task, true) {
            @Override
            public void bindView(ViewHolder holder, TaskInfo info, int i) {
                holder.setTextView(R.id.name_tv, info.getName());
                // Status 1 shows 接单, 2 shows 进行中, and any other value 已完成.
                holder.setTextView(R.id.status_tv, info.getStatus() == 1 ? "接单" : info.getStatus() == 2 ? "进行中" : "已完成");
                holder.setOnClickListener(R.id.status_tv, v -> {
                    // Only status 1 reacts to a tap; other rows ignore it.
                    if (info.getStatus() == 1) {
                        new ConfirmDialog(getContext()).setTitle("确定接受该任务吗?")
                                .setOnOkClickListener(() -> mPresenter.loadOrder(info.getId())).show();
                    }
                });
            }
        };
        orderAdapter = new BRefreshRVAdapter2<OrderDesc>(getContext(), R.layout.item_home_order, true) {
            @Override
            public void bindView(ViewHolder holder, OrderDesc info, int i) {
                holder.setTextView(R.id.name_tv, info.getName());
                holder.setTextView(R.id.code_tv, "运维编号:" + info.getCode());
                holder.setTextView(R.id.time_tv, info.getCreatetime());
                // Progress 2 shows 接单 and every other value shows 处理, though only progress 3
                // reacts to a tap.
                holder.setTextView(R.id.status_tv, info.getProgress() == 2 ? "接单" : "处理");
                holder.setOnClickListener(R.id.status_tv, v -> {
                    if (info.getProgress() == 2) {
                        // Confirming moves the order to progress "3", the state in which the next
                        // tap opens its detail.
                        new ConfirmDialog(getContext()).setTitle("确定接单吗?")
                                .setOnOkClickListener(() -> mPresenter.getOrder(info.getId(), "3")).show();
                    } else if (info.getProgress() == 3) {
                        Intent intent = new Intent(getContext(), RecentlyOrderActivity.class);
                        intent.putExtra("id", info.getId());
                        // Request code 1 is matched in onActivityResult.
                        startActivityForResult(intent, 1);
                    }
                });
            }
        };
        task_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        task_rv.setAdapter(taskAdapter);
        order_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        order_rv.setAdapter(orderAdapter);
    }

    @Override
    protected void start() {
    }

    @Override
    public int setLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    public void showData() {
        taskAdapter.setDatas(mPresenter.getDatas());
    }

    @Override
    public void receiveSuccess() {
        // Reloads the newest tasks after one is accepted, so its status label updates.
        mPresenter.loadData(NUM);
    }

    @Override
    public void showOrder(List<OrderDesc> orderDescs) {
        orderAdapter.setDatas(orderDescs);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RecentlyOrderActivity sets result 1 only after a successful submit; only then is the
        // waiting list fetched again.
        if (requestCode == 1 && resultCode == 1) {
            mPresenter.loadData2();
        }
    }
}
