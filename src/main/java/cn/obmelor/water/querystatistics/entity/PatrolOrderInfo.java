package cn.obmelor.water.querystatistics.entity;

/**
 * A patrol task; status 1 waiting, 2 in progress, 3 finished.
 */
public class PatrolOrderInfo {
    private String name;
    private int status;
    private String create_time;

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getCreate_time() {
        return create_time;
    }
}
