/*
 * Shows a dialog almost the size of the screen listing SurDeviceInfo.device entries. Each row
 * shows a name and an arrow that expands or collapses a hidden detail area. Callers chain
 * setStrings and setOnclickListener before the dialog builds its views. initView then sizes the
 * window, makes the close view dismiss it, and hands infos to a BaseListAdapter2 whose convert
 * fills each row.
 */
package cn.obmelor.water.mobilepatrol.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import cn.obmelor.water.R;
import cn.obmelor.water.base.ViewHolder;
import cn.obmelor.water.base.mvp.BaseListAdapter2;
import cn.obmelor.water.dialog.BaseDialog;
import cn.obmelor.water.mobilepatrol.entity.SurDeviceInfo;
import cn.obmelor.water.util.ScreenUtils;

import java.util.List;
import java.util.Objects;

public class SelectorDialog4 extends BaseDialog implements View.OnClickListener {

    public static final String TAG = "SelectorDialog4";

    ListView listView;
    TextView close;

    /**
     * Read only when initView creates the adapter, so setStrings must come first. A list passed
     * later does not reach an adapter already made.
     */
    private List<SurDeviceInfo.device> infos;
    private List<SurDeviceInfo.Surrounding> datas;

    private OnCloseClickListener listener;

    /**
     * Kept for the adapter, which needs a Context when initView builds it.
     */
    private Context context;
    public SelectorDialog4(Context context) {
        super(context);
        this.context = context;
    }

    public SelectorDialog4 setStrings(List<SurDeviceInfo.device> infos, List<SurDeviceInfo.Surrounding> datas) {
        this.infos = infos;
        this.datas = datas;
        return this;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Window window = getWindow();
        WindowManager.LayoutParams params  = Objects.requireNonNull(window).getAttributes();
        // Full screen width, and full height minus the status bar: 1920 − 60 gives 1860 px.
        params.width = ScreenUtils.getScreenWidth();
        params.height = ScreenUtils.getScreenHeight()- ScreenUtils.getStatusBarHeight();
        window.setAttributes(params);
        // Tapping outside the window also dismisses the dialog.
        setCanceledOnTouchOutside(true);

        listView = findViewById(R.id.listview);
        // close must already be non-null here; it is not looked up in this method.
        close.setOnClickListener(this);

        BaseListAdapter2 baseListAdapter2 = new BaseListAdapter2<SurDeviceInfo.device>(context, infos, R.layout.item_device_sur) {
            @Override
            public void convert(ViewHolder holder, SurDeviceInfo.device bean) {
                holder.setTextView(R.id.name, bean.getName());
                holder.setOnClickListener(R.id.arrow, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The toggle goes by the current visibility. Visible becomes gone with the
                        // down arrow, and any other state becomes visible with the up arrow.
                        if (holder.getVisibility(R.id.hide_view) == View.VISIBLE) {
                            holder.setVisibility(R.id.hide_view, View.GONE);
                            holder.setImageResource(R.id.arrow, R.drawable.arrow_down_1);
                        }else {
                            holder.setVisibility(R.id.hide_view, View.VISIBLE);
                            holder.setImageResource(R.id.arrow, R.drawable.arrow_up_1);
                        }
                    }
                });
                holder.getmConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            }
        };
        listView.setAdapter(baseListAdapter2);
    }

    public SelectorDialog4 setOnclickListener(OnCloseClickListener listener) {
        // A null argument is ignored, so it never clears a listener set earlier.
        if (listener != null) {
            this. listener = listener;
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            default:
                break;
        }
    }
    @Override
    protected int setLayoutResouece() {
        // Layout resource for this dialog; it holds the listview and close ids used above.
        return R.layout.selector_dialog_sz4;
    }

    public interface OnCloseClickListener {
        void itemClick(String name);
    }

}
