package cn.obmelor.water.facilityoperation.activity;

/**
 * 已完成工作: the to-do screen limited to finished orders (progress 4).
 */
public class FinishedWorkActivity extends TodoWorkActivity {

    @Override
    public void initData() {
        state = "4";
        title_tv.setText("已完成工作");
    }
}
