package cn.obmelor.water.querystatistics.entity;

/**
 * Report message counts; unhandled is status 0, handled status 1.
 */
public class ReportStatisticsInfo {
    private int total;
    private int unhandled;
    private int handled;

    public int getTotal() {
        return total;
    }

    public int getUnhandled() {
        return unhandled;
    }

    public int getHandled() {
        return handled;
    }
}
