/*
 * Menu page of the main pager. Eighteen bound TextViews act as buttons, and each tap starts one
 * activity from the facility operation, mobile patrol, online monitor or query statistics modules.
 * initView makes this fragment the click listener of every one of those views, and onClick picks
 * the target activity from the clicked view's id. The fragment keeps no state of its own, and
 * FunctionFragment_ViewBinding fills its views from the fragment_function_sz layout. Adding an
 * entry takes a field here, a binding line, a listener line and a switch case.
 */
package cn.obmelor.water;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import cn.obmelor.water.base.mvp.BaseFragment;
import cn.obmelor.water.facilityoperation.activity.DeviceMapActivity;
import cn.obmelor.water.facilityoperation.activity.DeviceQueryActivity;
import cn.obmelor.water.facilityoperation.activity.FinishedWorkActivity;
import cn.obmelor.water.facilityoperation.activity.IssueReportActivity;
import cn.obmelor.water.facilityoperation.activity.TodoWorkActivity;
import cn.obmelor.water.mobilepatrol.activity.FinishPatrolActivity;
import cn.obmelor.water.mobilepatrol.activity.PatrolProblemActivity;
import cn.obmelor.water.mobilepatrol.activity.RiverAdminPatrolActivity;
import cn.obmelor.water.mobilepatrol.activity.StayPatrolActivity;
import cn.obmelor.water.onlinemonitor.activity.AbnormalDataActivity;
import cn.obmelor.water.onlinemonitor.activity.HandledExceptionActivity;
import cn.obmelor.water.onlinemonitor.activity.HistoryTargetActivity;
import cn.obmelor.water.onlinemonitor.activity.OnlineTargetActivity;
import cn.obmelor.water.onlinemonitor.activity.PendingExceptionActivity;
import cn.obmelor.water.querystatistics.activity.DeviceStatisticsActivity;
import cn.obmelor.water.querystatistics.activity.PatrolStatisticsActivity;
import cn.obmelor.water.querystatistics.activity.PerformanceStatisticsActivity;
import cn.obmelor.water.querystatistics.activity.ReportStatisticsActivity;

/**
 * Each view field must stay package-private and non-final, because the binding class in the same
 * package assigns it directly.
 */
public class FunctionFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Every id below must exist in fragment_function_sz as a TextView. A missing view, or one of
     * another type, makes the binding fail.
     */
    @BindView(R.id.todo_list)
    TextView todo_list;
    @BindView(R.id.work_order)
    TextView work_order;
    @BindView(R.id.facility_map)
    TextView facility_map;
    @BindView(R.id.issue_report)
    TextView issue_report;
    @BindView(R.id.equipment_inquiry)
    TextView equipment_inquiry;
    @BindView(R.id.unhandled_exception)
    TextView unhandled_exception;
    @BindView(R.id.abnormal_data)
    TextView abnormal_data;
    @BindView(R.id.handled_exception)
    TextView handled_exception;
    @BindView(R.id.online_target)
    TextView online_target;
    @BindView(R.id.patrol_river)
    TextView patrol_river;
    @BindView(R.id.history_target)
    TextView history_target;
    @BindView(R.id.stay_patrol)
    TextView stay_patrol;
    @BindView(R.id.inspected)
    TextView inspected;
    @BindView(R.id.inspection_problem)
    TextView inspection_problem;
    @BindView(R.id.equipment_count)
    TextView equipment_count;
    @BindView(R.id.inspection_count)
    TextView inspection_count;
    @BindView(R.id.performance_count)
    TextView performance_count;
    @BindView(R.id.complaint_report)
    TextView complaint_report;


    /**
     * These three hooks are left empty. The menu has no presenter and no data or startup work, so
     * only initView does anything.
     */
    @Override
    protected void start() {
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Needs all bound fields set, or the first call throws NullPointerException. A view left out
     * of this list would still show but ignore taps, because onClick is reached only through these
     * registrations.
     */
    @Override
    protected void initView() {
        todo_list.setOnClickListener(this);
        work_order.setOnClickListener(this);
        facility_map.setOnClickListener(this);
        equipment_inquiry.setOnClickListener(this);
        issue_report.setOnClickListener(this);
        unhandled_exception.setOnClickListener(this);
        abnormal_data.setOnClickListener(this);
        handled_exception.setOnClickListener(this);
        online_target.setOnClickListener(this);
        history_target.setOnClickListener(this);
        stay_patrol.setOnClickListener(this);
        inspected.setOnClickListener(this);
        inspection_problem.setOnClickListener(this);
        equipment_count.setOnClickListener(this);
        inspection_count.setOnClickListener(this);
        performance_count.setOnClickListener(this);
        patrol_river.setOnClickListener(this);
        complaint_report.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * The returned layout must contain all eighteen ids bound above.
     */
    @Override
    public int setLayoutResource() {
        return R.layout.fragment_function_sz;
    }


    /**
     * Dispatches on the id of the clicked view, and an id not listed starts nothing. Example:
     * tapping the view bound as inspected starts FinishPatrolActivity. Several entries lead to
     * activities under other names, such as work_order to FinishedWorkActivity,
     * unhandled_exception to PendingExceptionActivity and complaint_report to
     * ReportStatisticsActivity. Check the case, not the field name, when changing a target.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.todo_list:
                // Each Intent is explicit, built from the fragment's host context and the target
                // class. It carries no extras, so target activities get no arguments from this
                // menu.
                startActivity(new Intent(getContext(), TodoWorkActivity.class));
                break;
            case R.id.work_order:
                startActivity(new Intent(getContext(), FinishedWorkActivity.class));
                break;
            case R.id.facility_map:
                startActivity(new Intent(getContext(), DeviceMapActivity.class));
                break;
            case R.id.issue_report:
                startActivity(new Intent(getContext(), IssueReportActivity.class));
                break;
            case R.id.equipment_inquiry:
                startActivity(new Intent(getContext(), DeviceQueryActivity.class));
                break;
            case R.id.unhandled_exception:
                startActivity(new Intent(getContext(), PendingExceptionActivity.class));
                break;
            case R.id.abnormal_data:
                startActivity(new Intent(getContext(), AbnormalDataActivity.class));
                break;
            case R.id.handled_exception:
                startActivity(new Intent(getContext(), HandledExceptionActivity.class));
                break;
            case R.id.online_target:
                startActivity(new Intent(getContext(), OnlineTargetActivity.class));
                break;
            case R.id.patrol_river:
                startActivity(new Intent(getContext(), RiverAdminPatrolActivity.class));
                break;
            case R.id.history_target:
                startActivity(new Intent(getContext(), HistoryTargetActivity.class));
                break;
            case R.id.stay_patrol:
                startActivity(new Intent(getContext(), StayPatrolActivity.class));
                break;
            case R.id.inspected:
                startActivity(new Intent(getContext(), FinishPatrolActivity.class));
                break;
            case R.id.inspection_problem:
                startActivity(new Intent(getContext(), PatrolProblemActivity.class));
                break;
            case R.id.equipment_count:
                startActivity(new Intent(getContext(), DeviceStatisticsActivity.class));
                break;
            case R.id.inspection_count:
                startActivity(new Intent(getContext(), PatrolStatisticsActivity.class));
                break;
            case R.id.performance_count:
                startActivity(new Intent(getContext(), PerformanceStatisticsActivity.class));
                break;
            case R.id.complaint_report:
                startActivity(new Intent(getContext(), ReportStatisticsActivity.class));
                break;
        }
    }
}
