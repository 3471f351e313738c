/*
 * Holds one indicator of a station together with its series of values and their times and the
 * station's name and id. The name, alias and unit have only getters, while the later fields have
 * setters.
 */
package cn.obmelor.water.onlinemonitor.entity;

import java.util.List;

/**
 * An indicator of a station with its series; the model fills everything after unit.
 */
public class Indicator2 {
    private String name;
    private String alias;
    private String unit;
    /**
     * Values and times are two separate lists, and nothing in this class keeps their lengths
     * equal, so a reader pairing them by index must check both sizes.
     */
    private List<Float> values;
    private List<String> times;
    private String monitor_name;
    /**
     * The station id is held as a String here, while the history contract passes station ids as
     * int.
     */
    private String monitor_id;

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    public String getUnit() {
        return unit;
    }

    public List<Float> getValues() {
        return values;
    }

    public void setValues(List<Float> values) {
        this.values = values;
    }

    public List<String> getTimes() {
        return times;
    }

    public void setTimes(List<String> times) {
        this.times = times;
    }

    public String getMonitor_name() {
        return monitor_name;
    }

    public void setMonitor_name(String monitor_name) {
        this.monitor_name = monitor_name;
    }

    public void setMonitor_id(String monitor_id) {
        this.monitor_id = monitor_id;
    }
}
