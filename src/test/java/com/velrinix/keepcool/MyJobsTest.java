package com.velrinix.keepcool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velrinix.keepcool.activity.home.practise.HedgeActivity;
import com.velrinix.keepcool.activity.home.practise.KymSendActivity;
import com.velrinix.keepcool.activity.home.practise.KymSendListActivity;
import com.velrinix.keepcool.activity.home.practise.PractiseActivity;
import com.velrinix.keepcool.activity.home.practise.SpringWaterActivity;
import com.velrinix.keepcool.activity.home.practise.VideoActivity;
import com.velrinix.keepcool.activity.my.AddAdderssActivity;
import com.velrinix.keepcool.activity.my.AddAlipayActivity;
import com.velrinix.keepcool.activity.my.AddressListActivity;
import com.velrinix.keepcool.activity.my.AlipayEditActivity;
import com.velrinix.keepcool.activity.my.BalanceDetailsActivity;
import com.velrinix.keepcool.activity.my.BankCardActivity;
import com.velrinix.keepcool.activity.my.BankCardEditActivity;
import com.velrinix.keepcool.activity.my.BmikeceActivity;
import com.velrinix.keepcool.activity.my.CPTActivity;
import com.velrinix.keepcool.activity.my.CPTForActivity;
import com.velrinix.keepcool.activity.my.EditAddressActivity;
import com.velrinix.keepcool.activity.my.ForDetailActivity;
import com.velrinix.keepcool.activity.my.HeadPortraitActivity;
import com.velrinix.keepcool.activity.my.MyTeamActivity;
import com.velrinix.keepcool.activity.my.ShareCodeActivity;
import com.velrinix.keepcool.activity.my.WaterSubsidiaryActivity;
import com.velrinix.keepcool.activity.my.WithdrawalBalanceActivity;
import com.velrinix.keepcool.activity.my.WithdrawalDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.song.videoplayer.DemoQSVideoView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class MyJobsTest extends AppTest {

    @Test
    public void addresses() {
        ActivityController<AddressListActivity> list = fromMy(R.id.ll_address, AddressListActivity.class);
        RecyclerView rv = list.get().findViewById(R.id.rv);
        // The list starts with this user's two seeded addresses.
        waitFor("the two addresses", () -> count(rv) == 2);

        tap(list.get(), R.id.tv_add);
        AddAdderssActivity add = child(list, AddAdderssActivity.class).get();
        tap(add, R.id.tv_Preservation);
        // An empty form is refused first for the missing detailed address.
        toast("请填写详细地址");
        // Each step fills one more field and expects the next refusal. For example, after the
        // detailed address is typed, saving asks for the phone number; the order is address,
        // phone, recipient, region.
        int[] fields = {R.id.et_detailed_address, R.id.et_phone, R.id.et_name};
        String[][] steps = {{"中关村大街1号", "请填写手机号"}, {"13900000009", "请填写收件人"}, {"赵六", "请选择所在区域"}};
        for (int i = 0; i < fields.length; i++) {
            type(add, fields[i], steps[i][0]);
            tap(add, R.id.tv_Preservation);
            toast(steps[i][1]);
        }
        // Opening the region picker and confirming its initial choice fills in 北京市 北京市 东城区.
        tap(add, R.id.ll_address);
        tapText("确定");
        assertEquals("北京市 北京市 东城区", text(add, R.id.tv_address));
        // Turning the switch on makes the new address the default, which is why its moren is saved
        // as 1.
        tap(add, R.id.forbiddenSwitch);
        tap(add, R.id.tv_Preservation);
        waitFor("the address saved", add::isFinishing);
        JSONObject added = server.find("addresses", "address", "中关村大街1号");
        assertEquals("赵六 13900000009 北京市 北京市 东城区 1", added.getString("username") + " " + added.getString("tel") + " "
                + added.getString("province") + " " + added.getString("city") + " " + added.getString("area") + " "
                + added.getString("moren"));
        // Saving a new default clears the flag on address 1, which held it before.
        assertEquals("0", address(1).getString("moren"));
        back(list);
        // Resuming the list reloads it from the server, so it grows from two rows to three.
        waitFor("three addresses", () -> count(rv) == 3);

        row(rv, "建国路88号").findViewById(R.id.ll_edit).performClick();
        EditAddressActivity edit = child(list, EditAddressActivity.class).get();
        waitFor("the address loaded", () -> text(edit, R.id.et_detailed_address).equals("建国路88号"));
        assertEquals("北京市 北京市 朝阳区", text(edit, R.id.tv_address));
        // Clearing the phone field makes the edit screen apply the same phone check as the add
        // screen.
        type(edit, R.id.et_phone, "");
        tap(edit, R.id.tv_Preservation);
        toast("请填写手机号");
        type(edit, R.id.et_phone, "13900000002");
        type(edit, R.id.et_detailed_address, "建国路99号");
        tap(edit, R.id.tv_Preservation);
        waitFor("the edit saved", edit::isFinishing);
        assertEquals("13900000002 建国路99号 朝阳区", address(2).getString("tel") + " " + address(2).getString("address")
                + " " + address(2).getString("area"));
        back(list);

        // waitForRow is used because the list reloads after `back` and the edited text only shows
        // once that finishes.
        waitForRow(rv, "建国路99号").findViewById(R.id.ll_default).performClick();
        waitFor("2 the default", () -> "1".equals(address(2).getString("moren")));
        // Counts the rows with moren "1" that belong to user 1; exactly one must remain after the
        // default moves.
        assertEquals("one default at a time", 1, server.filter("addresses", "moren", "1").stream()
                .filter(a -> a.getIntValue("muserId") == 1).count());
        // The marker must move with the flag: shown on the new default row and gone from the
        // address added above.
        waitFor("the list reloaded", () -> marked(row(rv, "建国路99号")) && !marked(row(rv, "中关村大街1号")));

        row(rv, "建国路99号").findViewById(R.id.ll_delete).performClick();
        confirm("确认是否删除地址");
        // Deleting address 2 removes its record and brings the list back to two rows.
        waitFor("the address deleted", () -> address(2) == null && count(rv) == 2);
    }

    @Test
    public void withdrawalAccounts() {
        ActivityController<BankCardActivity> cards = fromMy(R.id.ll_Bank_card, BankCardActivity.class);
        RecyclerView bank = cards.get().findViewById(R.id.rv_bank);
        RecyclerView alipay = cards.get().findViewById(R.id.rv_Alipay);
        // Both lists live on one screen and load separately, so the wait covers both counts.
        waitFor("two bank cards and two Alipay accounts", () -> count(bank) == 2 && count(alipay) == 2);
        assertEquals("中国建设银行 4567", text(item(bank, 0), R.id.tv_title) + " " + text(item(bank, 0), R.id.tv_zh));
        assertEquals("001", text(item(alipay, 0), R.id.tv_phone));

        tap(cards.get(), R.id.tv_add);
        AddAlipayActivity add = child(cards, AddAlipayActivity.class).get();
        // The add form checks the name first, then the account.
        tap(add, R.id.tv_Preservation);
        toast("请输入您的姓名");
        type(add, R.id.et_name, "张三");
        tap(add, R.id.tv_Preservation);
        toast("请输入您的支付账号");
        type(add, R.id.et_alipay, "zs2024@example.com");
        tap(add, R.id.tv_Preservation);
        waitFor("the account saved", add::isFinishing);
        // The success toast is checked after the screen finishes, since it may show only once the
        // save returns.
        toast("保存成功");
        JSONObject added = server.find("cards", "zh", "zs2024@example.com");
        // The new account is saved with type 0 and moren 0, so adding an account does not make it
        // the default.
        assertEquals("0 张三 0", added.getString("type") + " " + added.getString("name") + " " + added.getString("moren"));
        back(cards);
        waitFor("three Alipay accounts", () -> count(alipay) == 3);

        item(alipay, 1).findViewById(R.id.ll_edit).performClick();
        AlipayEditActivity editAlipay = child(cards, AlipayEditActivity.class).get();
        waitFor("the account loaded", () -> text(editAlipay, R.id.et_zh).equals("zhangsan@example.com"));
        type(editAlipay, R.id.et_name, "");
        tap(editAlipay, R.id.tv_Preservation);
        toast("请输入您的姓名");
        type(editAlipay, R.id.et_name, "张三丰");
        tap(editAlipay, R.id.tv_Preservation);
        waitFor("the edit saved", editAlipay::isFinishing);
        assertEquals("张三丰 zhangsan@example.com", card(2).getString("name") + " " + card(2).getString("zh"));
        back(cards);

        waitForRow(bank, "工商").findViewById(R.id.ll_edit).performClick();
        BankCardEditActivity editBank = child(cards, BankCardEditActivity.class).get();
        waitFor("the card loaded", () -> text(editBank, R.id.et_zh).equals("6222020402001234567"));
        assertEquals("石家庄裕华支行", text(editBank, R.id.et_khbank));
        // This test expects a 15-digit card number to be refused and a 16-digit one to be
        // accepted.
        type(editBank, R.id.et_zh, "622202040200123");
        tap(editBank, R.id.tv_Preservation);
        toast("银行卡号错误");
        type(editBank, R.id.et_zh, "6222020402009876");
        tap(editBank, R.id.tv_Preservation);
        waitFor("the card saved", editBank::isFinishing);
        // Editing keeps the card's type (1) and bank and changes only the number.
        assertEquals("1 6222020402009876 中国工商银行", card(4).getString("type") + " " + card(4).getString("zh") + " "
                + card(4).getString("bank"));
        back(cards);

        // After the reload the edited card shows its new 9876 ending, which picks its row.
        waitForRow(bank, "9876").findViewById(R.id.ll_default).performClick();
        waitFor("card 4 the default", () -> "1".equals(card(4).getString("moren")));
        // Defaults are kept per type: the bank default moves from card 3 to card 4, while Alipay
        // card 1 keeps its flag.
        assertEquals("one default bank card", "0", card(3).getString("moren"));
        assertEquals("the Alipay default stays", "1", card(1).getString("moren"));
        // Alipay row 2 is the account added above, which now becomes the Alipay default in place
        // of card 1.
        item(alipay, 2).findViewById(R.id.ll_default).performClick();
        waitFor("the new account the default", () -> "1".equals(added.getString("moren")));
        assertEquals("one default Alipay account", "0", card(1).getString("moren"));
        assertEquals("1", card(4).getString("moren"));

        // "com" matches an email row. User 1 went from 4 cards to 5 with the account added above,
        // so one deletion leaves 4.
        waitForRow(alipay, "com").findViewById(R.id.ll_delete).performClick();
        confirm("确认是否删除");
        waitFor("one account fewer", () -> count(alipay) == 2 && server.filter("cards", "muserId", 1).size() == 4);
    }

    @Test
    public void chooseAnAccountForAnExchange() {
        ActivityController<CPTActivity> cpt = fromMy(R.id.ll_cpt, CPTActivity.class);
        tap(cpt.get(), R.id.rl_CPT_for);
        ActivityController<CPTForActivity> exchange = child(cpt, CPTForActivity.class);
        tap(exchange.get(), R.id.rl_zhifubao);
        // Opened from the exchange screen, the account screen acts as a chooser rather than a
        // manager.
        ActivityController<BankCardActivity> chooser = child(exchange, BankCardActivity.class);
        RecyclerView alipay = chooser.get().findViewById(R.id.rv_Alipay);
        waitFor("the Alipay accounts", () -> count(alipay) == 2);
        // In chooser mode, rows other than the first hide the set-default control, and delete is
        // hidden on every row checked.
        assertEquals("only the default can be chosen", View.GONE, item(alipay, 1).findViewById(R.id.layoutSetDefault).getVisibility());
        assertEquals("no delete when choosing", View.GONE, item(alipay, 0).findViewById(R.id.ll_delete).getVisibility());
        // A choice closes the chooser at once without a server call, so no wait is needed before
        // asserting.
        item(alipay, 0).findViewById(R.id.ll_default).performClick();
        assertTrue(chooser.get().isFinishing());
        // When the exchange screen resumes, it shows the chosen account and its switch link.
        back(exchange);
        assertEquals("13800000001", text(exchange.get(), R.id.tv_zhifubao));
        assertEquals(View.VISIBLE, exchange.get().findViewById(R.id.tv_zhifubao_qiehuan).getVisibility());

        tap(exchange.get(), R.id.rl_yinhangka);
        chooser = child(exchange, BankCardActivity.class);
        RecyclerView bank = chooser.get().findViewById(R.id.rv_bank);
        waitForRow(bank, "工商").findViewById(R.id.ll_default).performClick();
        back(exchange);
        assertEquals("6222020402001234567", text(exchange.get(), R.id.tv_yinhangka));
        // Unlike the default tap in the management screen, choosing card 4 leaves its moren at 0.
        assertEquals("choosing leaves the defaults alone", "0", card(4).getString("moren"));
    }

    @Test
    public void balanceAndWithdrawal() {
        ActivityController<BmikeceActivity> balance = fromMy(R.id.ll_bmikece, BmikeceActivity.class);
        waitFor("the balance", () -> text(balance.get(), R.id.tv_price).equals("10000"));
        tap(balance.get(), R.id.rl_Withdrawal_balance);
        WithdrawalBalanceActivity withdraw = child(balance, WithdrawalBalanceActivity.class).get();
        waitFor("the withdrawal form", () -> text(withdraw, R.id.tv_price).equals("10000"));
        assertEquals("手续费比例：5%，最小提现额度：10", text(withdraw, R.id.tv_sxfl));
        assertEquals("支付宝（0001）", text(withdraw, R.id.tv_zfb));
        // Amounts below 10, an empty field and a non-numeric entry all get the same minimum-amount
        // refusal.
        for (String amount : new String[]{"9.99", "", "十元"}) {
            type(withdraw, R.id.et_withdrawal, amount);
            tap(withdraw, R.id.cv_withdrawal);
            toast("最小提现额度：10");
        }
        // 10000.01 exceeds the 10000 balance by one cent and is refused without leaving the
        // screen.
        type(withdraw, R.id.et_withdrawal, "10000.01");
        tap(withdraw, R.id.cv_withdrawal);
        toast("余额不足");
        assertFalse(withdraw.isFinishing());
        type(withdraw, R.id.et_withdrawal, "200");
        tap(withdraw, R.id.cv_withdrawal);
        waitFor("the withdrawal made", withdraw::isFinishing);
        toast("提现申请已提交");
        // 10000 − 200 = 9800 is stored on the member record.
        assertEquals(9800, server.find("members", "muserId", 1).getIntValue("price"));
        JSONObject record = last("cwTxmx");
        // At the 5% rate, 200 gives a fee of 10 and a credited amount of 190; the record starts
        // with status 0.
        assertEquals("200 10 190 2 1 0", record.get("txje") + " " + record.get("sxf") + " " + record.get("dzje") + " "
                + record.get("txtype") + " " + record.get("cardId") + " " + record.get("status"));
        back(balance);
        waitFor("the balance fallen", () -> text(balance.get(), R.id.tv_price).equals("9800"));

        tap(balance.get(), R.id.rl_Balance_details);
        BalanceDetailsActivity details = child(balance, BalanceDetailsActivity.class).get();
        // Waits for all seven ledger rows; the newest, the withdrawal, comes first with the
        // balance after it.
        RecyclerView all = tab(details, "全部", 7);
        assertEquals("余额提现 -200 9800", text(item(all, 0), R.id.tv_name) + " " + text(item(all, 0), R.id.tv_money) + " "
                + text(item(all, 0), R.id.tv_balance));
        // The income and expense tabs split the same seven rows: 2 + 5 = 7.
        assertEquals("[+50, +10500]", column(tab(details, "收入", 2), R.id.tv_money).toString());
        assertEquals("[-200, -50, -350, -50, -100]", column(tab(details, "支出", 5), R.id.tv_money).toString());

        tap(balance.get(), R.id.rl_Withdrawal_details);
        WithdrawalDetailsActivity records = child(balance, WithdrawalDetailsActivity.class).get();
        // The four withdrawal records in the all tab are listed by status title, newest first.
        assertEquals("[审核中, 审核中, 拒绝, 成功]", column(tab(records, "全部", 4), R.id.tv_title).toString());
        RecyclerView reviewing = tab(records, "审核中", 2);
        assertEquals("[支付宝, 银行卡]", column(reviewing, R.id.txtype).toString());
        // The record in review at index 0 is the one just made: 190 credited after a 10 fee.
        assertEquals("190 手续费：￥10", text(item(reviewing, 0), R.id.dzje) + " " + text(item(reviewing, 0), R.id.sxf));
        assertEquals("[95]", column(tab(records, "成功", 1), R.id.dzje).toString());
        assertEquals("[47.5]", column(tab(records, "失败", 1), R.id.dzje).toString());
    }

    @Test
    public void withdrawalWithoutAnAlipayAccount() {
        // Giving user 3 a balance of 100 lets the 50 pass the amount checks, so the only refusal
        // left is the missing account.
        server.find("members", "muserId", 3).put("price", 100);
        ActivityController<BmikeceActivity> balance = fromMy("13800000003", R.id.ll_bmikece, BmikeceActivity.class);
        tap(balance.get(), R.id.rl_Withdrawal_balance);
        WithdrawalBalanceActivity withdraw = child(balance, WithdrawalBalanceActivity.class).get();
        waitFor("no account", () -> text(withdraw, R.id.tv_zfb).equals("请绑定支付宝"));
        assertEquals(View.GONE, withdraw.findViewById(R.id.tv_switch).getVisibility());
        type(withdraw, R.id.et_withdrawal, "50");
        tap(withdraw, R.id.cv_withdrawal);
        toast("请选择提现账户");
        // The refused request leaves the balance unchanged.
        assertEquals(100, server.find("members", "muserId", 3).getIntValue("price"));
        tap(withdraw, R.id.rl_zfb);
        // Tapping the account row opens the account screen with the extra "type" set to 1.
        assertEquals(1, next(BankCardActivity.class).getIntent().getIntExtra("type", 0));
    }

    @Test
    public void myTabMasksTheFigures() {
        MainActivity main = signIn();
        tap(main, R.id.i_my);
        waitFor("the figures", () -> text(main, R.id.tv_money).equals("10000.0"));
        assertEquals("300.0 500.0", text(main, R.id.tv_kym) + " " + text(main, R.id.tv_cpt));
        // Each eye icon toggles its own figure: the first tap masks it as ***, the second restores
        // it, so the order of the expected values matters.
        int[][] eyes = {{R.id.iv_bmikece_show, R.id.tv_money}, {R.id.iv_kymhide, R.id.tv_kym}, {R.id.iv_cpthide, R.id.tv_cpt}};
        String[][] shown = {{"***", "10000.0"}, {"***", "300.0"}, {"***", "500.0"}};
        for (int i = 0; i < eyes.length; i++) {
            for (String expected : shown[i]) {
                tap(main, eyes[i][0]);
                assertEquals(expected, text(main, eyes[i][1]));
            }
        }
    }

    @Test
    public void ctp() {
        ActivityController<CPTActivity> cpt = fromMy(R.id.ll_cpt, CPTActivity.class);
        waitFor("the CTP", () -> text(cpt.get(), R.id.tv_ctp).equals("500.0"));
        tap(cpt.get(), R.id.rl_CPT_for);
        CPTForActivity exchange = child(cpt, CPTForActivity.class).get();
        // The exchange screen shows the held amount without decimals, while the CTP screen shows
        // 500.0.
        waitFor("the CTP held", () -> text(exchange, R.id.tv_ctp).equals("当前CTP：500"));
        tap(exchange, R.id.cv_conversion);
        toast("请输入兑换数量");
        // 500.5 exceeds the 500 held by half a unit.
        type(exchange, R.id.et_ctp, "500.5");
        tap(exchange, R.id.cv_conversion);
        toast("CTP不足");
        assertFalse(exchange.isFinishing());
        type(exchange, R.id.et_ctp, "100");
        tap(exchange, R.id.cv_conversion);
        waitFor("the exchange made", exchange::isFinishing);
        toast("兑换申请已提交");
        // 500 − 100 = 400 is stored on the member record.
        assertEquals(400, server.find("members", "muserId", 1).getIntValue("ctp"));
        // The new exchange record carries the amount 100 and status 0.
        assertEquals("100 0", last("cwCtptxmx").get("txje") + " " + last("cwCtptxmx").get("status"));
        back(cpt);
        waitFor("the CTP fallen", () -> text(cpt.get(), R.id.tv_ctp).equals("400.0"));

        tap(cpt.get(), R.id.rl_For_Detail);
        ForDetailActivity history = child(cpt, ForDetailActivity.class).get();
        RecyclerView done = history.findViewById(R.id.rv);
        // The history list loads through a refresh layout, so the clock is advanced before its
        // rows can appear.
        pullDown();
        waitFor("the exchanges done", () -> count(done) == 1);
        assertEquals("-100 2024-04-25 10:00:00", text(item(done, 0), R.id.tv_title) + " " + text(item(done, 0), R.id.createTime));

        tap(cpt.get(), R.id.rl_Water_Subsidiary);
        WaterSubsidiaryActivity flow = child(cpt, WaterSubsidiaryActivity.class).get();
        // Six flow rows; the newest is the exchange just made, with 400 left.
        RecyclerView all = tab(flow, "全部", 6);
        assertEquals("CTP兑换 -100 400 备注：兑换申请", text(item(all, 0), R.id.type) + " " + text(item(all, 0), R.id.tv_money) + " "
                + text(item(all, 0), R.id.dqctp) + " " + text(item(all, 0), R.id.remark));
        assertEquals("[+50, +650]", column(tab(flow, "收入", 2), R.id.tv_money).toString());
        assertEquals("[-100, -50, -50, -100]", column(tab(flow, "支出", 4), R.id.tv_money).toString());
    }

    @Test
    public void kymPractice() {
        // Each video URL gets a 1000 ms media entry so the shadow player can prepare and finish
        // it; play() then advances the clock 2 s, past that length.
        for (String name : new String[]{"exercise.mp4", "exercise1.mp4"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.base() + "/files/" + name), new MediaInfo(1000, 0));
        }
        ActivityController<PractiseActivity> practise = fromMy(R.id.ll_kym, PractiseActivity.class);
        PractiseActivity screen = practise.get();
        waitFor("the KYM", () -> text(screen, R.id.my_kym).equals("300.0"));
        // The surplus is the amount produced less the amount burned: 360 − 10 = 350.
        assertEquals("360.0 10.0 350.0", text(screen, R.id.allProduceKym) + " " + text(screen, R.id.allBurningKym) + " "
                + text(screen, R.id.surplusKym));
        assertEquals("每次获得5KYM，每天1次 去练功 去练功", text(screen, R.id.shang_kym) + " " + text(screen, R.id.tv_finish) + " "
                + text(screen, R.id.tv_xiafinish));

        // The morning card pays 5, so KYM goes from 300 to 305.
        watch(practise, R.id.shangcv);
        toast("练功完成，获得5KYM");
        back(practise);
        waitFor("the morning done", () -> text(screen, R.id.tv_finish).equals("已完成") && text(screen, R.id.my_kym).equals("305.0"));
        assertEquals("去练功", text(screen, R.id.tv_xiafinish));
        // A second morning session still plays the video, but the reward is refused by toast and
        // the video screen stays open.
        assertFalse("once a morning", watch(practise, R.id.shangcv).isFinishing());
        toast("今天上午已练功");
        back(practise);
        watch(practise, R.id.xiacv);
        toast("练功完成，获得5KYM");
        back(practise);
        // The afternoon reward adds 5 more: 305 + 5 = 310, matching the member record.
        waitFor("the afternoon done", () -> text(screen, R.id.tv_xiafinish).equals("已完成") && text(screen, R.id.my_kym).equals("310.0"));
        assertEquals(310, server.find("members", "muserId", 1).getIntValue("kym"));

        RecyclerView exercises = screen.findViewById(R.id.rv);
        assertEquals("[八段锦, 太极拳, 五禽戏]", column(exercises, R.id.tvTitle).toString());
        // Watching a video from the exercise list must add no ledger record, so the count is taken
        // before the tap.
        int records = server.list("cwKymmx").size();
        item(exercises, 0).findViewById(R.id.cv).performClick();
        VideoActivity video = play(practise);
        assertEquals("an exercise earns nothing", records, server.list("cwKymmx").size());
        assertFalse(video.isFinishing());
        back(practise);

        tap(screen, R.id.tv_springWater);
        SpringWaterActivity ledger = child(practise, SpringWaterActivity.class).get();
        // The ledger has eight rows; the newest is the afternoon reward with the 310 balance.
        RecyclerView all = tab(ledger, "全部", 8);
        assertEquals("下午练功 +5 310 备注：练功奖励", text(item(all, 0), R.id.tv_title) + " " + text(item(all, 0), R.id.tv_money) + " "
                + text(item(all, 0), R.id.tv_balance) + " " + text(item(all, 0), R.id.tv_remark));
        assertEquals("50", text(item(all, 4), R.id.tv_money));
        // Six income rows and one expense row make up the eight; the −10 matches the 10 burned
        // shown above.
        assertEquals("[+5, +5, +50, +5, +5, +300]", column(tab(ledger, "收入", 6), R.id.tv_money).toString());
        assertEquals("[-10]", column(tab(ledger, "支出", 1), R.id.tv_money).toString());
    }

    @Test
    public void kymLockAndTransfer() {
        ActivityController<PractiseActivity> practise = fromMy(R.id.ll_kym, PractiseActivity.class);
        tap(practise.get(), R.id.tv_Hedge);
        HedgeActivity lock = child(practise, HedgeActivity.class).get();
        waitFor("the KYM to lock", () -> text(lock, R.id.tv_SumKym).equals("300.0"));
        // Empty and non-numeric input get the format error; 300.5 exceeds the 300 held.
        String[][] refused = {{"", "输入格式错误"}, {"一百", "输入格式错误"}, {"300.5", "锁仓数量不能大于当前数量"}};
        for (String[] r : refused) {
            type(lock, R.id.et_num, r[0]);
            tap(lock, R.id.tv_confirm);
            toast(r[1]);
        }
        type(lock, R.id.et_num, "20");
        tap(lock, R.id.tv_confirm);
        waitFor("the KYM locked", lock::isFinishing);
        toast("锁仓成功");
        JSONObject me = server.find("members", "muserId", 1);
        // Locking 20 lowers KYM from 300 to 280; lockKym reaching 70 means 50 was already locked.
        assertEquals("280 70", me.get("kym") + " " + me.get("lockKym"));
        // The ledger gains a type-4 record for the 20 locked, with status 1.
        assertEquals("4 20 1", last("cwKymmx").get("type") + " " + last("cwKymmx").get("bgkym") + " " + last("cwKymmx").get("status"));
        back(practise);
        waitFor("the KYM fallen", () -> text(practise.get(), R.id.my_kym).equals("280.0"));

        tap(practise.get(), R.id.tvSend);
        KymSendActivity send = child(practise, KymSendActivity.class).get();
        waitFor("the KYM to give", () -> text(send, R.id.tv_SumKym).equals("280.0"));
        // Each row holds phone, amount, password and expected toast. A null password means the app
        // must refuse before asking for it, as for a bad amount or a 10-digit phone. The remaining
        // rows reach the password dialog.
        String[][] checks = {{"13800000002", "三十", null, "请输入正确的转赠数量"}, {"1380000000", "30", null, "请输入正确的手机号"},
                {"13800000002", "30", "654321", "密码错误"}, {"13900000000", "30", "123456", "该手机号未注册"},
                {"13800000002", "280.5", "123456", "KYM不足"}};
        for (String[] c : checks) {
            transfer(send, c[0], c[1], c[2]);
            toast(c[3]);
        }
        assertFalse(send.isFinishing());
        transfer(send, "13800000002", "30", "123456");
        waitFor("the KYM given", send::isFinishing);
        // The sender goes from 280 to 250, and the recipient gets 30, ending at 40.
        assertEquals("250 40", me.get("kym") + " " + server.find("members", "muserId", 2).get("kym"));
        back(practise);

        tap(practise.get(), R.id.tvSendDetail);
        KymSendListActivity history = child(practise, KymSendListActivity.class).get();
        RecyclerView rv = history.findViewById(R.id.rv);
        pullDown();
        // Two transfers are listed: the one made here, shown first, and one other.
        waitFor("two transfers", () -> count(rv) == 2);
        assertEquals("转赠手机号：13800000002 -30", text(item(rv, 0), R.id.tv_title) + " " + text(item(rv, 0), R.id.tv_money));
    }

    @Test
    public void team() {
        MyTeamActivity team = fromMy(R.id.ll_My_Team, MyTeamActivity.class).get();
        RecyclerView direct = team.findViewById(R.id.rv);
        pullDown();
        // The first page shows 10 of the 12 direct members, alongside the 3 other team members.
        waitFor("the first page of 直推", () -> count(direct) == 10 && count(team.findViewById(R.id.rv3)) == 3);
        awaitRequests();
        // The headcount 15 is 12 direct plus 3 others.
        assertEquals("13800000001 15 直推(12人) 团队其他(3人)", text(team, R.id.tv_phone) + " " + text(team, R.id.tv_headcount) + " "
                + text(team, R.id.tv_Direct_push) + " " + text(team, R.id.tv_Team_others));
        assertEquals("身份：黄金会员 | 团队：3人", text(item(direct, 0), R.id.tv_type));
        ((SmartRefreshLayout) team.findViewById(R.id.refreshLayout)).autoLoadMore();
        pullDown();
        waitFor("the second page", () -> count(direct) == 12);

        // Searching by phone prefix leaves the five numbers 13800000010 to 13800000014.
        type(team, R.id.et_tel, "1380000001");
        ((EditText) team.findViewById(R.id.et_tel)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        pullDown();
        waitFor("the search", () -> count(direct) == 5);
        assertEquals("[13800000010, 13800000011, 13800000012, 13800000013, 13800000014]", column(direct, R.id.tv_phone).toString());
        // Tapping the view with this id is expected to empty the search field.
        tap(team, 2131231234);
        assertEquals("", text(team, R.id.et_tel));

        tap(team, R.id.ll_Interposition);
        pullDown();
        RecyclerView indirect = team.findViewById(R.id.rv2);
        waitFor("间推", () -> count(indirect) == 3);
        assertEquals("间推(3人) [13800000003, 13800000015, 13800000016]", text(team, R.id.tv_Interposition) + " "
                + column(indirect, R.id.tv_phone));
        // While the indirect tab is shown, the refresh layout is hidden.
        assertEquals(View.GONE, team.findViewById(R.id.refreshLayout).getVisibility());
        tap(team, R.id.ll_Team_others);
        pullDown();
        awaitRequests();
        // Searching "15" under the other-members tab leaves only 13800000015.
        type(team, R.id.et_tel, "15");
        ((EditText) team.findViewById(R.id.et_tel)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        pullDown();
        waitFor("the search of 团队其他", () -> column(team.findViewById(R.id.rv3), R.id.tv_phone).toString().equals("[13800000015]"));
    }

    @Test
    public void inviteCode() throws Exception {
        ShareCodeActivity share = fromMy(R.id.iv_code, ShareCodeActivity.class).get();
        waitFor("the invite code", () -> text(share, R.id.tv_code).equals("1"));
        // The QR bitmap's pixels are decoded with ZXing; the result must be the register URL
        // carrying the shown invite code 1 as tjrId.
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_code)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals(server.base() + "/register?tjrId=1", new QRCodeReader().decode(image).getText());
    }

    @Test
    public void headPortrait() {
        HeadPortraitActivity head = fromMy(R.id.iv_head, HeadPortraitActivity.class).get();
        // Each choice opens the popup and must close it again, which the absence of one of its
        // options shows.
        for (String choice : new String[]{"保存图片", "从相册选择", "取消"}) {
            tap(head, R.id.iv_head);
            tapText(choice);
            assertNull("the popup closed", findText("从相册选择"));
        }
        // Only the save choice writes a picture, so one success toast and exactly one album insert
        // are expected.
        toast("保存成功");
        assertEquals("the logo saved once", 1, savedPictures());
        assertFalse(head.isFinishing());
    }

    // ---- helpers

    /** Signs in, opens the My tab and taps the entry; returns the screen it starts. */
    private <T extends Activity> ActivityController<T> fromMy(int entry, Class<T> type) {
        return fromMy("13800000001", entry, type);
    }

    /**
     * The caller is passed to `child` as null because the main activity has no controller here to
     * pause.
     */
    private <T extends Activity> ActivityController<T> fromMy(String tel, int entry, Class<T> type) {
        MainActivity main = signIn(tel, "123456");
        tap(main, R.id.i_my);
        tap(main, entry);
        return child(null, type);
    }

    /** The screen the app started (from the given one, which goes to the background meanwhile), set up. */
    private <T extends Activity> ActivityController<T> child(ActivityController<?> from, Class<T> type) {
        // The caller is paused and stopped before the new screen is set up, so that `back` can
        // later restart and resume it and trigger its reload.
        Intent intent = started(type);
        if (from != null) {
            from.pause().stop();
        }
        // setup runs create, start and resume; idling the main looper then runs the work those
        // steps posted.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    /** Brings a screen back to the front, as when the one it started finishes. */
    private void back(ActivityController<?> c) {
        // Restart, start and resume follow the order Android uses when a screen returns to the
        // front, and idling lets any reload it starts run.
        c.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a practice card and watches its video to the end. */
    private VideoActivity watch(ActivityController<PractiseActivity> practise, int card) {
        tap(practise.get(), card);
        return play(practise);
    }

    /**
     * Waits until the player is playing, then advances 2 s, past the 1000 ms media length
     * registered in kymPractice, so the video must be complete. Both watch() and the exercise-list
     * tap go through here.
     */
    private VideoActivity play(ActivityController<PractiseActivity> practise) {
        VideoActivity video = child(practise, VideoActivity.class).get();
        DemoQSVideoView player = video.findViewById(R.id.QSVideo);
        waitFor("the video playing", () -> player.getCurrentState() == DemoQSVideoView.STATE_PLAYING);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(DemoQSVideoView.STATE_AUTO_COMPLETE, player.getCurrentState());
        return video;
    }

    /** Fills the transfer form and, when the app asks for the password, gives it. */
    private void transfer(KymSendActivity send, String tel, String num, String mima) {
        type(send, R.id.etSendPhone, tel);
        type(send, R.id.etSendNum, num);
        tap(send, R.id.tv_confirm);
        // With no password given, the app is expected to refuse before any dialog opens, so
        // nothing more is done.
        if (mima == null) {
            return;
        }
        // The password dialog is taken to be the topmost window, the last one in the list.
        List<View> windows = windows();
        View dialog = windows.get(windows.size() - 1);
        ((TextView) dialog.findViewById(R.id.et_mima)).setText(mima);
        dialog.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** How many pictures the app wrote to the album. */
    private static int savedPictures() {
        // Counts content-resolver inserts whose URI starts with the external images URI, which is
        // where album saves go.
        return (int) shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements().stream()
                .filter(i -> i.getUri().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())).count();
    }

    /** Lets the fake clock run past a refresh layout's delayed first pull (it waits 400 ms before it is attached). */
    private void pullDown() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void confirm(String question) {
        // Waits for the dialog question before tapping its confirm button, so the tap cannot land
        // before the dialog exists.
        waitForText(question);
        tapText("确定");
    }

    /** Waits for the toast, then forgets the toasts shown so far. */
    private void toast(String text) {
        waitForToast(text);
        // Without the reset, a later check for the same text, such as the repeated name refusal,
        // could match a toast that was already shown.
        ShadowToast.reset();
    }

    private static int count(RecyclerView rv) {
        // Returns −1 while no adapter is attached, so a wait for n rows keeps polling. The count
        // comes from the adapter's data, not from laid-out views.
        return rv.getAdapter() == null ? -1 : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** The row at the position, scrolled into view and laid out. */
    private static View item(RecyclerView rv, int position) {
        // The row is scrolled into view and the list measured and laid out at no less than 480 ×
        // 800. This is so the view holder exists even when the list has no size yet; without it,
        // findViewHolderForAdapterPosition would return null.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(Math.max(rv.getWidth(), 480), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(rv.getHeight(), 800), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getLeft() + rv.getMeasuredWidth(), rv.getTop() + rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row showing the text, or null. */
    private View row(RecyclerView rv, String text) {
        // Each check lays out the row at index i; on a match the row is fetched again for the same
        // index.
        for (int i = 0; i < count(rv); i++) {
            if (findText(item(rv, i), text) != null) {
                return item(rv, i);
            }
        }
        return null;
    }

    private View waitForRow(RecyclerView rv, String text) {
        // The wait only reports success, so the row is looked up once more to return it.
        waitFor("a row " + text, () -> row(rv, text) != null);
        return row(rv, text);
    }

    /** Whether the address row shows the default marker. */
    private static boolean marked(View row) {
        // The default marker is recognised by the resource id its drawable was created from.
        return shadowOf(((ImageView) row.findViewById(R.id.iv)).getDrawable()).getCreatedFromResId() == R.drawable.checkbox_circlex;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private JSONObject address(int addressId) {
        return server.find("addresses", "addressId", addressId);
    }

    /** Taps the tab of a tabbed screen and waits for its list to hold n rows. */
    private RecyclerView tab(Activity screen, String title, int n) {
        // The tab is tapped by its title inside the indicator, then the clock is advanced for the
        // page's delayed first load.
        findText(screen.findViewById(R.id.magic_indicator), title).performClick();
        pullDown();
        ViewPager vp = screen.findViewById(R.id.vp);
        Fragment page = ((FragmentPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem());
        // The page's view may not exist yet, so it is checked for null before requireView is
        // called.
        waitFor(title + " " + n + " rows", () -> page.getView() != null && count(page.requireView().findViewById(R.id.rv)) == n);
        return page.requireView().findViewById(R.id.rv);
    }

    /** The text of the view with the id in every row. */
    private static List<String> column(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(rv); i++) {
            out.add(text(item(rv, i), id));
        }
        return out;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private JSONObject card(int cardId) {
        return server.find("cards", "cardId", cardId);
    }

    private JSONObject last(String key) {
        // Returns the newest record, the last element of the named server list.
        return server.list(key).getJSONObject(server.list(key).size() - 1);
    }
}
