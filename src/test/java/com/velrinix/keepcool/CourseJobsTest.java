/*
 * Drives the course, VIP and teacher-application screens end to end under Robolectric against the
 * KeepCoolServer that AppTest starts, checking both what the screens show and what the server's
 * collections hold afterwards. Each test signs in, taps through screens with the helpers at the
 * bottom, and waits on exact list row counts, visible text, toasts or started activities. With
 * frames paused, the overrides of waitFor, tap and tapText advance the main looper's clock 50 ms
 * at each step so that frames and delayed posts run. Lists are laid out tall enough to bind every
 * row before their texts are read or a row is tapped.
 */
package com.velrinix.keepcool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.velrinix.keepcool.activity.ApprovedActivity;
import com.velrinix.keepcool.activity.home.CashierActivity;
import com.velrinix.keepcool.activity.home.PaymentFailedActivity;
import com.velrinix.keepcool.activity.my.CourseManagementActivity;
import com.velrinix.keepcool.activity.teaching.AllCoursesActivity;
import com.velrinix.keepcool.activity.teaching.ApplyTeacherActivity;
import com.velrinix.keepcool.activity.teaching.AudioCourseActivity;
import com.velrinix.keepcool.activity.teaching.AudioCourseDetailsActivity;
import com.velrinix.keepcool.activity.teaching.FamousTeacherCourseActivity;
import com.velrinix.keepcool.activity.teaching.MostPopularCoursesDetailsActivity;
import com.velrinix.keepcool.activity.teaching.MyCourseActivity;
import com.velrinix.keepcool.activity.teaching.PopularCoursesActivity;
import com.velrinix.keepcool.activity.teaching.PurchaseHistoryActivity;
import com.velrinix.keepcool.activity.teaching.VideoDetailsActivity;
import com.velrinix.keepcool.activity.vip.VipActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.song.videoplayer.DemoQSVideoView;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

public class CourseJobsTest extends AppTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void browseCourses() {
        MainActivity main = signIn();
        // a second main screen, closed before the 教学 tab's reply arrives
        tapAndLeave(main, R.id.i_teaching);
        tap(main, R.id.i_teaching);
        waitForText("穴位按摩音频");

        tap(main, R.id.rl_Popular_courses);
        PopularCoursesActivity popular = next(PopularCoursesActivity.class);
        // The first page holds exactly 10 rows; loadMore then expects the total to reach 11.
        RecyclerView rv = rows(popular, R.id.rv, 10);
        assertCardTitleFits(rv);
        loadMore(popular, rv, 11);
        assertTrue(text(rv).contains("站桩养气"));
        tap(main, R.id.rl_Famous_teacher_course);
        assertTrue(text(rows(next(FamousTeacherCourseActivity.class), R.id.rv, 5)).contains("核心力量训练"));
        tap(main, R.id.rl_Audio_Course);
        assertTrue(text(rows(next(AudioCourseActivity.class), R.id.rv, 4)).contains("穴位按摩音频"));

        tapRow(rv, 0, R.id.ll);
        MostPopularCoursesDetailsActivity details = next(MostPopularCoursesDetailsActivity.class);
        // The details arrive asynchronously, so this polls until the paid count is on screen
        // before the other texts are checked.
        waitFor("details", () -> text(details).contains("128人付费"));
        assertTrue(text(details).contains("共4节"));
        tap(details, R.id.ll_shop_window);
        assertTrue(text(rows(details, R.id.rv_Shop, 4)).contains("第4节 完整跟练"));
        tap(details, R.id.ll_registration_member);
        assertTrue(text(rows(details, R.id.rv_registration_member, 2)).contains("每天早上跟练一遍，肩背明显轻松了。"));
        tap(details, R.id.ll_Instructor_list);
        assertTrue(text(details).contains("王明远") && text(details).contains("国家一级健身教练"));
        tap(details, R.id.ll_all);
        AllCoursesActivity all = next(AllCoursesActivity.class);
        RecyclerView teacherCourses = rows(all, R.id.rv, 4);
        assertCardTitleFits(teacherCourses);
        assertTrue(text(teacherCourses).contains("站桩养气") && !text(teacherCourses).contains("晨起瑜伽"));
        tapRow(teacherCourses, 1, R.id.ll);
        MostPopularCoursesDetailsActivity second = next(MostPopularCoursesDetailsActivity.class);
        waitFor("second course", () -> text(second).contains("太极拳二十四式"));
        // Opening a course from the teacher's list is expected to close both that list and the
        // earlier details screen.
        assertTrue(all.isFinishing() && details.isFinishing());
    }

    @Test
    public void myCoursesAndPurchaseHistory() {
        MainActivity main = signIn();
        tap(main, R.id.i_teaching);
        tap(main, R.id.ll_My_course);
        MyCourseActivity mine = next(MyCourseActivity.class);
        assertTrue(text(rows(mine, R.id.rv, 2)).contains("四季养生音频课"));
        tap(mine, R.id.rl_purchase_history);
        // The purchase list shows each spend as a negative amount, here a 9.9 course.
        assertTrue(text(rows(next(PurchaseHistoryActivity.class), R.id.rv, 2)).contains("-￥9.9"));
        tap(main, R.id.i_my);
        tap(main, R.id.ll_course_management);
        assertTrue(text(rows(next(CourseManagementActivity.class), R.id.rv, 2)).contains("4节"));
    }

    @Test
    public void buyCourseWithBalance() {
        MainActivity main = signIn();
        CashierActivity cashier = cashier(main, "晨起瑜伽十五分钟");
        assertEquals("69", ((TextView) cashier.findViewById(R.id.tv_payje)).getText().toString());
        // Way 2 pays from the balance, which this default user can cover.
        pay(cashier, 2);
        CourseManagementActivity management = next(CourseManagementActivity.class);
        assertTrue(text(rows(management, R.id.rv, 3)).contains("晨起瑜伽十五分钟"));
        assertTrue(cashier.isFinishing());
        // The course's paid count goes from 342 (asserted unchanged in the failed-payment test) up
        // by one.
        assertEquals(343, server.find("courses", "courseId", 3).getIntValue("payNum"));
        // The balance starts at 10000, as the VIP test shows for this user; minus the 69 paid that
        // leaves 9931. compareTo ignores the scale, so "9931.00" also matches.
        assertEquals(0, new BigDecimal("9931").compareTo(server.find("members", "muserId", 1).getBigDecimal("price")));
        // The newest ledger entry is the last one in the list.
        JSONObject paid = server.list("cwYemx").getJSONObject(server.list("cwYemx").size() - 1);
        assertEquals("1 购买课程 69 2", String.join(" ", paid.getString("muserId"), paid.getString("typename"), paid.getString("bgje"), paid.getString("status")));

        tap(main, R.id.ll_My_course);
        MyCourseActivity mine = next(MyCourseActivity.class);
        RecyclerView bought = rows(mine, R.id.rv, 3);
        tap(mine, R.id.rl_purchase_history);
        String history = text(rows(next(PurchaseHistoryActivity.class), R.id.rv, 3));
        // Newest purchase first: the row's title and price are the first two lines the text walk
        // yields.
        assertTrue(history.startsWith("晨起瑜伽十五分钟\n-￥69\n"));
        tapRow(bought, 0, R.id.ll);
        MostPopularCoursesDetailsActivity details = next(MostPopularCoursesDetailsActivity.class);
        waitFor("bought course", () -> text(details).contains("343人付费"));
        // A bought course no longer offers its pay card.
        assertFalse(text(details).contains("购买课程"));
    }

    @Test
    public void paymentsThatDoNotPayLeaveTheCourseUnbought() {
        // User 2 holds a balance of 5, less than the course's 69.
        MainActivity main = signIn("13800000002", "123456");
        CashierActivity cashier = cashier(main, "晨起瑜伽十五分钟");
        pay(cashier, 2);
        waitForToast("余额不足");
        // Way 1 ends on the failure screen rather than a toast; the cashier stays open underneath.
        pay(cashier, 1);
        next(PaymentFailedActivity.class);
        pay(cashier, 0);
        // Way 0 only stores an order number starting with KC in the preferences; nothing is paid.
        waitFor("wechat pay asked", () -> SPUtils.getInstance().getString("orderno").startsWith("KC"));
        JSONObject record = server.find("courseRecords", "muserId", 2);
        // The order record exists but keeps status 0, and count and balance below stay as they
        // were.
        assertEquals("0", record.getString("status"));
        assertEquals(342, server.find("courses", "courseId", 3).getIntValue("payNum"));
        assertEquals(0, new BigDecimal("5").compareTo(server.find("members", "muserId", 2).getBigDecimal("price")));
        assertFalse(cashier.isFinishing());
    }

    @Test
    public void freeLessonPlaysAndPaidLessonOffersThePayment() {
        MainActivity main = signIn("13800000002", "123456");
        media("lesson1.mp4");
        MostPopularCoursesDetailsActivity details = course(main, "八段锦入门精讲");
        RecyclerView lessons = rows(details, R.id.rv_Shop, 4);
        tapRow(lessons, 0, R.id.cv);
        VideoDetailsActivity video = next(VideoDetailsActivity.class);
        DemoQSVideoView player = video.findViewById(R.id.QSVideo);
        waitFor("lesson", () -> text(player).contains("第1节 课程导读"));
        waitFor("video playing", () -> {
            // While the player is still in its normal state, its last child is clicked, and the
            // poll repeats until the player reports playing.
            if (player.getCurrentState() == DemoQSVideoView.STATE_NORMAL) {
                player.getChildAt(player.getChildCount() - 1).performClick();
            }
            return player.isPlaying();
        });

        tapRow(lessons, 1, R.id.cv);
        waitFor("payment popup", () -> text(top()).contains("购买课程") && text(top()).contains("￥99"));
        // The second lesson is paid, so only a popup appears: no new activity was started since
        // next() took the video screen's intent.
        assertNull(shadowOf(main.getApplication()).peekNextStartedActivity());
    }

    @Test
    @Config(shadows = SpeedMediaPlayer.class)
    public void lessonsOfABoughtAudioCourse() {
        MainActivity main = signIn();
        // Registers lessons 14 to 17 so the shadow player can prepare each of the four files the
        // course serves.
        for (int i = 14; i <= 17; i++) {
            media("lesson" + i + ".wav");
        }
        MostPopularCoursesDetailsActivity details = course(main, "四季养生音频课");
        assertFalse(text(details).contains("购买课程"));
        tapRow(rows(details, R.id.rv_Shop, 4), 1, R.id.cv);
        AudioCourseDetailsActivity audio = next(AudioCourseDetailsActivity.class);
        waitFor("lesson", () -> text(audio).contains("第2节 基础动作"));
        // The screen's own prepared flag, read by reflection, guards against playing before
        // preparation ends.
        waitFor("prepared", () -> (Boolean) field(audio, "prepared"));
        assertPlayer(audio, "lesson15.wav", ShadowMediaPlayer.State.PREPARED);
        tap(audio, R.id.rl_play);
        assertPlayer(audio, "lesson15.wav", ShadowMediaPlayer.State.STARTED);
        tap(audio, R.id.rl_pause);
        assertPlayer(audio, "lesson15.wav", ShadowMediaPlayer.State.PAUSED);
        assertEquals(View.VISIBLE, audio.findViewById(R.id.rl_play).getVisibility());
        // From lesson 15, next goes to 16; two taps back then land on 14.
        tap(audio, R.id.rl_Next_song);
        assertPlayer(audio, "lesson16.wav", ShadowMediaPlayer.State.STARTED);
        tap(audio, R.id.rl_Previous_song);
        tap(audio, R.id.rl_Previous_song);
        assertPlayer(audio, "lesson14.wav", ShadowMediaPlayer.State.STARTED);

        tap(audio, R.id.ll_class_schedule);
        View schedule = top();
        assertTrue(text(schedule).contains("（共4节课）"));
        // Row 3 of the schedule popup is the fourth lesson, lesson 17.
        tapRow(schedule.findViewById(R.id.rv), 3, R.id.tv_title);
        assertPlayer(audio, "lesson17.wav", ShadowMediaPlayer.State.STARTED);
        tap(audio, R.id.ll_multiple);
        tapRow(top().findViewById(R.id.rv), 1, R.id.tv_title);
        // Row 1 of the speed popup sets 0.75, which the shadow's stored params return exactly.
        assertEquals(0.75f, ((MediaPlayer) field(audio, "mediaPlayer")).getPlaybackParams().getSpeed(), 0f);
    }

    @Test
    public void vipCardPaidByAlipayOrWechatStaysUnpaid() {
        MainActivity main = signIn();
        VipActivity vip = vip(main, "2030-12-31到期");
        // Each card row's lines come out in order: name, price, original price, discount.
        assertTrue(text(rows(vip, R.id.rv, 3)).contains("季卡\n￥78\n原价￥150\n限时5.2折"));
        RecyclerView ways = rows(vip, R.id.rv_vip, 3);
        assertTrue(text(ways).contains("余额\n10000"));
        tapRow(vip.findViewById(R.id.rv), 1, R.id.ll);
        // Way row 1 is expected to fail with a toast; way row 0 then only records a "vip" pay type
        // in the preferences.
        tapRow(ways, 1, R.id.rl);
        tap(vip, R.id.cv_pay);
        waitForToast("支付失败");
        tapRow(ways, 0, R.id.rl);
        tap(vip, R.id.cv_pay);
        waitFor("wechat pay asked", () -> "vip".equals(SPUtils.getInstance().getString("type")));
        for (JSONObject record : server.filter("cardRecords", "muserId", 1)) {
            assertEquals("2", record.getString("cardId"));
            assertEquals("0", record.getString("status"));
        }
        // Both attempts leave an unpaid record for card 2, and the member's card time keeps its
        // seeded value.
        assertEquals(2, server.list("cardRecords").size());
        assertEquals("2030-12-31 23:59:59", server.find("members", "muserId", 1).getString("cardTime"));
    }

    @Test
    public void expiryTextFollowsCardTime() {
        MainActivity main = signIn("13800000003", "123456");
        // User 3 has no card time, so the screen reads as not opened.
        vip(main, "未开通");
        JSONObject member = server.find("members", "muserId", 3);
        // The record returned by find is edited in place, and the screen reopened is expected to
        // show the new state.
        member.put("cardTime", "2024-01-01 00:00:00");
        vip(main, "已过期");
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // A card time on today's date, even one second after midnight, is expected to read as
        // expiring today rather than expired.
        member.put("cardTime", today + " 00:00:01");
        vip(main, today + "到期");
    }

    @Test
    public void applyAsTeacher() {
        MainActivity main = signIn("13800000003", "123456");
        tap(main, R.id.i_teaching);
        tap(main, R.id.rl_apply_teacher);
        ApplyTeacherActivity apply = next(ApplyTeacherActivity.class);
        // Each empty required field is refused in order: name, phone, code, cause.
        refused(apply, "请输入老师昵称");
        type(apply, R.id.et_name, "王五");
        refused(apply, "请输入手机号");
        type(apply, R.id.et_phone, "13800000003");
        refused(apply, "请输入验证码");
        type(apply, R.id.et_code, "0000");
        refused(apply, "请输入申请原因");
        type(apply, R.id.et_context, "想教太极拳");
        // With all fields filled but no code requested yet, the code is still refused.
        refused(apply, "请输入验证码");
        String code = sendCode(apply, R.id.tv_code, "13800000003");
        // After the code is sent, the unticked agreement is refused next.
        refused(apply, "请先阅读并同意《运营协议》");
        tap(apply, R.id.ll_agreement);
        tap(apply, R.id.ll_woman);
        // The typed 0000 is not the sent code, so the server refuses it and the member's status
        // stays 3.
        refused(apply, "验证码错误");
        assertEquals("3", server.find("members", "muserId", 3).getString("teacherStatus"));
        type(apply, R.id.et_code, code);
        tap(apply, R.id.cv_apply_for);
        assertStatusScreen("审核中");
        // Index 1: user 3 already has an earlier application, and this one is the second.
        JSONObject application = server.filter("applies", "muserId", 3).get(1);
        // Tapping ll_woman is expected to send sex 1.
        assertEquals("teacher 王五 13800000003 1 想教太极拳", String.join(" ", application.getString("kind"),
                application.getString("name"), application.getString("tel"), application.getString("sex"), application.getString("cause")));
        // Submitting moves the member's teacher status from 3 to 0.
        assertEquals("0", server.find("members", "muserId", 3).getString("teacherStatus"));
        tap(main, R.id.i_my);
        tap(main, R.id.ll_apply_teacher);
        // The My tab's entry is expected to lead to the same pending screen.
        assertStatusScreen("审核中");
    }

    @Test
    public void statusesShowTheirScreens() {
        MainActivity main = signIn("13800000002", "123456");
        // Two throwaway main screens, each closed before its last tap's reply arrives, before the
        // real taps on main.
        tapAndLeave(main, R.id.i_teaching, R.id.rl_apply_teacher);
        tapAndLeave(main, R.id.i_my, R.id.ll_apply_teacher);
        tap(main, R.id.i_teaching);
        tap(main, R.id.rl_apply_teacher);
        ApprovedActivity refused = assertStatusScreen("认证失败");
        waitFor("refusal cause", () -> text(refused).contains("资料不完整，请补充教学经历"));
        tap(refused, R.id.rl_apply_for2);
        // The retry button is checked only for starting the apply screen, not for opening it.
        started(ApplyTeacherActivity.class);
        // Setting status 1 on the server's record is expected to turn the next visit into the
        // success screen.
        server.find("members", "muserId", 2).put("teacherStatus", "1");
        tap(main, R.id.rl_apply_teacher);
        assertStatusScreen("认证成功");
    }

    private void refused(Activity activity, String toast) {
        // Clears earlier toasts so one with the same text from an earlier step can't satisfy the
        // wait.
        ShadowToast.reset();
        tap(activity, R.id.cv_apply_for);
        waitForToast(toast);
    }

    /**
     * Both states of an application share this screen: the title is always 申请, and tv_type carries
     * the status.
     */
    private ApprovedActivity assertStatusScreen(String status) {
        ApprovedActivity approved = next(ApprovedActivity.class);
        assertEquals("申请", ((TextView) approved.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(status, ((TextView) approved.findViewById(R.id.tv_type)).getText().toString());
        return approved;
    }

    private VipActivity vip(MainActivity main, String expiry) {
        tap(main, R.id.i_teaching);
        tap(main, R.id.img);
        VipActivity vip = next(VipActivity.class);
        // Polls until the expiry label equals the given text exactly, since it arrives with the
        // member's data.
        waitFor("expiry " + expiry, () -> expiry.equals(((TextView) vip.findViewById(R.id.tv_daoqi)).getText().toString()));
        return vip;
    }

    /** The course's details from the 教学 tab, loaded. */
    private MostPopularCoursesDetailsActivity course(MainActivity main, String name) {
        tap(main, R.id.i_teaching);
        tapText(name);
        MostPopularCoursesDetailsActivity details = next(MostPopularCoursesDetailsActivity.class);
        waitFor("course details", () -> text(details).contains(name));
        // Opens the lessons tab so that rv_Shop holds the lesson rows callers tap.
        tap(details, R.id.ll_shop_window);
        return details;
    }

    /** Tells Robolectric's media player the served file, a minute long. */
    private void media(String file) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.base() + "/files/" + file), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    private void assertPlayer(Activity audio, String file, ShadowMediaPlayer.State state) {
        ShadowMediaPlayer player = shadowOf((MediaPlayer) field(audio, "mediaPlayer"));
        assertEquals(DataSource.toDataSource(server.base() + "/files/" + file), player.getDataSource());
        assertEquals(state, player.getState());
    }

    /** Robolectric's media player has no playback speed; a device's has. */
    @Implements(MediaPlayer.class)
    public static class SpeedMediaPlayer extends ShadowMediaPlayer {
        /**
         * Holds whatever the screen last set, starting from default params, so a set speed reads
         * back.
         */
        private PlaybackParams params = new PlaybackParams();

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            this.params = params;
        }
    }

    /**
     * Looks only at fields declared on the owner's own class, not its superclasses; any reflection
     * failure becomes a test failure.
     */
    private static Object field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The last window root, which the tests use as the newest popup or dialog.
     */
    private View top() {
        List<View> windows = windows();
        return windows.get(windows.size() - 1);
    }

    /** From the 教学 tab: the course's details, its pay card and the popup's 去支付, up to the cashier. */
    private CashierActivity cashier(MainActivity main, String name) {
        course(main, name);
        tapText("购买课程");
        // The popup's pay button is clicked directly, then the clock runs so the cashier's start
        // is queued.
        top().findViewById(R.id.cv_pay).performClick();
        settle();
        return next(CashierActivity.class);
    }

    /** Picks the pay way (0 微信, 1 支付宝, 2 余额) and pays. */
    private void pay(CashierActivity cashier, int way) {
        // The cashier lists exactly 3 ways; the row's rl is the selectable part.
        tapRow(rows(cashier, R.id.rv, 3), way, R.id.rl);
        tap(cashier, R.id.cv_pay);
    }

    /** Frames are drawn only as the clock runs, so the banners' endless auto loops can't keep the looper busy. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** Waits letting the clock run meanwhile: frames, delayed posts (the lists' auto refresh). */
    @Override
    protected void waitFor(String what, BooleanSupplier condition) {
        super.waitFor(what, () -> {
            settle();
            return condition.getAsBoolean();
        });
    }

    @Override
    protected void tap(Activity activity, int id) {
        super.tap(activity, id);
        settle();
    }

    @Override
    protected void tapText(String text) {
        super.tapText(text);
        settle();
    }

    /** Runs the clock 50 ms: a pending layout holds back the main looper's other messages until a frame is drawn. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Waits for an attached adapter with exactly the given count; a list that only ever holds more
     * or fewer rows times out.
     */
    private RecyclerView rows(Activity activity, int id, int count) {
        RecyclerView rv = activity.findViewById(id);
        waitFor(count + " rows", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        return rv;
    }

    /** A grid card's title, as the screen lays it out, reads on one line. */
    private void assertCardTitleFits(RecyclerView grid) {
        waitFor("cards laid out", () -> grid.getChildCount() > 0);
        // Only the first laid-out card is checked.
        TextView title = grid.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals(title.getText() + " in lines", 1, title.getLineCount());
    }

    /** Pulls the list up once its refresh has settled and waits for the rows of the next page. */
    private void loadMore(Activity activity, RecyclerView rv, int count) {
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // Pulling up only once the list is idle, then waiting for the larger total, e.g. 10 rows
        // growing to 11.
        waitFor("refresh settled", () -> refresh.getState() == RefreshState.None);
        refresh.autoLoadMore();
        rows(activity, rv.getId(), count);
    }

    private static void tapRow(RecyclerView rv, int position, int id) {
        bindAll(rv);
        // Binding every row first ensures the holder exists; an unbound position would give null
        // here.
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        settle();
    }

    /** The texts of all the list's rows. */
    private static String text(RecyclerView rv) {
        bindAll(rv);
        return text((View) rv);
    }

    /** Lays the list out tall enough to bind every row. */
    private static void bindAll(RecyclerView rv) {
        // 1080 wide and 20000 tall, both exact, so every row is bound, not just those a
        // screen-high list would show.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
    }

    private static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    /** Every visible text under the view, one per line. */
    private static String text(View view) {
        // An invisible view hides its whole subtree, so texts inside it are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            // Depth first: a view's own text comes before its children's, so a row yields e.g.
            // "title\nprice\n".
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
