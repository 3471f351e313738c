/*
 * Read-only holder of one abnormal-data row: station name, indicator name, its numeric value and
 * creation time kept as text, with getters only.
 */
package cn.obmelor.water.onlinemonitor.entity;

/**
 * 异常数据, one row of /accident/abnormal/info/list.
 */
public class AbnormalDataInfo {
    private String monitor_name;
    private String index_name;
    private double index_value;
    private String create_time;

    public String getMonitor_name() {
        return monitor_name;
    }

    public String getIndex_name() {
        return index_name;
    }

    public double getIndex_value() {
        return index_value;
    }

    public String getCreate_time() {
        return create_time;
    }
}
