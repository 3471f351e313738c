package cn.obmelor.water.onlinemonitor.entity;

/**
 * An exception order handled by the user, a row of /patorl/get_all_patrol_cure.
 */
public class MonitorExceptionInfo {
    private String name;
    private String code;
    private String createtime;
    private int progress;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getCreatetime() {
        return createtime;
    }

    public int getProgress() {
        return progress;
    }
}
