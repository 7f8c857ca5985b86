package com.velrinix.keepcool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velrinix.keepcool.activity.CommodityDetailsActivity;
import com.velrinix.keepcool.activity.home.CashierActivity;
import com.velrinix.keepcool.activity.home.KPShopActivityActivity;
import com.velrinix.keepcool.activity.home.OrderActivity;
import com.velrinix.keepcool.activity.home.PaySuccessActivity;
import com.velrinix.keepcool.activity.home.PaymentFailedActivity;
import com.velrinix.keepcool.activity.home.kps.MemberGoodsListActivity;
import com.velrinix.keepcool.activity.home.kps.SearchActivity;
import com.velrinix.keepcool.activity.home.kps.search.KeepCoolShoppinglistActivity;
import com.velrinix.keepcool.activity.my.ActiveOrdersActivity;
import com.velrinix.keepcool.activity.my.AddressListActivity;
import com.velrinix.keepcool.activity.my.KPOrderActivity;
import com.velrinix.keepcool.activity.my.MallOrderActivity;
import com.velrinix.keepcool.activity.my.WelfareOrdersActivity;
import com.velrinix.keepcool.activity.shopping.AfterShoppingActivity;
import com.velrinix.keepcool.activity.shopping.AllEvaluationActivity;
import com.velrinix.keepcool.activity.shopping.CartListActivity;
import com.velrinix.keepcool.activity.shopping.GoodsCategoryActivity;
import com.velrinix.keepcool.activity.shopping.UnderWayShoppingActivity;
import com.velrinix.keepcool.fragment.mian.ShoppingFragment;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

public class ShopJobsTest extends AppTest {

    @Test
    public void shopTab() {
        MainActivity main = signIn();
        tap(main, R.id.i_shopping);
        View shop = fragment(main, ShoppingFragment.class).requireView();
        // The icon grid is filled after a server reply, so the test polls until all ten icons are
        // in the adapter before it reads the banner or any row.
        waitFor("icons", () -> count(shop.findViewById(R.id.recycler_view)) == 10);
        assertEquals(3, shop.<Banner>findViewById(R.id.banner).getRealCount());
        assertEquals("养生茶饮", text(row(shop.findViewById(R.id.recycler_view), 1), R.id.tv_name));
        ViewPager vp = shop.findViewById(R.id.vp);
        String[] tabs = {"综合", "新品", "销量", "价格"};
        // Entry i is the expected first goods of tab i. 综合 and 价格 start with the same goods, so
        // index 0 and index 3 match.
        String[] first = {"酷养菊花决明子茶", "酷养智能养生壶", "酷养竹纤维毛巾", "酷养菊花决明子茶"};
        for (int i = 0; i < 4; i++) {
            tapText(tabs[i]);
            // Each sort tab is a page fragment of the ViewPager, and page() waits until that
            // fragment has a view.
            RecyclerView rv = page(vp, i);
            waitFor(tabs[i], () -> count(rv) == 10);
            assertEquals(first[i], text(row(rv, 0), R.id.tv_name));
        }
        RecyclerView price = page(vp, 3);
        ((SmartRefreshLayout) ((View) price.getParent()).findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor("page 2", () -> count(price) == 12);
        assertEquals("酷养筋膜按摩枪", text(row(price, 11), R.id.tv_name));
    }

    @Test
    public void categories() {
        MainActivity main = signIn();
        tap(main, R.id.ll_more);
        GoodsCategoryActivity category = next(GoodsCategoryActivity.class);
        View strip = category.findViewById(R.id.vt);
        // The check waits for layout to finish as well as for the text, because before layout
        // every height is 0 and the height checks below would fail.
        waitFor("categories laid out", () -> findText(strip, "家居用品") != null && !strip.isLayoutRequested());
        for (String type : new String[]{"养生茶饮", "运动器材", "营养保健", "家居用品"}) {
            // The parent of each category label must have a non-zero height, so all four
            // categories get room in the strip.
            assertTrue(type, ((View) findText(strip, type).getParent()).getHeight() > 0);
        }
        // list() looks up the fragment of the current ViewPager2 page, so it is called again after
        // each category tap instead of reusing the first list.
        RecyclerView tea = list(category);
        waitFor("type 1", () -> count(tea) == 2);
        assertEquals("清肝明目 每日一杯", text(row(tea, 0), R.id.tv_name));
        tapText(category, "家居用品");
        RecyclerView home = list(category);
        waitFor("type 4", () -> count(home) == 4);
        assertEquals("热敷揉捏 缓解疲劳", text(row(home, 0), R.id.tv_name));
        // In the starting layout the first two rows sit on different lines. Each tap on
        // iv_vertical switches the layout, and row() lays the list out again so the new positions
        // can be compared: side by side after one tap, stacked again after the second.
        assertNotEquals(row(home, 0).getTop(), row(home, 1).getTop());
        tap(category, R.id.iv_vertical);
        assertEquals(row(home, 0).getTop(), row(home, 1).getTop());
        tap(category, R.id.iv_vertical);
        assertNotEquals(row(home, 0).getTop(), row(home, 1).getTop());
    }

    @Test
    public void searchListsTheMatchingGoods() {
        MainActivity main = signIn();
        tap(main, R.id.i_shopping);
        fragment(main, ShoppingFragment.class).requireView().findViewById(R.id.ll_search).performClick();
        KeepCoolShoppinglistActivity list = next(KeepCoolShoppinglistActivity.class);
        // The list screen first shows all goods on page 0. Its search bar then opens
        // SearchActivity, which offers three hot goods.
        RecyclerView all = page(list.findViewById(R.id.vp), 0);
        waitFor("all goods", () -> count(all) == 10);
        tap(list, R.id.ll_search);
        SearchActivity search = next(SearchActivity.class);
        RecyclerView hot = search.findViewById(R.id.rv2);
        waitFor("hot goods", () -> count(hot) == 3);
        assertEquals("酷养乳清蛋白粉", text(row(hot, 0), R.id.tv_name));
        type(search, R.id.et_search, "茶");
        tap(search, R.id.cv_search);
        // Submitting the keyword starts a new list screen, and its page 0 holds only the two goods
        // that match 茶.
        RecyclerView tea = page(next(KeepCoolShoppinglistActivity.class).findViewById(R.id.vp), 0);
        waitFor("tea", () -> count(tea) == 2);
        assertEquals("酷养菊花决明子茶", text(row(tea, 0), R.id.tv_name));
        // The second match is 酷养红枣枸杞茶, and tapping its row opens that goods' detail screen.
        row(tea, 1).performClick();
        AfterShoppingActivity goods = next(AfterShoppingActivity.class);
        waitFor("details", () -> text(goods, R.id.tv_name).equals("酷养红枣枸杞茶"));
    }

    @Test
    public void searchHistoryKeepsTheLastThreeAndEmptyAsksForInput() {
        // Each word is searched from a freshly opened search screen, so the history below is
        // whatever the app stored between screens.
        for (String word : new String[]{"茶", "枸杞", "瑜伽", "按摩"}) {
            SearchActivity search = search();
            type(search, R.id.et_search, word);
            tap(search, R.id.cv_search);
        }
        SearchActivity search = search();
        RecyclerView history = search.findViewById(R.id.rv);
        // Four searches leave three entries, newest first: 按摩, 瑜伽, 枸杞. The oldest, 茶, is dropped.
        assertEquals(3, count(history));
        assertEquals("按摩", text(row(history, 0), R.id.tv_title));
        assertEquals("枸杞", text(row(history, 2), R.id.tv_title));
        // A search with an empty field shows a toast and keeps the screen open. The history count
        // that follows stays at 3, so an empty word is not stored.
        tap(search, R.id.cv_search);
        waitForToast("请输入内容");
        assertFalse(search.isFinishing());
        assertEquals(3, count(search().<RecyclerView>findViewById(R.id.rv)));
        search = search();
        // Row 1 of the history is 瑜伽, and tapping its title runs that search again, giving exactly
        // one goods.
        row(search.findViewById(R.id.rv), 1).findViewById(R.id.tv_title).performClick();
        RecyclerView yoga = page(next(KeepCoolShoppinglistActivity.class).findViewById(R.id.vp), 0);
        waitFor("yoga", () -> count(yoga) == 1);
        assertEquals("酷养加厚瑜伽垫", text(row(yoga, 0), R.id.tv_name));
    }

    @Test
    public void buyNowToAnotherAddressWithTheBalance() {
        AfterShoppingActivity goods = teaFromTheShopTab();
        tap(goods, R.id.tv_buy);
        // The popup opens with the first specs already selected. Picking 加蜂蜜 and 500g changes the
        // stock to 51 and the unit price to ￥69.9.
        waitForText("已选:原味,250g");
        tapText("加蜂蜜");
        tapText("500g");
        waitForText("库存:51件");
        assertNotNull(findText("￥69.9"));
        tapIn(R.id.iv_plus);
        // The plus button raises the quantity from 1 to 2, so the order total is 2 × 69.9 =
        // 139.80.
        tapIn(R.id.tv_Buy);
        // The order screen is run through a controller so that it can be paused, stopped and
        // restarted the way Android would while the address list covers it.
        ActivityController<OrderActivity> order = controller(OrderActivity.class);
        waitFor("default address", () -> text(order.get(), R.id.tv_province).equals("河北省石家庄市长安区中山东路1号"));
        assertEquals("139.80", text(order.get(), R.id.tv_zje2));
        tap(order.get(), R.id.rl_address);
        order.pause().stop();
        AddressListActivity addresses = next(AddressListActivity.class);
        RecyclerView rows = addresses.findViewById(R.id.rv);
        waitFor("addresses", () -> count(rows) == 2);
        row(rows, 1).findViewById(R.id.ll_default).performClick();
        // Restarting lets the order screen pick up the address chosen with ll_default on the
        // second row, replacing the 河北 default.
        order.restart().start().resume();
        assertEquals("北京市北京市朝阳区建国路88号", text(order.get(), R.id.tv_province));
        tap(order.get(), R.id.tv_submit);
        CashierActivity cashier = next(CashierActivity.class);
        RecyclerView ways = cashier.findViewById(R.id.rv);
        waitFor("pay ways", () -> count(ways) == 3);
        // The third pay way is the balance, and it shows 10000.00 before paying.
        assertEquals("10000.00", text(row(ways, 2), R.id.tv_money));
        pay(cashier, 2);
        PaySuccessActivity success = next(PaySuccessActivity.class);
        JSONObject placed = last("orders");
        assertEquals("2", placed.getString("status"));
        assertEquals("北京市北京市朝阳区建国路88号", placed.getString("shraddr"));
        // The balance drops by the order total: 10000.00 − 139.80 = 9860.20. The last cwYemx
        // record carries the same 139.80 in bgje. Status "2" marks a paid order here, and the
        // unpaid orders in later tests stay at "1".
        assertEquals(0, new BigDecimal("9860.20").compareTo(server.find("members", "muserId", 1).getBigDecimal("price")));
        assertEquals(0, new BigDecimal("139.80").compareTo(last("cwYemx").getBigDecimal("bgje")));
        tap(success, R.id.tv_order);
        next(MallOrderActivity.class);
    }

    @Test
    public void cart() {
        AfterShoppingActivity goods = teaFromTheShopTab();
        tap(goods, R.id.tv_add_cart);
        waitForText("已选:原味,250g");
        tapIn(R.id.tv_Buy);
        waitForToast("已加入购物车");
        assertEquals(2, server.find("carts", "cartId", 501).getIntValue("count"));
        tap(goods, R.id.ll_shopping_cart);
        CartListActivity cart = next(CartListActivity.class);
        RecyclerView lines = cart.findViewById(R.id.rv);
        waitFor("cart", () -> count(lines) == 2 && text(row(lines, 0), R.id.tv_mun).equals("2"));
        row(lines, 1).findViewById(R.id.iv_plus).performClick();
        waitFor("count 3", () -> text(row(cart.findViewById(R.id.rv), 1), R.id.tv_mun).equals("3"));
        row(cart.findViewById(R.id.rv), 0).findViewById(R.id.cb_zhong).performClick();
        assertEquals("合计：￥79.8", text(cart, R.id.tv_amount));
        assertEquals(cart.findViewById(R.id.tv_amount), findText(cart.findViewById(R.id.ll), "合计："));
        assertEquals("去结算(1)", text(cart, R.id.tv_billing));
        SPUtils.getInstance().put("addressId", 2); // picked for an earlier buy-now order
        tap(cart, R.id.tv_billing);
        OrderActivity order = next(OrderActivity.class);
        // Only the ticked line is ordered, so the order totals 79.80.
        waitFor("cart order", () -> text(order, R.id.tv_zje2).equals("79.80"));
        tap(order, R.id.tv_submit);
        pay(next(CashierActivity.class), 2);
        next(PaySuccessActivity.class);
        assertEquals(null, server.find("carts", "cartId", 501));
        assertEquals(3, server.find("carts", "cartId", 502).getIntValue("count"));
        assertEquals("cart", last("orders").getString("kind"));
        assertEquals("河北省石家庄市长安区中山东路1号", last("orders").getString("shraddr"));
        assertEquals("2", last("orders").getString("status"));
    }

    @Test
    public void memberAndWelfareShops() {
        MainActivity main = signIn();
        tap(main, R.id.i_shopping);
        RecyclerView icons = fragment(main, ShoppingFragment.class).requireView().findViewById(R.id.recycler_view);
        waitFor("icons", () -> count(icons) == 10);
        // Icon 5 of the shop grid opens the KP shop, which shows four goods in each of its two
        // lists.
        row(icons, 5).performClick();
        KPShopActivityActivity kp = next(KPShopActivityActivity.class);
        waitFor("kp goods", () -> count(kp.findViewById(R.id.rv)) == 4 && count(kp.findViewById(R.id.rv2)) == 4);
        tap(kp, R.id.cv_member_mall);
        RecyclerView members = page(next(MemberGoodsListActivity.class).findViewById(R.id.vp), 0);
        waitFor("member goods", () -> count(members) == 4);
        row(members, 0).performClick();
        CommodityDetailsActivity member = next(CommodityDetailsActivity.class);
        waitFor("member details", () -> text(member, R.id.tv_name).equals("KP会员养生礼盒"));
        // Both purchases are paid from member 1's balance: 10000.00 − 388.00 − 49.00 = 9563.00,
        // which is checked at the end.
        tap(buyWithTheBalance(member, "388.00"), R.id.tv_order);
        next(KPOrderActivity.class);
        assertEquals("member", last("orders").getString("kind"));
        assertEquals("2", last("orders").getString("status"));
        row(kp.findViewById(R.id.rv2), 0).findViewById(R.id.ll).performClick();
        CommodityDetailsActivity welfare = next(CommodityDetailsActivity.class);
        waitFor("welfare details", () -> text(welfare, R.id.tv_name).equals("福利不锈钢保温杯"));
        // The welfare goods' detail screen hides ll_ctp.
        assertEquals(View.GONE, welfare.findViewById(R.id.ll_ctp).getVisibility());
        tap(buyWithTheBalance(welfare, "49.00"), R.id.tv_order);
        next(WelfareOrdersActivity.class);
        assertEquals("flShop", last("orders").getString("kind"));
        assertEquals(0, new BigDecimal("9563.00").compareTo(server.find("members", "muserId", 1).getBigDecimal("price")));
    }

    @Test
    public void activityGoodsOrderKeepsItsProjectAndListsUnderActivityOrders() {
        signIn();
        // The goods screen is opened with the extras of shopWindow(), so the order keeps projectId
        // "1" and is stored as kind "project".
        UnderWayShoppingActivity goods = open(UnderWayShoppingActivity.class, shopWindow());
        waitFor("details", () -> text(goods, R.id.tv_name).equals("八段锦纪念T恤"));
        tap(buyWithTheBalance(goods, "69.00"), R.id.tv_order);
        next(ActiveOrdersActivity.class);
        assertEquals("project", last("orders").getString("kind"));
        assertEquals(1, last("orders").getIntValue("projectId"));
    }

    @Test
    public void orderWithoutAnyAddressShowsTheServersRefusal() {
        // User 13800000003 has no address, so the order screen shows the tv_address prompt in
        // place of an address.
        signIn("13800000003", "123456");
        AfterShoppingActivity goods = open(AfterShoppingActivity.class, goodsIntent(AfterShoppingActivity.class, "3"));
        waitFor("details", () -> text(goods, R.id.tv_name).equals("酷养加厚瑜伽垫"));
        tap(goods, R.id.tv_buy);
        waitForText("已选:紫色");
        tapIn(R.id.tv_Buy);
        OrderActivity order = next(OrderActivity.class);
        waitFor("order", () -> text(order, R.id.tv_zje2).equals("89.00"));
        assertEquals(View.VISIBLE, order.findViewById(R.id.tv_address).getVisibility());
        // The order count is taken before submitting and compared after it, to show that the
        // refusal added no order.
        int orders = server.db.getJSONArray("orders").size();
        tap(order, R.id.tv_submit);
        waitForToastOnly("请选择收货地址");
        assertEquals(orders, server.db.getJSONArray("orders").size());
    }

    @Test
    public void cartStopsAtOneAsksBeforeDeletingAndTotalsTheSelection() {
        signIn();
        CartListActivity cart = open(CartListActivity.class);
        RecyclerView lines = cart.findViewById(R.id.rv);
        waitFor("cart", () -> count(lines) == 2);
        row(lines, 0).findViewById(R.id.iv_minus).performClick();
        waitForToast("数量不能再减少了");
        assertEquals(1, server.find("carts", "cartId", 501).getIntValue("count"));
        tap(cart, R.id.tv_billing);
        waitForToast("您还没有选择！");
        // ll_zhong ticks every line, which brings both lines into the total and into 去结算(2). The
        // second tap unticks them all and the total falls to ￥0.
        tap(cart, R.id.ll_zhong);
        assertEquals("合计：￥657.9", text(cart, R.id.tv_amount));
        assertEquals("去结算(2)", text(cart, R.id.tv_billing));
        tap(cart, R.id.ll_zhong);
        assertEquals("合计：￥0", text(cart, R.id.tv_amount));
        row(lines, 1).findViewById(R.id.iv_delete).performClick();
        tapIn(R.id.tv_cancel);
        assertEquals(2, count(lines));
        row(lines, 1).findViewById(R.id.iv_delete).performClick();
        tapIn(R.id.tv_affirm);
        waitForToast("删除成功");
        assertEquals(1, count(lines));
        assertEquals(null, server.find("carts", "cartId", 502));
    }

    @Test
    public void reviewsTabShowsTheNewestReviewAndAllReviewsFilterByLevel() {
        View activityGoods = reviews(open(UnderWayShoppingActivity.class, shopWindow()));
        // The activity goods' reviews tab shows its own review, separate from goods 1's reviews
        // checked next.
        waitFor("activity goods review", () -> text(activityGoods, R.id.tv_assesscontent).startsWith("纪念T恤质量不错"));
        View reviews = reviews(open(AfterShoppingActivity.class, goodsIntent(AfterShoppingActivity.class, "1")));
        // The newest review of goods 1 is a 差评 with no text, so the placeholder text shows, and
        // the reviewer's nick shows as **.
        waitFor("newest review", () -> text(reviews, R.id.tv_level).equals("差评"));
        assertEquals("此用户没有填写评价", text(reviews, R.id.tv_assesscontent));
        assertEquals("**", text(reviews, R.id.tv_musernick));
        reviews.findViewById(R.id.tv_all).performClick();
        AllEvaluationActivity all = next(AllEvaluationActivity.class);
        RecyclerView titles = all.findViewById(R.id.rv_title);
        RecyclerView list = all.findViewById(R.id.rv);
        // There are 5 filter titles and 4 reviews in all. counts[i] and newest[i] give, for filter
        // i, the expected number of reviews and the start of its first review.
        waitFor("all reviews", () -> count(list) == 4 && count(titles) == 5);
        assertEquals("有图/视频(2)", text(row(titles, 1), R.id.tv_title));
        int[] counts = {4, 2, 2, 1, 1};
        String[] newest = {"此用户没有填写评价", "还可以", "回购第三次", "还可以", "此用户没有填写评价"};
        // The loop walks the filters from last to first, so each click moves away from a different
        // filter and the last click returns to filter 0, which holds all 4 reviews.
        for (int i = 4; i >= 0; i--) {
            row(titles, i).findViewById(R.id.tv_title).performClick();
            // The lambda needs an effectively final copy of i.
            int n = i;
            waitFor(text(row(titles, i), R.id.tv_title),
                    () -> count(list) == counts[n] && text(row(list, 0), R.id.tv_assesscontent).startsWith(newest[n]));
        }
    }

    @Test
    public void specsPopupRefusesGoodsWithoutSpecsOrStock() {
        AfterShoppingActivity noSpecs = open(AfterShoppingActivity.class, goodsIntent(AfterShoppingActivity.class, "12"));
        waitFor("details", () -> text(noSpecs, R.id.tv_name).equals("酷养智能养生壶"));
        tap(noSpecs, R.id.tv_buy);
        // Goods 12 has no specs, so the buy button only shows a toast.
        waitForToast("商品没有设置规格");
        AfterShoppingActivity soldOut = open(AfterShoppingActivity.class, goodsIntent(AfterShoppingActivity.class, "11"));
        waitFor("details", () -> text(soldOut, R.id.tv_name).equals("酷养竹纤维毛巾"));
        tap(soldOut, R.id.tv_buy);
        waitForText("已选:白色");
        // Goods 11 has no stock: the plus button keeps the quantity at 1, and buying shows 库存:0件
        // while the popup stays open.
        tapIn(R.id.iv_plus);
        assertEquals("1", findText("已选:白色").getRootView().<TextView>findViewById(R.id.tv_mun).getText().toString());
        tapIn(R.id.tv_Buy);
        waitForToastOnly("库存:0件");
        assertNotNull(findText("已选:白色"));
        // No screen was started, because the next started activity in the app's queue is null.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void balanceShortOfThePriceEndsOnPaymentFailedAndLeavesTheOrderUnpaid() {
        signIn("13800000002", "123456");
        // User 2's balance of 5 is below the 89.0 total, so paying with the balance ends on the
        // failure screen.
        CashierActivity cashier = open(CashierActivity.class, cashierIntent("1036", "89.0", "酷养商城"));
        pay(cashier, 2);
        next(PaymentFailedActivity.class);
        assertEquals("1", server.find("orders", "orderId", 1036).getString("status"));
        assertEquals(0, new BigDecimal("5").compareTo(server.find("members", "muserId", 2).getBigDecimal("price")));
        // Order 1036 stays unpaid, the balance is unchanged, and the cashier is still open so
        // another way can be tried.
        assertEquals(false, cashier.isFinishing());
    }

    @Test
    public void alipayAndWechatPayEndUnpaid() {
        signIn();
        CashierActivity cashier = open(CashierActivity.class, cashierIntent("1015", "388.0", "会员商城"));
        // Way 1 (支付宝) ends on the failure screen. Way 0 (微信) only stores an orderno beginning
        // WX1015 in SPUtils, and in both cases the order stays at status "1".
        pay(cashier, 1);
        next(PaymentFailedActivity.class);
        assertEquals("1", server.find("orders", "orderId", 1015).getString("status"));
        pay(cashier, 0);
        waitFor("wechat pay asked", () -> SPUtils.getInstance().getString("orderno").startsWith("WX1015"));
        assertEquals("1", server.find("orders", "orderId", 1015).getString("status"));
    }

    /** Signs in and opens 酷养红枣枸杞茶 from the 综合 list of the 酷养商城 tab. */
    private AfterShoppingActivity teaFromTheShopTab() {
        MainActivity main = signIn();
        tap(main, R.id.i_shopping);
        RecyclerView all = page(fragment(main, ShoppingFragment.class).requireView().findViewById(R.id.vp), 0);
        waitFor("goods", () -> count(all) == 10);
        // Row 6 of the 综合 list is the tea. The click goes to the row's ll child rather than to the
        // row itself.
        row(all, 6).findViewById(R.id.ll).performClick();
        AfterShoppingActivity goods = next(AfterShoppingActivity.class);
        waitFor("details", () -> text(goods, R.id.tv_name).equals("酷养红枣枸杞茶"));
        return goods;
    }

    /** Buys the goods now (first specs, one piece) to the default address and pays with the balance. */
    private PaySuccessActivity buyWithTheBalance(Activity goods, String total) {
        tap(goods, R.id.tv_buy);
        waitForText("已选:");
        // Buying right away keeps the first specs and a quantity of 1, so total must match the
        // goods' single price.
        tapIn(R.id.tv_Buy);
        OrderActivity order = next(OrderActivity.class);
        waitFor("order total", () -> text(order, R.id.tv_zje2).equals(total));
        tap(order, R.id.tv_submit);
        pay(next(CashierActivity.class), 2);
        return next(PaySuccessActivity.class);
    }

    /** Picks the pay way (0 微信, 1 支付宝, 2 余额) and pays. */
    private void pay(CashierActivity cashier, int way) {
        RecyclerView ways = cashier.findViewById(R.id.rv);
        waitFor("pay ways", () -> count(ways) == 3);
        // A pay way is chosen by clicking the rl of its row. The cashier's cv_pay then starts
        // payment with that choice.
        row(ways, way).findViewById(R.id.rl).performClick();
        tap(cashier, R.id.cv_pay);
    }

    /** The cashier's intent as OrderActivity builds it. */
    private Intent cashierIntent(String orderId, String payje, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CashierActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("payje", payje);
        intent.putExtra("type", type);
        return intent;
    }

    /** Taps the 评价 tab of a goods screen and returns the page it selects. */
    private View reviews(FragmentActivity goods) {
        tap(goods, R.id.ll_evaluate);
        ViewPager vp = goods.findViewById(R.id.vp);
        // Tapping ll_evaluate must switch the pager to page 2.
        assertEquals(2, vp.getCurrentItem());
        // requireView throws when the fragment has no view, so this depends on getItem(2)
        // returning the fragment that the pager shows.
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(2).requireView();
    }

    /** 八段锦纪念T恤 of activity 1 as its shop window opens it. */
    private Intent shopWindow() {
        // The extras give goods 41, activity 1 and the type 活动商品.
        return goodsIntent(UnderWayShoppingActivity.class, "41").putExtra("projectId", "1").putExtra("type", "活动商品");
    }

    /** A goods screen's intent as the lists build it. */
    private Intent goodsIntent(Class<?> screen, String goodsId) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("goodsId", goodsId);
    }

    private JSONObject last(String key) {
        JSONArray all = server.db.getJSONArray(key);
        // Records are appended, so the last element is the newest one. An empty array fails with
        // an index error.
        return all.getJSONObject(all.size() - 1);
    }

    /** Waits for the app to start the screen and runs it with a controller, so a test can stop and restart it. */
    private <T extends Activity> ActivityController<T> controller(Class<T> type) {
        // Robolectric only records started intents, so the screen is built from the intent that
        // started(type) yields. setup() runs create, start and resume, and the idle step runs work
        // those steps posted.
        ActivityController<T> c = Robolectric.buildActivity(type, started(type)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    /** Taps the visible view with that id in the topmost window holding one (popups included). */
    private void tapIn(int id) {
        List<View> roots = windows();
        // The roots are scanned from the end of the list, so a view in a later window, such as a
        // popup, is chosen over one in the screen under it.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            // isShown also rejects a view whose parent is hidden, so a leftover view in a closed
            // popup is not clicked.
            if (v != null && v.isShown()) {
                v.performClick();
                // Idling the main looper runs the work the click posted before the test checks
                // anything.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no view " + id);
    }

    /** The search screen as the 酷养商城 list opens it. */
    private SearchActivity search() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        // Both extras are the ones the list screen puts on its search intent.
        intent.putExtra("热搜商品", "热搜商品-酷养商城");
        intent.putExtra("KP商城商品类型", "酷养商城");
        return open(SearchActivity.class, intent);
    }

    /** The list of the category page shown. */
    private RecyclerView list(GoodsCategoryActivity category) {
        ViewPager2 vp2 = category.findViewById(R.id.vp2);
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, and by
        // default the item id equals the position.
        return fragment(category, "f" + vp2.getCurrentItem()).requireView().findViewById(R.id.rv);
    }

    private Fragment fragment(FragmentActivity screen, String tag) {
        // The one-element array lets the lambda store the fragment it finds.
        Fragment[] f = new Fragment[1];
        waitFor("fragment " + tag,
                () -> (f[0] = screen.getSupportFragmentManager().findFragmentByTag(tag)) != null && f[0].getView() != null);
        return f[0];
    }

    private Fragment fragment(FragmentActivity screen, Class<? extends Fragment> type) {
        // Only the activity's top-level fragments are searched, not child fragments, and the first
        // instance of the type wins.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private RecyclerView page(ViewPager vp, int i) {
        Fragment f = ((FragmentPagerAdapter) vp.getAdapter()).getItem(i);
        waitFor("page " + i, () -> f.getView() != null);
        return f.requireView().findViewById(R.id.rv);
    }

    private static int count(RecyclerView rv) {
        // A list with no adapter yet counts as 0, so waitFor keeps polling instead of failing.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The laid-out row at that adapter position. */
    private View row(RecyclerView rv, int pos) {
        // A list that has not been laid out has no view holders, so
        // findViewHolderForAdapterPosition would return null. The list is measured and laid out at
        // its own size or at least 1080×1920, so a 0×0 list gets 1080×1920.
        rv.scrollToPosition(pos);
        int w = Math.max(rv.getWidth(), 1080);
        int h = Math.max(rv.getHeight(), 1920);
        rv.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getLeft() + w, rv.getTop() + h);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(pos);
        assertNotNull("row " + pos, holder);
        return holder.itemView;
    }

    /** Waits for a toast with that text (the screen may show the same text). */
    private void waitForToastOnly(String text) {
        // ShadowToast.showedToast covers toasts that carry plain text. A toast with a custom view
        // is matched by searching its view for the text.
        waitFor("toast " + text, () -> ShadowToast.showedToast(text) || shadowOf(RuntimeEnvironment.getApplication())
                .getShownToasts().stream().anyMatch(t -> t.getView() != null && find(t.getView(), text) != null));
    }

    /** Taps the visible view of that screen showing the text (or its clickable parent). */
    private void tapText(Activity screen, String text) {
        View[] v = new View[1];
        waitFor("text " + text, () -> (v[0] = find(screen.getWindow().getDecorView(), text)) != null);
        // The search climbs to the nearest clickable ancestor. If none exists before the root, the
        // topmost view reached is clicked.
        while (!v[0].isClickable() && v[0].getParent() instanceof View) {
            v[0] = (View) v[0].getParent();
        }
        v[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // A view that is not VISIBLE, and everything under it, never matches.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match is exact on the whole text. The search is depth first, so the first match in
        // child order is returned.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View row, int id) {
        // This throws if id is missing or is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
