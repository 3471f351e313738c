/*
 * Holds one monitoring indicator entry that a user has collected: the outfall, the monitoring
 * point, the indicator, the water-quality type and the facility it belongs to, plus a UI selection
 * flag. TargetCollectModel.getCollect builds a list of these with a plain new Gson(), so each
 * field name must match the JSON key exactly, which is why the fields use snake_case. Indicator
 * details arrive nested under monitor_index_info and map onto the inner Monitor_index_info class.
 * No method does more than read or write its own field.
 */
package cn.obmelor.water.mine.entity;

public class TargetCollectInfo {
    private String outfall_code;
    private String outfall_name;

    private String monitor_name;//监测点名称
    /**
     * Gson leaves an int field at 0 when the JSON has no such key, so a 0 id here cannot be told
     * apart from an absent one.
     */
    private int monitor_id;
    private String monitor_code;//监测点code
    private int index_id;
    private String monitor_index_name;//监测指标名称
    /**
     * Stays null when the response has no monitor_index_info object, so check it before reading
     * limits or units.
     */
    private Monitor_index_info monitor_index_info;//监测指标具体信息
    /**
     * Default false; only setChecked changes it, and no other field depends on it.
     */
    private boolean checked;//是否选中

    /**
     * water_id and water_name are kept side by side, and nothing here ties one to the other.
     */
    private int water_id;//水质类型
    private String water_name;//水质类型名称

    private int facility_id;
    /**
     * Held as an int here, while TargetCollectModel.delCollect takes the facility type as a
     * String, so a caller passing this value must convert it first.
     */
    private int facility_type_id;//设施类型
    public int getFacility_type_id() {
        return facility_type_id;
    }

    public void setFacility_type_id(int facility_type_id) {
        this.facility_type_id = facility_type_id;
    }

    public int getIndex_id() {
        return index_id;
    }

    public String getOutfall_code() {
        return outfall_code;
    }

    public void setOutfall_code(String outfall_code) {
        this.outfall_code = outfall_code;
    }

    public String getOutfall_name() {
        return outfall_name;
    }

    public void setOutfall_name(String outfall_name) {
        this.outfall_name = outfall_name;
    }

    public void setIndex_id(int index_id) {
        this.index_id = index_id;
    }

    public String getMonitor_code() {
        return monitor_code;
    }

    public void setMonitor_code(String monitor_code) {
        this.monitor_code = monitor_code;
    }

    public int getFacility_id() {
        return facility_id;
    }

    public void setFacility_id(int facility_id) {
        this.facility_id = facility_id;
    }

    public int getMonitor_id() {
        return monitor_id;
    }

    public void setMonitor_id(int monitor_id) {
        this.monitor_id = monitor_id;
    }

    public Monitor_index_info getMonitor_index_info() {
        return monitor_index_info;
    }

    public void setMonitor_index_info(Monitor_index_info monitor_index_info) {
        this.monitor_index_info = monitor_index_info;
    }

    public String getMonitor_index_name() {
        return monitor_index_name;
    }

    public void setMonitor_index_name(String monitor_index_name) {
        this.monitor_index_name = monitor_index_name;
    }

    public String getMonitor_name() {
        return monitor_name;
    }

    public void setMonitor_name(String monitor_name) {
        this.monitor_name = monitor_name;
    }

    public int getWater_id() {
        return water_id;
    }

    public void setWater_id(int water_id) {
        this.water_id = water_id;
    }

    public String getWater_name() {
        return water_name;
    }

    public void setWater_name(String water_name) {
        this.water_name = water_name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Not static, so building one outside this class needs an enclosing instance, as in outer.new
     * Monitor_index_info().
     */
    public class Monitor_index_info {
        private String SN_coding;
        private String default_monitor;
        private String english_abb;
        private int id;
        private String index_standard;
        /**
         * Its boolean getter follows the bean "is" prefix, which gives the name isIs_del.
         */
        private boolean is_del;
        /**
         * lower_limit and upper_limit are stored exactly as received, with no check on their
         * order; a missing key leaves 0.
         */
        private float lower_limit;
        private String name;
        /**
         * ref_range is free text kept apart from the numeric limits, so it is never parsed or
         * checked against them.
         */
        private String ref_range;
        private String remark;
        /**
         * sort_order is only stored; nothing in this class orders entries by it.
         */
        private int sort_order;
        private String unit_of_measurement;
        private float upper_limit;

        public String getSN_coding() {
            return SN_coding;
        }

        public void setSN_coding(String SN_coding) {
            this.SN_coding = SN_coding;
        }

        public String getDefault_monitor() {
            return default_monitor;
        }

        public void setDefault_monitor(String default_monitor) {
            this.default_monitor = default_monitor;
        }

        public String getEnglish_abb() {
            return english_abb;
        }

        public void setEnglish_abb(String english_abb) {
            this.english_abb = english_abb;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIndex_standard() {
            return index_standard;
        }

        public void setIndex_standard(String index_standard) {
            this.index_standard = index_standard;
        }

        public boolean isIs_del() {
            return is_del;
        }

        public void setIs_del(boolean is_del) {
            this.is_del = is_del;
        }

        public float getLower_limit() {
            return lower_limit;
        }

        public void setLower_limit(float lower_limit) {
            this.lower_limit = lower_limit;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRef_range() {
            return ref_range;
        }

        public void setRef_range(String ref_range) {
            this.ref_range = ref_range;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getSort_order() {
            return sort_order;
        }

        public void setSort_order(int sort_order) {
            this.sort_order = sort_order;
        }

        public String getUnit_of_measurement() {
            return unit_of_measurement;
        }

        public void setUnit_of_measurement(String unit_of_measurement) {
            this.unit_of_measurement = unit_of_measurement;
        }

        public float getUpper_limit() {
            return upper_limit;
        }

        public void setUpper_limit(float upper_limit) {
            this.upper_limit = upper_limit;
        }
    }
}
