package com.dorvero.examassist.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.LoginData;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.ui.art.ArtListActivity;
import com.dorvero.examassist.ui.assessment.AssessmentListActivity;
import com.dorvero.examassist.ui.base.BaseActivity;
import com.dorvero.examassist.ui.evaluation.EvaluationAcademyActivity;
import com.dorvero.examassist.ui.evaluation.EvaluationCityActivity;
import com.dorvero.examassist.ui.evaluation.EvaluationCurriculaActivity;
import com.dorvero.examassist.ui.evaluation.EvaluationGradeActivity;
import com.dorvero.examassist.ui.evaluation.EvaluationSettingActivity;
import com.dorvero.examassist.ui.evaluation.EvaluationSoBigUniversityActivity;
import com.dorvero.examassist.ui.evaluation.EvaluationSoBigZyActivity;
import com.dorvero.examassist.ui.history.HistoryListActivity;
import com.dorvero.examassist.ui.plan.PlanListActivity;
import com.dorvero.examassist.ui.plan.RemainPlanListActivity;
import com.dorvero.examassist.ui.plan.SubsectionPlanActivity;
import com.dorvero.examassist.ui.search.SearchActivity;
import com.dorvero.examassist.ui.speciality.SpecialityListActivity;
import com.dorvero.examassist.ui.university.UniversityListActivity;

/**
 * The start: restores the saved session, then shows the home with an entry for each screen and
 * the "mine" tab.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    public static LoginData.User mUser;

    private View svHome;
    private View flMine;
    private View tvTabHome;
    private View tvTabMine;
    private LinearLayout llHome;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        svHome = findViewById(R.id.sv_home);
        flMine = findViewById(R.id.fl_mine);
        llHome = findViewById(R.id.ll_home);
        tvTabHome = findViewById(R.id.tv_tab_home);
        tvTabMine = findViewById(R.id.tv_tab_mine);
        tvTabHome.setOnClickListener(this);
        tvTabMine.setOnClickListener(this);
        showTab(true);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_mine, new MineFragment()).commit();

        addEntry("搜索", new Intent(this, SearchActivity.class));
        addEntry("院校库", new Intent(this, UniversityListActivity.class));
        addEntry("专业库", new Intent(this, SpecialityListActivity.class));
        String[] plans = {"计划查询", "按选科查", "按院校统计", "按专业统计"};
        for (int i = 0; i < plans.length; i++) {
            addEntry(plans[i], new Intent(this, PlanListActivity.class).putExtra("type", i + 1));
        }
        addEntry("剩余计划", new Intent(this, RemainPlanListActivity.class));
        addEntry("一分一段", new Intent(this, SubsectionPlanActivity.class));
        String[] histories = {"按选科查询", "院校录取查询", "专业录取历年对比", "按选科汇总院校", "按选科汇总专业", "专业录取查询"};
        for (int i = 0; i < histories.length; i++) {
            addEntry(histories[i], new Intent(this, HistoryListActivity.class).putExtra("type", i + 1));
        }
        String[] arts = {"按选科查艺术一阶段录取", "艺术一阶段专业录取查询", "美术类一阶段院校录取查询"};
        for (int i = 0; i < arts.length; i++) {
            addEntry(arts[i], new Intent(this, ArtListActivity.class).putExtra("type", i + 1));
        }
        addEntry("学科评估", new Intent(this, AssessmentListActivity.class));
        addEntry("按意向院校规划", new Intent(this, EvaluationSettingActivity.class).putExtra("type", 1));
        addEntry("按院校专业规划", new Intent(this, EvaluationSettingActivity.class).putExtra("type", 2));
        addEntry("高中校排名评估", new Intent(this, EvaluationAcademyActivity.class));
        addEntry("选科评估", new Intent(this, EvaluationCurriculaActivity.class));
        addEntry("按全市排名预测志愿", new Intent(this, EvaluationCityActivity.class));
        addEntry("按年级排名预测志愿", new Intent(this, EvaluationGradeActivity.class));
        addEntry("专业：世界那么大", new Intent(this, EvaluationSoBigZyActivity.class));
        addEntry("院校：世界那么大", new Intent(this, EvaluationSoBigUniversityActivity.class));

        // The token is read before the first request, so the client sends it.
        if (Client.getToken(this) != null) {
            Client.getApi().getUserInfo().enqueue(new NetCallBack<LoginData.User>(this) {
                @Override
                protected void onSuccess(int code, LoginData.User data) {
                    mUser = data;
                }

                @Override
                protected void onError(int code, String msg) {
                }
            });
        }
    }

    private void addEntry(String name, Intent intent) {
        Button button = new Button(this);
        button.setText(name);
        button.setTag(intent);
        button.setOnClickListener(this);
        llHome.addView(button);
    }

    private void showTab(boolean home) {
        svHome.setVisibility(home ? View.VISIBLE : View.GONE);
        flMine.setVisibility(home ? View.GONE : View.VISIBLE);
        tvTabHome.setSelected(home);
        tvTabMine.setSelected(!home);
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() instanceof Intent) {
            startActivity((Intent) view.getTag());
        } else {
            showTab(view == tvTabHome);
        }
    }
}
