/*
 * A point's devices and surroundings as parsed from JSON. The presenter walks the devices first,
 * then the surroundings, and makes one report row for each. Both nested classes carry only an id
 * and a name, and those ids key the saved report's maps and the report's SparseArrays.
 */
package cn.obmelor.water.mobilepatrol.entity;

import java.util.List;

/**
 * 巡检点的设备和周边
 */
public class SurDeviceInfo {
    private List<device> devicesInfoList;
    private List<Surrounding> surroundingInfoList;

    public List<device> getDevicesInfoList() {
        return devicesInfoList;
    }

    public void setDevicesInfoList(List<device> devicesInfoList) {
        this.devicesInfoList = devicesInfoList;
    }

    public List<Surrounding> getSurroundingInfoList() {
        return surroundingInfoList;
    }

    public void setSurroundingInfoList(List<Surrounding> surroundingInfoList) {
        this.surroundingInfoList = surroundingInfoList;
    }

    public static class device {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class Surrounding {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
