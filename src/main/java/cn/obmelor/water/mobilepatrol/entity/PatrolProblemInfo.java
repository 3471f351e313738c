/*
 * Read-only record of one patrol problem, filled by JSON parsing: a name, the point name, the
 * checked item, a remark and the creation time, all stored as strings.
 */
package cn.obmelor.water.mobilepatrol.entity;

/**
 * 巡检问题（巡检点上报为异常的一项）
 */
public class PatrolProblemInfo {
    private String name;
    private String point_name;
    private String item_name;
    private String remark;
    private String create_time;

    public String getName() {
        return name;
    }

    public String getPoint_name() {
        return point_name;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreate_time() {
        return create_time;
    }
}
