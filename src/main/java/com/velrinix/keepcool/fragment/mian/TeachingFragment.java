/*
 * Shows the teaching home screen: a banner carousel, an ad image and three two-column course
 * grids, all filled from one home-data request that runs each time the fragment resumes. Taps on
 * section headers open the matching list screens, and the apply-teacher row first asks the server
 * for the user's teacher status, then routes on it. Banner taps go through handleJumpUrl, which
 * maps a short route code to a screen or to a sticky BusUtils event. The fields intent and bundle
 * are shared between the status callback and handleJumpUrl.
 */
package com.velrinix.keepcool.fragment.mian;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.velrinix.keepcool.R;
import com.velrinix.keepcool.activity.ApprovedActivity;
import com.velrinix.keepcool.activity.BannerActivity;
import com.velrinix.keepcool.activity.WebVIewActivity;
import com.velrinix.keepcool.activity.home.KPShopActivityActivity;
import com.velrinix.keepcool.activity.home.kps.MemberGoodsListActivity;
import com.velrinix.keepcool.activity.home.practise.PractiseActivity;
import com.velrinix.keepcool.activity.teaching.ApplyTeacherActivity;
import com.velrinix.keepcool.activity.teaching.AudioCourseActivity;
import com.velrinix.keepcool.activity.teaching.FamousTeacherCourseActivity;
import com.velrinix.keepcool.activity.teaching.MyCourseActivity;
import com.velrinix.keepcool.activity.teaching.PopularCoursesActivity;
import com.velrinix.keepcool.activity.vip.VipActivity;
import com.velrinix.keepcool.adapter.main.ImageAdapter;
import com.velrinix.keepcool.adapter.teaching.MostPopularCoursesAdapter;
import com.velrinix.keepcool.adapter.teaching.TeacherAdapter;
import com.velrinix.keepcool.adapter.teaching.TeacherAudioCourseAdapter;
import com.velrinix.keepcool.base.BaseFragment;
import com.velrinix.keepcool.bean.TeacherStatusBean;
import com.velrinix.keepcool.bean.TeachingHomeBean;
import com.velrinix.keepcool.utils.Utils;
import com.velrinix.keepcool.utils.myokgo.FastJsonUtils;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;
import com.velrinix.keepcool.view.NoScrollViewPager;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.ScaleInTransformer;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TeachingFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_My_course)
    LinearLayout llMyCourse;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rl_Popular_courses)
    RelativeLayout rlPopularCourses;
    @BindView(R.id.ll_Popular_courses)
    LinearLayout llPopularCourses;
    @BindView(R.id.rl_Famous_teacher_course)
    RelativeLayout rlFamousTeacherCourse;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    @BindView(R.id.ll_Famous_teacher_course)
    LinearLayout llFamousTeacherCourse;
    @BindView(R.id.rl_Audio_Course)
    RelativeLayout rlAudioCourse;
    @BindView(R.id.ll_Audio_Course)
    LinearLayout llAudioCourse;
    @BindView(R.id.rv3)
    RecyclerView rv3;
    @BindView(R.id.rl_apply_teacher)
    RelativeLayout rlApplyTeacher;
    NoScrollViewPager vp;

    /**
     * Parallel lists kept index-aligned: entry i of each comes from slide i, so a banner position
     * can look up its target path.
     */
    List<Object> bannerIconlist=new ArrayList<>();
    List<String> bannerPathlist=new ArrayList<>();

    MostPopularCoursesAdapter mostPopularCoursesAdapter;
    TeacherAdapter teacherAdapter;
    TeacherAudioCourseAdapter teacherAudioCourseAdapter;
    List<Object> list;
    /**
     * Kept after the request so a later banner click can read the raw slide URL by position.
     */
    TeachingHomeBean teachingHomeBean;
    TeacherStatusBean teacherStatusBean;
    /**
     * Shared, reassigned state: the status callback replaces bundle, and handleJumpUrl reuses
     * whatever bundle holds, so keys put earlier (for example "title") are still present when a
     * later jump starts an activity.
     */
    Intent intent;
    Bundle bundle;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teaching;
    }

    @Override
    protected void initView() {

        tvTitle.setText("好学");

        list=new ArrayList<>();


        mostPopularCoursesAdapter = new MostPopularCoursesAdapter();
        // Each of the three grids shows two items per row; the adapters stay empty until init
        // delivers data.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv.setAdapter(mostPopularCoursesAdapter);

        teacherAdapter = new TeacherAdapter();
        rv2.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv2.setAdapter(teacherAdapter);


        teacherAudioCourseAdapter = new TeacherAudioCourseAdapter();
        rv3.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv3.setAdapter(teacherAudioCourseAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        init();
    }

    /**
     * Reacts to a "首页" bus message by reloading only when the name is "教学"; other names fall
     * through and do nothing.
     */
    public void 首页(String titleName) {
        // Removing the sticky event first means it is handled once and not delivered again.
        BusUtils.removeSticky("首页");
        switch (titleName) {
            case "教学":
                list.clear();
                init();
                break;
        }
    }

    public void init(){
        OkGoUtils.excuteGet("https://api.example/ky-dev/xrapi/teacher/initTeacherHome", null, 1, new StrCallback() {
            @Override
            public void requestOk(String rsp) {
                // The response can arrive after the fragment has detached; without a context the
                // Glide calls below would fail, so the result is dropped.
                if (getContext() == null) {
                    return;
                }
                teachingHomeBean= FastJsonUtils.getModel(rsp, TeachingHomeBean.class);
                // Only code 0 updates the views; any other code leaves the previous content in
                // place without a message.
                if ( teachingHomeBean.getCode()==0){
                    for (int i = 0; i < teachingHomeBean.getData().getBaseSlideList().size(); i++) {
                        list.addAll(Collections.singleton(teachingHomeBean
                                .getData().getBaseSlideList().get(i).getImg()));
                    }
                    // Cleared before refilling so repeated resumes do not stack duplicate slides
                    // in the carousel.
                    bannerIconlist.clear();
                    bannerPathlist.clear();
                    for (int i = 0; i < teachingHomeBean.getData().getBaseSlideList().size(); i++) {
                        // String concatenation turns a null image or URL into the text "null",
                        // e.g. a slide with no link stores "null" in bannerPathlist, which the
                        // banner click check then skips.
                        bannerIconlist.add(""+teachingHomeBean
                                .getData().getBaseSlideList().get(i).getImg());
                        bannerPathlist.add(""+teachingHomeBean
                                .getData().getBaseSlideList().get(i).getUrl());
                    }
                    setBanner(bannerIconlist,bannerPathlist);

                    // With no ad image from the server, the bundled drawable is shown instead, so
                    // the ad slot is never left blank.
                    if (teachingHomeBean.getData().getBaseAd().getImg()==null){
                        Glide.with(getContext()).load(R.drawable.banner2).into(img);
                    }else {
                        Glide.with(getContext()).load(""
                                +teachingHomeBean
                                .getData().getBaseAd().getImg()).into(img);
                    }
                    // Each grid receives its own list from the same response: hot courses, teacher
                    // courses and the seckill list for the audio grid.
                    mostPopularCoursesAdapter
                            .setList(teachingHomeBean.getData().getHotCourseList());
                    teacherAdapter.setList(teachingHomeBean.getData()
                            .getTeacherCoursesList());
                    teacherAudioCourseAdapter
                            .setList(teachingHomeBean.getData().getSeckillCourseList());
                }
            }

            @Override
            public void requestError(String rsp, String errMsg) {
                // Network or parse failures only show the error text; the views keep their earlier
                // data.
                ToastUtils.showShort(errMsg);
            }
        });
    }

    @OnClick({R.id.ll_My_course, R.id.rl_Popular_courses, R.id.ll_Popular_courses,
            R.id.rl_Famous_teacher_course, R.id.ll_Famous_teacher_course, R.id.rl_Audio_Course,
            R.id.ll_Audio_Course, R.id.img, R.id.rl_apply_teacher,R.id.rl_kf})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_kf:
                Bundle bundle1 = new Bundle();
                // The web page address comes from the preference key "teacherKefu", so it depends
                // on that value having been saved earlier.
                bundle1.putString("url", SPUtils.getInstance().getString("teacherKefu"));
                ActivityUtils.startActivity(bundle1,WebVIewActivity.class);
                break;
            case R.id.ll_Audio_Course:
            case R.id.rl_Audio_Course:
                startActivity(new Intent(getContext(), AudioCourseActivity.class));
                break;
            case R.id.ll_Popular_courses:
            case R.id.rl_Popular_courses:
                startActivity(new Intent(getContext(), PopularCoursesActivity.class));
                break;
            case R.id.ll_Famous_teacher_course:
            case R.id.rl_Famous_teacher_course:
                startActivity(new Intent(getContext(), FamousTeacherCourseActivity.class));
                break;
            case R.id.ll_My_course:
                startActivity(new Intent(getContext(), MyCourseActivity.class));
                break;
            case R.id.img:
                startActivity(new Intent(getContext(), VipActivity.class));
                break;
            case R.id.rl_apply_teacher:
                // The status is fetched on every tap, so the screen shown always reflects the
                // server's current status.
                OkGoUtils.excuteGet("https://api.example/ky-dev/xrapi/teacher/getTeacherStatus", null, 1, new StrCallback() {

                    @Override
                    public void requestError(String rsp, String errMsg) {
                    }

                    @Override
                    public void requestOk(String rsp) {
                        if (getContext() == null) {
                            return;
                        }
                        teacherStatusBean= FastJsonUtils.getModel(rsp
                                , TeacherStatusBean.class);
                        if (teacherStatusBean.getCode()==0){
                            // Statuses "0", "1" and "2" all open ApprovedActivity with the same
                            // title and pass the status through as "type"; "3" opens the
                            // application form, and any other value does nothing.
                            switch (teacherStatusBean.getData().getStatus()){
                                case "0":
                                    intent=new Intent(getContext(), ApprovedActivity.class);
                                    bundle=new Bundle();
                                    bundle.putString("title", "申请");
                                    bundle.putString("type", "0");
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    break;
                                case "1":
                                    intent=new Intent(getContext(), ApprovedActivity.class);
                                    bundle=new Bundle();
                                    bundle.putString("title", "申请");
                                    bundle.putString("type", "1");
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    break;
                                case "2":
                                    intent=new Intent(getContext(), ApprovedActivity.class);
                                    bundle=new Bundle();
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
                });
                break;
        }
    }

    private void setBanner(List<Object> list, List<String> listPath) {
        // The adapter takes the icon list and 8 for its corners, matching the 8 dp rounding set on
        // the banner itself.
        banner.setAdapter(new ImageAdapter(list,8))
                .setBannerRound(BannerUtils.dp2px(8))
                .addPageTransformer(new ScaleInTransformer())
                .setIndicator(new CircleIndicator(getContext()))
                .setScrollTime(2000)
                .setIndicatorNormalColorRes(R.color.white)
                .setIndicatorSelectedColorRes(R.color.black)
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // A slide is clickable only if its stored path is neither the text "null" nor
                // empty.
                if (!"null".equals(listPath.get(position))&&!(Utils.isEmpty(listPath.get(position)))) {
                    // The jump reads the URL again from teachingHomeBean at the same position,
                    // relying on it matching bannerPathlist index for index.
                    handleJumpUrl(teachingHomeBean
                            .getData().getBaseSlideList().get(position).getUrl());
                }
            }
        });
    }

    public void handleJumpUrl(String url) {
        Log.e("link", url);
        // A bundle left from an earlier call is reused, so its old keys travel along with the new
        // ones.
        if (bundle == null) {
            bundle = new Bundle();
        }
        String[] typeids = new String[0];
        // Example: "typeId=15" splits into ["typeId", "15"], so the switch matches the "typeId"
        // case and typeids[1] is "15". A URL without "typeId=" is matched whole, which is how
        // "pageId=123" reaches its own case.
        if (url.contains("typeId=")) {
            typeids = url.split("=");
            url = typeids[0];
        }
        switch (url) {
            case "kpsc"://KP商城
                ActivityUtils.startActivity(KPShopActivityActivity.class);
                break;
            case "kysc"://开启酷养商城
                // Posts a sticky "首页" event carrying the target section name for whichever
                // subscriber handles it; this fragment's own 首页 handler acts only on "教学".
                BusUtils.postSticky("首页", "酷养商城");
                break;
            case "lgmj"://练功秘境
                ActivityUtils.startActivity(PractiseActivity.class);
                break;
            case "kyjx"://酷养好学
                ToastUtils.showShort("当前页是酷养好学");
                break;
            case "hdsy"://活动首页
                BusUtils.postSticky("首页", "活动专区");
                break;
            // Before opening the goods list, the other mall-type sticky events are removed and
            // "商品分类" is posted, so only one list type is pending, and the bundle key names the
            // same type.
            case "typeId":
                BusUtils.removeSticky("会员商城");
                BusUtils.removeSticky("福利商城");
                BusUtils.removeSticky("酷养商城");
                BusUtils.postSticky("商品分类", "");
                // The true flag commits the category id synchronously, so the value is already
                // saved when the list activity starts.
                SPUtils.getInstance().put("typeId", typeids[1], true);
                bundle.putString("KP商城商品类型", "商品分类");

                ActivityUtils.startActivity(bundle, MemberGoodsListActivity.class);
                break;
            case "flsc"://福利商城
                BusUtils.removeSticky("商品分类");
                BusUtils.removeSticky("会员商城");
                BusUtils.removeSticky("酷养商城");
                BusUtils.postSticky("福利商城", "");
                bundle.putString("KP商城商品类型", "福利商城");
                ActivityUtils.startActivity(bundle, MemberGoodsListActivity.class);
                break;
            case "hysc"://会员商城
                BusUtils.removeSticky("福利商城");
                BusUtils.removeSticky("商品分类");
                BusUtils.removeSticky("酷养商城");
                BusUtils.postSticky("会员商城", "");
                bundle.putString("KP商城商品类型", "会员商城");
                ActivityUtils.startActivity(bundle, MemberGoodsListActivity.class);
                break;
            // Same category flow as "typeId", but it stores an empty typeId instead of a value
            // taken from the URL.
            case "pageId=123":
                BusUtils.removeSticky("会员商城");
                BusUtils.removeSticky("福利商城");
                BusUtils.removeSticky("酷养商城");
                BusUtils.postSticky("商品分类", "");
                SPUtils.getInstance().put("typeId", "", true);
                bundle.putString("KP商城商品类型", "商品分类");

                ActivityUtils.startActivity(bundle, MemberGoodsListActivity.class);
                break;
            // Any unrecognised code is passed as "type" to BannerActivity, which decides what to
            // show for it.
            default://轮播来源页面跳转
                bundle.putString("type", url);
                ActivityUtils.startActivity(bundle, BannerActivity.class);
                break;

        }
    }



}
