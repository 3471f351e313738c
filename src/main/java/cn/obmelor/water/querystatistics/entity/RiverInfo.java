/*
 * A water body. Its id is passed as riverId in the presenter loads, and its name is shown in
 * pickers.
 */
package cn.obmelor.water.querystatistics.entity;

/**
 * A water body of /patorl/get_all_watername.
 */
public class RiverInfo {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
