/*
 * Holds one historical monitoring record, a numeric value with its creation time as text, plus the
 * indicator name, which arrives wrapped in a nested object instead of as a plain string.
 */
package cn.obmelor.water.onlinemonitor.entity;

/**
 * One monitoring record of /monitor/data/record (code, starttime, endtime).
 */
public class HistoryTargetInfo {
    private double index_value;
    private String create_time;
    /**
     * Callers reach the name text through getIndex_name().getName(), and that chain fails if this
     * object is null.
     */
    private Index_name index_name;

    public double getIndex_value() {
        return index_value;
    }

    public void setIndex_value(double index_value) {
        this.index_value = index_value;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public Index_name getIndex_name() {
        return index_name;
    }

    /**
     * Wrapper that only carries the indicator's name text.
     */
    public static class Index_name {
        private String name;

        public String getName() {
            return name;
        }
    }
}
