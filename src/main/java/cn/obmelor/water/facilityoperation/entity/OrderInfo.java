/*
 * Read-only order row: without setters or constructors, its fields are set outside this class and
 * the getters return them unchanged.
 */
package cn.obmelor.water.facilityoperation.entity;

/**
 * 运维工单 (get_all_patrol_cure)
 */
public class OrderInfo {
    private int id;
    private String name;
    private String code;
    private String createtime;
    /**
     * The finished-work screen lists orders whose progress is 4.
     */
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
