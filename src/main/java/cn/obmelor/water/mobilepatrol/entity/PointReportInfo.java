/*
 * Saved report of one point, split into device and surrounding maps. The presenter looks items up
 * by the id turned into a string, so id 7 is found under key "7".
 */
package cn.obmelor.water.mobilepatrol.entity;

import java.util.Map;

/**
 * 巡检点已保存的上报，键为设备或周边的 id
 */
public class PointReportInfo {
    private Map<String, ReportInfo2> devices;
    private Map<String, ReportInfo2> surroundings;

    public Map<String, ReportInfo2> getDevices() {
        return devices;
    }

    public Map<String, ReportInfo2> getSurroundings() {
        return surroundings;
    }
}
