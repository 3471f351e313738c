/*
 * Holds one monitoring station's id, name, coordinates and monitor type.
 */
package cn.obmelor.water.facilityoperation.entity;

/**
 * 监测站 (data_monitor)
 */
public class StationInfo {
    private int id;
    private String name;
    private double longitude;
    private double latitude;
    /**
     * MapStationDetailDialog shows 常规站 for 2 and 重点站 for any other value.
     */
    private int monitor_type;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getMonitor_type() {
        return monitor_type;
    }
}
