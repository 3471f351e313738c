/*
 * Shows the user's followed work items in a pull-to-refresh, single-column list, with a management
 * mode for selecting and deleting them. The presenter owns the data: the load, take-order and
 * delete requests report back through success callbacks that reload, and getFocusSuccess pushes
 * the presenter's list into the adapter. The click handlers keep selection state in step across
 * three places: each item's checked flag, the list of selected cure ids, and count, which is shown
 * in count_tv and decides the select-all label. Screens opened from a row use request code 1, and
 * a result code 1 triggers a refresh.
 */
package cn.obmelor.water.mine.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.obmelor.water.R;
import cn.obmelor.water.base.mvp.BRefreshRVAdapter2;
import cn.obmelor.water.base.mvp.BaseActivity;
import cn.obmelor.water.dialog.ConfirmDialog;
import cn.obmelor.water.mine.contract.FocusWorkContract;
import cn.obmelor.water.mine.entity.FocusInfo;
import cn.obmelor.water.mine.presenter.FocusWorkPresenter;
import cn.obmelor.water.util.ContentUtils;
import cn.obmelor.water.util.LogUtils;
import cn.obmelor.water.util.StatusBarUtil;
import cn.obmelor.water.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FocusWorkActivity extends BaseActivity<FocusWorkPresenter> implements FocusWorkContract.View, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private static String TAG = "FocusWorkActivity";
    ImageView back;
    ImageView blank_data;
    TextView edit_tv;
    SwipeRefreshLayout refreshLayout;
    RecyclerView list_rv;
    LinearLayout select_ll;
    TextView count_tv;
    TextView allSelect_tv;
    TextView delete_tv;

    /**
     * Adapter position of the row whose hidden area is expanded, or -1 for none, so at most one
     * row is expanded at a time.
     */
    private int opened = -1;
    private GridLayoutManager mLayoutManager;
    private int lastVisibleItem = 0;
    /**
     * The adapter's flag is true in normal browsing mode (checkboxes hidden, item taps and long
     * presses active) and false in management mode.
     */
    private BRefreshRVAdapter2<FocusInfo> adapter;
    /**
     * Number of checked items; the handlers update it together with list.
     */
    private int count = 0;

    /**
     * Cure ids of the checked items, which the delete button sends to loadDelFocus; the list
     * outlives a reload so getFocusSuccess can re-check matching rows.
     */
    private ArrayList<Integer> list = new ArrayList<>();

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new FocusWorkPresenter();
        // Attaching the view lets presenter callbacks such as getFocusSuccess reach this activity.
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
        // Initial load; the result arrives in getFocusSuccess.
        mPresenter.loadGetFocus();
    }

    @Override
    public void initView() {
        back.setOnClickListener(this);
        edit_tv.setOnClickListener(this);
        allSelect_tv.setOnClickListener(this);
        delete_tv.setOnClickListener(this);
        count_tv.setText("已选择" + count);
        allSelect_tv.setText("全选");

        // The adapter must exist before initRecyclerView attaches it to list_rv.
        initRefreshLayout();
        initAdapter();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        refreshLayout.setOnRefreshListener(this);
    }

    private void initAdapter() {
        adapter = new BRefreshRVAdapter2<FocusInfo>(getContext(),
                R.layout.item_focus_work, true) {

            @Override
            public void bindView(ViewHolder holder, FocusInfo info, final int i) {
                holder.setTextView(R.id.name_tv, info.getPatrol_cure_info().getName());
                final TextView view = holder.itemView.findViewById(R.id.postman_tv);
                // The submitter's name is looked up from the user id, and a callback writes it
                // into the captured row view.
                ContentUtils.setUsernameSz(info.getPatrol_cure_info().getCommit_user_id(), s -> {
                    view.setText(String.format("提交人:%s", s));
                });

                holder.setTextView(R.id.code_tv, "运维编号:" + info.getPatrol_cure_info().getCode());
                holder.setTextView(R.id.time_tv, info.getPatrol_cure_info().getCreatetime());

                // Maps situation type ids 1 to 7 to a task source label; for example, id 5 shows
                // "任务来源:河长制".
                if (info.getPatrol_cure_info().getSituation_type_id() == 1) {
                    holder.setTextView(R.id.task_type_tv, "任务来源:巡检设备");
                } else if (info.getPatrol_cure_info().getSituation_type_id() == 2) {
                    holder.setTextView(R.id.task_type_tv, "任务来源:在线监测设备");
                } else if (info.getPatrol_cure_info().getSituation_type_id() == 3) {
                    holder.setTextView(R.id.task_type_tv, "任务来源:设备上报");
                } else if (info.getPatrol_cure_info().getSituation_type_id() == 4) {
                    holder.setTextView(R.id.task_type_tv, "任务来源:巡检周边");
                } else if (info.getPatrol_cure_info().getSituation_type_id() == 5) {
                    holder.setTextView(R.id.task_type_tv, "任务来源:河长制");
                } else if (info.getPatrol_cure_info().getSituation_type_id() == 6) {
                    holder.setTextView(R.id.task_type_tv, "任务来源:周边上报");
                } else if (info.getPatrol_cure_info().getSituation_type_id() == 7) {
                    holder.setTextView(R.id.task_type_tv, "任务来源:投诉举报");
                }

                // Progress 2 is labelled take order, 3 processing, and 4 or 5 details, in line
                // with the item-tap routing below.
                if (info.getPatrol_cure_info().getProgress() == 2) {
                    holder.setVisibility(R.id.status_tv, View.VISIBLE);
                    holder.setTextView(R.id.status_tv, "接单");
                } else if (info.getPatrol_cure_info().getProgress() == 3) {
                    holder.setVisibility(R.id.status_tv, View.VISIBLE);
                    holder.setTextView(R.id.status_tv, "处理");
                } else if (info.getPatrol_cure_info().getProgress() == 4) {
                    holder.setVisibility(R.id.status_tv, View.VISIBLE);
                    holder.setTextView(R.id.status_tv, "详情");
                } else if (info.getPatrol_cure_info().getProgress() == 5) {
                    holder.setVisibility(R.id.status_tv, View.VISIBLE);
                    holder.setTextView(R.id.status_tv, "详情");
                }

                // Only the row at opened shows its hidden area with an up arrow; every other row
                // is collapsed with a down arrow.
                if (i == opened) {
                    holder.setVisibility(R.id.layout_hideArea, View.VISIBLE);
                    holder.setImageResource(R.id.arrow, R.drawable.detail_up);
                } else {
                    holder.setVisibility(R.id.layout_hideArea, View.GONE);
                    holder.setImageResource(R.id.arrow, R.drawable.detail_down);
                }

                // The checkbox appears only in management mode, when the flag is false.
                if (adapter.isFlag()) {
                    holder.setVisibility(R.id.select, View.GONE);
                } else {
                    holder.setVisibility(R.id.select, View.VISIBLE);
                }

                if (info.isChecked()) {
                    holder.setImageResource(R.id.select, R.drawable.check_file);
                } else {
                    holder.setImageResource(R.id.select, R.drawable.no_check_file);
                }
                // A checkbox tap updates the icon directly instead of rebinding the row, then
                // updates the item flag, count and list together. Example: with 3 items and 2
                // checked, checking the third makes count 3, equal to the data size, so the label
                // switches to cancel-all.
                holder.setOnClickListener(R.id.select, v -> {
                    if (info.isChecked()) {
                        holder.setImageResource(R.id.select, R.drawable.no_check_file);
                        info.setChecked(false);
                        count--;
                        LogUtils.debug(TAG, info.getPatrol_cure_info().getId() + "");
                        // Integer.valueOf makes remove drop the id by value instead of treating it
                        // as a list index.
                        list.remove(Integer.valueOf(info.getCure_id()));
                        count_tv.setText("已选择" + count);
                        if (count == mPresenter.getDatas().size()) {
                            allSelect_tv.setText("取消全选");
                        } else {
                            allSelect_tv.setText("全选");
                        }
                    } else {
                        holder.setImageResource(R.id.select, R.drawable.check_file);
                        info.setChecked(true);
                        count++;
                        list.add(info.getCure_id());
                        count_tv.setText("已选择" + count);
                        if (count == mPresenter.getDatas().size()) {
                            allSelect_tv.setText("取消全选");
                        } else {
                            allSelect_tv.setText("全选");
                        }
                    }
                });

                // Tapping the arrow of the open row collapses it; tapping another row's arrow
                // records that row and redraws both the previously opened row and the new one.
                holder.setOnClickListener(R.id.arrow, v -> {
                    if (opened == i) {
                        opened = -1;
                        notifyItemChanged(i);
                    } else {
                        int oldOpenedPos = opened;
                        opened = i;
                        notifyItemChanged(oldOpenedPos);
                        notifyItemChanged(opened);
                    }
                });
            }

        };

        // Taps act only outside management mode. Progress 2 asks to confirm taking the order, 3
        // opens the detail screen, and any other value opens the finished screen.
        adapter.setOnItemClickListener(i -> {
            if (adapter.isFlag()) {
                FocusInfo info = mPresenter.getDatas().get(i);
                if (info.getPatrol_cure_info().getProgress() == 2) {
                    new ConfirmDialog(getContext())
                            .setTitle("确定接单吗?")
                            .setOnOkClickListener(new ConfirmDialog.OnOkClickListener() {
                                @Override
                                public void OnOkClick() {
                                    int id = mPresenter.getDatas().get(i).getPatrol_cure_info().getId();
                                    // On success the presenter calls getOrderSuccess, which
                                    // reloads the list.
                                    mPresenter.loadOrder(id, "3");
                                }
                            }).show();
                } else {
                    if (info.getPatrol_cure_info().getProgress() == 3) {
                        Intent intent = new Intent(getContext(), FocusWorkDetailActivity.class);
                        intent.putExtra("id", mPresenter.getDatas().get(i).getPatrol_cure_info().getId());
                        // Request code 1 pairs with onActivityResult, which refreshes when the
                        // child returns result code 1.
                        startActivityForResult(intent, 1);
                    } else {
                        Intent intent = new Intent(getContext(), FocusFinishedActivity.class);
                        intent.putExtra("id", mPresenter.getDatas().get(i).getPatrol_cure_info().getId());
                        startActivityForResult(intent, 1);
                    }
                }
            }
        });

        // A long press unfollows a single item by its cure id, and only outside management mode.
        adapter.setOnItemLongClickListener(i -> {
            if (adapter.isFlag()) {
                new ConfirmDialog(getContext())
                        .setTitle("确定删除这项关注的工作吗?")
                        .setOnOkClickListener(new ConfirmDialog.OnOkClickListener() {
                            @Override
                            public void OnOkClick() {
                                mPresenter.loadDelFocus(mPresenter.getDatas().get(i).getCure_id());
                            }
                        }).show();
            }
        });
    }


    private void initRecyclerView() {
        // A span count of 1 gives a single-column list.
        mLayoutManager = new GridLayoutManager(this, 1);
        list_rv.setLayoutManager(mLayoutManager);
        list_rv.setAdapter(adapter);
        list_rv.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void start() {
        adapter.setFadeTips(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // The selection is emptied before the screen closes.
                list.clear();
                finish();
                break;
            case R.id.edit_tv:
                // The button's own text records the mode: "管理" means normal mode, so a tap enters
                // management mode (flag false) and shows the selection bar; otherwise the tap
                // leaves management mode.
                if ("管理".contentEquals(edit_tv.getText())) {
                    edit_tv.setText("取消");
                    adapter.setFlag(false);
                    select_ll.setVisibility(View.VISIBLE);
                } else {
                    edit_tv.setText("管理");
                    adapter.setFlag(true);
                    select_ll.setVisibility(View.GONE);
                }
                // Switching in either direction starts with an empty selection: the label, count,
                // id list and every item's checked flag are reset.
                allSelect_tv.setText("全选");
                count = 0;
                count_tv.setText("已选择" + count);
                list.clear();

                List<FocusInfo> datas = mPresenter.getDatas();
                adapter.setFadeTips(true);
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).setChecked(false);
                    adapter.setDatas(datas);
                }
                break;
            case R.id.allSelect_tv:
                List<FocusInfo> list1 = mPresenter.getDatas();
                // The label's text records the state: "全选" means not everything is selected, so
                // the tap checks every item and rebuilds list from all cure ids. Otherwise it
                // unchecks everything and empties list. Example: with 4 items, selecting all makes
                // count 4 and the label cancel-all.
                if ("全选".contentEquals(allSelect_tv.getText())) {
                    list.clear();
                    for (int i = 0; i < list1.size(); i++) {
                        list1.get(i).setChecked(true);
                        adapter.setDatas(list1);
                        list.add(list1.get(i).getCure_id());
                    }
                    count = list1.size();
                    count_tv.setText("已选择" + count);
                    allSelect_tv.setText("取消全选");
                } else {
                    for (int i = 0; i < list1.size(); i++) {
                        list1.get(i).setChecked(false);
                        adapter.notifyDataSetChanged();
                    }
                    list.clear();
                    count = 0;
                    count_tv.setText("已选择" + count);
                    allSelect_tv.setText("全选");
                }

                break;
            case R.id.delete_tv:
                // The branch depends on how many ids are selected: none shows a toast, one gets
                // singular confirm wording, and more get plural wording.
                if (list.size() == 0) {
                    ToastUtils.showToast("请选择要删除的工作");
                } else if (list.size() == 1) {

                    new ConfirmDialog(getContext())
                            .setTitle("确定删除这项关注的工作吗?")
                            .setOnOkClickListener(new ConfirmDialog.OnOkClickListener() {
                                @Override
                                public void OnOkClick() {
                                    mPresenter.loadDelFocus(list.get(0));
                                    // The selection is cleared as soon as the request is sent,
                                    // without waiting for the reply; delFocusSuccess then reloads
                                    // the list.
                                    list.clear();
                                    count = 0;
                                    count_tv.setText(String.format("已选择%d", count));
                                }
                            }).show();
                } else {
                    new ConfirmDialog(getContext())
                            .setTitle("确定删除这些关注的工作吗?")
                            .setOnOkClickListener(new ConfirmDialog.OnOkClickListener() {
                                @Override
                                public void OnOkClick() {
                                    for (int i = 0; i < list.size(); i++) {
                                        LogUtils.debug(TAG, list.get(i) + "");
                                        // One delete request is sent per selected id.
                                        mPresenter.loadDelFocus(list.get(i));
                                    }
                                    list.clear();
                                    count = 0;
                                    count_tv.setText(String.format("已选择%d", count));
                                }
                            }).show();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public int setLayoutResource() {
        return R.layout.activity_focus_work;
    }

    @Override
    public void getOrderSuccess() {
        ToastUtils.showToast("接单成功");
        // After each success the list is reloaded, so it reflects the new server state.
        mPresenter.loadGetFocus();
    }

    @Override
    public void addFocusSuccess() {
        ToastUtils.showToast("关注成功");
        // Reloads the list after a successful follow.
        mPresenter.loadGetFocus();
    }

    @Override
    public void delFocusSuccess() {
        ToastUtils.showToast("删除成功");
        // Reloads the list after a successful delete.
        mPresenter.loadGetFocus();
    }

    @Override
    public void getFocusSuccess() {
        // Receives the result of every reload, whether from start-up, a pull-to-refresh, a
        // returning screen or a success callback.
        adapter.setFadeTips(true);

        List<FocusInfo> datas = mPresenter.getDatas();
        // "全选" means the selection is partial, so only rows whose cure id is still in list are
        // re-checked. Otherwise everything was selected, so every reloaded row is checked and list
        // and count are rebuilt from the new data, which includes any newly arrived items.
        if ("全选".contentEquals(allSelect_tv.getText())) {
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < datas.size(); j++) {
                    if (list.get(i) == datas.get(j).getCure_id()) {
                        datas.get(j).setChecked(true);
                    }
                }
            }
        } else {
            for (int i = 0; i < datas.size(); i++) {
                datas.get(i).setChecked(true);
            }
            list.clear();
            for (int i = 0; i < datas.size(); i++) {
                list.add(datas.get(i).getCure_id());
            }
            count = list.size();
            count_tv.setText("已选择" + count);
        }

        adapter.setDatas(datas);

        // Stops the spinner when the load came from a pull-to-refresh.
        if (refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);

        edit_tv.setVisibility(View.VISIBLE);
        // An empty result hides the edit button and the selection bar and shows the blank image;
        // otherwise the edit button stays visible.
        if (datas == null || datas.size() == 0) {
            select_ll.setVisibility(View.GONE);
            edit_tv.setVisibility(View.GONE);
            blank_data.setVisibility(View.VISIBLE);
        } else blank_data.setVisibility(View.GONE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only screens launched with request code 1 that return result code 1 cause a reload.
        if (requestCode == 1 && resultCode == 1) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and returning screens both reload through the presenter; getFocusSuccess
        // then stops the spinner.
        mPresenter.loadGetFocus();
    }
}
