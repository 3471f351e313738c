/*
 * Lists the user's followed indicators and shows the latest values of one station, with a follow
 * or unfollow button for each indicator. initData loads the followed list; showCollect fills it
 * and, the first time the list is non-empty, loads the station of its first entry. showTarget then
 * fills the upper list from the presenter's current station. Tapping a followed entry loads its
 * station, and each follow change reloads the followed list, whose showCollect repaints the
 * buttons. history_tv opens HistoryTargetActivity2 with the current station's id.
 */
package cn.obmelor.water.onlinemonitor.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obmelor.water.R;
import cn.obmelor.water.base.mvp.BRefreshRVAdapter2;
import cn.obmelor.water.base.mvp.BaseNoStatusBarActivity;
import cn.obmelor.water.mine.entity.TargetCollectInfo;
import cn.obmelor.water.onlinemonitor.contract.OnlineTargetContract;
import cn.obmelor.water.onlinemonitor.entity.OnlineTargetInfo;
import cn.obmelor.water.onlinemonitor.presenter.OnlineTargetPresenter;
import cn.obmelor.water.util.ToastUtils;

import java.util.ArrayList;

/**
 * 在线指标: the latest values of a followed station, each indicator with a follow toggle. The
 * followed indicators are listed below; a tap shows that station.
 */
public class OnlineTargetActivity extends BaseNoStatusBarActivity<OnlineTargetPresenter> implements OnlineTargetContract.View, View.OnClickListener {
    ImageView back;
    TextView name_tv;
    TextView time_tv;
    TextView history_tv;
    RecyclerView target_rv;
    RecyclerView collect_rv;
    TextView blank_data;

    /**
     * Code of the station in view. It stays null until the first followed list arrives or an entry
     * is tapped, and it guards the automatic first load in showCollect.
     */
    private String stationCode;
    private BRefreshRVAdapter2<OnlineTargetInfo.Indicator> targetAdapter;
    private BRefreshRVAdapter2<TargetCollectInfo> collectAdapter;

    @Override
    protected void initPresenter() {
        mPresenter = new OnlineTargetPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
        mPresenter.getCollect();
    }

    @Override
    public void initView() {
        back.setOnClickListener(this);
        history_tv.setOnClickListener(this);

        targetAdapter = new BRefreshRVAdapter2<OnlineTargetInfo.Indicator>(getContext(), R.layout.item_data_row, true) {
            @Override
            public void bindView(ViewHolder holder, OnlineTargetInfo.Indicator indicator, int i) {
                OnlineTargetInfo info = mPresenter.getIndicators();
                // followed is computed at bind time and captured by the click lambda, so a tap
                // acts on the state shown when the row was bound; the label changes only after the
                // followed list is reloaded and the adapter notified.
                boolean followed = isFollowed(info.getId(), indicator.getId());
                holder.setTextView(R.id.name_tv, indicator.getName());
                holder.setTextView(R.id.info_tv, indicator.getValue() + " " + indicator.getUnit());
                holder.setTextView(R.id.status_tv, followed ? "取消关注" : "关注");
                holder.setOnClickListener(R.id.status_tv, v -> {
                    if (followed) {
                        // The type "1" sent here is the same facility type value that isFollowed
                        // checks for.
                        mPresenter.delCollect(info.getId(), "1", indicator.getId());
                    } else {
                        mPresenter.addCollect(info.getId(), "1", indicator.getId());
                    }
                });
            }
        };
        target_rv.setLayoutManager(new LinearLayoutManager(this));
        target_rv.setAdapter(targetAdapter);

        collectAdapter = new BRefreshRVAdapter2<TargetCollectInfo>(getContext(), R.layout.item_data_line, true) {
            @Override
            public void bindView(ViewHolder holder, TargetCollectInfo info, int i) {
                holder.setTextView(R.id.name_tv, info.getMonitor_name() + " - " + info.getMonitor_index_name());
            }
        };
        collectAdapter.setOnItemClickListener(i -> {
            // The position indexes the presenter's followed list, the same list that showCollect
            // gives to collectAdapter.
            stationCode = mPresenter.getInfos().get(i).getMonitor_code();
            mPresenter.loadTarget(stationCode);
        });
        collect_rv.setLayoutManager(new LinearLayoutManager(this));
        collect_rv.setAdapter(collectAdapter);
    }

    /**
     * Linear scan of the followed list: it returns true only when facility id, facility type 1 and
     * index id all match, and an empty list gives false.
     */
    private boolean isFollowed(int facilityId, int indexId) {
        for (TargetCollectInfo info : mPresenter.getInfos()) {
            if (info.getFacility_id() == facilityId && info.getFacility_type_id() == 1 && info.getIndex_id() == indexId) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void start() {
    }

    @Override
    public int setLayoutResource() {
        return R.layout.activity_online_target;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.history_tv:
                // Nothing happens until a station has been loaded, since the id comes from the
                // current indicators.
                if (mPresenter.getIndicators() != null) {
                    Intent intent = new Intent(getContext(), HistoryTargetActivity2.class);
                    intent.putExtra("id", mPresenter.getIndicators().getId());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showTarget() {
        OnlineTargetInfo info = mPresenter.getIndicators();
        // When there is no station data, this clears the value list and the time and says so in
        // the title instead of reading a null.
        if (info == null) {
            name_tv.setText("没有在线数据");
            time_tv.setText("");
            targetAdapter.setDatas(new ArrayList<>());
            return;
        }
        name_tv.setText(info.getName());
        time_tv.setText(info.getTime());
        targetAdapter.setDatas(info.getIndicators());
    }

    @Override
    public void showCollect() {
        collectAdapter.setDatas(mPresenter.getInfos());
        blank_data.setVisibility(mPresenter.getInfos().isEmpty() ? View.VISIBLE : View.GONE);
        // Only the first non-empty list triggers a load; later reloads after follow changes keep
        // the station already shown.
        if (stationCode == null && !mPresenter.getInfos().isEmpty()) {
            stationCode = mPresenter.getInfos().get(0).getMonitor_code();
            mPresenter.loadTarget(stationCode);
        }
        // Rebinds the value rows so their follow buttons reflect the new followed list.
        targetAdapter.notifyDataSetChanged();
    }

    @Override
    public void addSuccess() {
        ToastUtils.showToast("关注成功");
        mPresenter.getCollect();
    }

    @Override
    public void delSuccess() {
        ToastUtils.showToast("取消关注成功");
        mPresenter.getCollect();
    }
}
