/*
 * Shows device counts of one area as total, normal and abnormal, and a list of device types, each
 * row opening a device list for that type. On start it asks the presenter for the statistics and
 * for the type list; the presenter answers through showStatistics with the numbers and through
 * showData, after which the adapter reads the presenter's list. The area id is 1 throughout.
 */
package cn.obmelor.water.querystatistics.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obmelor.water.R;
import cn.obmelor.water.base.mvp.BRefreshRVAdapter2;
import cn.obmelor.water.base.mvp.BaseNoStatusBarActivity;
import cn.obmelor.water.querystatistics.contract.DeviceStatisticsContract;
import cn.obmelor.water.querystatistics.entity.DeviceStatistics;
import cn.obmelor.water.querystatistics.entity.DeviceType;
import cn.obmelor.water.querystatistics.presenter.DeviceStatisticsPresenter;

/**
 * 设备统计: status counts and device types of the area. Nothing supplies an area, so it is fixed.
 */
public class DeviceStatisticsActivity extends BaseNoStatusBarActivity<DeviceStatisticsPresenter> implements DeviceStatisticsContract.View, View.OnClickListener {
    /**
     * These view fields are filled by DeviceStatisticsActivity_ViewBinding and set back to null on
     * unbind.
     */
    ImageView back;
    TextView total_tv;
    TextView normal_tv;
    TextView abnormal_tv;
    RecyclerView list_rv;

    /**
     * The same id is sent to both loads and passed on to the device list screen.
     */
    private int areaId = 1;
    private BRefreshRVAdapter2<DeviceType> adapter;

    @Override
    protected void initPresenter() {
        mPresenter = new DeviceStatisticsPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        back.setOnClickListener(this);
        // Each row shows the type name and its count with "台" after it, so a count of 5 reads
        // "5台".
        adapter = new BRefreshRVAdapter2<DeviceType>(getContext(), R.layout.item_data_row, true) {
            @Override
            public void bindView(ViewHolder holder, DeviceType type, int i) {
                holder.setTextView(R.id.name_tv, type.getName());
                holder.setTextView(R.id.status_tv, type.getCount() + "台");
            }
        };
        // The clicked position is used to index the presenter's list, so this relies on the
        // adapter showing that same list in the same order.
        adapter.setOnItemClickListener(i -> {
            Intent intent = new Intent(getContext(), ShowDeviceActivity.class);
            intent.putExtra("area_id", areaId);
            // The type id goes as extra "device_type", next to "area_id", for ShowDeviceActivity.
            intent.putExtra("device_type", mPresenter.getDatas().get(i).getId());
            startActivity(intent);
        });
        list_rv.setLayoutManager(new LinearLayoutManager(this));
        list_rv.setAdapter(adapter);
    }

    @Override
    protected void start() {
        // The statistics call takes the area as a String, so 1 becomes "1", while the type list
        // takes it as an int.
        mPresenter.loadStatistics(areaId + "");
        mPresenter.loadData(areaId);
    }

    @Override
    public int setLayoutResource() {
        return R.layout.activity_device_statistics;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    public void showData() {
        // Hands the presenter's list to the adapter each time it is called.
        adapter.setDatas(mPresenter.getDatas());
    }

    @Override
    public void showStatistics(DeviceStatistics statistics) {
        // The "\n" puts each label and its number on two lines, so a total of 12 shows as "总数"
        // over "12".
        total_tv.setText("总数\n" + statistics.getTotal());
        normal_tv.setText("正常\n" + statistics.getNormal());
        abnormal_tv.setText("异常\n" + statistics.getAbnormal());
    }
}
