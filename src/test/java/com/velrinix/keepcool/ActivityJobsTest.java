/*
 * Robolectric tests that drive the app's activity, notice, home-link, sharing and customer-service
 * screens by tapping real views, then check both what the screens show and what the fake `server`
 * records. Each test chains screens through the private helpers at the end. `tab` switches the
 * bottom navigation, `hangzhou` and `pickCity` choose a city once the location attempt has failed,
 * `details` opens a detail screen, and `bind` forces a list to lay out so its rows can be
 * searched. Every tap is followed by idling the main looper, so posted work runs before anything
 * is asserted. Shares are counted through WeChat SDK log lines rather than through any screen.
 */
package com.velrinix.keepcool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.velrinix.keepcool.activity.ApplyForActivity;
import com.velrinix.keepcool.activity.ApprovedActivity;
import com.velrinix.keepcool.activity.BannerActivity;
import com.velrinix.keepcool.activity.InstructorDetailsActivity;
import com.velrinix.keepcool.activity.UnderWayDetailsActivity;
import com.velrinix.keepcool.activity.WebVIewActivity;
import com.velrinix.keepcool.activity.home.CashierActivity;
import com.velrinix.keepcool.activity.home.KPShopActivityActivity;
import com.velrinix.keepcool.activity.home.NoticeDetailsActivity;
import com.velrinix.keepcool.activity.home.NoticeListActivity;
import com.velrinix.keepcool.activity.home.OrderActivity;
import com.velrinix.keepcool.activity.home.kps.MemberGoodsListActivity;
import com.velrinix.keepcool.activity.home.practise.PractiseActivity;
import com.velrinix.keepcool.activity.my.ActivationRecordActivity;
import com.velrinix.keepcool.activity.my.ActiveOrdersActivity;
import com.velrinix.keepcool.activity.shopping.AfterShoppingActivity;
import com.velrinix.keepcool.activity.shopping.UnderWayShoppingActivity;
import com.velrinix.keepcool.activity.sign.UserAgreementActivity;
import com.velrinix.keepcool.fragment.mian.ActivityFragment;
import com.velrinix.keepcool.fragment.mian.HomeFragment;
import com.velrinix.keepcool.fragment.mian.MyFragment;
import com.velrinix.keepcool.fragment.mian.ShoppingFragment;
import com.velrinix.keepcool.fragment.mian.TeachingFragment;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Activities, their details, applying as project owner, notices, Home links, sharing, customer service. */
public class ActivityJobsTest extends AppTest {

    /**
     * Fills the whole application form as member 4, with the code from `sendCode`, and opens the
     * agreement page before ticking the box. The server must then hold projectStatus "0" and one
     * apply of kind "project" carrying the typed cause.
     */
    @Test
    public void applyAsProjectOwner() {
        MainActivity main = signIn("13800000004", "123456");
        press(tab(main, R.id.i_activity, ActivityFragment.class).requireView(), R.id.rl_apply_for);
        ApplyForActivity form = next(ApplyForActivity.class);
        type(form, R.id.et_name, "赵六");
        type(form, R.id.et_phone, "13800000004");
        type(form, R.id.et_context, "组织社区太极拳活动");
        type(form, R.id.et_code, sendCode(form, R.id.tv_code, "13800000004"));
        tap(form, R.id.tv_User_agreement);
        UserAgreementActivity agreement = next(UserAgreementActivity.class);
        // `tap` targets the form directly, so the agreement screen being on top does not stop the
        // box being ticked afterwards.
        waitFor("agreement", () -> shows(decor(agreement), "项目运营规范"));
        tap(form, R.id.ll_agreement);
        tap(form, R.id.cv_apply_for);
        ApprovedActivity approved = next(ApprovedActivity.class);
        assertTrue(shows(decor(approved), "审核中"));
        // "0" is the status that `ActivityJobsTest.approved` screens show as 审核中 in
        // `projectStatusOpensItsScreen`.
        assertEquals("0", server.find("members", "muserId", 4).getString("projectStatus"));
        JSONObject apply = server.filter("applies", "muserId", 4).get(0);
        assertEquals("project", apply.getString("kind"));
        assertEquals("组织社区太极拳活动", apply.getString("cause"));
    }

    /**
     * Each phase tab filters the 杭州 list. The search term typed on 历史 stays in force, so 进行中 then
     * shows only the 八段锦 class, and switching to 上海 empties the list.
     */
    @Test
    public void activityTab() {
        View root = hangzhou(signIn());
        RecyclerView rv = root.findViewById(R.id.rv);
        click(root, "报名中");
        waitFor("杭州 报名中", () -> shows(bind(rv), "钱塘江健步走"));
        assertEquals(1, rv.getAdapter().getItemCount());
        click(root, "预告");
        waitFor("杭州 预告", () -> shows(bind(rv), "杭州太极拳交流大会"));
        click(root, "历史活动");
        waitFor("杭州 历史", () -> shows(bind(rv), "春季养生讲座"));
        EditText search = root.findViewById(R.id.et_search);
        search.setText("八段锦");
        // Sends the keyboard's search action, as pressing the search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // `imageView` is the placeholder shown when the list is empty, the same check `hangzhou`
        // uses while the location is still unknown.
        waitFor("no 八段锦 in 历史", () -> root.findViewById(R.id.imageView).getVisibility() == View.VISIBLE);
        click(root, "进行中");
        waitFor("八段锦 进行中", () -> shows(bind(rv), "西湖晨练八段锦公益课"));
        pickCity(root, "上海");
        waitFor("nothing in 上海", () -> root.findViewById(R.id.imageView).getVisibility() == View.VISIBLE);
    }

    /**
     * Covers the follow, sign-up, like and lecturer actions on detail screens as member 4, and
     * then finds the sign-up under 我的.
     */
    @Test
    public void activityDetails() {
        MainActivity main = signIn("13800000004", "123456");
        View root = hangzhou(main);
        UnderWayDetailsActivity preview = details(root, "预告", "杭州太极拳交流大会");
        click(decor(preview), "关注活动");
        waitFor("followed", () -> shows(decor(preview), "已关注"));
        // Project 3 is the 预告 activity opened above; the server must hold two follow records for
        // it after this follow.
        assertEquals(2, server.filter("projectFollows", "projectId", 3).size());

        UnderWayDetailsActivity open = details(root, "报名中", "钱塘江健步走");
        View screen = decor(open);
        click(screen, "报名活动");
        waitFor("signed up", () -> shows(screen, "已报名"));
        click(screen, "报名会员");
        // Registered members are listed with the middle of the phone number masked.
        waitFor("member row", () -> shows(bind(open.findViewById(R.id.rv_registration_member)), "138****0004"));

        // Tapping `ll_favorite` twice adds and then removes the like, so the count goes 58, 59,
        // 58.
        TextView likes = open.findViewById(R.id.tv_gzCount);
        assertEquals("58", likes.getText().toString());
        tap(open, R.id.ll_favorite);
        waitFor("liked", () -> likes.getText().toString().equals("59"));
        tap(open, R.id.ll_favorite);
        waitFor("unliked", () -> likes.getText().toString().equals("58"));

        click(screen, "讲师");
        RecyclerView lecturers = open.findViewById(R.id.rv_Instructor);
        waitFor("lecturer", () -> shows(bind(lecturers), "孙悦"));
        press(row(lecturers, 0), R.id.ll_isLike);
        // A like made from the list row shows up in the lecturer's details as 10, and unliking
        // there brings it to 9, so both screens read the same count.
        waitFor("lecturer liked", () -> shows(row(lecturers, 0).findViewById(R.id.tv_like), "10"));
        press(row(lecturers, 0), R.id.ll);
        InstructorDetailsActivity lecturer = next(InstructorDetailsActivity.class);
        TextView count = lecturer.findViewById(R.id.tv_like);
        waitFor("lecturer details", () -> shows(decor(lecturer), "健走教练") && count.getText().toString().equals("10"));
        tap(lecturer, R.id.ll_isLike);
        waitFor("lecturer unliked", () -> count.getText().toString().equals("9"));

        View my = tab(main, R.id.i_my, MyFragment.class).requireView();
        press(my, R.id.ll_activation_record);
        ActivationRecordActivity record = next(ActivationRecordActivity.class);
        waitFor("my sign-up", () -> shows(decor(record), "钱塘江健步走"));
    }

    /**
     * Row 1 is checked only by the `goodsId` extra of the started intent, 44. Row 0 is opened,
     * bought and submitted, which adds one project order that then appears as 待付款 under 活动订单.
     */
    @Test
    public void shopWindowGoods() {
        MainActivity main = signIn();
        View root = hangzhou(main);
        UnderWayDetailsActivity details = details(root, "报名中", "钱塘江健步走");
        click(decor(details), "橱窗");
        RecyclerView shop = details.findViewById(R.id.rv_Shop);
        waitFor("goods", () -> shows(bind(shop), "健步走纪念T恤"));
        assertTrue(shows(row(shop, 1), "健步走定制水杯"));
        press(row(shop, 1), R.id.ll);
        assertEquals("44", started(UnderWayShoppingActivity.class).getStringExtra("goodsId"));
        press(row(shop, 0), R.id.ll);
        UnderWayShoppingActivity goods = next(UnderWayShoppingActivity.class);
        waitFor("goods details", () -> shows(decor(goods), "健步走纪念T恤"));
        tap(goods, R.id.tv_buy);
        // `tv_Buy` sits in the window opened by `tv_buy`, so it is looked up in `top()`.
        press(top(), R.id.tv_Buy);
        OrderActivity order = next(OrderActivity.class);
        waitFor("order form", () -> shows(decor(order), "健步走纪念T恤"));
        // The new order is expected at index `before` of the filtered list, which holds only if
        // the server appends orders in order.
        int before = server.filter("orders", "kind", "project").size();
        tap(order, R.id.tv_submit);
        next(CashierActivity.class);
        List<JSONObject> projectOrders = server.filter("orders", "kind", "project");
        assertEquals(before + 1, projectOrders.size());
        JSONObject saved = projectOrders.get(before);
        assertEquals(2, saved.getIntValue("projectId"));
        // Orders are listed as 订单号：DT followed by the server's orderId.
        String no = "订单号：DT" + saved.get("orderId");
        View my = tab(main, R.id.i_my, MyFragment.class).requireView();
        press(my, R.id.ll_Active_orders);
        ActiveOrdersActivity orders = next(ActiveOrdersActivity.class);
        waitFor("order in 活动订单", () -> inLists(decor(orders), no) && inLists(decor(orders), "待付款"));
    }

    /**
     * The home marquee text opens notice 4 and the 更多 list holds four notices; the notice bodies
     * are read from the HTML handed to the WebView.
     */
    @Test
    public void notices() {
        MainActivity main = signIn();
        View home = tab(main, R.id.i_home, HomeFragment.class).requireView();
        click(home, "提现到账时间说明");
        NoticeDetailsActivity marquee = next(NoticeDetailsActivity.class);
        waitFor("notice 4", () -> shows(decor(marquee), "提现到账时间说明"));
        assertTrue(html(marquee.findViewById(R.id.web_view)).contains("1-3个工作日到账"));
        press(home, R.id.ll_notice_more);
        NoticeListActivity list = next(NoticeListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv);
        waitFor("notice list", () -> bind(rows).getAdapter().getItemCount() == 4);
        assertTrue(shows(row(rows, 0), "提现到账时间说明"));
        pick(rows, "五一会员日活动公告");
        NoticeDetailsActivity details = next(NoticeDetailsActivity.class);
        waitFor("notice 2", () -> shows(decor(details), "五一会员日活动公告"));
        assertTrue(html(details.findViewById(R.id.web_view)).contains("全场九折"));
    }

    /**
     * Each share path must add exactly one refused `sendReq` log line.
     */
    @Test
    public void weChatShare() {
        MainActivity main = signIn();
        pick(tab(main, R.id.i_home, HomeFragment.class).requireView(), "酷养红枣枸杞茶");
        AfterShoppingActivity goods = next(AfterShoppingActivity.class);
        waitFor("goods", () -> shows(decor(goods), "库存"));
        share(goods, R.id.iv_share, "微信好友");
        UnderWayDetailsActivity details = details(hangzhou(main), "报名中", "钱塘江健步走");
        share(details, R.id.ll_share, "朋友圈");
        click(decor(details), "讲师");
        RecyclerView lecturers = details.findViewById(R.id.rv_Instructor);
        waitFor("lecturer", () -> shows(bind(lecturers), "孙悦"));
        // The lecturer's share button is inside a list row, which `share` cannot reach by id, so
        // its steps are repeated inline here.
        int before = refusals();
        press(row(lecturers, 0), R.id.ll_share);
        click(top(), "微信好友");
        waitFor("lecturer share refused", () -> refusals() == before + 1);
        press(row(lecturers, 0), R.id.ll);
        InstructorDetailsActivity lecturer = next(InstructorDetailsActivity.class);
        waitFor("lecturer details", () -> shows(decor(lecturer), "健走教练"));
        share(lecturer, R.id.ll_share, "朋友圈");
    }

    /**
     * Every customer-service entry opens `WebVIewActivity` on the kefu page, with a type per
     * section: ky for shopping, project for activities, teacher for teaching, kp for the KP shop
     * and fl for the welfare shop.
     */
    @Test
    public void customerService() {
        MainActivity main = signIn();
        kefu(() -> click(tab(main, R.id.i_shopping, ShoppingFragment.class).requireView(), "客服"), "ky");
        kefu(() -> click(tab(main, R.id.i_activity, ActivityFragment.class).requireView(), "客服"), "project");
        kefu(() -> click(tab(main, R.id.i_teaching, TeachingFragment.class).requireView(), "客服"), "teacher");
        kefu(() -> tap(open(KPShopActivityActivity.class), R.id.rl_kf), "kp");
        // The welfare list is the member goods screen opened with 福利商城 as its type extra.
        Intent welfare = new Intent(RuntimeEnvironment.getApplication(), MemberGoodsListActivity.class)
                .putExtra("KP商城商品类型", "福利商城");
        kefu(() -> tap(open(MemberGoodsListActivity.class, welfare), R.id.rl_kf), "fl");
    }

    /**
     * The three ad cards switch the main pager to pages 1, 2 and 3. The KP and practise cards
     * start their screens. Banner slides 0 to 4 each lead somewhere different, and a home list row
     * opens project 5 in its 报名中 phase.
     */
    @Test
    public void homeLinks() {
        MainActivity main = signIn();
        ViewPager tabs = main.findViewById(R.id.vp);
        press(home(main), R.id.cv_keepCoolAd);
        assertEquals(1, tabs.getCurrentItem());
        press(home(main), R.id.iv_activityAd);
        assertEquals(2, tabs.getCurrentItem());
        press(home(main), R.id.cv_teachingAd);
        assertEquals(3, tabs.getCurrentItem());
        // Kept from here on, because the presses below start screens without changing the pager
        // page.
        View home = home(main);
        press(home, R.id.cv_kpAd);
        started(KPShopActivityActivity.class);
        press(home, R.id.cv_practise);
        started(PractiseActivity.class);
        Banner banner = home.findViewById(R.id.banner);
        // Slides 2 and 3 both pass 商品分类. Slide 2 lists goods of every type, while slide 3 lists
        // only type 1, so the yoga mat is missing there.
        slide(banner, 2);
        MemberGoodsListActivity all = next(MemberGoodsListActivity.class);
        assertEquals("商品分类", all.getIntent().getStringExtra("KP商城商品类型"));
        waitFor("goods of every type", () -> inLists(decor(all), "酷养菊花决明子茶") && inLists(decor(all), "酷养加厚瑜伽垫"));
        slide(banner, 0);
        assertEquals("会员商城", started(MemberGoodsListActivity.class).getStringExtra("KP商城商品类型"));
        slide(banner, 1);
        assertEquals("福利商城", started(MemberGoodsListActivity.class).getStringExtra("KP商城商品类型"));
        slide(banner, 3);
        MemberGoodsListActivity typed = next(MemberGoodsListActivity.class);
        assertEquals("商品分类", typed.getIntent().getStringExtra("KP商城商品类型"));
        waitFor("goods of type 1", () -> inLists(decor(typed), "酷养菊花决明子茶"));
        assertFalse(inLists(decor(typed), "酷养加厚瑜伽垫"));
        // Slide 4 opens a base page whose HTML must contain the address-binding text.
        slide(banner, 4);
        BannerActivity page = next(BannerActivity.class);
        waitFor("base page 8", () -> shows(decor(page), "新人指南"));
        assertTrue(html(page.findViewById(R.id.web_view)).contains("绑定收货地址"));
        pick(home, "外滩瑜伽快闪");
        Intent project = started(UnderWayDetailsActivity.class);
        assertEquals(5, project.getIntExtra("projectId", 0));
        assertEquals("报名中", project.getStringExtra("type"));
    }

    /**
     * Each submit with a field missing gives its own toast, in the order name, phone, code,
     * reason. Then comes "request a code first", then the phone format check on the code button. A
     * wrong code must leave member 4 unchanged.
     */
    @Test
    public void applyFormChecksEachFieldInTurn() {
        MainActivity main = signIn("13800000004", "123456");
        press(tab(main, R.id.i_activity, ActivityFragment.class).requireView(), R.id.rl_apply_for);
        ApplyForActivity form = next(ApplyForActivity.class);
        says(form, R.id.tv_code, "请输入手机号");
        says(form, R.id.cv_apply_for, "请输入姓名");
        type(form, R.id.et_name, "赵六");
        says(form, R.id.cv_apply_for, "请输入手机号");
        type(form, R.id.et_phone, "1380000");
        says(form, R.id.cv_apply_for, "请输入验证码");
        type(form, R.id.et_code, "000000");
        says(form, R.id.cv_apply_for, "请输入申请原因");
        type(form, R.id.et_context, "组织社区太极拳活动");
        says(form, R.id.cv_apply_for, "请输先获取验证码");
        says(form, R.id.tv_code, "手机号格式不正确");
        // Moves the main looper clock on 60 seconds; the code button must read 获取验证码 again
        // afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", ((TextView) form.findViewById(R.id.tv_code)).getText().toString());
        type(form, R.id.et_phone, "13800000004");
        String code = sendCode(form, R.id.tv_code, "13800000004");
        says(form, R.id.cv_apply_for, "请先阅读并同意《项目运营规范》");
        tap(form, R.id.ll_agreement);
        // Two more taps tick the box and then untick it, so the same agreement toast is expected
        // again.
        tap(form, R.id.ll_agreement);
        says(form, R.id.cv_apply_for, "请先阅读并同意《项目运营规范》");
        tap(form, R.id.ll_agreement);
        // Types a code that is certain to differ from the one sent: 111111 if the sent code was
        // 000000, otherwise 000000.
        type(form, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        tap(form, R.id.cv_apply_for);
        // A refusal starts no screen, so the test waits until OkGo has no running calls and then
        // drains the looper before checking that nothing started.
        waitFor("answer", () -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The status stays "3" and no apply record exists, so the rejected code stored nothing.
        assertEquals("3", server.find("members", "muserId", 4).getString("projectStatus"));
        assertTrue(server.filter("applies", "muserId", 4).isEmpty());
    }

    /**
     * The server records are edited directly between visits. Each `approved` call opens a fresh
     * screen, so it shows the status at that moment: 认证成功, then 审核中 for "0", then 认证失败 with the
     * refusal reason for "2".
     */
    @Test
    public void projectStatusOpensItsScreen() {
        MainActivity main = signIn();
        tapAndLeave(main, R.id.i_my, R.id.ll_Applicant);
        tapAndLeave(main, R.id.i_activity, R.id.rl_apply_for);
        press(tab(main, R.id.i_my, MyFragment.class).requireView(), R.id.ll_Applicant);
        next(ApplyForActivity.class);
        View activityTab = tab(main, R.id.i_activity, ActivityFragment.class).requireView();
        assertTrue(shows(decor(approved(activityTab)), "认证成功"));
        JSONObject me = server.find("members", "muserId", 1);
        me.put("projectStatus", "0");
        assertTrue(shows(decor(approved(activityTab)), "审核中"));
        me.put("projectStatus", "2");
        // Every apply of member 1 gets the reason, whichever record the screen reads.
        for (JSONObject apply : server.filter("applies", "muserId", 1)) {
            apply.put("refusecase", "缺少活动场地证明");
        }
        ApprovedActivity failed = approved(activityTab);
        waitFor("refusal", () -> shows(decor(failed), "缺少活动场地证明"));
        assertTrue(shows(decor(failed), "认证失败"));
        click(decor(failed), "重新申请");
        next(ApplyForActivity.class);
    }

    /**
     * The `tv_type` label of the detail screen follows phase and user: 进行中 blocks sign-up, the 预告
     * activity reads as already followed, and the 上海 报名中 activity reads as closed.
     */
    @Test
    public void detailsButtonFollowsPhase() {
        MainActivity main = signIn();
        View root = hangzhou(main);
        assertEquals("活动进行中（活动进行时不能报名）", label(details(root, "进行中", "西湖晨练八段锦公益课")));
        assertEquals("已关注", label(details(root, "预告", "杭州太极拳交流大会")));
        pickCity(root, "上海");
        // Waits for 上海 data to arrive before `details` switches the tab, so the tap lands on the
        // 上海 list.
        waitFor("上海 预告", () -> shows(bind(root.findViewById(R.id.rv)), "上海中医养生节"));
        assertEquals("报名结束", label(details(root, "报名中", "外滩瑜伽快闪")));
    }

    /**
     * The 历史 record lists the past lecture with ranking 2 but not the open walk. Its details show
     * 活动已结束 and three members, the first under a nickname and the second under a masked phone.
     */
    @Test
    public void activationRecordByPhase() {
        MainActivity main = signIn();
        press(tab(main, R.id.i_my, MyFragment.class).requireView(), R.id.ll_activation_record);
        ActivationRecordActivity record = next(ActivationRecordActivity.class);
        View screen = decor(record);
        click(screen, "进行中");
        waitFor("进行中 record", () -> inLists(screen, "西湖晨练八段锦公益课"));
        click(screen, "历史");
        waitFor("历史 record", () -> inLists(screen, "春季养生讲座") && inLists(screen, "排名：2"));
        assertFalse(inLists(screen, "钱塘江健步走"));
        pick(screen, "春季养生讲座");
        UnderWayDetailsActivity history = next(UnderWayDetailsActivity.class);
        waitFor("history details", () -> label(history).equals("活动已结束"));
        click(decor(history), "报名会员");
        RecyclerView members = bind(history.findViewById(R.id.rv_registration_member));
        assertEquals(3, members.getAdapter().getItemCount());
        assertTrue(shows(row(members, 0), "养生小李"));
        assertTrue(shows(row(members, 1), "138****0001"));
    }

    /**
     * The activity-tab banner has three slides. Slide 2 starts nothing, slide 0 toasts that this
     * is already the activity page and stays on pager page 2, and slide 1 moves to page 3.
     */
    @Test
    public void bannerLinksInActivityTab() {
        MainActivity main = signIn();
        ViewPager tabs = main.findViewById(R.id.vp);
        Banner banner = tab(main, R.id.i_activity, ActivityFragment.class).requireView().findViewById(R.id.banner);
        waitFor("slides", () -> banner.getRealCount() == 3);
        slide(banner, 2);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        slide(banner, 0);
        waitForToast("当前页是活动专区");
        assertEquals(2, tabs.getCurrentItem());
        slide(banner, 1);
        assertEquals(3, tabs.getCurrentItem());
    }

    /**
     * Resetting toasts first keeps an earlier toast with the same text from satisfying the wait.
     */
    private void says(Activity screen, int button, String toast) {
        ShadowToast.reset();
        tap(screen, button);
        waitForToast(toast);
    }

    /**
     * Opens a new `ApprovedActivity` on each call, so its content reflects the server state when
     * it is called.
     */
    private ApprovedActivity approved(View activityTab) {
        press(activityTab, R.id.rl_apply_for);
        return next(ApprovedActivity.class);
    }

    /**
     * Reads `tv_type`, the label whose text changes with the activity's phase and the user's
     * follow or sign-up state.
     */
    private static String label(UnderWayDetailsActivity details) {
        return ((TextView) details.findViewById(R.id.tv_type)).getText().toString();
    }

    /** Whether a list under root shows the text once its rows are laid out. */
    private static boolean inLists(View root, String text) {
        // Lays out each list found under root and stops at the first one whose rows show the text.
        for (RecyclerView rv : lists(root)) {
            if (shows(bind(rv), text)) {
                return true;
            }
        }
        return false;
    }

    /** The 活动 tab with 杭州 picked and its 进行中 list shown. */
    private View hangzhou(MainActivity main) {
        // Before a city is picked, the list stays empty while the location is being looked up.
        View root = tab(main, R.id.i_activity, ActivityFragment.class).requireView();
        waitFor("empty list for 定位中", () -> root.findViewById(R.id.imageView).getVisibility() == View.VISIBLE);
        pickCity(root, "杭州");
        waitFor("杭州 进行中", () -> shows(bind(root.findViewById(R.id.rv)), "西湖晨练八段锦公益课"));
        return root;
    }

    private void pickCity(View root, String city) {
        // The city picker opens showing 正在定位. After 3 seconds of looper time it shows 定位失败, and
        // only then is the city tapped and `tv_site` checked.
        press(root, R.id.ll_site);
        assertTrue(shows(top(), "正在定位"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(shows(top(), "定位失败"));
        click(top(), city);
        assertEquals(city, ((TextView) root.findViewById(R.id.tv_site)).getText().toString());
    }

    private UnderWayDetailsActivity details(View root, String status, String name) {
        // Awaits pending requests, taps the phase tab, then taps the row. The screen counts as
        // loaded once 报名时间： appears.
        awaitRequests();
        click(root, status);
        pick(root, name);
        UnderWayDetailsActivity details = next(UnderWayDetailsActivity.class);
        waitFor("details of " + name, () -> shows(decor(details), "报名时间："));
        return details;
    }

    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Depth-first walk of the view tree. It does not descend into a RecyclerView it has found, so
     * lists nested inside rows are not returned.
     */
    private static List<RecyclerView> lists(View view) {
        List<RecyclerView> out = new ArrayList<>();
        if (view instanceof RecyclerView) {
            out.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(lists(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Clicks the bottom navigation item and idles, then returns the first attached fragment of the
     * given class. It throws an AssertionError when none is attached.
     */
    private <T extends Fragment> T tab(MainActivity main, int item, Class<T> type) {
        main.findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** Lays the list out at a height that holds its rows, so they are bound. */
    private static RecyclerView bind(RecyclerView rv) {
        // Uses the parent's width and a fixed 4000 px height at the list's current top. Only rows
        // that fit in those 4000 px get bound; a position beyond them has no view holder.
        int w = ((View) rv.getParent()).getWidth();
        rv.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, rv.getTop(), w, rv.getTop() + 4000);
        return rv;
    }

    private static View row(RecyclerView rv, int position) {
        // `findViewHolderForAdapterPosition` returns null for a position that `bind` did not lay
        // out, so this fails for such rows.
        return bind(rv).findViewHolderForAdapterPosition(position).itemView;
    }

    private View top() {
        // The last entry of `windows()`, where the dialogs and popups opened by the tests are
        // looked up.
        return windows().get(windows().size() - 1);
    }

    private static boolean shows(View root, String text) {
        return findText(root, text) != null;
    }

    /** Taps the view under root showing the text (or its clickable parent). */
    private void click(View root, String text) {
        // Waits until the text appears, so the tap can follow a load that is still running.
        waitFor("text " + text, () -> shows(root, text));
        tapText(root, text);
    }

    /** Taps the list row under root that shows the text, its list laid out first. */
    private void pick(View root, String text) {
        waitFor("row " + text, () -> inLists(root, text));
        // Taps inside the first list that shows the text, so the same text outside that list is
        // not hit.
        for (RecyclerView rv : lists(root)) {
            if (shows(bind(rv), text)) {
                tapText(rv, text);
                return;
            }
        }
    }

    private static void tapText(View root, String text) {
        View view = findText(root, text);
        // Climbs to the nearest clickable ancestor. If there is none, it clicks the topmost View
        // reached.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shares from the screen's share button to the target; the WeChat SDK refuses it (no WeChat here). */
    private void share(Activity screen, int button, String target) {
        // Counts refusals before tapping, so refusals from earlier steps do not count toward this
        // share.
        int before = refusals();
        tap(screen, button);
        click(top(), target);
        waitFor("share refused", () -> refusals() == before + 1);
    }

    private static int refusals() {
        int n = 0;
        // Counts the SDK's log lines for this tag that start with "sendReq failed".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            if (item.msg.startsWith("sendReq failed")) {
                n++;
            }
        }
        return n;
    }

    private void kefu(Runnable tapKefu, String type) {
        tapKefu.run();
        WebVIewActivity web = next(WebVIewActivity.class);
        // The expected URL is built from the fake server's base. Both the intent extra and the
        // last URL loaded by the WebView, which is the first child of `ll_web`, must equal it.
        String url = server.base() + "/xrapi/h5/kefu?type=" + type;
        assertEquals(url, web.getIntent().getStringExtra("url"));
        assertEquals(url, shadowOf((WebView) ((ViewGroup) web.findViewById(R.id.ll_web)).getChildAt(0)).getLastLoadedUrl());
    }

    private static String html(WebView web) {
        // Returns the data passed to the WebView's last `loadDataWithBaseURL` call.
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    private View home(MainActivity main) {
        View root = tab(main, R.id.i_home, HomeFragment.class).requireView();
        // The marquee notice appearing marks the home data as loaded.
        waitFor("home loaded", () -> shows(root, "提现到账时间说明"));
        return root;
    }

    /** Shows the banner's slide and taps it. */
    private void slide(Banner banner, int index) {
        // Banner positions are offset by its start position, so with a start of 1, index 2 becomes
        // adapter position 3. The jump skips smooth scrolling, and the pager's inner RecyclerView
        // is laid out at its current size so the page's holder exists before it is clicked.
        int position = banner.getStartPosition() + index;
        banner.setCurrentItem(position, false);
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.measure(View.MeasureSpec.makeMeasureSpec(pages.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(pages.getHeight(), View.MeasureSpec.EXACTLY));
        pages.layout(pages.getLeft(), pages.getTop(), pages.getRight(), pages.getBottom());
        pages.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void press(View root, int id) {
        // Clicks the view with the id and then idles the looper, so the click's effects run before
        // the caller goes on.
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
