/*
 * Read-only river entry from JSON: an id and a display name.
 */
package cn.obmelor.water.mobilepatrol.entity;

/**
 * 河道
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
