/*
 * A task's patrol point as parsed from JSON, with read-only fields. Its natural order is point_id
 * ascending, so a sorted list follows point ids rather than the server's order.
 */
package cn.obmelor.water.mobilepatrol.entity;

/**
 * 任务巡检点（WGS-84），status 1 未上报
 */
public class PatrolPointInfo2 implements Comparable<PatrolPointInfo2> {
    private int point_id;
    private String name;
    private int status;
    private double longitude;
    private double latitude;

    public int getPoint_id() {
        return point_id;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    @Override
    public int compareTo(PatrolPointInfo2 o) {
        // Integer.compare avoids the overflow that subtracting ids of opposite sign could hit.
        return Integer.compare(point_id, o.point_id);
    }
}
