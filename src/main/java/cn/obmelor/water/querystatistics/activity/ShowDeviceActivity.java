/*
 * Lists the names of the devices of one type in one area. initData reads the area id and device
 * type from the starting intent and calls onRefresh, which asks the presenter for the devices.
 * showData then puts the presenter's list into the adapter and stops the swipe spinner. A swipe
 * repeats the same request with the same two values, and start does nothing.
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
import cn.obmelor.water.facilityoperation.entity.DeviceInfo;
import cn.obmelor.water.querystatistics.contract.ShowDeviceContract;
import cn.obmelor.water.querystatistics.presenter.ShowDevicePresenter;

/**
 * The devices of one type (extra "device_type") in an area (extra "area_id").
 */
public class ShowDeviceActivity extends BaseRefreshActivity<ShowDevicePresenter> implements ShowDeviceContract.View, View.OnClickListener {
    ImageView back;
    SwipeRefreshLayout refreshLayout;
    RecyclerView list_rv;

    /**
     * Read from extra "area_id"; 0 when the extra is missing.
     */
    private int areaId;
    /**
     * Read from extra "device_type"; 0 when the extra is missing.
     */
    private int deviceType;
    private BRefreshRVAdapter2<DeviceInfo> adapter;

    @Override
    protected void initPresenter() {
        mPresenter = new ShowDevicePresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
        areaId = getIntent().getIntExtra("area_id", 0);
        deviceType = getIntent().getIntExtra("device_type", 0);
        // The first load is made here, right after the extras are read, so the request always
        // carries them.
        onRefresh();
    }

    @Override
    public void initView() {
        back.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        adapter = new BRefreshRVAdapter2<DeviceInfo>(getContext(), R.layout.item_data_line, true) {
            @Override
            public void bindView(ViewHolder holder, DeviceInfo info, int i) {
                // A row shows only the device name.
                holder.setTextView(R.id.name_tv, info.getName());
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
        return R.layout.activity_show_device;
    }

    @Override
    public void onClick(View view) {
        // back is the only view given a click listener here.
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
    public void onRefresh() {
        mPresenter.loadData(areaId, deviceType);
    }
}
