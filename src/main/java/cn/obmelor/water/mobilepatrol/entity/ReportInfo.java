/*
 * Editable result of checking one device or surrounding item; the presenter keeps it in rows and
 * SparseArrays and the model sends it. The id is fixed, while situation, remark and status can
 * change. pics is the very list passed in, so callers append uploaded addresses to it directly.
 */
package cn.obmelor.water.mobilepatrol.entity;

import java.util.List;

/**
 * 一项设备或周边的巡检情况，status 1 正常、2 异常
 */
public class ReportInfo {
    private int id;
    private String situation;
    private List<String> pics;
    private String remark;
    private int status;

    public ReportInfo(int id, String situation, List<String> pics, String remark, int status) {
        this.id = id;
        this.situation = situation;
        this.pics = pics;
        this.remark = remark;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public String getSituation() {
        return situation;
    }

    public void setSituation(String situation) {
        this.situation = situation;
    }

    public List<String> getPics() {
        return pics;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
