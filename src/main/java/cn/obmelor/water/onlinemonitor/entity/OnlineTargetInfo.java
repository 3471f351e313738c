/*
 * Holds a station's id, name and record time together with its list of indicators, each carrying
 * an id, name, unit and float value. It has getters only.
 */
package cn.obmelor.water.onlinemonitor.entity;

import java.util.List;

/**
 * The latest record of a station: its indicators with their newest values.
 */
public class OnlineTargetInfo {
    private int id;
    private String name;
    private String time;
    /**
     * One entry per indicator of the station; any code reading it must allow for an empty or null
     * list.
     */
    private List<Indicator> indicators;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public List<Indicator> getIndicators() {
        return indicators;
    }

    public static class Indicator {
        private int id;
        private String name;
        private String unit;
        /**
         * Stored as a float, so a value shown to the user carries float precision.
         */
        private float value;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUnit() {
            return unit;
        }

        public float getValue() {
            return value;
        }
    }
}
