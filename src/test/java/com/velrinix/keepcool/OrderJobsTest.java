/*
 * Drives the order screens end to end under Robolectric, checking both what the rows show and what
 * the server's stored orders hold. Each test signs in, opens the My tab and taps an order entry to
 * reach a list screen. list() and page() find the RecyclerView of the ViewPager's current tab,
 * item() binds a row, row() finds a row by its order number, and shown() turns the rows into
 * "orderId status" strings that expectTab and expect compare. act and confirm carry out row
 * actions and their popups, and pick feeds pictures into the gallery listener. Server data is
 * changed before screens open, so setup such as addOrders must come first.
 */
package com.velrinix.keepcool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velrinix.keepcool.activity.home.CashierActivity;
import com.velrinix.keepcool.activity.home.PaySuccessActivity;
import com.velrinix.keepcool.activity.my.ActiveOrdersActivity;
import com.velrinix.keepcool.activity.my.CommodityEvaluationActivity;
import com.velrinix.keepcool.activity.my.ForAfterSalesActivity;
import com.velrinix.keepcool.activity.my.KPOrderActivity;
import com.velrinix.keepcool.activity.my.LogisticsInformationActivity;
import com.velrinix.keepcool.activity.my.MallOrderActivity;
import com.velrinix.keepcool.activity.my.ToBePaidDetailsActivity;
import com.velrinix.keepcool.activity.my.WelfareOrdersActivity;
import com.velrinix.keepcool.activity.shopping.AllEvaluationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderJobsTest extends AppTest {

    /**
     * Bytes written into every picked picture file, and the exact content the after-sale test
     * expects to download back from the first uploaded image.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10};

    @Test
    public void orderLists() {
        // Extra copies make the lists checked with twoPages longer than one page of ten: 14 mall
        // rows and 12 KP and activity rows after loading more.
        addOrders("member", 5);
        addOrders("project", 5);
        MainActivity main = my();
        MallOrderActivity mall = orders(main, R.id.ll_Mall_orders, MallOrderActivity.class);
        twoPages(mall, 14);
        // Each tab lists newest order numbers first; 1010 and 1003 show under both 待发货 and 售后, so
        // an order in after-sale state also counts as awaiting shipment.
        expectTab(mall, "待付款", "1008 待付款", "1001 待付款");
        expectTab(mall, "待发货", "1010 售后中", "1009 待发货", "1003 售后中", "1002 待发货");
        expectTab(mall, "待收货", "1011 待收货", "1004 待收货");
        expectTab(mall, "已完成", "1013 交易完成", "1006 交易完成");
        expectTab(mall, "售后", "1010 售后中", "1003 售后中");

        KPOrderActivity kp = orders(main, R.id.ll_kp_order, KPOrderActivity.class);
        twoPages(kp, 12);
        expectTab(kp, "待发货", "1017 待发货", "1016 待发货");
        // The KP row must carry a CTP text, while the welfare row checked below must not.
        assertNotNull(findText(row(list(kp), 1017), "CTP"));

        WelfareOrdersActivity welfare = orders(main, R.id.ll_Welfare_orders, WelfareOrdersActivity.class);
        expectTab(welfare, "已完成", "1027 交易完成");
        assertNull(findText(row(list(welfare), 1027), "CTP"));

        ActiveOrdersActivity active = orders(main, R.id.ll_Active_orders, ActiveOrdersActivity.class);
        twoPages(active, 12);
        expectTab(active, "待收货", "1032 待收货");
    }

    @Test
    public void orderActionsRefreshTheLists() {
        MainActivity main = my();
        MallOrderActivity mall = orders(main, R.id.ll_Mall_orders, MallOrderActivity.class);
        waitFor("the mall orders", () -> count(mall) == 10);
        // A null question means the cancel is expected to go through with no confirmation popup,
        // and the toast alone marks completion.
        act(mall, 1008, R.id.tv_cancellation_order, null, "订单已取消");
        expect(mall, 1008, "已取消");
        // The stored order is checked as well as the row; "9" is the status the server is expected
        // to hold after a cancel.
        assertEquals("9", order(1008).getString("status"));
        act(mall, 1011, R.id.tv_Confirm_receipt, "确认已收到商品吗？", "已确认收货");
        expect(mall, 1011, "交易完成");
        act(mall, 1010, R.id.tv_Cancel_after_sale, "确定取消售后吗？", "已取消售后");
        expect(mall, 1010, "待发货");
        act(mall, 1014, R.id.tv_Delete_order, "确定删除订单吗？", "订单已删除");
        // Deleting the newest completed order must leave 1013 as the first row and remove the
        // server record too.
        waitFor("1014 gone", () -> shown(mall).indexOf("1013 交易完成") == 0 && order(1014) == null);

        row(list(mall), 1011).findViewById(R.id.tv_View_Logistics).performClick();
        LogisticsInformationActivity logistics = next(LogisticsInformationActivity.class);
        waitIn(logistics, "SF1300001011");
        waitIn(logistics, "已签收");
        waitIn(logistics, "顺丰速运");
        // With the tracking list for 1004 emptied, the logistics screen must still show that
        // order's waybill number.
        server.find("logistics", "orderId", 1004).getJSONArray("list").clear();
        row(list(mall), 1004).findViewById(R.id.tv_View_Logistics).performClick();
        waitIn(next(LogisticsInformationActivity.class), "SF1300001004");

        row(list(mall), 1007).findViewById(R.id.ll).performClick();
        ToBePaidDetailsActivity details = next(ToBePaidDetailsActivity.class);
        waitIn(details, "已取消");
        tap(details, R.id.tv_Delete_order);
        confirm("确定删除订单吗？");
        waitForToast("订单已删除");
        // The details screen deletes 1007 by itself, so the mall list must refresh on its own; the
        // wait needs a non-empty list with no 1007 row.
        waitFor("the list refreshed by 更新订单状态", () -> count(mall) > 0 && shown(mall).stream().noneMatch(r -> r.startsWith("1007")));

        KPOrderActivity kp = orders(main, R.id.ll_kp_order, KPOrderActivity.class);
        waitFor("the KP orders", () -> count(kp) == 7);
        act(kp, 1018, R.id.tv_Confirm_receipt, "确认已收到商品吗？", "已确认收货");
        expect(kp, 1018, "交易完成");
        ActiveOrdersActivity active = orders(main, R.id.ll_Active_orders, ActiveOrdersActivity.class);
        waitFor("the activity orders", () -> count(active) == 7);
        act(active, 1035, R.id.tv_Delete_order, "确定删除订单吗？", "订单已删除");
        waitFor("1035 gone", () -> count(active) == 6 && order(1035) == null);
    }

    @Test
    public void actionOnAStaleOrderIsRefused() {
        MallOrderActivity mall = orders(my(), R.id.ll_Mall_orders, MallOrderActivity.class);
        waitFor("the mall orders", () -> count(mall) == 10);
        // Changing the stored status makes the row stale: it still shows 待付款 while the server
        // holds "2", and the cancel must be refused with neither side changed.
        order(1008).put("status", "2");
        act(mall, 1008, R.id.tv_cancellation_order, null, "订单状态已变更，请刷新");
        assertEquals("2", order(1008).getString("status"));
        assertEquals("待付款", text(row(list(mall), 1008), R.id.tv_status));
    }

    @Test
    public void payFromTheKpAndActivityListsAndTheDetails() {
        MainActivity main = my();
        KPOrderActivity kp = orders(main, R.id.ll_kp_order, KPOrderActivity.class);
        waitFor("the KP orders", () -> count(kp) == 7);
        row(list(kp), 1015).findViewById(R.id.tv_Go_pay).performClick();
        payWithBalance();
        assertEquals("2", order(1015).getString("status"));
        // Member 1's balance must drop from 10000 by the order's 388.
        assertEquals(10000 - 388, server.find("members", "muserId", 1).getDoubleValue("price"), 0.001);

        ActiveOrdersActivity active = orders(main, R.id.ll_Active_orders, ActiveOrdersActivity.class);
        waitFor("the activity orders", () -> count(active) == 7);
        row(list(active), 1029).findViewById(R.id.tv_Go_pay).performClick();
        CashierActivity cashier = next(CashierActivity.class);
        waitIn(cashier, "余额");
        // Taps the cashier toolbar instead of paying, so 1029 is only opened here and is never
        // paid.
        tap(cashier, R.id.toolbar);

        WelfareOrdersActivity welfare = orders(main, R.id.ll_Welfare_orders, WelfareOrdersActivity.class);
        waitFor("the welfare orders", () -> count(welfare) == 7);
        row(list(welfare), 1022).findViewById(R.id.ll).performClick();
        ToBePaidDetailsActivity details = next(ToBePaidDetailsActivity.class);
        waitIn(details, "待付款");
        tap(details, R.id.tv_Go_pay);
        // payWithBalance returns the success screen, and its tv_order button must lead back to the
        // welfare order list.
        tap(payWithBalance(), R.id.tv_order);
        next(WelfareOrdersActivity.class);
        assertEquals("2", order(1022).getString("status"));
    }

    @Test
    public void afterSale() throws Exception {
        MallOrderActivity mall = orders(my(), R.id.ll_Mall_orders, MallOrderActivity.class);
        ForAfterSalesActivity form = afterSale(mall, 1009);
        // The refund amount comes prefilled; 287.90 is what the form must show for order 1009.
        assertEquals("287.90", text(form.getWindow().getDecorView(), R.id.tv_amount));
        tap(form, R.id.ll_select);
        tapText("卖家缺货");
        assertEquals("卖家缺货", text(form.getWindow().getDecorView(), R.id.tv_select));
        type(form, R.id.et_content, "发货太慢");
        pick(form.findViewById(R.id.rv_imgs), 2);
        tap(form, R.id.cv_submit);
        waitForToast("售后申请已提交");
        waitFor("the form closes", form::isFinishing);
        JSONObject o = order(1009);
        assertEquals("1", o.getString("shstatus"));
        assertEquals("卖家缺货", o.getString("shcause"));
        assertEquals("发货太慢", o.getString("shcontent"));
        assertEquals(2, o.getJSONArray("shimg").size());
        // Stored image paths begin with "@", which is replaced by the test server's base address
        // so the first upload can be downloaded and compared with PNG.
        try (InputStream in = new URL(o.getJSONArray("shimg").getString(0).replace("@", server.base())).openStream()) {
            assertTrue(Arrays.equals(PNG, in.readAllBytes()));
        }
        // After the submit, 1009 joins the 售后 tab between 1010 and 1003, keeping the newest-first
        // order.
        expectTab(mall, "售后", "1010 售后中", "1009 售后中", "1003 售后中");
    }

    @Test
    public void afterSaleChecksAndRefusal() throws Exception {
        ForAfterSalesActivity form = afterSale(orders(my(), R.id.ll_Mall_orders, MallOrderActivity.class), 1002);
        // Each submit shows the next failed check in turn: refund text, then amount, then picture,
        // then the amount limit. Typing a blank amount clears the prefilled value.
        submitShows(form, "请输入退款说明");
        type(form, R.id.et_content, "不合适");
        type(form, R.id.tv_amount, " ");
        submitShows(form, "请输入退款金额");
        type(form, R.id.tv_amount, "50");
        submitShows(form, "请上传凭证");
        pick(form.findViewById(R.id.rv_imgs), 1);
        // 50 gets past the earlier checks but must be refused as more than the order amount; the
        // form stays open and shstatus stays "0".
        submitShows(form, "退款金额不能超过订单金额");
        assertFalse(form.isFinishing());
        assertEquals("0", order(1002).getString("shstatus"));
    }

    @Test
    public void evaluation() throws Exception {
        // a second item, so that every item's rating and text must reach the server
        JSONObject o = order(1020);
        // A JSON round trip makes a deep copy, so overwriting the ids of the second item leaves
        // the first item untouched.
        JSONObject second = JSON.parseObject(o.getJSONArray("dtOrderItemList").getJSONObject(0).toJSONString());
        second.putAll(JSON.parseObject("{orderItemId:10202,goodsId:21,goodsname:'KP会员养生礼盒'}"));
        o.getJSONArray("dtOrderItemList").add(second);
        KPOrderActivity kp = orders(my(), R.id.ll_kp_order, KPOrderActivity.class);
        expectTab(kp, "已完成", "1020 交易完成");
        row(list(kp), 1020).findViewById(R.id.tv_To_evaluate).performClick();
        CommodityEvaluationActivity eval = next(CommodityEvaluationActivity.class);
        RecyclerView rv = eval.findViewById(R.id.rv);
        waitFor("two items to rate", () -> rv.getAdapter().getItemCount() == 2);
        rate(rv, 0, R.id.ll_China_Review, "坐垫很软");
        // text typed before the row's rating is kept too
        ((EditText) item(rv, 1).findViewById(R.id.et_contents)).setText("包装破损");
        item(rv, 1).findViewById(R.id.ll_negative_comment).performClick();
        pick(item(rv, 1).findViewById(R.id.rv), 1);
        tap(eval, R.id.cv_release);
        waitForToast("评价成功");
        // Each line is goodsId, level and text for member 1: ll_China_Review must give level 1 and
        // ll_negative_comment level 2.
        assertEquals(List.of("22 1 坐垫很软", "21 2 包装破损"), reviews(22, 21));
        JSONArray saved = server.list("assessments");
        // Only the newest saved review carries an image, the one picture picked for the second
        // row.
        assertEquals(1, saved.getJSONObject(saved.size() - 1).getJSONArray("imglist").size());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllEvaluationActivity.class);
        // The all-evaluations screen for goods 22 must list the new text.
        waitIn(open(AllEvaluationActivity.class, intent.putExtra("goodsId", "22")), "坐垫很软");

        row(list(kp), 1020).findViewById(R.id.tv_To_evaluate).performClick();
        CommodityEvaluationActivity again = next(CommodityEvaluationActivity.class);
        waitFor("the items", () -> ((RecyclerView) again.findViewById(R.id.rv)).getAdapter().getItemCount() == 2);
        tap(again, R.id.cv_release);
        // A second release on the same order must be refused and add nothing, leaving two reviews.
        waitForToast("该订单已评价");
        assertEquals(2, reviews(22, 21).size());
    }

    /**
     * Collects member 1's reviews for each goods id in the order the ids are given, so reviews(22,
     * 21) lists the item 22 line first.
     */
    private List<String> reviews(int... goodsIds) {
        List<String> out = new ArrayList<>();
        for (int id : goodsIds) {
            for (JSONObject a : server.filter("assessments", "goodsId", id)) {
                if (a.getIntValue("muserId") == 1) {
                    out.add(id + " " + a.getString("level") + " " + a.getString("assesscontent"));
                }
            }
        }
        return out;
    }

    /** The 待发货 tab, then 申请售后 on the order. */
    private ForAfterSalesActivity afterSale(MallOrderActivity mall, int orderId) {
        // Opening the tab also checks its rows, so orderId must be one of the rows listed here.
        expectTab(mall, "待发货", "1010 售后中", "1009 待发货", "1003 售后中", "1002 待发货");
        row(list(mall), orderId).findViewById(R.id.tv_for_after_sales).performClick();
        return next(ForAfterSalesActivity.class);
    }

    private void rate(RecyclerView rv, int position, int level, String text) {
        // level is the view id of the rating option to click, not a number.
        item(rv, position).findViewById(level).performClick();
        ((EditText) item(rv, position).findViewById(R.id.et_contents)).setText(text);
    }

    private void submitShows(ForAfterSalesActivity form, String message) {
        tap(form, R.id.cv_submit);
        waitForToast(message);
    }

    /** Taps the grid's + tile; the gallery PictureSelector opened answers with new pictures. */
    private void pick(RecyclerView grid, int pictures) throws Exception {
        // the gallery ignores a tap within 800 ms of the last one, which an earlier test may have made
        Field lastTap = DoubleUtils.class.getDeclaredField("lastClickTime");
        // The field is static, so setLong with a null target resets it to 0 and the next tap is
        // not ignored.
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0);
        // The + tile is the last item of the grid.
        item(grid, grid.getAdapter().getItemCount() - 1).performClick();
        waitFor("the gallery", () -> {
            // getNextStartedActivity removes each started intent it returns, so the loop keeps
            // polling until one from the picture library package turns up.
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return i != null && i.getComponent().getClassName().startsWith("com.luck.picture.lib.");
        });
        List<LocalMedia> picked = new ArrayList<>();
        for (int k = 0; k < pictures; k++) {
            // Each picture is a real file in the cache directory; its path and compress path both
            // point to that file, and compressed is set to true.
            File file = File.createTempFile("pick", ".png", RuntimeEnvironment.getApplication().getCacheDir());
            Files.write(file.toPath(), PNG);
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setCompressPath(file.getPath());
            media.setCompressed(true);
            media.setMimeType("image/png");
            picked.add(media);
        }
        // The result goes straight to the static listener rather than through an activity result,
        // then the main looper is drained so the grid updates.
        PictureSelectionConfig.listener.onResult(picked);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the cashier just opened: the balance row, then 确认支付; returns the success screen. */
    private PaySuccessActivity payWithBalance() {
        // Waits for the 余额 text first, since click would fail on a null view if the text were
        // missing.
        CashierActivity cashier = next(CashierActivity.class);
        waitIn(cashier, "余额");
        click(cashier, "余额");
        tap(cashier, R.id.cv_pay);
        return next(PaySuccessActivity.class);
    }

    private MainActivity my() {
        // Signs in and switches to the My tab, where the order entries are.
        MainActivity main = signIn();
        tap(main, R.id.i_my);
        return main;
    }

    private <T extends FragmentActivity> T orders(MainActivity main, int entry, Class<T> type) {
        tap(main, entry);
        return next(type);
    }

    /** Copies the member's first order of the kind n times under new numbers. */
    private void addOrders(String kind, int n) {
        // New numbers are 1100 plus the current list size plus k. The size grows with each add, so
        // starting from 30 orders the ids are 1131, 1133, 1135 and so on.
        JSONObject first = server.find("orders", "kind", kind);
        for (int k = 1; k <= n; k++) {
            JSONObject copy = JSON.parseObject(first.toJSONString());
            copy.put("orderId", 1100 + server.list("orders").size() + k);
            server.list("orders").add(copy);
        }
    }

    private JSONObject order(int orderId) {
        return server.find("orders", "orderId", orderId);
    }

    /** Taps the row's action, confirms the popup when one asks, and waits for the server's message. */
    private void act(FragmentActivity screen, int orderId, int action, String question, String message) {
        row(list(screen), orderId).findViewById(action).performClick();
        // Idles the main looper so any popup or request started by the click runs before the
        // confirmation or toast is checked.
        shadowOf(Looper.getMainLooper()).idle();
        if (question != null) {
            confirm(question);
        }
        waitForToast(message);
    }

    private void confirm(String question) {
        waitForText(question);
        // Searches every window root for the one showing the question and taps its tv_affirm; if
        // none matches, it returns without tapping anything.
        for (View root : windows()) {
            if (findText(root, question) != null) {
                root.findViewById(R.id.tv_affirm).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
    }

    private void expect(FragmentActivity screen, int orderId, String status) {
        waitFor(orderId + " " + status, () -> shown(screen).contains(orderId + " " + status));
    }

    private void expectTab(FragmentActivity screen, String title, String... rows) {
        // Clicks the tab title in the indicator, then waits until the rows equal exactly the given
        // list, order included.
        findText(screen.findViewById(R.id.magic_indicator), title).performClick();
        waitFor(title + " " + Arrays.toString(rows), () -> shown(screen).equals(Arrays.asList(rows)));
    }

    /** The current tab's rows as "orderId status". */
    private List<String> shown(FragmentActivity screen) {
        RecyclerView rv = list(screen);
        List<String> rows = new ArrayList<>();
        // Rows are read by position up to the adapter's data size, and item scrolls each one into
        // view so it has a bound holder.
        for (int i = 0; i < count(screen); i++) {
            View row = item(rv, i);
            // Strips the number prefix, so "订单号：DT1008" with status 待付款 gives "1008 待付款".
            rows.add(text(row, R.id.tv_orderId).replace("订单号：DT", "") + " " + text(row, R.id.tv_status));
        }
        return rows;
    }

    private int count(FragmentActivity screen) {
        RecyclerView rv = list(screen);
        // Returns -1 while the page's view or adapter is not ready, so a wait on a count keeps
        // polling instead of failing.
        return rv == null || rv.getAdapter() == null ? -1 : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    private Fragment page(FragmentActivity screen) {
        ViewPager vp = screen.findViewById(R.id.vp);
        // Takes the fragment the pager adapter returns for the current index.
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem());
    }

    private RecyclerView list(FragmentActivity screen) {
        View view = page(screen).getView();
        // Null until the current page has created its view.
        return view == null ? null : view.findViewById(R.id.rv);
    }

    /** A first page of ten, then the rest after pulling up. */
    private void twoPages(FragmentActivity screen, int all) {
        waitFor("a first page of ten", () -> count(screen) == 10);
        ((SmartRefreshLayout) page(screen).requireView().findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor("the second page", () -> count(screen) == all);
    }

    /** The row bound at the position, scrolled into view and laid out. */
    private View item(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        // Measuring and laying out at the current size binds the row that was scrolled to, so
        // findViewHolderForAdapterPosition can return it.
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private View row(RecyclerView rv, int orderId) {
        for (int i = 0; i < ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size(); i++) {
            // Matches the full label, so the order number must equal orderId exactly.
            if (text(item(rv, i), R.id.tv_orderId).equals("订单号：DT" + orderId)) {
                return item(rv, i);
            }
        }
        throw new AssertionError("no row DT" + orderId);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void waitIn(Activity screen, String text) {
        waitFor(text, () -> findText(screen.getWindow().getDecorView(), text) != null);
    }

    private void click(Activity screen, String text) {
        View view = findText(screen.getWindow().getDecorView(), text);
        // Climbs from the text view to the nearest clickable ancestor, because the text may sit
        // inside a clickable row.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
