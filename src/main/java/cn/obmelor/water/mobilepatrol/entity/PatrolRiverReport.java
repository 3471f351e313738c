/*
 * Mutable bean for one problem report from a river patrol; it is filled through setters and passed
 * whole to the model's report call. The getters and setters do no checks, so an unset int stays 0
 * and an unset string stays null.
 */
package cn.obmelor.water.mobilepatrol.entity;

/**
 * 巡河问题上报
 */
public class PatrolRiverReport {
    private int p_river_id;
    private double longitude;
    private double latitude;
    private String title;
    private String river_sir;
    private String phone;
    private int water_id;
    private int problem_type;
    /**
     * Kept as a string, so its format is whatever the caller sets.
     */
    private String create_time;
    private int status;
    private String remark;
    /**
     * Photos are a single string here, unlike the list in ReportInfo, so uploaded addresses have
     * to be combined into one value before being set.
     */
    private String pics;

    public int getP_river_id() {
        return p_river_id;
    }

    public void setP_river_id(int p_river_id) {
        this.p_river_id = p_river_id;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRiver_sir() {
        return river_sir;
    }

    public void setRiver_sir(String river_sir) {
        this.river_sir = river_sir;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getWater_id() {
        return water_id;
    }

    public void setWater_id(int water_id) {
        this.water_id = water_id;
    }

    public int getProblem_type() {
        return problem_type;
    }

    public void setProblem_type(int problem_type) {
        this.problem_type = problem_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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
