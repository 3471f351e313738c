package cn.obmelor.water.onlinemonitor.entity;

/**
 * A monitoring station on a water body.
 */
public class StationInfo {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
