/*
 * Holds one waiting order row: id, name, code, creation time and progress.
 */
package cn.obmelor.water.facilityoperation.entity;

/**
 * A waiting order row of get_limit_waiting_cure.
 */
public class OrderDesc {

    private int id;
    private String name;
    private String code;
    private String createtime;
    private int progress;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getCreatetime() {
        return createtime;
    }

    public int getProgress() {
        return progress;
    }
}
