/*
 * Carries a device issue report: the id, a level, a remark and the pictures as one string.
 */
package cn.obmelor.water.facilityoperation.entity;

/**
 * 设备问题上报
 */
public class IssueReport {
    private int id;
    private int dr_level;
    private String remark;
    /**
     * The pictures are held as a single String rather than a file list.
     */
    private String pics;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDr_level() {
        return dr_level;
    }

    public void setDr_level(int dr_level) {
        this.dr_level = dr_level;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }
}
