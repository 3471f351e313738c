package cn.obmelor.water.querystatistics.entity;

/**
 * A device type present in an area, with its number of devices.
 */
public class DeviceType {
    private int id;
    private String name;
    private int count;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
