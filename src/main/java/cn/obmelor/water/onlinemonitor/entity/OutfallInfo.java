/*
 * Holds one outfall's descriptive, pipe and location data as a plain bean: private fields, each
 * with a getter and setter that store and return the value unchanged. Its fields are a subset of
 * OutfallAndStationInfo's. It lacks bind_status, description, frequency, method, monitor_type,
 * up_down_stream, Checked, and the lowercase addr, remark, report_date and report_dept. The two
 * classes share no supertype, so moving a record from one to the other means copying field by
 * field.
 */
package cn.obmelor.water.onlinemonitor.entity;

/**
 * 排口相关信息实体
 */
public class OutfallInfo {

    /**
     * All the capitalised fields through Record_Date are Strings, even the levels, elevations and
     * valve diameter, so callers parse them before doing any math, and null means unset.
     */
    private String NormalLevel;//常水位
    private String BotEle;//管底标高

    private String OutfallType;//断面尺寸
    private String TopEle;//管顶标高
    private String Flap;//止回阀材质
    private String Flap_Diameter;//止回阀直径

    private String Flap_Materail;//止回阀材料
    private String Flap_BotEle;//止回阀底部标高
    private String Flap_TopEle;//止回阀顶部标高
    private String Tidal_Curve;//潮位曲线

    private String DataSource;//数据来源
    private String Addr;//地址
    private String Remark;//备注
    private String ReportDate;//上报日期

    private String ReportDept;//上报单位
    private String Record_Date;//记录时间

    /**
     * accessory_path and pics share a photo-address label but are separate fields with separate
     * accessors.
     */
    private String accessory_path;//排口照片地址
    private int area_id;//行政区域id
    private String code;//排口唯一标识
    private String facility_type_id;//设备类型编号
    /**
     * An int that defaults to 0, so a freshly built object reports id 0 until setId is called.
     */
    private int id;//排口id

    /**
     * Both coordinates default to 0.0, which is indistinguishable from a real point at that
     * position.
     */
    private double latitude;//纬度
    private double longitude;//经度
    private String name;//设备名称
    private int outfall_index;//排口序号

    private String pics;//排口照片地址
    private String pipe_meterial;//管材
    private String pipe_section;//管段
    private int status;//设备状态

    private int type;//设备记录类型
    private int user_id;//用户id
    private String uuid;//设备uuid
    private int water_id;

    /**
     * The setter assigns Addr directly; the parameter addr differs in case, so no this. prefix is
     * needed, and the other capitalised setters follow the same pattern.
     */
    public String getAddr() {
        return Addr;
    }

    public void setAddr(String addr) {
        Addr = addr;
    }

    public String getBotEle() {
        return BotEle;
    }

    public void setBotEle(String botEle) {
        BotEle = botEle;
    }

    public String getDataSource() {
        return DataSource;
    }

    public void setDataSource(String dataSource) {
        DataSource = dataSource;
    }

    public String getFlap() {
        return Flap;
    }

    public void setFlap(String flap) {
        Flap = flap;
    }

    public String getFlap_BotEle() {
        return Flap_BotEle;
    }

    public void setFlap_BotEle(String flap_BotEle) {
        Flap_BotEle = flap_BotEle;
    }

    public String getFlap_Diameter() {
        return Flap_Diameter;
    }

    public void setFlap_Diameter(String flap_Diameter) {
        Flap_Diameter = flap_Diameter;
    }

    public String getFlap_Materail() {
        return Flap_Materail;
    }

    public void setFlap_Materail(String flap_Materail) {
        Flap_Materail = flap_Materail;
    }

    public String getFlap_TopEle() {
        return Flap_TopEle;
    }

    public void setFlap_TopEle(String flap_TopEle) {
        Flap_TopEle = flap_TopEle;
    }

    public String getNormalLevel() {
        return NormalLevel;
    }

    public void setNormalLevel(String normalLevel) {
        NormalLevel = normalLevel;
    }

    public String getOutfallType() {
        return OutfallType;
    }

    public void setOutfallType(String outfallType) {
        OutfallType = outfallType;
    }

    public String getRecord_Date() {
        return Record_Date;
    }

    public void setRecord_Date(String record_Date) {
        Record_Date = record_Date;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getReportDate() {
        return ReportDate;
    }

    public void setReportDate(String reportDate) {
        ReportDate = reportDate;
    }

    public String getReportDept() {
        return ReportDept;
    }

    public void setReportDept(String reportDept) {
        ReportDept = reportDept;
    }

    public String getTidal_Curve() {
        return Tidal_Curve;
    }

    public void setTidal_Curve(String tidal_Curve) {
        Tidal_Curve = tidal_Curve;
    }

    public String getTopEle() {
        return TopEle;
    }

    public void setTopEle(String topEle) {
        TopEle = topEle;
    }

    public String getAccessory_path() {
        return accessory_path;
    }

    /**
     * This setter and the others for lowercase fields use this. because the parameter name matches
     * the field exactly.
     */
    public void setAccessory_path(String accessory_path) {
        this.accessory_path = accessory_path;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFacility_type_id() {
        return facility_type_id;
    }

    public void setFacility_type_id(String facility_type_id) {
        this.facility_type_id = facility_type_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOutfall_index() {
        return outfall_index;
    }

    public void setOutfall_index(int outfall_index) {
        this.outfall_index = outfall_index;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getPipe_meterial() {
        return pipe_meterial;
    }

    public void setPipe_meterial(String pipe_meterial) {
        this.pipe_meterial = pipe_meterial;
    }

    public String getPipe_section() {
        return pipe_section;
    }

    public void setPipe_section(String pipe_section) {
        this.pipe_section = pipe_section;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getWater_id() {
        return water_id;
    }

    public void setWater_id(int water_id) {
        this.water_id = water_id;
    }

}
