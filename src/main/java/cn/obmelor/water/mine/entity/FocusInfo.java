package cn.obmelor.water.mine.entity;

/**
 * A followed order: cure_id is the patrol_cure id, checked is kept by the client only.
 */
public class FocusInfo {

    private int cure_id;
    private OrderInfo patrol_cure_info;
    private boolean checked;

    public int getCure_id() {
        return cure_id;
    }

    public OrderInfo getPatrol_cure_info() {
        return patrol_cure_info;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
