/*
 * Read-only task record parsed from JSON. The lists show status as an index into a label array and
 * show create_time as the planned start time.
 */
package cn.obmelor.water.mobilepatrol.entity;

/**
 * 巡检任务，status 1 待确认、2 巡检中、3 已完成；complete_percent 为 0~1 的完成比例
 */
public class PatrolTaskInfo {
    private int id;
    private String name;
    private int status;
    private String create_time;
    private String real_start_time;
    private double distance;
    private float complete_percent;
    private String progress;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getReal_start_time() {
        return real_start_time;
    }

    public double getDistance() {
        return distance;
    }

    public float getComplete_percent() {
        return complete_percent;
    }

    public String getProgress() {
        return progress;
    }
}
