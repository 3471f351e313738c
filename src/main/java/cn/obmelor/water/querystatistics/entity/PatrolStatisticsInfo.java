package cn.obmelor.water.querystatistics.entity;

/**
 * Patrol task counts of a water body in a date range.
 */
public class PatrolStatisticsInfo {
    private int total;
    private int finished;
    private int unfinished;

    public int getTotal() {
        return total;
    }

    public int getFinished() {
        return finished;
    }

    public int getUnfinished() {
        return unfinished;
    }
}
