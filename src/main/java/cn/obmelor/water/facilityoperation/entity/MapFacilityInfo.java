/*
 * Groups the map's facilities into two lists, stations from data_monitor and outfalls from
 * data_outfall.
 */
package cn.obmelor.water.facilityoperation.entity;

import java.util.List;

/**
 * 地图上的全部设施：监测站和排口
 */
public class MapFacilityInfo {
    /**
     * Either list may be null if the response left it out; nothing here fills in a default.
     */
    private List<StationInfo> data_monitor;
    private List<DrainageOutletInfo> data_outfall;

    public List<StationInfo> getData_monitor() {
        return data_monitor;
    }

    public void setData_monitor(List<StationInfo> data_monitor) {
        this.data_monitor = data_monitor;
    }

    public List<DrainageOutletInfo> getData_outfall() {
        return data_outfall;
    }

    public void setData_outfall(List<DrainageOutletInfo> data_outfall) {
        this.data_outfall = data_outfall;
    }
}
