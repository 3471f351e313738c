/*
 * Lists pending orders ten at a time, filtered by the search text, and lets the user accept one
 * after confirming. load records the page and asks the presenter for it with the fixed arguments 2
 * and 2, and the presenter answers through showData with its current list. Pull-to-refresh, the
 * search button and a successful accept all restart from page 1, while scrolling to the last row
 * asks for the next page.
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
import cn.obmelor.water.dialog.ConfirmDialog;
import cn.obmelor.water.facilityoperation.entity.OrderInfo;
import cn.obmelor.water.onlinemonitor.contract.UnhandledExceptionContract;
import cn.obmelor.water.onlinemonitor.presenter.UnhandledExceptionPresenter;
import cn.obmelor.water.util.ToastUtils;

/**
 * 待处理异常: pending orders of online monitoring devices (situation type 2, progress 2), paged by
 * 10. A tap accepts the order.
 */
public class PendingExceptionActivity extends BaseRefreshActivity<UnhandledExceptionPresenter> implements UnhandledExceptionContract.View, View.OnClickListener {
    /**
     * Page size, also used together with page to tell whether the last request has been filled.
     */
    private static final int LIMIT = 10;
    ImageView back;
    EditText search_et;
    TextView search;
    SwipeRefreshLayout refreshLayout;
    RecyclerView list_rv;
    TextView blank_data;

    /**
     * One-based page last requested; load keeps it in step with every request.
     */
    private int page = 1;
    private LinearLayoutManager mLayoutManager;
    private BRefreshRVAdapter2<OrderInfo> adapter;

    @Override
    protected void initPresenter() {
        mPresenter = new UnhandledExceptionPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
        load(1);
    }

    @Override
    public void initView() {
        back.setOnClickListener(this);
        search.setOnClickListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        refreshLayout.setOnRefreshListener(this);

        adapter = new BRefreshRVAdapter2<OrderInfo>(getContext(), R.layout.item_data_row, true) {
            @Override
            public void bindView(ViewHolder holder, OrderInfo info, int i) {
                holder.setTextView(R.id.name_tv, info.getName());
                holder.setTextView(R.id.info_tv, "运维编号:" + info.getCode());
                holder.setTextView(R.id.time_tv, info.getCreatetime());
                holder.setTextView(R.id.status_tv, "接单");
            }
        };
        // The position indexes the presenter's list at tap time, and the order's id is sent to
        // loadOrder together with "3".
        adapter.setOnItemClickListener(i -> new ConfirmDialog(getContext())
                .setTitle("确定接单吗?")
                .setOnOkClickListener(() -> mPresenter.loadOrder(mPresenter.getDatas().get(i).getId(), "3"))
                .show());

        mLayoutManager = new LinearLayoutManager(this);
        list_rv.setLayoutManager(mLayoutManager);
        list_rv.setAdapter(adapter);
        // The next page is asked for only once the current one has arrived, and never past the count.
        list_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int size = mPresenter.getDatas().size();
                // With page 2, 20 rows loaded and a count of 25, reaching row 19 loads page 3;
                // with only 15 rows loaded, the size check holds it back.
                if (mLayoutManager.findLastVisibleItemPosition() == size - 1
                        && size >= page * LIMIT && size < mPresenter.getCount()) {
                    // Raising page at once makes size >= page * LIMIT false until the new page
                    // arrives, so repeated scroll events do not repeat the request.
                    load(++page);
                }
            }
        });
    }

    private void load(int p) {
        page = p;
        // The search text is trimmed, so blank input is sent as an empty string.
        mPresenter.loadData(p, LIMIT, search_et.getText().toString().trim(), 2, 2);
    }

    @Override
    protected void start() {
    }

    @Override
    public int setLayoutResource() {
        return R.layout.activity_pending_exception;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
                load(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void showData() {
        adapter.setDatas(mPresenter.getDatas());
        // Stops the refresh spinner whether the data came from a pull, a search or paging.
        refreshLayout.setRefreshing(false);
        blank_data.setVisibility(mPresenter.getDatas().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getOrderSuccess() {
        ToastUtils.showToast("接单成功");
        // Reloads from the first page so the list reflects the accepted order.
        load(1);
    }

    @Override
    public void onRefresh() {
        load(1);
    }
}
