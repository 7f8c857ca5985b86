/*
 * Builds the account screen. It loads the user's profile summary from the mine/initMine endpoint,
 * fills in the phone, badge and balance views, and sends each tapped row to its own screen. init()
 * is the only loader; initView, onResume and the 首页 tag handler all call it, and it reads the
 * three hide flags so that masked balances stay masked across reloads. The response data is kept
 * in dataBean because onClick reuses it to unmask values and to pass the phone number to the
 * password screen. The teacher and project application rows first query a status endpoint and pick
 * the destination screen from the returned status.
 */
package com.velrinix.keepcool.fragment.mian;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.ApplyForActivity;
import com.velrinix.keepcool.activity.ApprovedActivity;
import com.velrinix.keepcool.activity.home.practise.PractiseActivity;
import com.velrinix.keepcool.activity.my.ActivationRecordActivity;
import com.velrinix.keepcool.activity.my.ActiveOrdersActivity;
import com.velrinix.keepcool.activity.my.AddressListActivity;
import com.velrinix.keepcool.activity.my.BankCardActivity;
import com.velrinix.keepcool.activity.my.BmikeceActivity;
import com.velrinix.keepcool.activity.my.CPTActivity;
import com.velrinix.keepcool.activity.my.CourseManagementActivity;
import com.velrinix.keepcool.activity.my.HeadPortraitActivity;
import com.velrinix.keepcool.activity.my.KPOrderActivity;
import com.velrinix.keepcool.activity.my.MallOrderActivity;
import com.velrinix.keepcool.activity.my.MyTeamActivity;
import com.velrinix.keepcool.activity.my.PasswordActivity;
import com.velrinix.keepcool.activity.my.ShareCodeActivity;
import com.velrinix.keepcool.activity.my.WelfareOrdersActivity;
import com.velrinix.keepcool.activity.sign.SignInActivity;
import com.velrinix.keepcool.activity.teaching.ApplyTeacherActivity;
import com.velrinix.keepcool.base.BaseFragment;
import com.velrinix.keepcool.bean.Mine;
import com.velrinix.keepcool.bean.TeacherStatusBean;
import com.velrinix.keepcool.dialog.LoadingDialogView;
import com.velrinix.keepcool.utils.Utils;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;

public class MyFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_vip2)
    TextView tvVip2;
    @BindView(R.id.tv_vip3)
    TextView tvVip3;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.iv_bmikece_show)
    ImageView ivBmikeceShow;
    @BindView(R.id.ll_bmikece)
    LinearLayout llBmikece;
    @BindView(R.id.tv_kym)
    TextView tvKym;
    @BindView(R.id.iv_kymhide)
    ImageView ivKymhide;
    @BindView(R.id.ll_kym)
    LinearLayout llKym;
    @BindView(R.id.tv_cpt)
    TextView tvCpt;
    @BindView(R.id.iv_cpthide)
    ImageView ivCpthide;
    @BindView(R.id.ll_cpt)
    LinearLayout llCpt;
    @BindView(R.id.ll_kp_order)
    LinearLayout llKpOrder;
    @BindView(R.id.ll_Welfare_orders)
    LinearLayout llWelfareOrders;
    @BindView(R.id.ll_Active_orders)
    LinearLayout llActiveOrders;
    @BindView(R.id.ll_Mall_orders)
    LinearLayout llMallOrders;
    @BindView(R.id.ll_activation_record)
    LinearLayout llActivationRecord;
    @BindView(R.id.ll_My_Team)
    LinearLayout llMyTeam;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_Bank_card)
    LinearLayout llBankCard;
    @BindView(R.id.ll_Applicant)
    LinearLayout llApplicant;
    @BindView(R.id.ll_apply_teacher)
    LinearLayout llApplyTeacher;
    @BindView(R.id.ll_Password)
    LinearLayout llPassword;
    @BindView(R.id.cv_log_out)
    CardView cvLogOut;
    @BindView(R.id.ll_course_management)
    LinearLayout llCourseManagement;

    /**
     * The flags run in opposite senses: isKymhide and isCpthide are true while their value is
     * masked, but isBmikeceShow is true while the money value is visible, so it starts out shown
     * like the other two.
     */
    boolean isKymhide = false;
    boolean isCpthide = false;
    boolean isBmikeceShow = true;
    /**
     * Profile from the latest successful init; it stays null until a response with data arrives,
     * and while it is null the unmask and password taps do nothing.
     */
    Mine.DataBean dataBean;
    /**
     * Shared by both status callbacks and overwritten by whichever response arrives last.
     */
    TeacherStatusBean teacherStatusBean;
    /**
     * Scratch fields reused by each click branch that builds a screen launch with extras; they
     * carry nothing from one tap to the next.
     */
    Intent intent;
    Bundle bundle;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView() {
        // The title is set once here, because init() only updates profile views.
        tvTitle.setText("我的");
        // The first load happens as soon as the views are bound, before any tap can read dataBean.
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the balances and badges after the user returns from
        // any screen that onClick opened.
        init();
    }

    /**
     * Handler for the 首页 tag. Only the tag "我的" triggers a reload; every other tag is ignored
     * apart from clearing the sticky event.
     */
    public void 首页(String tag) {
        // The sticky event is removed first so the same tag is not delivered again later and does
        // not trigger a second reload.
        BusUtils.removeSticky("首页");
        switch (tag) {
            case "我的":
                init();
                break;
        }
    }

    /**
     * Fetches the profile with no parameters and parses the result into Mine. The request is
     * wrapped with a LoadingDialogView built on the current context and bound to the fragment's
     * lifecycle. Errors are swallowed, so a failed load leaves every view and dataBean exactly as
     * they were.
     */
    public void init() {
        OkGoUtils.executeRxGet(
                "https://api.service.example/ky-dev/xrapi/mine/initMine",
                null, 1, Mine.class)
                .compose(OkGoUtils.waitLoading(new LoadingDialogView(getContext())))
                .as(OkGoUtils.autoDestroy(getLifecycle()))
                .subscribe(mine -> {

                    // dataBean is replaced even when the new data is null, so a response without
                    // data also disables the unmask and password taps.
                    dataBean = mine.getData();
                    if (dataBean != null) {
                        // The avatar always comes from the bundled logo drawable with a circle
                        // crop; nothing from the response changes it.
                        Glide.with(getContext()).load(R.drawable.logo).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);

                        if (dataBean.getHyMuser() != null) {

                            tvPhone.setText(Utils.emptyDefault(dataBean.getHyMuser().getTel()));
                            // Each of the three badges becomes visible only when its name is
                            // non-empty, and nothing here hides it again, so once a badge is shown
                            // it stays visible through later reloads.
                            if (!Utils.isEmpty(dataBean.getHyMuser().getHyjbname())) {
                                tvVip.setVisibility(View.VISIBLE);
                                tvVip.setText(dataBean.getHyMuser().getHyjbname());
                            }

                            if (!Utils.isEmpty(dataBean.getHyMuser().getGuardname())) {
                                tvVip2.setVisibility(View.VISIBLE);
                                tvVip2.setText(dataBean.getHyMuser().getGuardname());
                            }

                            if (!Utils.isEmpty(dataBean.getHyMuser().getAgentname())) {
                                tvVip3.setVisibility(View.VISIBLE);
                                tvVip3.setText(dataBean.getHyMuser().getAgentname());
                            }

                            // The current flag decides the text. For example, a price of 12.5
                            // shows "12.5" while isBmikeceShow is true, and "***" after the user
                            // has hidden it.
                            tvMoney.setText(isBmikeceShow ? dataBean.getHyMuser().getPrice() + "" : "***");

                            // The condition is inverted here because isKymhide is true when
                            // masked; the line below follows the same pattern for isCpthide.
                            tvKym.setText(isKymhide ? "***" : dataBean.getHyMuser().getKym() + "");

                            tvCpt.setText(isCpthide ? "***" : dataBean.getHyMuser().getCtp() + "");
                        }
                    }

                }, throwable -> {

                });
    }

    /**
     * Only the ids listed in this annotation reach this method; a view bound above but missing
     * here, such as iv_back, gets no click handling from it.
     */
    @OnClick({R.id.iv_code, R.id.iv_kymhide, R.id.ll_kym, R.id.iv_cpthide, R.id.ll_cpt, R.id.iv_bmikece_show,
            R.id.ll_bmikece, R.id.ll_Mall_orders, R.id.ll_kp_order, R.id.ll_Welfare_orders, R.id.ll_Active_orders,
            R.id.ll_Bank_card, R.id.ll_My_Team, R.id.ll_address, R.id.ll_Password, R.id.ll_course_management,
            R.id.ll_activation_record, R.id.ll_Applicant, R.id.ll_apply_teacher, R.id.cv_log_out, R.id.iv_head})
    public void onClick(View view) {
        switch (view.getId()) {
            // Each of the two order rows clears the other row's sticky tag before posting its own,
            // so the opened screen sees only the tag for the row that was tapped.
            case R.id.ll_kp_order:
                BusUtils.removeSticky("福利订单");
                BusUtils.postSticky("KP订单");
                ActivityUtils.startActivity(KPOrderActivity.class);
                break;
            case R.id.ll_Welfare_orders:
                BusUtils.removeSticky("KP订单");
                BusUtils.postSticky("福利订单");
                ActivityUtils.startActivity(WelfareOrdersActivity.class);
                break;
            // This row posts its own tag but clears neither of the other two, so an earlier KP or
            // welfare tag can still be pending.
            case R.id.ll_Active_orders:
                BusUtils.postSticky("活动订单");
                ActivityUtils.startActivity(ActiveOrdersActivity.class);
                break;
            case R.id.ll_Mall_orders:
                startActivity(new Intent(getContext(), MallOrderActivity.class));
                break;
            case R.id.ll_activation_record:
                startActivity(new Intent(getContext(), ActivationRecordActivity.class));
                break;
            case R.id.ll_My_Team:
                startActivity(new Intent(getContext(), MyTeamActivity.class));
                break;
            case R.id.ll_address:
                startActivity(new Intent(getContext(), AddressListActivity.class));
                break;
            case R.id.ll_Bank_card:
                startActivity(new Intent(getContext(), BankCardActivity.class));
                break;
            case R.id.ll_Password:
                // The password screen opens only once a profile with a user has loaded, and it
                // receives the stored phone number under the key "phone".
                if (dataBean != null) {
                    if (dataBean.getHyMuser() != null) {
                        intent = new Intent(getContext(), PasswordActivity.class);
                        bundle = new Bundle();

                        bundle.putString("phone", dataBean.getHyMuser().getTel());

                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
                break;
            // Logging out removes only the stored token and keeps the other preferences. The
            // sign-in screen is launched before finishAllActivities clears the existing
            // activities.
            case R.id.cv_log_out:
                SPUtils.getInstance().remove("token");
                startActivity(new Intent(getContext(), SignInActivity.class));
                ActivityUtils.finishAllActivities();
                break;
            case R.id.iv_head:
                startActivity(new Intent(getContext(), HeadPortraitActivity.class));
                break;
            case R.id.iv_code:
                startActivity(new Intent(getContext(), ShareCodeActivity.class));
                break;
            // Hiding always succeeds. Showing again needs a loaded profile with a user; without
            // one the flag stays false and the text stays "***".
            case R.id.iv_bmikece_show:
                if (isBmikeceShow) {
                    tvMoney.setText("***");
                    ivBmikeceShow.setImageResource(R.drawable.hide);
                    isBmikeceShow = false;
                } else {
                    if (dataBean != null)

                        if (dataBean.getHyMuser() != null) {
                            tvMoney.setText(dataBean.getHyMuser().getPrice() + "");
                            ivBmikeceShow.setImageResource(R.drawable.show);
                            isBmikeceShow = true;
                        }
                }
                break;
            case R.id.ll_bmikece:
                startActivity(new Intent(getContext(), BmikeceActivity.class));
                break;
            // Uses the inverted flag: a tap while the value is unmasked hides it and sets the flag
            // to true. Unmasking depends on dataBean in the same way as the money toggle.
            case R.id.iv_kymhide:
                if (!isKymhide) {
                    tvKym.setText("***");
                    ivKymhide.setImageResource(R.drawable.hide);
                    isKymhide = true;
                } else {
                    if (dataBean != null)

                        if (dataBean.getHyMuser() != null) {
                            tvKym.setText(dataBean.getHyMuser().getKym() + "");
                            ivKymhide.setImageResource(R.drawable.show);
                            isKymhide = false;
                        }
                }
                break;
            case R.id.ll_kym:
                startActivity(new Intent(getContext(), PractiseActivity.class));
                break;
            // Works the same way as the kym toggle, using getCtp for the displayed value.
            case R.id.iv_cpthide:
                if (!isCpthide) {
                    tvCpt.setText("***");
                    ivCpthide.setImageResource(R.drawable.hide);
                    isCpthide = true;
                } else {
                    if (dataBean != null)

                        if (dataBean.getHyMuser() != null) {
                            tvCpt.setText(dataBean.getHyMuser().getCtp() + "");
                            ivCpthide.setImageResource(R.drawable.show);
                            isCpthide = false;
                        }
                }
                break;
            case R.id.ll_cpt:
                startActivity(new Intent(getContext(), CPTActivity.class));
                break;
            // Asks the server for the teacher application status before choosing a screen. With
            // code 0, statuses "0", "1" and "2" open ApprovedActivity with title 申请 and a type
            // equal to the status, and "3" opens ApplyTeacherActivity. Any other status, a nonzero
            // code or a request error does nothing.
            case R.id.ll_apply_teacher:

                OkGoUtils.excuteGet(
                        "https://api.service.example/ky-dev/xrapi/teacher/getTeacherStatus", null, 1, new StrCallback() {

                            @Override
                            public void requestOk(String rsp) {
                                // The response can arrive after the fragment has lost its context,
                                // and the intents below need one, so the callback stops here when
                                // there is none.
                                if (getContext() == null) {
                                    return;
                                }
                                teacherStatusBean = FastJsonUtils.getModel(rsp, TeacherStatusBean.class);
                                if (teacherStatusBean.getCode() == 0) {
                                    switch (teacherStatusBean.getData().getStatus()) {
                                        case "0":
                                            intent = new Intent(getContext(), ApprovedActivity.class);
                                            bundle = new Bundle();
                                            bundle.putString("title", "申请");
                                            bundle.putString("type", "0");
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                            break;
                                        case "1":
                                            intent = new Intent(getContext(), ApprovedActivity.class);
                                            bundle = new Bundle();
                                            bundle.putString("title", "申请");
                                            bundle.putString("type", "1");
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                            break;
                                        case "2":
                                            intent = new Intent(getContext(), ApprovedActivity.class);
                                            bundle = new Bundle();
                                            bundle.putString("title", "申请");
                                            bundle.putString("type", "2");
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                            break;
                                        case "3":
                                            startActivity(new Intent(getContext(), ApplyTeacherActivity.class));
                                            break;
                                    }
                                }
                            }

                            @Override
                            public void requestError(String rsp, String errmsg) {

                            }
                        });
                break;
            // Uses the same status model on the project endpoint, but the routing differs: "0" and
            // "2" open ApprovedActivity; "1" opens ApplyForActivity with title and type extras;
            // "3" opens ApplyForActivity with no extras. Any other result is ignored.
            case R.id.ll_Applicant:

                OkGoUtils.excuteGet(
                        "https://api.service.example/ky-dev/xrapi/project/getProjectStatus", null, 1, new StrCallback() {

                            @Override
                            public void requestOk(String rsp) {
                                // Same guard as the teacher callback: without a context the tap
                                // has no effect.
                                if (getContext() == null) {
                                    return;
                                }
                                teacherStatusBean = FastJsonUtils.getModel(rsp, TeacherStatusBean.class);
                                if (teacherStatusBean.getCode() == 0) {
                                    switch (teacherStatusBean.getData().getStatus()) {
                                        case "0":
                                            intent = new Intent(getContext(), ApprovedActivity.class);
                                            bundle = new Bundle();
                                            bundle.putString("title", "申请项目方");
                                            bundle.putString("type", "0");
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                            break;
                                        case "1":
                                            intent = new Intent(getContext(), ApplyForActivity.class);
                                            bundle = new Bundle();
                                            bundle.putString("title", "申请项目方");
                                            bundle.putString("type", "1");
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                            break;
                                        case "2":
                                            intent = new Intent(getContext(), ApprovedActivity.class);
                                            bundle = new Bundle();
                                            bundle.putString("title", "申请项目方");
                                            bundle.putString("type", "2");
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                            break;
                                        case "3":
                                            startActivity(new Intent(getContext(), ApplyForActivity.class));
                                            break;
                                    }
                                }
                            }

                            @Override
                            public void requestError(String rsp, String errmsg) {

                            }
                        });
                break;
            // Opens course management directly, with no status check and no extras.
            case R.id.ll_course_management:
                startActivity(new Intent(getContext(), CourseManagementActivity.class));
                break;
        }
    }
}
