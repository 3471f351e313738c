/*
 * Reuses the StayPatrolActivity screen and overrides only getOrder, to return 3.
 */
package cn.obmelor.water.mobilepatrol.activity;

/**
 * 已巡检任务：只列出状态 3 的任务，详情只读。
 */
public class FinishPatrolActivity extends StayPatrolActivity {

    @Override
    protected int getOrder() {
        return 3;
    }
}
