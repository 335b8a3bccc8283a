/*
 * Fills the seventeen view fields of a WishAnalyseViewHolder from its row layout and sets them
 * back to null on unbind. It sets no listeners, because the holder attaches its own click
 * handling. It runs through ButterKnife.bind in the holder's constructor, once for each inflated
 * row.
 */
package com.dorvero.examassist.ui.common;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;

public class WishAnalyseAdapter$WishAnalyseViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it to reject a second call.
   */
  private WishAnalyseAdapter.WishAnalyseViewHolder target;

  public WishAnalyseAdapter$WishAnalyseViewHolder_ViewBinding(WishAnalyseAdapter.WishAnalyseViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, with a message naming the field, if the id is missing from the row
    // layout. The typed lookups also throw if the view has a different class.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    target.tvSpeciality = Utils.findRequiredViewAsType(source, R.id.tv_speciality, "field 'tvSpeciality'", TextView.class);
    target.tvInfor = Utils.findRequiredViewAsType(source, R.id.tv_infor, "field 'tvInfor'", TextView.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    // Looked up untyped because the field is a plain View, so any view class is accepted.
    target.vHistoryBg = Utils.findRequiredView(source, R.id.v_history_bg, "field 'vHistoryBg'");
    target.tvYear1 = Utils.findRequiredViewAsType(source, R.id.tv_year1, "field 'tvYear1'", TextView.class);
    target.tvYear2 = Utils.findRequiredViewAsType(source, R.id.tv_year2, "field 'tvYear2'", TextView.class);
    target.tvYear3 = Utils.findRequiredViewAsType(source, R.id.tv_year3, "field 'tvYear3'", TextView.class);
    target.tvRemarks1 = Utils.findRequiredViewAsType(source, R.id.tv_remarks1, "field 'tvRemarks1'", TextView.class);
    target.tvRemarks2 = Utils.findRequiredViewAsType(source, R.id.tv_remarks2, "field 'tvRemarks2'", TextView.class);
    target.tvRemarks3 = Utils.findRequiredViewAsType(source, R.id.tv_remarks3, "field 'tvRemarks3'", TextView.class);
    target.tvUniversityCode = Utils.findRequiredViewAsType(source, R.id.tv_university_code, "field 'tvUniversityCode'", TextView.class);
    target.tvSpecialityCode = Utils.findRequiredViewAsType(source, R.id.tv_speciality_code, "field 'tvSpecialityCode'", TextView.class);
    target.tvPlan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tvPlan'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared, so the fields can still be set to null
    // after the guard.
    WishAnalyseAdapter.WishAnalyseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's references are dropped; the views stay in the row layout.
    target.tvName = null;
    target.tvSign = null;
    target.cbCheck = null;
    target.tvSpeciality = null;
    target.tvInfor = null;
    target.tvHistory = null;
    target.vHistoryBg = null;
    target.tvYear1 = null;
    target.tvYear2 = null;
    target.tvYear3 = null;
    target.tvRemarks1 = null;
    target.tvRemarks2 = null;
    target.tvRemarks3 = null;
    target.tvUniversityCode = null;
    target.tvSpecialityCode = null;
    target.tvPlan = null;
    target.tvSecond = null;
  }
}
