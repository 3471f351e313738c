/*
 * Holds the exam plan counts for a date range: total, finished and unfinished, readable only
 * through getters.
 */
package cn.obmelor.water.querystatistics.entity;

/**
 * Exam plan counts in a date range.
 */
public class PerformanceStatisticsInfo {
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
