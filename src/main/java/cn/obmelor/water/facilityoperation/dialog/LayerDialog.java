/*
 * Offers two base map layers, standard (1) and satellite (2), colours the current one and reports
 * a tap through OnLayerClickListener. The listener must be set before a tap, since each click
 * calls it directly.
 */
package cn.obmelor.water.facilityoperation.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import cn.obmelor.water.R;
import cn.obmelor.water.dialog.BaseDialog;

/**
 * 图层选择: 标准地图 (1) or 卫星地图 (2), the current one marked. The caller dismisses it.
 */
public class LayerDialog extends BaseDialog {
    /**
     * Any value other than 1 colours the satellite entry as current.
     */
    private int baseMapType;
    private OnLayerClickListener listener;

    public LayerDialog(Context context, int baseMapType) {
        super(context);
        this.baseMapType = baseMapType;
    }

    public void setOnclickListener(OnLayerClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int setLayoutResouece() {
        return R.layout.dialog_layer;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        TextView normal_tv = findViewById(R.id.normal_tv);
        TextView satellite_tv = findViewById(R.id.satellite_tv);
        (baseMapType == 1 ? normal_tv : satellite_tv).setTextColor(Color.parseColor("#1E88E5"));
        // The dialog stays open after a tap; the listener gets the layer number and handles the
        // rest.
        normal_tv.setOnClickListener(v -> listener.onLayerClick(1));
        satellite_tv.setOnClickListener(v -> listener.onLayerClick(2));
    }

    public interface OnLayerClickListener {
        void onLayerClick(int type);
    }
}
