/*
 * Builds the start screen. onCreate wires the two tabs and adds MineFragment into the mine
 * container. It then appends one button per screen to llHome, each tagged with the Intent it
 * launches, and requests showIndex. The reply adds banner and news rows, also tagged with Intents.
 * One onClick serves every view: a view tagged with an Intent starts it, and any other view is
 * treated as a tab.
 */
package com.dorvero.examassist.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.HomeData;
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
import com.dorvero.examassist.ui.web.PicActivity;
import com.dorvero.examassist.ui.web.WebActivity;

/**
 * The start: restores the saved session, then shows the home (banners and news from showIndex above
 * an entry for each screen) and the "mine" tab.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so it outlives this activity and can be read from any screen; nothing in this class
     * assigns it, so it stays null until it is filled elsewhere.
     */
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
        // Home is shown first; the mine container is hidden, but its fragment is still added on
        // the next line.
        showTab(true);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_mine, new MineFragment()).commit();

        addEntry("搜索", new Intent(this, SearchActivity.class));
        addEntry("院校库", new Intent(this, UniversityListActivity.class));
        addEntry("专业库", new Intent(this, SpecialityListActivity.class));
        String[] plans = {"计划查询", "按选科查", "按院校统计", "按专业统计"};
        // Each button sends its array position plus one as "type", so "计划查询" sends 1 and "按专业统计"
        // sends 4; reordering the array changes what each button sends.
        for (int i = 0; i < plans.length; i++) {
            addEntry(plans[i], new Intent(this, PlanListActivity.class).putExtra("type", i + 1));
        }
        addEntry("剩余计划", new Intent(this, RemainPlanListActivity.class));
        addEntry("一分一段", new Intent(this, SubsectionPlanActivity.class));
        // Same scheme for HistoryListActivity: types 1 to 6 in array order.
        String[] histories = {"按选科查询", "院校录取查询", "专业录取历年对比", "按选科汇总院校", "按选科汇总专业", "专业录取查询"};
        for (int i = 0; i < histories.length; i++) {
            addEntry(histories[i], new Intent(this, HistoryListActivity.class).putExtra("type", i + 1));
        }
        // Same scheme for ArtListActivity: types 1 to 3.
        String[] arts = {"按选科查艺术一阶段录取", "艺术一阶段专业录取查询", "美术类一阶段院校录取查询"};
        for (int i = 0; i < arts.length; i++) {
            addEntry(arts[i], new Intent(this, ArtListActivity.class).putExtra("type", i + 1));
        }
        addEntry("学科评估", new Intent(this, AssessmentListActivity.class));
        // Both planning entries open the same activity and differ only in type, 1 or 2.
        addEntry("按意向院校规划", new Intent(this, EvaluationSettingActivity.class).putExtra("type", 1));
        addEntry("按院校专业规划", new Intent(this, EvaluationSettingActivity.class).putExtra("type", 2));
        addEntry("高中校排名评估", new Intent(this, EvaluationAcademyActivity.class));
        addEntry("选科评估", new Intent(this, EvaluationCurriculaActivity.class));
        addEntry("按全市排名预测志愿", new Intent(this, EvaluationCityActivity.class));
        addEntry("按年级排名预测志愿", new Intent(this, EvaluationGradeActivity.class));
        addEntry("专业：世界那么大", new Intent(this, EvaluationSoBigZyActivity.class));
        addEntry("院校：世界那么大", new Intent(this, EvaluationSoBigUniversityActivity.class));

        // The token is read before the first request, so the client sends it; MineFragment's
        // onResume fetches the user into mUser (a second fetch here would open the login screen
        // twice when the session has died).
        Client.getToken(this);
        Client.getApi().showIndex().enqueue(new NetCallBack<HomeData>(this) {
            @Override
            protected void onSuccess(int total, HomeData data) {
                // A null body adds no rows; the entry buttons are already in place either way.
                if (data != null) showHome(data);
            }

            @Override
            protected void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Banner by contentType: 1 a picture (PicActivity), 2 an article sent along (WebActivity without
     * Id), others the banner's detail (WebActivity, type 0). A news item opens its detail.
     */
    private void showHome(HomeData data) {
        // Rows are appended to these lists without clearing them first.
        LinearLayout llBanner = findViewById(R.id.ll_banner);
        LinearLayout llNews = findViewById(R.id.ll_news);
        // A missing list is skipped, so a reply with only news or only banners still shows what it
        // has.
        if (data.appBannerList != null) for (HomeData.Banner banner : data.appBannerList) {
            Intent intent;
            if (banner.contentType == 1) {
                intent = new Intent(this, PicActivity.class).putExtra("url", banner.pictureContentUrl);
            } else if (banner.contentType == 2) {
                intent = new Intent(this, WebActivity.class).putExtra("title", banner.title)
                        .putExtra("time", banner.createtime).putExtra("base64", true);
            } else {
                // Any contentType other than 1 or 2, including 0, opens the banner's detail by its
                // id.
                intent = new Intent(this, WebActivity.class).putExtra("Id", banner.id).putExtra("type", 0);
            }
            View row = addRow(llBanner, R.layout.item_banner, banner.title, banner.imagethumburl, intent);
            // For contentType 2, addRow's listener is replaced. The article text is placed in the
            // static WebActivity.mContent just before the start, instead of travelling in the
            // Intent.
            if (banner.contentType == 2) row.setOnClickListener(v -> {
                WebActivity.mContent = banner.articlecontent;
                startActivity(intent);
            });
        }
        if (data.zixunList != null) for (HomeData.Zixun news : data.zixunList) {
            // News rows use addRow's shared click path; only their Id goes into the Intent, and
            // each row also shows CreateTime in tv_time.
            View row = addRow(llNews, R.layout.item_news, news.Title, news.ImageThumbUrl,
                    new Intent(this, WebActivity.class).putExtra("Id", news.Id));
            ((TextView) row.findViewById(R.id.tv_time)).setText(news.CreateTime);
        }
    }

    private View addRow(LinearLayout list, int layout, String title, String image, Intent intent) {
        // Inflated with the list as parent but not attached, so the row gets the list's layout
        // params before addView.
        View row = getLayoutInflater().inflate(layout, list, false);
        ((TextView) row.findViewById(R.id.tv_name)).setText(title);
        // The image path is appended to Client.IMAGE_URL, so banners and news supply paths
        // relative to it.
        Glide.with(this).load(Client.IMAGE_URL + image).into((ImageView) row.findViewById(R.id.iv_image));
        // The tag is what onClick uses to tell a row or entry from a tab.
        row.setTag(intent);
        row.setOnClickListener(this);
        list.addView(row);
        return row;
    }

    private void addEntry(String name, Intent intent) {
        // Buttons are created in code and added in call order, which fixes their order on screen.
        Button button = new Button(this);
        button.setText(name);
        button.setTag(intent);
        button.setOnClickListener(this);
        llHome.addView(button);
    }

    private void showTab(boolean home) {
        // Exactly one of the two containers is visible, and the selected tab follows it.
        svHome.setVisibility(home ? View.VISIBLE : View.GONE);
        flMine.setVisibility(home ? View.GONE : View.VISIBLE);
        tvTabHome.setSelected(home);
        tvTabMine.setSelected(!home);
    }

    @Override
    public void onClick(View view) {
        // Any tagged view starts its Intent; the two tab views have no tag, so they fall through.
        if (view.getTag() instanceof Intent) {
            startActivity((Intent) view.getTag());
        } else {
            // Clicking the mine tab passes false; any untagged view other than the home tab would
            // likewise show the mine tab.
            showTab(view == tvTabHome);
        }
    }
}
