/*
 * A report message with its text, its status and its creation time as a string. The list row shows
 * status 1 as handled and any other value as unhandled.
 */
package cn.obmelor.water.querystatistics.entity;

/**
 * A report message; status 0 unhandled, 1 handled.
 */
public class TaskInfo {
    private String content;
    private int status;
    private String create_time;

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    public String getCreate_time() {
        return create_time;
    }
}
