/*
 * A patrol_cure order row with read-only fields. FocusWorkDetailPresenter shows one of these after
 * loadData. Its report call sends complete_remark and complete_pics under the same names as these
 * fields.
 */
package cn.obmelor.water.mine.entity;

/**
 * A patrol_cure order row.
 */
public class OrderInfo {

    private int id;
    private String name;
    private String code;
    private String createtime;
    private int commit_user_id;
    private int situation_type_id;
    /**
     * Held as an int, while FocusWorkContract.getOrder takes progress as a String.
     */
    private int progress;
    private String complete_remark;
    private String complete_pics;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getCreatetime() {
        return createtime;
    }

    public int getCommit_user_id() {
        return commit_user_id;
    }

    public int getSituation_type_id() {
        return situation_type_id;
    }

    public int getProgress() {
        return progress;
    }

    public String getComplete_remark() {
        return complete_remark;
    }

    public String getComplete_pics() {
        return complete_pics;
    }
}
