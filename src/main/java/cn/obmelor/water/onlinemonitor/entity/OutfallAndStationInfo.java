/*
 * Holds one outfall record together with station and monitoring fields, as a plain bean of private
 * fields with paired getters and setters and no logic of its own. Nothing is checked or derived:
 * each setter stores its argument as given and each getter returns it. Numeric fields start at 0
 * and String fields start at null until they are set, so a reader cannot tell an unset id or
 * coordinate from a real zero. Several fields come in two spellings that differ only in case or
 * underscores, such as addr and Addr or report_date and ReportDate, and each spelling holds its
 * own separate value.
 */
package cn.obmelor.water.onlinemonitor.entity;

/**
 * 排口相关信息实体
 */
public class OutfallAndStationInfo {

    /**
     * accessory_path and pics carry the same photo-address label but are separate fields, so
     * setting one leaves the other unchanged.
     */
    private String accessory_path;//排口照片地址
    private int area_id;//	行政区域id
    /**
     * Kept as text, unlike status below, which is an int that defaults to 0.
     */
    private String bind_status;//排口绑定站点状态
    private String code;//设备唯一标识
    private String facility_type_id;//设备类型编号
    private int id;
    /**
     * Latitude and longitude default to 0.0, which is itself a valid coordinate pair, so an unset
     * location looks like a real one.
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
    /**
     * getRemark and setRemark work on the capitalised Remark field further down, not on this one.
     */
    private String remark;//监测站的描述信息
    private String description;//监测目标的描述信息
    /**
     * Stored as a float, so fractional values such as 0.5 are accepted; it defaults to 0.0.
     */
    private float frequency;//监测频次
    private int method;//监测方式
    private int monitor_type;//监测类别
    private String report_date;//填报日期
    private String report_dept;//填报单位
    private int up_down_stream;//上下游
    private int water_id;
    /**
     * getAddr and setAddr read and write the capitalised Addr further down, not this field.
     */
    private String addr;//地址

    /**
     * Every capitalised field from here to Record_Date is a String, including the levels,
     * elevations and diameter, so any arithmetic needs parsing first and null means the value was
     * never set.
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
    /**
     * The value behind getAddr and setAddr; it is separate from the lowercase addr above.
     */
    private String Addr;//地址
    private String Remark;//备注
    /**
     * getReportDate returns this field, while getReport_date returns the lowercase report_date;
     * the two never sync.
     */
    private String ReportDate;//上报日期
    private String ReportDept;//上报单位
    private String Record_Date;//记录时间

    /**
     * Defaults to false until setChecked is called; the boolean getter is named isChecked,
     * following the JavaBean convention.
     */
    private boolean Checked;

    public boolean isChecked() {
        return Checked;
    }

    public void setChecked(boolean checked) {
        Checked = checked;
    }

    /**
     * Setters of the capitalised fields assign without a this. prefix because each parameter
     * differs from its field in case, so the parameter does not shadow the field.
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

    /**
     * Setters of the lowercase fields need this. because the parameter has the same name as the
     * field and would otherwise shadow it.
     */
    public String getAccessory_path() {
        return accessory_path;
    }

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


    public String getBind_status() {
        return bind_status;
    }

    public void setBind_status(String bind_status) {
        this.bind_status = bind_status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public float getFrequency() {
        return frequency;
    }

    public void setFrequency(float frequency) {
        this.frequency = frequency;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public int getMonitor_type() {
        return monitor_type;
    }

    public void setMonitor_type(int monitor_type) {
        this.monitor_type = monitor_type;
    }

    /**
     * Reads the lowercase report_date, not ReportDate; getReport_dept and getReportDept are split
     * the same way.
     */
    public String getReport_date() {
        return report_date;
    }

    public void setReport_date(String report_date) {
        this.report_date = report_date;
    }

    public String getReport_dept() {
        return report_dept;
    }

    public void setReport_dept(String report_dept) {
        this.report_dept = report_dept;
    }

    public int getUp_down_stream() {
        return up_down_stream;
    }

    public void setUp_down_stream(int up_down_stream) {
        this.up_down_stream = up_down_stream;
    }


}
