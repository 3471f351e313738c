/*
 * Read-only saved item from a point's report. Unlike ReportInfo, pics is one JSON text of an
 * address array, which the presenter parses into a list when it prefills a row. The id is stored
 * but has no getter; lookups use the map key instead.
 */
package cn.obmelor.water.mobilepatrol.entity;

/**
 * situation_str 中的一项，pics 为图片地址数组的 JSON 文本
 */
public class ReportInfo2 {
    private int id;
    private String situation;
    private String pics;
    private String remark;
    private int status;

    public ReportInfo2(int id, String situation, String pics, String remark, int status) {
        this.id = id;
        this.situation = situation;
        this.pics = pics;
        this.remark = remark;
        this.status = status;
    }

    public String getSituation() {
        return situation;
    }

    public String getPics() {
        return pics;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }
}
