package cn.obmelor.water.home.entity;

/**
 * 我的任务: one patrol task row of get_tasks_by_num.
 */
public class TaskInfo {

    private int id;
    private String name;
    private int status;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }
}
