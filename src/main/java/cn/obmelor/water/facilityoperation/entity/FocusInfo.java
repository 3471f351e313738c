/*
 * Holds the cure_id of one followed order, read from the focus list.
 */
package cn.obmelor.water.facilityoperation.entity;

/**
 * 关注的工单 (get_patrol_cure_focus)
 */
public class FocusInfo {
    private int cure_id;

    public int getCure_id() {
        return cure_id;
    }
}
