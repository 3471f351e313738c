package cn.obmelor.water.onlinemonitor.entity;

/**
 * A water body of /patorl/get_all_watername.
 */
public class RiverInfo {
    private int id;

    public int getId() {
        return id;
    }
}
