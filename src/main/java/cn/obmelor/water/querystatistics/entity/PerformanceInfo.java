package cn.obmelor.water.querystatistics.entity;

/**
 * An exam plan of the user; id is the plan id, score the user's score.
 */
public class PerformanceInfo {
    private int id;
    private String name;
    private double score;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getScore() {
        return score;
    }
}
