/*
 * Plain holder of a patrol problem row with four text fields: name, drainage, chargeman and
 * problem, each with a getter and a setter.
 */
package cn.obmelor.water.onlinemonitor.entity;

/**
 * 巡查问题
 */
public class PatrolProblemInfo {
    /**
     * All four fields start as null until set or filled in.
     */
    private String name;
    private String drainage;
    private String chargeman;
    private String problem;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDrainage() {
        return drainage;
    }

    public void setDrainage(String drainage) {
        this.drainage = drainage;
    }

    public String getChargeman() {
        return chargeman;
    }

    public void setChargeman(String chargeman) {
        this.chargeman = chargeman;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }
}
