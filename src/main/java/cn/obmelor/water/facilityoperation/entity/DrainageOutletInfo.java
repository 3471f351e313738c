/*
 * Holds one outfall's id, name and map coordinates, read from the data_outfall list of
 * MapFacilityInfo.
 */
package cn.obmelor.water.facilityoperation.entity;

/**
 * 排口 (data_outfall)
 */
public class DrainageOutletInfo {
    private int id;
    private String name;
    private double longitude;
    private double latitude;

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
}
