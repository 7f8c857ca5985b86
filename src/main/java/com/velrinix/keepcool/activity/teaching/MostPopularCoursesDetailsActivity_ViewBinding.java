/*
 * Binds the views of a course-details screen to fields of a MostPopularCoursesDetailsActivity and
 * routes taps on nine of those views to the activity's onClick. The constructor looks up every
 * view by id under a root view, casts it to the field's type and stores it on the target. For each
 * clickable view it also keeps its own reference, so that unbind can later remove the listener.
 * unbind clears the target's fields and then detaches the listeners; it may run only once per
 * binding.
 */
package com.velrinix.keepcool.activity.teaching;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrinix.keepcool.R;
import com.youth.banner.Banner;

public class MostPopularCoursesDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set back to null by unbind; a null value here is how unbind detects
   * a second call.
   */
  private MostPopularCoursesDetailsActivity target;

  /**
   * These nine references are kept apart from the target's fields because unbind nulls those
   * fields before it removes the listeners, and it needs the views for that step.
   */
  private View toolbarView;
  private View llEventProfileView;
  private View llShopWindowView;
  private View llInstructorListView;
  private View llRegistrationMemberView;
  private View shareView;
  private View cvView;
  private View llAllView;
  private View rlVipView;

  /**
   * Uses the activity window's decor view as the root for the lookups, so the activity's layout
   * must already be set, or the required lookups will not find their ids.
   */
  public MostPopularCoursesDetailsActivity_ViewBinding(MostPopularCoursesDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required and typed: ButterKnife's Utils throws if an id is absent under source
   * or the view is not of the requested class. The quoted field name is used only in that error
   * message, and a failure stops binding partway, leaving later fields unset.
   */
  public MostPopularCoursesDetailsActivity_ViewBinding(MostPopularCoursesDetailsActivity target,
      View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Clickable views are fetched untyped first so that the same View object can be cast into the
    // typed field, kept for unbind, and given the listener.
    View view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onClick'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    toolbarView = view;
    // A DebouncingOnClickListener drops a click that arrives too soon after another; it passes the
    // tapped view to onClick, which tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvEventProfile = Utils.findRequiredViewAsType(source, R.id.tv_event_profile, "field 'tvEventProfile'", TextView.class);
    // The v* indicator views are stored as plain View, so they get no cast or type check.
    target.vEventProfile = Utils.findRequiredView(source, R.id.v_event_profile, "field 'vEventProfile'");
    // Same pattern as the toolbar: the event-profile row is bound, kept in llEventProfileView, and
    // forwards its taps to onClick.
    view = Utils.findRequiredView(source, R.id.ll_event_profile, "field 'llEventProfile' and method 'onClick'");
    target.llEventProfile = Utils.castView(view, R.id.ll_event_profile, "field 'llEventProfile'", LinearLayout.class);
    llEventProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShopWindow = Utils.findRequiredViewAsType(source, R.id.tv_shop_window, "field 'tvShopWindow'", TextView.class);
    target.vShopWindow = Utils.findRequiredView(source, R.id.v_shop_window, "field 'vShopWindow'");
    view = Utils.findRequiredView(source, R.id.ll_shop_window, "field 'llShopWindow' and method 'onClick'");
    target.llShopWindow = Utils.castView(view, R.id.ll_shop_window, "field 'llShopWindow'", LinearLayout.class);
    llShopWindowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvInstructorList = Utils.findRequiredViewAsType(source, R.id.tv_Instructor_list, "field 'tvInstructorList'", TextView.class);
    target.vInstructorList = Utils.findRequiredView(source, R.id.v_Instructor_list, "field 'vInstructorList'");
    view = Utils.findRequiredView(source, R.id.ll_Instructor_list, "field 'llInstructorList' and method 'onClick'");
    target.llInstructorList = Utils.castView(view, R.id.ll_Instructor_list, "field 'llInstructorList'", LinearLayout.class);
    llInstructorListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRegistrationMember = Utils.findRequiredViewAsType(source, R.id.tv_registration_member, "field 'tvRegistrationMember'", TextView.class);
    target.vRegistrationMember = Utils.findRequiredView(source, R.id.v_registration_member, "field 'vRegistrationMember'");
    view = Utils.findRequiredView(source, R.id.ll_registration_member, "field 'llRegistrationMember' and method 'onClick'");
    target.llRegistrationMember = Utils.castView(view, R.id.ll_registration_member, "field 'llRegistrationMember'", LinearLayout.class);
    llRegistrationMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two RecyclerView fields are only bound here; no adapter or layout manager is set on
    // them.
    target.rvShop = Utils.findRequiredViewAsType(source, R.id.rv_Shop, "field 'rvShop'", RecyclerView.class);
    // The share row is bound as a LinearLayout and, like the tab rows, sends its taps to the
    // shared onClick.
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", LinearLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'llWeb'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.rvRegistrationMember = Utils.findRequiredViewAsType(source, R.id.rv_registration_member, "field 'rvRegistrationMember'", RecyclerView.class);
    // The card is cast to CardView and its view is kept in cvView for unbind.
    view = Utils.findRequiredView(source, R.id.cv, "field 'cv' and method 'onClick'");
    target.cv = Utils.castView(view, R.id.cv, "field 'cv'", CardView.class);
    cvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onClick'");
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    llAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvTeacherType = Utils.findRequiredViewAsType(source, R.id.tv_teacher_type, "field 'tvTeacherType'", TextView.class);
    target.ivTeacherSex = Utils.findRequiredViewAsType(source, R.id.iv_teacher_sex, "field 'ivTeacherSex'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPayWatch = Utils.findRequiredViewAsType(source, R.id.tv_Pay_watch, "field 'tvPayWatch'", TextView.class);
    target.tvVipMoney = Utils.findRequiredViewAsType(source, R.id.tv_Vip_money, "field 'tvVipMoney'", TextView.class);
    target.tvVipTitle = Utils.findRequiredViewAsType(source, R.id.tv_vip_title, "field 'tvVipTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvSubsection = Utils.findRequiredViewAsType(source, R.id.tv_Subsection, "field 'tvSubsection'", TextView.class);
    target.tvCurriculumTitle = Utils.findRequiredViewAsType(source, R.id.tv_curriculum_title, "field 'tvCurriculumTitle'", TextView.class);
    // The WebView is only looked up here; its settings and content are left to the activity.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    // The last of the nine clickable views; rlVipView keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.rl_vip, "field 'rlVip' and method 'onClick'");
    target.rlVip = Utils.castView(view, R.id.rl_vip, "field 'rlVip'", RelativeLayout.class);
    rlVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCtp = Utils.findRequiredViewAsType(source, R.id.tv_ctp, "field 'tvCtp'", TextView.class);
  }

  /**
   * Reads target into a local before clearing the field, so that the nulling below still reaches
   * the activity after this binding has let go of it.
   */
  @Override
  public void unbind() {
    MostPopularCoursesDetailsActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.banner = null;
    target.tvEventProfile = null;
    target.vEventProfile = null;
    target.llEventProfile = null;
    target.tvShopWindow = null;
    target.vShopWindow = null;
    target.llShopWindow = null;
    target.tvInstructorList = null;
    target.vInstructorList = null;
    target.llInstructorList = null;
    target.tvRegistrationMember = null;
    target.vRegistrationMember = null;
    target.llRegistrationMember = null;
    target.rvShop = null;
    target.share = null;
    target.llWeb = null;
    target.ll2 = null;
    target.rvRegistrationMember = null;
    target.cv = null;
    target.llAll = null;
    target.tvTeacherName = null;
    target.tvTeacherType = null;
    target.ivTeacherSex = null;
    target.tvMoney = null;
    target.tvPayWatch = null;
    target.tvVipMoney = null;
    target.tvVipTitle = null;
    target.tvContent = null;
    target.tvSubsection = null;
    target.tvCurriculumTitle = null;
    target.webView = null;
    target.rlVip = null;
    target.tvCtp = null;

    // The listeners are detached through the stored views, since the target's matching fields were
    // nulled just above; each stored view is then released as well.
    toolbarView.setOnClickListener(null);
    toolbarView = null;
    llEventProfileView.setOnClickListener(null);
    llEventProfileView = null;
    llShopWindowView.setOnClickListener(null);
    llShopWindowView = null;
    llInstructorListView.setOnClickListener(null);
    llInstructorListView = null;
    llRegistrationMemberView.setOnClickListener(null);
    llRegistrationMemberView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    cvView.setOnClickListener(null);
    cvView = null;
    llAllView.setOnClickListener(null);
    llAllView = null;
    rlVipView.setOnClickListener(null);
    rlVipView = null;
  }
}
