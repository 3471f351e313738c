/*
 * Holds one facility from a map search: its name, id and type code, used to tell stations from
 * outfalls.
 */
package cn.obmelor.water.facilityoperation.entity;

/**
 * 搜索结果中的一项设施，facility_type_id 1 为监测站，2 为排口
 */
public class FacilityInfo {
    private int id;
    private String name;
    /**
     * 1 marks a monitoring station and 2 an outfall, the same codes the map detail dialogs send.
     */
    private int facility_type_id;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFacility_type_id() {
        return facility_type_id;
    }

    public void setFacility_type_id(int facility_type_id) {
        this.facility_type_id = facility_type_id;
    }
}
