/*
 * Reuses the in-progress order detail screen for a finished order. After the parent sets up its
 * listeners, initView hides the input block and shows the finish block. After the parent fills the
 * shared fields, showData adds the completion remark and picture text. The views come from the
 * parent's layout, so that layout must contain the finish block too.
 */
package cn.obmelor.water.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.obmelor.water.R;
import cn.obmelor.water.mine.entity.OrderInfo;

/**
 * A finished followed order: the detail screen without input, showing the completion remark and
 * pictures.
 */
public class FocusFinishedActivity extends FocusWorkDetailActivity {
    @BindView(R.id.finish_ll)
    LinearLayout finish_ll;
    @BindView(R.id.complete_remark_tv)
    TextView complete_remark_tv;
    @BindView(R.id.complete_pics_tv)
    TextView complete_pics_tv;

    @Override
    public void initView() {
        super.initView();
        input_ll.setVisibility(View.GONE);
        finish_ll.setVisibility(View.VISIBLE);
    }

    @Override
    public void showData(OrderInfo data) {
        super.showData(data);
        complete_remark_tv.setText("处理说明:" + data.getComplete_remark());
        complete_pics_tv.setText("处理图片:" + data.getComplete_pics());
    }
}
