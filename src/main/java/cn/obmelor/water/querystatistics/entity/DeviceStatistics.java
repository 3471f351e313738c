package cn.obmelor.water.querystatistics.entity;

/**
 * Counts of an area's devices by status.
 */
public class DeviceStatistics {
    private int total;
    private int normal;
    private int abnormal;

    public int getTotal() {
        return total;
    }

    public int getNormal() {
        return normal;
    }

    public int getAbnormal() {
        return abnormal;
    }
}
