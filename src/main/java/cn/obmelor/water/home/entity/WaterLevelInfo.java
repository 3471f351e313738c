package cn.obmelor.water.home.entity;

/**
 * One point of a RiverMonitorInfo series.
 */
public class WaterLevelInfo {
}
