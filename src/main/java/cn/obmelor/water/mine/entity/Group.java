/*
 * An organisation group as received: numeric id and name, with getters only.
 */
package cn.obmelor.water.mine.entity;

public class Group {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
