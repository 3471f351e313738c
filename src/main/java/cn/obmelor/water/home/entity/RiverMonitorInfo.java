/*
 * Mutable data holder pairing a name with a list of WaterLevelInfo entries and a separate list of
 * strings, reached only through plain getters and setters that do no validation.
 */
package cn.obmelor.water.home.entity;

import java.util.List;

public class RiverMonitorInfo {

    private List<String> datasY;
    private String name;
    private List<WaterLevelInfo> datas;

    public List<WaterLevelInfo> getDatas() {
        return datas;
    }

    public void setDatas(List<WaterLevelInfo> datas) {
        this.datas = datas;
    }

    public List<String> getDatasY() {
        return datasY;
    }

    public void setDatasY(List<String> datasY) {
        this.datasY = datasY;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


}
