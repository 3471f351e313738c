/*
 * Shows one monitor's detail screen. loadTarget is called with the "code" extra and fills the
 * title and latest readings through showTarget. loadHistory is called with the "monitor_id" extra
 * and returns one Indicator2 per indicator through showHistory. showHistory writes into the
 * adapter built in initView, so that adapter must exist before the history arrives.
 */
package cn.obmelor.water.mine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.obmelor.water.R;
import cn.obmelor.water.base.mvp.BRefreshRVAdapter2;
import cn.obmelor.water.base.mvp.BaseNoStatusBarActivity;
import cn.obmelor.water.mine.contract.TargetDetailContract2;
import cn.obmelor.water.mine.presenter.TargetDetailPresenter2;
import cn.obmelor.water.onlinemonitor.entity.Indicator2;
import cn.obmelor.water.onlinemonitor.entity.OnlineTargetInfo;
import cn.obmelor.water.util.TimeUtils;

import java.util.List;

/**
 * All indicators of one monitor: the latest values, then each indicator's series as text.
 */
public class TargetDetailActivity2 extends BaseNoStatusBarActivity<TargetDetailPresenter2> implements TargetDetailContract2.View {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.online_tv)
    TextView online_tv;
    @BindView(R.id.all_tv)
    TextView all_tv;
    @BindView(R.id.list_rv)
    RecyclerView list_rv;

    /**
     * Created in initView. Each row is one Indicator2, with its whole time series joined into a
     * single text view.
     */
    private BRefreshRVAdapter2<Indicator2> adapter;

    @Override
    protected void initPresenter() {
        mPresenter = new TargetDetailPresenter2();
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
        mPresenter.loadTarget(getIntent().getStringExtra("code"));
        // A missing monitor_id extra yields 0. The range starts at TargetDetailActivity.weekAgo()
        // and ends at today's date formatted as yyyy-MM-dd.
        mPresenter.loadHistory(getIntent().getIntExtra("monitor_id", 0), TargetDetailActivity.weekAgo(), TimeUtils.getCurrentTime("yyyy-MM-dd"));
    }

    @Override
    public void initView() {
        back.setOnClickListener(v -> finish());
        // This screen gives all_tv no handler and hides it.
        all_tv.setVisibility(View.GONE);
        adapter = new BRefreshRVAdapter2<Indicator2>(this, R.layout.item_history, true) {
            @Override
            public void bindView(ViewHolder holder, Indicator2 info, int i) {
                holder.setTextView(R.id.time_tv, info.getName() + "(" + info.getUnit() + ")");
                StringBuilder sb = new StringBuilder();
                // Times and values are paired by index and the loop runs over times, so values
                // needs at least as many entries. For example, points t1/v1 and t2/v2 build "t1
                // v1", a newline, "t2  v2" and a final newline. trim then drops that last newline.
                for (int k = 0; k < info.getTimes().size(); k++) {
                    sb.append(info.getTimes().get(k)).append("  ").append(info.getValues().get(k)).append("\n");
                }
                holder.setTextView(R.id.value_tv, sb.toString().trim());
            }
        };
        list_rv.setLayoutManager(new LinearLayoutManager(this));
        list_rv.setAdapter(adapter);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.activity_target_detail;
    }

    @Override
    protected void start() {
    }

    @Override
    public void showTarget(OnlineTargetInfo info) {
        title_tv.setText(info.getName());
        // A header line with the latest timestamp, then one line per indicator as name:value
        // directly followed by the unit. For example, COD, 12 and mg/L give "COD:12mg/L".
        StringBuilder sb = new StringBuilder("最新数据 " + info.getTime());
        for (OnlineTargetInfo.Indicator indicator : info.getIndicators()) {
            sb.append("\n").append(indicator.getName()).append(":").append(indicator.getValue()).append(indicator.getUnit());
        }
        online_tv.setText(sb);
    }

    @Override
    public void showHistory(List<Indicator2> infos) {
        // Replaces the shown rows; each entry is rendered by bindView above.
        adapter.setDatas(infos);
    }
}
