/*
 * Holds an exam plan's name, its start and end date strings, and its index rows, each a name with
 * a score.
 */
package cn.obmelor.water.querystatistics.entity;

import java.util.List;

/**
 * An exam plan with its index rows.
 */
public class PerformanceDetailInfo {
    private String name;
    private String start_date;
    private String end_date;
    /**
     * Stored as given: setExamIndexData keeps the caller's list reference, and getExamIndexData
     * returns that same reference.
     */
    private List<ExamIndexData> examIndexData;

    public String getName() {
        return name;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public List<ExamIndexData> getExamIndexData() {
        return examIndexData;
    }

    public void setExamIndexData(List<ExamIndexData> examIndexData) {
        this.examIndexData = examIndexData;
    }

    /**
     * One index row of the plan: its name and its score as a double.
     */
    public static class ExamIndexData {
        private String name;
        private double score;

        public String getName() {
            return name;
        }

        public double getScore() {
            return score;
        }
    }
}
