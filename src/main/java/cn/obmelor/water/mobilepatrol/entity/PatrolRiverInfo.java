/*
 * Read-only patrol record parsed from JSON: the record's own id plus a water_id and its watername.
 */
package cn.obmelor.water.mobilepatrol.entity;

/**
 * 河长巡河记录
 */
public class PatrolRiverInfo {
    private int id;
    private int water_id;
    private String watername;

    public int getId() {
        return id;
    }

    public int getWater_id() {
        return water_id;
    }

    public String getWatername() {
        return watername;
    }
}
