/*
 * Fills the shared map detail layout with a station's name, type and coordinates, and opens
 * DeviceQueryActivity for that station when the device label is tapped. setData must run before
 * initView, which reads info and keeps the stored context for the click handler.
 */
package cn.obmelor.water.facilityoperation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.obmelor.water.R;
import cn.obmelor.water.dialog.BaseDialog;
import cn.obmelor.water.facilityoperation.entity.StationInfo;

/**
 * 监测站详情; 设备 lists the station's devices.
 */
public class MapStationDetailDialog extends BaseDialog {
    private Context context;
    private StationInfo info;

    public MapStationDetailDialog(Context context) {
        super(context);
    }

    public void setData(Context context, StationInfo info) {
        this.context = context;
        this.info = info;
    }

    @Override
    protected int setLayoutResouece() {
        return R.layout.dialog_map_detail;
    }

    /**
     * The type line reads 常规站 only for monitor_type 2; any other value shows 重点站.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.name_tv)).setText(info.getName());
        ((TextView) findViewById(R.id.type_tv)).setText("类型:" + (info.getMonitor_type() == 2 ? "常规站" : "重点站"));
        ((TextView) findViewById(R.id.lng_tv)).setText("经度:" + info.getLongitude());
        ((TextView) findViewById(R.id.lat_tv)).setText("纬度:" + info.getLatitude());
        findViewById(R.id.device_tv).setOnClickListener(v -> {
            Intent intent = new Intent(context, DeviceQueryActivity.class);
            intent.putExtra("facility_id", info.getId() + "");
            // Type "1" marks a monitoring station, matching the code in FacilityInfo; the outfall
            // dialog sends "2".
            intent.putExtra("facility_type_id", "1");
            context.startActivity(intent);
        });
    }
}
