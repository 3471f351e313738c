/*
 * Fills the shared map detail layout with an outfall's name and coordinates, and opens
 * DeviceQueryActivity for that outfall when the device label is tapped. setData must run before
 * initView, which reads info and keeps the stored context for the click handler.
 */
package cn.obmelor.water.facilityoperation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.obmelor.water.R;
import cn.obmelor.water.dialog.BaseDialog;
import cn.obmelor.water.facilityoperation.entity.DrainageOutletInfo;

/**
 * 排口详情; 设备 lists the outfall's devices.
 */
public class MapDrainageDetailDialog extends BaseDialog {
    private Context context;
    private DrainageOutletInfo info;

    public MapDrainageDetailDialog(Context context) {
        super(context);
    }

    public void setData(Context context, DrainageOutletInfo info) {
        this.context = context;
        this.info = info;
    }

    @Override
    protected int setLayoutResouece() {
        return R.layout.dialog_map_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.name_tv)).setText(info.getName());
        // The layout's type line is hidden, since an outfall carries no type here.
        findViewById(R.id.type_tv).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.lng_tv)).setText("经度:" + info.getLongitude());
        ((TextView) findViewById(R.id.lat_tv)).setText("纬度:" + info.getLatitude());
        findViewById(R.id.device_tv).setOnClickListener(v -> {
            Intent intent = new Intent(context, DeviceQueryActivity.class);
            // The id goes as a string, so id 17 is sent as "17"; type "2" marks an outfall, the
            // same code FacilityInfo uses.
            intent.putExtra("facility_id", info.getId() + "");
            intent.putExtra("facility_type_id", "2");
            context.startActivity(intent);
        });
    }
}
