/*
 * Holds a device's id and name as read from a device list.
 */
package cn.obmelor.water.facilityoperation.entity;

/**
 * 设备
 */
public class DeviceInfo {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
