/*
 * Collects university filter criteria on a form and hands them back to the launching screen.
 * onCreate reads the previous criteria from the Intent, builds three selectable grids, then
 * requests each grid's comma-separated option list. Each response is split into SelectData rows,
 * and rows whose names appear in the incoming criteria start out selected. Taps toggle each row's
 * isSelected flag and the clear button resets everything. The confirm button joins the selected
 * names back into comma-separated extras under the same keys it read, then finishes with
 * RESULT_OK.
 */
package com.dorvero.examassist.ui.university;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.SelectData;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Description: 高校筛选
 */
public class UniversityScreenActivity extends BaseActivity {
  @BindView(R.id.et_search)
  EditText etSearch;
  @BindView(R.id.rv_list_zhuguan)
  RecyclerView rvListZhuguan;
  @BindView(R.id.rv_list_yxcc)
  RecyclerView rvListYxcc;
  @BindView(R.id.rv_list_cengci)
  RecyclerView rvListCengci;
  @BindView(R.id.cb_fzlzs)
  CheckBox cbFzlzs;

  /**
   * These criteria arrive as comma-joined names from the caller, or null when the extra is absent;
   * mSearch fills the search box, the other three are consulted only when the option lists arrive,
   * to preselect rows.
   */
  private String mSearch = null;// 搜索条件
  private String mZhuguanbumen = null;// 主管部门
  private String mYxcc = null;// 院校层次
  private String mCengci = null;// 层次
  /**
   * Defaults to 1 when the caller passes nothing, so the box starts checked.
   */
  private int mFzlzs = 1;// 1：勾选 2：未勾选

  /**
   * Each adapter's data list is the only record of which options are selected; clearScreen and
   * confirmScreen read and mutate those rows directly.
   */
  private BaseQuickAdapter<SelectData, BaseViewHolder> mZhuguanAdapter;
  private BaseQuickAdapter<SelectData, BaseViewHolder> mYxccAdapter;
  private BaseQuickAdapter<SelectData, BaseViewHolder> mCengciAdapter;

  /**
   * Read from the "sign" extra with default 1; only getZhuguanList consults it, to choose which
   * key it requests.
   */
  private int mSign;// 为 3 时主管部门列表使用 yslq 数据

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_university_screen;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The extras must be read before initView and the requests, because initView fills the search
    // box and checkbox from them and every response callback compares items against them.
    Intent intent = getIntent();
    mSign = intent.getIntExtra("sign", 1);
    mSearch = intent.getStringExtra("search");
    mZhuguanbumen = intent.getStringExtra("zhuguan");
    mYxcc = intent.getStringExtra("yxcc");
    mCengci = intent.getStringExtra("cengci");
    mFzlzs = intent.getIntExtra("fzlzs", 1);

    // initView creates the adapters that the callbacks fill with setNewData, so it must run before
    // the three requests are sent; responses may come back in any order since each touches only
    // its own adapter.
    initView();
    getZhuguanList();
    getYxccList();
    getCengciList();
  }

  /**
   * Back leaves without calling setResult, so the caller receives RESULT_CANCELED; only confirm
   * returns the edited values.
   */
  @OnClick({R.id.ibtn_back, R.id.btn_clear, R.id.btn_confirm})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ibtn_back:
        onBackPressed();
        break;
      case R.id.btn_clear:
        clearScreen();
        break;
      case R.id.btn_confirm:
        confirmScreen();
        break;
    }
  }

  // 初始化视图
  private void initView() {
    setEditText(etSearch);
    if (mSearch != null) etSearch.setText(mSearch);

    // 主管部门
    rvListZhuguan.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
    // convert recomputes the colours from isSelected on every bind, so changing the flag plus a
    // notify call is all that is needed to redraw a row.
    mZhuguanAdapter = new BaseQuickAdapter<SelectData, BaseViewHolder>(R.layout.item_select3) {
      @Override
      protected void convert(BaseViewHolder helper, SelectData item) {
        helper.setText(R.id.tv_name, item.name);

        TextView nameTV = helper.getView(R.id.tv_name);
        if (item.isSelected) {
          nameTV.setTextColor(0xFF004F99);
          nameTV.setBackgroundResource(R.drawable.bg_blue_light_r6);
        } else {
          nameTV.setTextColor(0xFF333333);
          nameTV.setBackgroundResource(R.drawable.bg_grey_light_r6);
        }
      }
    };
    mZhuguanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Multi-select: a tap flips only the tapped row, so any number of departments can be
        // chosen.
        mZhuguanAdapter.getItem(position).isSelected = !mZhuguanAdapter.getItem(position).isSelected;
        mZhuguanAdapter.notifyItemChanged(position);
      }
    });
    rvListZhuguan.setAdapter(mZhuguanAdapter);

    // 院校层次
    rvListYxcc.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
    mYxccAdapter = new BaseQuickAdapter<SelectData, BaseViewHolder>(R.layout.item_select3) {
      @Override
      protected void convert(BaseViewHolder helper, SelectData item) {
        helper.setText(R.id.tv_name, item.name);

        TextView nameTV = helper.getView(R.id.tv_name);
        if (item.isSelected) {
          nameTV.setTextColor(0xFF004F99);
          nameTV.setBackgroundResource(R.drawable.bg_blue_light_r6);
        } else {
          nameTV.setTextColor(0xFF333333);
          nameTV.setBackgroundResource(R.drawable.bg_grey_light_r6);
        }
      }
    };
    mYxccAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Same independent toggling as the department list.
        mYxccAdapter.getItem(position).isSelected = !mYxccAdapter.getItem(position).isSelected;
        mYxccAdapter.notifyItemChanged(position);
      }
    });
    rvListYxcc.setAdapter(mYxccAdapter);

    // 层次
    rvListCengci.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
    mCengciAdapter = new BaseQuickAdapter<SelectData, BaseViewHolder>(R.layout.item_select3) {
      @Override
      protected void convert(BaseViewHolder helper, SelectData item) {
        helper.setText(R.id.tv_name, item.name);

        TextView nameTV = helper.getView(R.id.tv_name);
        if (item.isSelected) {
          nameTV.setTextColor(0xFF004F99);
          nameTV.setBackgroundResource(R.drawable.bg_blue_light_r6);
        } else {
          nameTV.setTextColor(0xFF333333);
          nameTV.setBackgroundResource(R.drawable.bg_grey_light_r6);
        }
      }
    };
    mCengciAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Single-select that can be emptied: tapping the selected row clears it, tapping another
        // row selects it and clears the rest. E.g. rows A, B, C with B selected; tapping C leaves
        // only C selected.
        if (mCengciAdapter.getItem(position).isSelected) {
          mCengciAdapter.getItem(position).isSelected = false;
          mCengciAdapter.notifyItemChanged(position);
        } else {
          for (int i = 0; i < mCengciAdapter.getData().size(); i++) {
            if (i == position) {
              mCengciAdapter.getData().get(i).isSelected = true;
            } else {
              mCengciAdapter.getData().get(i).isSelected = false;
            }
          }
          // A whole-list refresh is used because the previously selected row, wherever it sits,
          // also changed.
          mCengciAdapter.notifyDataSetChanged();
        }
      }
    });
    rvListCengci.setAdapter(mCengciAdapter);

    // 1 means checked; any other value, such as 2, leaves the box unchecked.
    cbFzlzs.setChecked(mFzlzs == 1);
  }

  // 获取主管部门列表
  private void getZhuguanList() {
    String key = "";
    if (mSign == 3) key = "yslq_yxcx_zgbm";
    else key = "zlk_yxcx_zgbm";

    Client.getApi().redisTextList(key).enqueue(new NetCallBack<String>(this) {
      @Override
      protected void onSuccess(int total, String data) {
        // Rows keep the server's order; a row is preselected when its name is one of the names in
        // mZhuguanbumen, e.g. criteria "A,C" with data "A,B,C" preselects A and C.
        List<SelectData> list = new ArrayList<>();
        for (String item : data.split(",")) {
          SelectData selectData = new SelectData();
          selectData.name = item;
          if (mZhuguanbumen != null && Arrays.asList(mZhuguanbumen.split(",")).contains(item)) selectData.isSelected = true;
          else selectData.isSelected = false;

          list.add(selectData);
        }
        mZhuguanAdapter.setNewData(list);
      }

      @Override
      protected void onError(int code, String message) {
      }
    });
  }

  // 获取院校层次列表
  private void getYxccList() {
    Client.getApi().redisTextList("zlk_yxcx_yxcc").enqueue(new NetCallBack<String>(this) {
      @Override
      protected void onSuccess(int total, String data) {
        // Same split-and-preselect steps as getZhuguanList, matched against mYxcc.
        List<SelectData> list = new ArrayList<>();
        for (String item : data.split(",")) {
          SelectData selectData = new SelectData();
          selectData.name = item;
          if (mYxcc != null && Arrays.asList(mYxcc.split(",")).contains(item)) selectData.isSelected = true;
          else selectData.isSelected = false;

          list.add(selectData);
        }
        mYxccAdapter.setNewData(list);
      }

      @Override
      protected void onError(int code, String message) {
      }
    });
  }

  // 获取层次列表
  private void getCengciList() {
    Client.getApi().redisTextList("zlk_yxcx_bxcc").enqueue(new NetCallBack<String>(this) {
      @Override
      protected void onSuccess(int total, String data) {
        // Same split-and-preselect steps, matched against mCengci.
        List<SelectData> list = new ArrayList<>();
        for (String item : data.split(",")) {
          SelectData selectData = new SelectData();
          selectData.name = item;
          if (mCengci != null && Arrays.asList(mCengci.split(",")).contains(item)) selectData.isSelected = true;
          else selectData.isSelected = false;

          list.add(selectData);
        }
        mCengciAdapter.setNewData(list);
      }

      @Override
      protected void onError(int code, String message) {
      }
    });
  }

  // 重置筛选条件
  private void clearScreen() {
    // Resets only what is on screen; the incoming criteria fields keep their values and nothing is
    // returned until confirm.
    etSearch.setText("");

    for (SelectData item : mZhuguanAdapter.getData()) {
      item.isSelected = false;
    }
    mZhuguanAdapter.notifyDataSetChanged();

    for (SelectData item : mYxccAdapter.getData()) {
      item.isSelected = false;
    }
    mYxccAdapter.notifyDataSetChanged();

    for (SelectData item : mCengciAdapter.getData()) {
      item.isSelected = false;
    }
    mCengciAdapter.notifyDataSetChanged();

    // Checked is the default state, matching the default fzlzs of 1.
    cbFzlzs.setChecked(true);
  }

  // 应用筛选
  private void confirmScreen() {
    Intent intent = new Intent();
    // The search text is always sent, as an empty string when the box is blank, unlike the list
    // criteria.
    intent.putExtra("search", etSearch.getText().toString());

    // 主管部门
    String strZhuguan = null;
    for (SelectData item : mZhuguanAdapter.getData()) {
      if (item.isSelected) {
        if (strZhuguan == null) strZhuguan = item.name;
        else strZhuguan += "," + item.name;
      }
    }
    intent.putExtra("zhuguan", strZhuguan);

    // 院校层次
    String strYxcc = null;
    for (SelectData item : mYxccAdapter.getData()) {
      if (item.isSelected) {
        if (strYxcc == null) strYxcc = item.name;
        else strYxcc += "," + item.name;
      }
    }
    intent.putExtra("yxcc", strYxcc);

    // 层次
    String strCengci = null;
    // Only the first selected row is taken, in line with the single-select tap handling.
    for (SelectData item : mCengciAdapter.getData()) {
      if (item.isSelected) {
        strCengci = item.name;
        break;
      }
    }
    intent.putExtra("cengci", strCengci);

    // Converts back to the 1/2 encoding that onCreate reads on entry.
    intent.putExtra("fzlzs", cbFzlzs.isChecked() ? 1 : 2);

    // The extras use the same keys onCreate reads, so passing them straight back into this
    // activity restores the form.
    setResult(RESULT_OK, intent);
    finish();
  }
}
