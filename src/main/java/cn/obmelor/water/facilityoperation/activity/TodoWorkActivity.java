package cn.obmelor.water.facilityoperation.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obmelor.water.R;
import cn.obmelor.water.base.mvp.BRefreshRVAdapter2;
import cn.obmelor.water.base.mvp.BaseRefreshActivity;
import cn.obmelor.water.dialog.ConfirmDialog;
import cn.obmelor.water.facilityoperation.contract.TodoWorkContract;
import cn.obmelor.water.facilityoperation.entity.OrderInfo;
import cn.obmelor.water.facilityoperation.presenter.TodoWorkPresenter;

/**
 * 待办工作: the user's orders, searched by name and paged; a row is accepted (progress 2) or
 * handled (progress 3), and its follow label toggles the focus.
 */
public class TodoWorkActivity extends BaseRefreshActivity<TodoWorkPresenter> implements TodoWorkContract.View, View.OnClickListener {
    ImageView back;
    TextView title_tv;
    EditText search_et;
    SwipeRefreshLayout refreshLayout;
    RecyclerView list_rv;
    /**
     * The same state "0" goes with every load from this screen.
     */
    String state = "0";
    /**
     * Page numbers start at 1; the scroll listener raises this and onRefresh sets it back to 1.
     */
    int page = 1;
    private BRefreshRVAdapter2<OrderInfo> adapter;
    private LinearLayoutManager mLayoutManager;

    @Override
    protected void initPresenter() {
        mPresenter = new TodoWorkPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        back.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Only the keyboard's search action reloads; other editor actions are ignored.
        search_et.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                onRefresh();
            }
            // Returning false leaves the editor's default handling of the action in place.
            return false;
        });
        adapter = new BRefreshRVAdapter2<OrderInfo>(getContext(), R.layout.item_todo_work, true) {
            @Override
            public void bindView(ViewHolder holder, OrderInfo info, int i) {
                holder.setTextView(R.id.name_tv, info.getName());
                holder.setTextView(R.id.code_tv, "运维编号:" + info.getCode());
                holder.setTextView(R.id.time_tv, info.getCreatetime());
                holder.setVisibility(R.id.status_tv, View.VISIBLE);
                // Progress 2 and 3 get an action label, 4 and 5 show done, and any other value
                // hides the label.
                if (info.getProgress() == 2) {
                    holder.setTextView(R.id.status_tv, "接单");
                } else if (info.getProgress() == 3) {
                    holder.setTextView(R.id.status_tv, "处理");
                } else if (info.getProgress() == 4 || info.getProgress() == 5) {
                    holder.setTextView(R.id.status_tv, "已完成");
                } else {
                    holder.setVisibility(R.id.status_tv, View.GONE);
                }
                // The focus state is captured when the row binds, so the tap below acts on what
                // was true at that bind.
                boolean focus = mPresenter.isFocus(info.getId());
                holder.setTextView(R.id.focus_tv, focus ? "已关注" : "关注");
                holder.setOnClickListener(R.id.focus_tv, v -> {
                    if (focus) {
                        mPresenter.loadDelFocus(info.getId());
                    } else {
                        mPresenter.loadAddFocus(info.getId());
                    }
                });
            }
        };
        // The index points into the presenter's list, which the adapter also shows; rows with
        // progress other than 2 or 3 do nothing on tap.
        adapter.setOnItemClickListener(i -> {
            OrderInfo info = mPresenter.getDatas().get(i);
            if (info.getProgress() == 2) {
                new ConfirmDialog(getContext())
                        .setTitle("确定接单吗?")
                        .setOnOkClickListener(() -> mPresenter.loadOrder(info.getId(), "3"))
                        .show();
            } else if (info.getProgress() == 3) {
                Intent intent = new Intent(getContext(), TodoWorkDetailActivity.class);
                intent.putExtra("id", info.getId());
                // Request code 1 is the one onActivityResult checks before reloading.
                startActivityForResult(intent, 1);
            }
        });
        mLayoutManager = new LinearLayoutManager(this);
        list_rv.setLayoutManager(mLayoutManager);
        list_rv.setAdapter(adapter);
        // The next page is asked for once the last row shows and the current page is complete.
        list_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int size = mPresenter.getDatas().size();
                // Example: on page 2 with 20 rows loaded, last visible index 19 and a count of 35,
                // page 3 is asked for; a short last page makes size differ from page * 10, so
                // loading stops there.
                if (mLayoutManager.findLastVisibleItemPosition() == size - 1 && size == page * 10
                        && size < mPresenter.getCount()) {
                    // page is raised before the request returns, so the size check holds off
                    // repeat requests while rows are still 20 and page is 3.
                    page++;
                    mPresenter.loadData(page, search_et.getText().toString().trim(), state);
                }
            }
        });
    }

    @Override
    public int setLayoutResource() {
        return R.layout.activity_todo_work;
    }

    @Override
    protected void start() {
        // The first load uses an empty name whatever the search box holds, and the focus list is
        // fetched so rows can show their follow state.
        mPresenter.loadData(1, "", state);
        mPresenter.loadGetFocus();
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
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void getOrderSuccess() {
        // Taking an order changes its progress, so the list reloads from page 1 to show the new
        // label.
        onRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting page keeps the scroll listener's page * 10 check in step with the reloaded
        // list.
        page = 1;
        mPresenter.loadData(1, search_et.getText().toString().trim(), state);
    }
}
