/*
 * Shows one course's details for the "courseId" extra: a banner, price, lesson list, student
 * appraisals and teacher profile, with purchase and playback entry points. initData must run
 * before onResume, because onResume calls mAgentWeb2 and then fetches the course through init
 * every time the screen returns to the foreground. The response is parsed into
 * mostPopularCoursesDetailsBean, which fills the views and is read again by the lesson-item
 * listener and by onClick. Those click handlers open video or audio pages, a pay popup or the
 * teacher's course list. Four tab headers switch which content container is visible.
 */
package com.velrinix.keepcool.activity.teaching;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.vip.VipActivity;
import com.velrinix.keepcool.adapter.main.ImageAdapter;
import com.velrinix.keepcool.adapter.teaching.CourseListAdapter;
import com.velrinix.keepcool.adapter.teaching.StudentResultAdapter;
import com.velrinix.keepcool.base.BaseActivity;
import com.velrinix.keepcool.bean.MostPopularCoursesDetailsBean;
import com.velrinix.keepcool.dialog.ColumnPayPopupView;
import com.velrinix.keepcool.activity.UnderWayDetailsActivity.CustomSettings;
import com.velrinix.keepcool.utils.TagUtils;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;
import com.just.agentweb.AgentWeb;
import com.lxj.xpopup.XPopup;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.transformer.ScaleInTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MostPopularCoursesDetailsActivity extends BaseActivity {
    /**
     * Set to the current instance in initData; nothing in this class resets it, so it refers to
     * the most recently created instance.
     */
    public static MostPopularCoursesDetailsActivity activity;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.share)
    LinearLayout share;
    @BindView(R.id.tv_ctp)
    TextView tvCtp;
    @BindView(R.id.rl_vip)
    RelativeLayout rlVip;
    @BindView(R.id.tv_Vip_money)
    TextView tvVipMoney;
    @BindView(R.id.cv)
    CardView cv;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    /**
     * Not bound by ButterKnife: it is built in initData inside llWeb and shows the teacher
     * introduction. The course detail HTML goes to the separate webView. Its lifecycle is
     * forwarded from onResume, onPause and onDestroy.
     */
    AgentWeb mAgentWeb2;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Reused across responses; init clears it before adding the new image list, so repeated
     * onResume fetches replace the banner images rather than append to them.
     */
    List<Object> bannerList = new ArrayList<>();
    @BindView(R.id.tv_Pay_watch)
    TextView tvPayWatch;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_web)
    LinearLayout llWeb;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_curriculum_title)
    TextView tvCurriculumTitle;
    @BindView(R.id.iv_teacher_sex)
    ImageView ivTeacherSex;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_teacher_type)
    TextView tvTeacherType;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.rv_registration_member)
    RecyclerView rvRegistrationMember;
    @BindView(R.id.rv_Shop)
    RecyclerView rvShop;
    @BindView(R.id.ll_registration_member)
    LinearLayout llRegistrationMember;
    @BindView(R.id.ll_shop_window)
    LinearLayout llShopWindow;
    @BindView(R.id.ll_Instructor_list)
    LinearLayout llInstructorList;
    @BindView(R.id.ll_event_profile)
    LinearLayout llEventProfile;
    @BindView(R.id.tv_registration_member)
    TextView tvRegistrationMember;
    @BindView(R.id.tv_shop_window)
    TextView tvShopWindow;
    @BindView(R.id.tv_Instructor_list)
    TextView tvInstructorList;
    @BindView(R.id.tv_event_profile)
    TextView tvEventProfile;
    @BindView(R.id.v_registration_member)
    View vRegistrationMember;
    @BindView(R.id.v_shop_window)
    View vShopWindow;
    @BindView(R.id.v_Instructor_list)
    View vInstructorList;
    @BindView(R.id.v_event_profile)
    View vEventProfile;
    @BindView(R.id.tv_vip_title)
    TextView tvVipTitle;
    @BindView(R.id.tv_Subsection)
    TextView tvSubsection;
    /**
     * Stays 0 when the intent carries no extras, in which case init requests courseId "0".
     */
    int courseId;
    /**
     * This field and intent are reassigned by each lesson click; the ll_all case in onClick
     * declares locals of the same names, which shadow them.
     */
    Bundle bundle;
    Intent intent;
    /**
     * Reused for every request; put overwrites the single "courseId" key, so the map never grows
     * beyond one entry.
     */
    HashMap<String, String> requestParams = new HashMap<>();
    CourseListAdapter courseListAdapter;
    /**
     * Null until the first response is parsed and replaced by every later response. Click handlers
     * read it when clicked, so they use whatever was loaded last.
     */
    MostPopularCoursesDetailsBean mostPopularCoursesDetailsBean;
    StudentResultAdapter studentResultAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_most_popular_courses_details;
    }

    @Override
    protected void initData() {
        // Publishing the instance before the view setup means the static field is set even if a
        // later step throws.
        activity = this;
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("课程详情");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            courseId = extras.getInt("courseId");
        }
        // The lesson list adapter starts empty; it is filled only when a successful response
        // arrives in init.
        courseListAdapter = new CourseListAdapter();
        rvShop.setLayoutManager(new LinearLayoutManager(this));
        rvShop.setAdapter(courseListAdapter);
        //AgentWeb
        mAgentWeb2 = AgentWeb.with(this)
                .setAgentWebParent(llWeb, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(-1, 0)
                .setAgentWebWebSettings(new CustomSettings())
                .createAgentWeb()
                .ready()
                .get();

        studentResultAdapter = new StudentResultAdapter();
        rvRegistrationMember.setLayoutManager(new LinearLayoutManager(this));
        rvRegistrationMember.setAdapter(studentResultAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume is forwarded to AgentWeb before the fetch. Because the request runs on every
        // resume, a change such as a completed purchase shows up as soon as the user comes back to
        // this screen.
        mAgentWeb2.getWebLifeCycle().onResume();
        init(courseId + "");
    }

    @Override
    protected void onPause() {
        // AgentWeb is paused before super.onPause, the reverse of the resume order.
        mAgentWeb2.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mAgentWeb2.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    /**
     * Takes the id as a String because the request parameters are a String map. onResume builds it
     * as courseId + "", e.g. 42 becomes "42".
     */
    public void init(String courseId) {
        requestParams.put("courseId", courseId);
        OkGoUtils.excuteGet("https://server.example/dev/xrapi/teacher/getCourseDetail", requestParams, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                mostPopularCoursesDetailsBean = FastJsonUtils.getModel(rsp, MostPopularCoursesDetailsBean.class);
                // Only code 0 updates the screen. Any other code, or requestError, leaves the
                // previous content and listeners in place.
                if (mostPopularCoursesDetailsBean.getCode() == 0) {

                    tvCtp.setText(mostPopularCoursesDetailsBean.getData().getCourse().getCtp() + "");
                    // Status "0" shows the pay card cv; any other value hides it. The lesson
                    // listener marks the same check as the purchase test and shows the pay popup
                    // for "0".
                    if (mostPopularCoursesDetailsBean.getData().getStatus().equals("0")) {
                        cv.setVisibility(View.VISIBLE);
                    } else {
                        cv.setVisibility(View.GONE);
                    }

                    // Clearing first keeps the banner in step with the latest response; a new
                    // ImageAdapter is set each time instead of notifying the old one.
                    bannerList.clear();
                    bannerList.addAll(mostPopularCoursesDetailsBean.getData().getCourse().getImgs());
                    banner.setAdapter(new ImageAdapter(bannerList, 8))
                            .addPageTransformer(new ScaleInTransformer()).setIndicator(new CircleIndicator(MostPopularCoursesDetailsActivity.this)).setScrollTime(2000).setIndicatorNormalColorRes(R.color.white).setIndicatorSelectedColorRes(R.color.black)
                            .setIndicatorGravity(IndicatorConfig.Direction.CENTER);

                    // The price is shown with a leading "￥", e.g. 99 becomes "￥99"; the paid count
                    // gets the "人付费" suffix, e.g. "120人付费".
                    tvMoney.setText("￥" + mostPopularCoursesDetailsBean.getData().getCourse().getPrice());

                    tvPayWatch.setText(mostPopularCoursesDetailsBean.getData().getCourse().getPayNum() + "人付费");

                    tvCurriculumTitle.setText(mostPopularCoursesDetailsBean.getData().getCourse().getName());
                    tvContent.setText(mostPopularCoursesDetailsBean.getData().getCourse().getIntroduce());

                    // once the page is loaded, let the WebView wrap its content height
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            MostPopularCoursesDetailsActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    webView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                                }
                            });
                        }
                    });
                    // The course detail field is wrapped by TagUtils.getHtmlData and loaded as
                    // UTF-8 HTML with null base and history URLs.
                    webView.loadDataWithBaseURL(null, TagUtils.getHtmlData(mostPopularCoursesDetailsBean.getData().getCourse().getDatali()), "text/html", "UTF-8", null);


                    tvTeacherName.setText(mostPopularCoursesDetailsBean.getData().getTeacher().getName());
                    tvTeacherType.setText(mostPopularCoursesDetailsBean.getData().getTeacher().getRank());

                    // Only the string "1" selects the girl icon; every other value, including an
                    // empty string, shows the man icon.
                    if (mostPopularCoursesDetailsBean.getData().getTeacher().getSex().equals("1")) {
                        ivTeacherSex.setImageResource(R.drawable.icon_girl);
                    } else {
                        ivTeacherSex.setImageResource(R.drawable.icon_man);
                    }
                    // The teacher introduction goes into the AgentWeb-managed WebView inside
                    // llWeb, not into webView, so each tab keeps its own HTML.
                    mAgentWeb2.getWebCreator().getWebView().loadDataWithBaseURL(null, TagUtils.getHtmlData(mostPopularCoursesDetailsBean.getData().getTeacher().getIntroduction()), "text/html", "UTF-8", null);
                    courseListAdapter.setList(mostPopularCoursesDetailsBean.getData().getTeacherLinkList());
                    studentResultAdapter.setList(mostPopularCoursesDetailsBean.getData().getAppraiseList());
                    // The lesson count comes from the list size, e.g. 12 items give "共12节".
                    tvSubsection.setText("共" + mostPopularCoursesDetailsBean.getData().getTeacherLinkList().size() + "节");

                    // Re-registered on every successful response. The position indexes the current
                    // bean's teacherLinkList, which is the same list just passed to the adapter,
                    // so positions line up.
                    courseListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                        // Items of type "0" open directly without a purchase check, and they also
                        // pass the course price as "Money". Any other type depends on the purchase
                        // status.
                        if (mostPopularCoursesDetailsBean.getData().getTeacherLinkList().get(position).getType().equals("0")) {//课程
                            // Filetype "0" opens VideoDetailsActivity; any other filetype opens
                            // AudioCourseDetailsActivity, with the same linkId and position
                            // extras.
                            if (mostPopularCoursesDetailsBean.getData().getTeacherLinkList().get(position).getFiletype().equals("0")) {//视频
                                intent = new Intent(MostPopularCoursesDetailsActivity.this, VideoDetailsActivity.class);
                                bundle = new Bundle();
                                bundle.putString("linkId", mostPopularCoursesDetailsBean.getData().getTeacherLinkList().get(position).getLinkId() + "");
                                bundle.putInt("position", position);
                                bundle.putString("Money", mostPopularCoursesDetailsBean.getData().getCourse().getPrice() + "");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {//音频
                                intent = new Intent(MostPopularCoursesDetailsActivity.this, AudioCourseDetailsActivity.class);
                                bundle = new Bundle();
                                bundle.putString("linkId", mostPopularCoursesDetailsBean.getData().getTeacherLinkList().get(position).getLinkId() + "");
                                bundle.putInt("position", position);
                                bundle.putString("Money", mostPopularCoursesDetailsBean.getData().getCourse().getPrice() + "");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        } else {
                            // Example: with status "0", tapping a non-"0"-type lesson shows the
                            // pay popup for the whole course (courseId and price) instead of
                            // opening the lesson. With any other status the lesson opens, but
                            // without a "Money" extra.
                            if (mostPopularCoursesDetailsBean.getData().getStatus().equals("0")) {//判断是否购买
                                new XPopup.Builder(MostPopularCoursesDetailsActivity.this)
                                        .asCustom(new ColumnPayPopupView(MostPopularCoursesDetailsActivity.this, mostPopularCoursesDetailsBean.getData().getCourse().getCourseId() + "", mostPopularCoursesDetailsBean.getData().getCourse().getPrice() + ""))
                                        .show();
                            } else {
                                if (mostPopularCoursesDetailsBean.getData().getTeacherLinkList().get(position).getFiletype().equals("0")) {//视频
                                    intent = new Intent(MostPopularCoursesDetailsActivity.this, VideoDetailsActivity.class);
                                    bundle = new Bundle();
                                    bundle.putString("linkId", mostPopularCoursesDetailsBean.getData().getTeacherLinkList().get(position).getLinkId() + "");
                                    bundle.putInt("position", position);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    intent = new Intent(MostPopularCoursesDetailsActivity.this, AudioCourseDetailsActivity.class);
                                    bundle = new Bundle();
                                    bundle.putString("linkId", mostPopularCoursesDetailsBean.getData().getTeacherLinkList().get(position).getLinkId() + "");
                                    bundle.putInt("position", position);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            }
                        }
                    });

                }
            }

            @Override
            public void requestError(String errno, String errmsg) {

            }
        });
    }


    /**
     * The tab cases each show exactly one of webView, rvShop, ll2 or rvRegistrationMember. They
     * colour their own label R.color.color and show its underline view, and grey the other labels.
     * The other underlines are INVISIBLE rather than GONE, so the header keeps its layout.
     */
    @OnClick({R.id.toolbar, R.id.ll_all, R.id.ll_event_profile, R.id.ll_shop_window, R.id.ll_registration_member, R.id.ll_Instructor_list, R.id.rl_vip, R.id.cv, R.id.share})
    public void onClick(View view) {
        switch (view.getId()) {
            // Clicking anywhere on the toolbar closes the screen.
            case R.id.toolbar:
                finish();
                break;
            // Course-detail tab: shows the webView that init loads with the course HTML.
            case R.id.ll_event_profile:
                webView.setVisibility(View.VISIBLE);
                rvShop.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                rvRegistrationMember.setVisibility(View.GONE);

                tvEventProfile.setTextColor(getResources().getColor(R.color.color));
                vEventProfile.setVisibility(View.VISIBLE);

                tvShopWindow.setTextColor(getResources().getColor(R.color.text_333333));
                vShopWindow.setVisibility(View.INVISIBLE);

                tvInstructorList.setTextColor(getResources().getColor(R.color.text_333333));
                vInstructorList.setVisibility(View.INVISIBLE);

                tvRegistrationMember.setTextColor(getResources().getColor(R.color.text_333333));
                vRegistrationMember.setVisibility(View.INVISIBLE);
                break;
            // Lesson tab: shows rvShop, the list whose item clicks open lessons or the pay popup.
            case R.id.ll_shop_window:
                webView.setVisibility(View.GONE);
                rvShop.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);
                rvRegistrationMember.setVisibility(View.GONE);

                tvEventProfile.setTextColor(getResources().getColor(R.color.text_333333));
                vEventProfile.setVisibility(View.INVISIBLE);

                tvShopWindow.setTextColor(getResources().getColor(R.color.color));
                vShopWindow.setVisibility(View.VISIBLE);

                tvInstructorList.setTextColor(getResources().getColor(R.color.text_333333));
                vInstructorList.setVisibility(View.INVISIBLE);

                tvRegistrationMember.setTextColor(getResources().getColor(R.color.text_333333));
                vRegistrationMember.setVisibility(View.INVISIBLE);
                break;
            // Appraisal tab: shows rvRegistrationMember, which holds the appraisal list from the
            // response.
            case R.id.ll_registration_member:
                webView.setVisibility(View.GONE);
                rvShop.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                rvRegistrationMember.setVisibility(View.VISIBLE);

                tvEventProfile.setTextColor(getResources().getColor(R.color.text_333333));
                vEventProfile.setVisibility(View.INVISIBLE);

                tvShopWindow.setTextColor(getResources().getColor(R.color.text_333333));
                vShopWindow.setVisibility(View.INVISIBLE);

                tvInstructorList.setTextColor(getResources().getColor(R.color.text_333333));
                vInstructorList.setVisibility(View.INVISIBLE);

                tvRegistrationMember.setTextColor(getResources().getColor(R.color.color));
                vRegistrationMember.setVisibility(View.VISIBLE);
                break;
            // Teacher tab: shows ll2 and hides the three other content views.
            case R.id.ll_Instructor_list:
                webView.setVisibility(View.GONE);
                rvShop.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                rvRegistrationMember.setVisibility(View.GONE);

                tvEventProfile.setTextColor(getResources().getColor(R.color.text_333333));
                vEventProfile.setVisibility(View.INVISIBLE);

                tvShopWindow.setTextColor(getResources().getColor(R.color.text_333333));
                vShopWindow.setVisibility(View.INVISIBLE);

                tvInstructorList.setTextColor(getResources().getColor(R.color.color));
                vInstructorList.setVisibility(View.VISIBLE);

                tvRegistrationMember.setTextColor(getResources().getColor(R.color.text_333333));
                vRegistrationMember.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_all:
                // Before any successful response there is no teacher data to pass, so the tap is
                // ignored.
                if (mostPopularCoursesDetailsBean == null || mostPopularCoursesDetailsBean.getData() == null) {
                    break;
                }
                // These locals hold the teacher id, name and rank, which the opened
                // AllCoursesActivity receives as extras.
                Intent intent = new Intent(MostPopularCoursesDetailsActivity.this, AllCoursesActivity.class);
                Bundle bundle = new Bundle();//用来装要传递的值或从其他地方传过来的值
                bundle.putInt("teacherId", mostPopularCoursesDetailsBean.getData().getTeacher().getTeacherId());
                bundle.putString("teacherName", mostPopularCoursesDetailsBean.getData().getTeacher().getName());
                bundle.putString("rank", mostPopularCoursesDetailsBean.getData().getTeacher().getRank());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            // Opens the same course pay popup as the lesson listener, with the course id and price
            // converted to strings.
            case R.id.cv:
                new XPopup.Builder(MostPopularCoursesDetailsActivity.this)
                        .asCustom(new ColumnPayPopupView(MostPopularCoursesDetailsActivity.this, mostPopularCoursesDetailsBean.getData().getCourse().getCourseId() + "", mostPopularCoursesDetailsBean.getData().getCourse().getPrice() + ""))
                        .show();
                break;
            // Opens the VIP page; no course data is passed.
            case R.id.rl_vip:
                startActivity(new Intent(MostPopularCoursesDetailsActivity.this, VipActivity.class));
                break;
            default:
                break;
        }
    }
}
