/*
 * Shows the outcome of evaluating one admission plan. The user's profile and the scores and
 * choices passed in the launching Intent fill header views, and the same values go to one of two
 * server queries whose items become rows of the list. onCreate must call initView and
 * initUserInfor before the query: the adapter must exist when the response arrives, and the two
 * secondary subject names are read back from views that initUserInfor fills. A loading dialog
 * covers the request and is dismissed on either outcome.
 */
package com.dorvero.examassist.ui.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.EvaluationPlanData;
import com.dorvero.examassist.network.data.LoginData;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.network.retrofit.NetData;
import com.dorvero.examassist.ui.base.BaseActivity;
import com.dorvero.examassist.ui.main.MainActivity;

import java.util.List;

import retrofit2.Call;

public class EvaluationPlanActivity extends BaseActivity {
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.tv_school)
  TextView tvSchool;
  @BindView(R.id.tv_batch)
  TextView tvBatch;
  @BindView(R.id.tv_university)
  TextView tvUniversity;
  @BindView(R.id.ll_speciality)
  LinearLayout llSpeciality;
  @BindView(R.id.tv_speciality)
  TextView tvSpeciality;
  @BindView(R.id.tv_chinese)
  TextView tvChinese;
  @BindView(R.id.tv_mathematics)
  TextView tvMathematics;
  @BindView(R.id.tv_english)
  TextView tvEnglish;
  @BindView(R.id.tv_first)
  TextView tvFirst;
  @BindView(R.id.tv_first_name)
  TextView tvFirstName;
  @BindView(R.id.tv_second1)
  TextView tvSecond1;
  @BindView(R.id.tv_second_name1)
  TextView tvSecondName1;
  @BindView(R.id.tv_second2)
  TextView tvSecond2;
  @BindView(R.id.tv_second_name2)
  TextView tvSecondName2;
  @BindView(R.id.rv_list)
  RecyclerView rvList;

  /**
   * Row adapter created in initView; the network callback replaces its whole data set.
   */
  private BaseQuickAdapter<EvaluationPlanData, BaseViewHolder> mAdapter;

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_evaluation_plan;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
    Intent intent = getIntent();
    // Must precede reading tvSecondName1 and tvSecondName2 below, since this call sets them; if no
    // user is present or zxkm does not split into two names, those views keep whatever text they
    // already had.
    initUserInfor(intent);
    // 类型
    int type = intent.getIntExtra("type", 1);
    // 批次
    String pcdm = intent.getStringExtra("pcdm");
    // 学校
    String schoolName = intent.getStringExtra("yxmcQuery");
    // 专业
    String schoolZy = intent.getStringExtra("zymc");
    // 语文
    String chinese = intent.getStringExtra("yw");
    // 数学
    String mathematics = intent.getStringExtra("sx");
    // 外语
    String english = intent.getStringExtra("wy");
    // 首选
    String first = intent.getStringExtra("first");
    // 次选科目
    String secondName1 = tvSecondName1.getText().toString();
    // 次选1
    String second1 = intent.getStringExtra("second1");
    // 次选科目
    String secondName2 = tvSecondName2.getText().toString();
    // 次选2
    String second2 = intent.getStringExtra("second2");
    // 查询
    getEvaluationPlanResult(type, pcdm, schoolName, schoolZy, chinese, mathematics, english, first,
        secondName1, second1, secondName2, second2);
  }

  /**
   * Only the back button is bound to this handler; any other id falls to default and does nothing.
   */
  @OnClick(R.id.ibtn_back)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ibtn_back:
        onBackPressed();
        break;
      default:
        break;
    }
  }

  private void initView() {
    rvList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
    // Each row's con text becomes HTML: every (( opens a coloured font tag and every )) closes it,
    // so "a ((b)) c" shows b highlighted and the rest plain.
    mAdapter = new BaseQuickAdapter<EvaluationPlanData, BaseViewHolder>(R.layout.item_evaluation_plan) {
      @Override
      protected void convert(BaseViewHolder helper, EvaluationPlanData item) {
        String content = item.con.replace("((", "<font color=\"#FFBC31\">")
            .replace("))", "</font>");
        helper.setText(R.id.tv_name, Html.fromHtml(content));
      }
    };
    rvList.setAdapter(mAdapter);
  }

  /**
   * 初始化用户信息
   */
  private void initUserInfor(Intent intent) {
    // MainActivity.mUser is a static shared with MainActivity; when it is null the name, school
    // and subject-name views are left untouched.
    LoginData.User user = MainActivity.mUser;
    if (user != null) {
      tvName.setText(user.nickname);
      tvSchool.setText(user.byzxmc);
      tvFirstName.setText(user.klmc);// 首选科目
      // zxkm is read as two comma-separated names, e.g. "X,Y" puts X in the first and Y in the
      // second secondary subject view; any other count leaves both views unchanged.
      String[] secondNames = user.zxkm.split(",");
      if (secondNames != null && secondNames.length == 2) {
        // 次选1科目
        tvSecondName1.setText(secondNames[0]);
        // 次选2科目
        tvSecondName2.setText(secondNames[1]);
      }
    }
    // 类型
    int type = intent.getIntExtra("type", 1);
    // type defaults to 1 when the extra is absent; 1 queries by school only, so the speciality row
    // is hidden, while any other value shows it.
    if (type == 1) {
      llSpeciality.setVisibility(View.GONE);
    } else {
      llSpeciality.setVisibility(View.VISIBLE);
    }
    // 批次
    tvBatch.setText(intent.getStringExtra("pcmc"));
    // 学校
    tvUniversity.setText(intent.getStringExtra("yxmcQuery"));
    // 专业
    tvSpeciality.setText(intent.getStringExtra("zymc"));
    // 语文
    tvChinese.setText(intent.getStringExtra("yw"));
    // 数学
    tvMathematics.setText(intent.getStringExtra("sx"));
    // 外语
    tvEnglish.setText(intent.getStringExtra("wy"));
    // 首选
    tvFirst.setText(intent.getStringExtra("first"));
    // 次选1
    tvSecond1.setText(intent.getStringExtra("second1"));
    // 次选2
    tvSecond2.setText(intent.getStringExtra("second2"));
  }

  /**
   * 查询信息
   *
   * @param type 1志愿学校，其他志愿专业
   * @param pcdm 批次
   * @param schoolName 学校
   * @param schoolZy 专业
   * @param chinese 语文
   * @param mathematics 数学
   * @param english 外语
   * @param first 首选
   * @param secondName1 次选科目1
   * @param second1 次选1
   * @param secondName2 次选科目2
   * @param second2 次选2
   */
  private void getEvaluationPlanResult(int type, String pcdm, String schoolName, String schoolZy,
      String chinese, String mathematics, String english, String first, String secondName1,
      String second1, String secondName2, String second2) {
    // Each secondary score goes to one of four parameters chosen by its subject name, and
    // parameters not picked stay null. A name matching none of the three escaped literals, null
    // included, falls to dl. Example: if secondName1 matches the first literal and secondName2 the
    // third, hx is second1, zz is second2, and sw and dl stay null.
    String hx = null;
    String sw = null;
    String zz = null;
    String dl = null;
    if ("\u5316\u5b66".equals(secondName1)) {
      hx = second1;
    } else if ("\u751f\u7269".equals(secondName1)) {
      sw = second1;
    } else if ("\u653f\u6cbb".equals(secondName1)) {
      zz = second1;
    } else {
      dl = second1;
    }
    // Same mapping as above, applied after secondName1, so if both names pick the same parameter
    // it ends up holding second2.
    if ("\u5316\u5b66".equals(secondName2)) {
      hx = second2;
    } else if ("\u751f\u7269".equals(secondName2)) {
      sw = second2;
    } else if ("\u653f\u6cbb".equals(secondName2)) {
      zz = second2;
    } else {
      dl = second2;
    }
    Call<NetData<List<EvaluationPlanData>>> call;
    // type selects the endpoint: 1 queries by school, any other value also sends schoolZy; both
    // calls take the same score and subject parameters.
    if (type == 1) {
      call = Client.getApi()
          .singleOfSchool(pcdm, schoolName, chinese, mathematics, english, first, hx, sw, zz, dl);
    } else {
      call = Client.getApi()
          .singleOfSchoolZy(pcdm, schoolName, schoolZy, chinese, mathematics, english, first, hx, sw,
              zz, dl);
    }
    // Shown before enqueue; each of the two callbacks dismisses it, so it is closed whichever way
    // the request ends.
    showLoadingDialog();
    call.enqueue(new NetCallBack<List<EvaluationPlanData>>(this) {
      @Override
      protected void onSuccess(int total, List<EvaluationPlanData> data) {
        dismissLoadingDialog();
        mAdapter.setNewData(data);
      }

      @Override
      protected void onError(int code, String msg) {
        // Rows from any earlier result stay in place; only the error message is shown.
        dismissLoadingDialog();
        showToast(msg);
      }
    });
  }
}
