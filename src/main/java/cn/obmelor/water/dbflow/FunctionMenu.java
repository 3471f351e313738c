/*
 * Holds one menu entry's id, activityIndex and show flag as plain get/set properties; show
 * defaults to false and the ints to 0 until set.
 */
package cn.obmelor.water.dbflow;

/**
 * A row of the FunctionMenu table (see FunctionMenu_Table).
 */
public class FunctionMenu {
    private int id;
    private int activityIndex;
    private boolean show;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getActivityIndex() {
        return activityIndex;
    }

    public void setActivityIndex(int activityIndex) {
        this.activityIndex = activityIndex;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
