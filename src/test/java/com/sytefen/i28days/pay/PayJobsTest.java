/*
 * Runs reconciliation and payment end to end against the local backend, through the screens. The
 * flows are: ticking and deleting open orders, online payment with the WeChat and Alipay SDK
 * classes set to fixed answers, offline transfer entry, payment records with their filter, and
 * order detail actions. login2 logs in, loads the config and empties the queue of started intents,
 * so each later check sees only what the test itself started. shown and waitShown read every
 * visible text of a screen in layout order, so one string with newlines can match several adjacent
 * views. tearDown sets both SDK answers back to their failing values after each test, because some
 * tests change them.
 */
package com.sytefen.i28days.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.alipay.sdk.app.PayTask;
import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.R;
import com.sytefen.i28days.activity.*;
import com.sytefen.i28days.http.DaysApi;
import com.sytefen.i28days.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;

import server.Backend;

import static com.sytefen.i28days.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reconciliation, online and offline payment, payment records and order detail, each through its
 * screens against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    @Before
    public void setUp() {
        startServer();
    }

    @After
    public void tearDown() {
        // The SDK answers are static, so a test that sets success (0, "9000") would otherwise
        // carry it into the next test.
        WXAPIFactory.setPayErrCode(-2);
        PayTask.setResultStatus("6001");
    }

    /** Logs in and loads the config as MainActivity does. */
    private void login2(String phone) {
        login(phone);
        DaysApi.getInstance().getConfig(RuntimeEnvironment.getApplication())
                .subscribe(c -> MyApplication.getInstance().setCurrConfig(c));
        // Waits for the config, then the loop below drains every intent already queued. A leftover
        // start would otherwise be taken by a later nextStarted or waitStarted.
        waitFor(() -> MyApplication.getInstance().getCurrConfig() != null);
        while (nextStarted() != null) ;
    }

    /** Visible texts of the screen, one a line. */
    private static String shown(Activity a) {
        StringBuilder sb = new StringBuilder();
        collect(a.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // Any view that is not VISIBLE is skipped with its whole subtree, whether it is INVISIBLE
        // or GONE.
        if (v.getVisibility() != View.VISIBLE) return;
        // Buttons and edit texts are TextViews too, so their text is collected as well.
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            // Children are walked depth-first in order, so texts follow the layout. That lets a
            // check like "1.张丽\n¥115.2" match a row's adjacent views.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** Waits until the screen shows all these texts. */
    private static void waitShown(Activity a, String... parts) {
        try {
            // shown(a) is evaluated once each time the condition runs, so every poll tests all
            // parts against one fresh snapshot.
            waitFor(() -> Arrays.stream(parts).allMatch(shown(a)::contains));
        } catch (AssertionError e) {
            // The timeout is rethrown with the screen's current texts so a failure shows what was
            // there instead.
            throw new AssertionError(Arrays.toString(parts) + " not all in\n" + shown(a));
        }
    }

    private static String dialogText() {
        // Throws ClassCastException if the latest dialog is not an AlertDialog, such as a date
        // picker.
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    /** Ticks every open order of the user in CheckAccountActivity and pays them: the cashier's intent. */
    private Intent payAll() {
        CheckAccountActivity ca = open(CheckAccountActivity.class, null);
        // "1." is the number of the first row, so the list has loaded before select-all is tapped.
        waitShown(ca, "1.");
        click(ca.findViewById(R.id.cb_all_checked));
        click(ca.findViewById(R.id.bt_confirm));
        confirmDialog();
        return waitStarted(CashierDeskActivity.class);
    }

    @Test
    public void reconcileTickDeleteAndPay() {
        login2("13600000001");
        CheckAccountActivity a = open(CheckAccountActivity.class, null);
        // the boss sees the store's two unpaid orders, newest first, and the end of the list
        waitShown(a, "2.李小美");
        waitShown(a, "1.张丽\n¥115.2\n13800000002\n月度养护套餐");
        click(((ViewGroup) a.findViewById(R.id.rv_pay_order)).getChildAt(1));
        // Tapping a row ticks it (one order at 79.0), and tapping it again unticks it (0 orders).
        assertEquals("¥79.0\n1条订单", text(a, R.id.tv_count_price) + "\n" + text(a, R.id.tv_order_num));
        click(((ViewGroup) a.findViewById(R.id.rv_pay_order)).getChildAt(1));
        assertEquals("0条订单", text(a, R.id.tv_order_num));
        click(a.findViewById(R.id.cb_all_checked));
        // The expected total is built from the same float sum and string conversion as the screen,
        // so float rounding matches exactly.
        assertEquals("¥" + (115.2f + 79f) + "\n2条订单", text(a, R.id.tv_count_price) + "\n" + text(a, R.id.tv_order_num));
        click(a.findViewById(R.id.iv_menu));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_check_order).getVisibility());
        assertEquals(2, ((ListView) a.findViewById(R.id.lv_choose_order)).getAdapter().getCount());
        click(a.findViewById(R.id.iv_hide));
        // The selected-orders popup is shown by calling the view delegate directly; only its
        // showing state is checked.
        a.viewDelegate.showPopCheckOrder(); // 已选订单弹窗
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        click(((ViewGroup) a.findViewById(R.id.rv_pay_order)).getChildAt(0).findViewById(R.id.iv_delete));
        confirmDialog();
        // After the delete, the list renumbers to a single row and the total falls to that row's
        // 79.0.
        waitShown(a, "1.李小美");
        assertEquals("¥79.0\n1条订单", text(a, R.id.tv_count_price) + "\n" + text(a, R.id.tv_order_num));
        // A second screen reloads from the server, so the delete must have reached the server and
        // not only the first screen.
        CheckAccountActivity again = open(CheckAccountActivity.class, null);
        waitShown(again, "1.李小美");
        assertFalse(shown(again).contains("张丽"));

        click(a.findViewById(R.id.bt_confirm));
        confirmDialog();
        Intent cashier = waitStarted(CashierDeskActivity.class);
        assertEquals("订单号：3", cashier.getStringExtra("tag"));
        assertEquals(79f, cashier.getFloatExtra("account", 0), 0.001);
        // The batch id is P followed by exactly twelve digits.
        assertTrue(cashier.getStringExtra("opid").matches("P\\d{12}"));

        click(a.findViewById(R.id.tvBaseBarRight));
        waitStarted(PayRecordActivity.class);
    }

    @Test
    public void payOnlineUnpaidThenPaid() {
        login2("13800000001");
        Intent in = payAll();
        String opid = in.getStringExtra("opid");
        // Built with a controller so the test can pause and resume the cashier, as coming back
        // from the payment app does.
        ActivityController<CashierDeskActivity> c = Robolectric.buildActivity(CashierDeskActivity.class, in).setup();
        CashierDeskActivity a = c.get();
        waitShown(a, "账户余额：¥20.0", "订单号：3", "对账人：李小美", "对账编号：" + opid, "¥79.0", "推荐安装微信的用户使用");

        // WeChat answers cancelled: the cashier stays and says nothing; Alipay answers 6001: a toast
        click(a.findViewById(R.id.rl_type2));
        click(a.findViewById(R.id.bt_confirm));
        // The WeChat entry screen gets the intent the cashier started. The cashier reads its
        // answer on resume.
        Robolectric.buildActivity(WXPayEntryActivity.class, waitStarted(WXPayEntryActivity.class)).setup();
        c.pause().resume();
        idle();
        // A cancelled WeChat payment starts nothing further and leaves the cashier open.
        assertNull(nextStarted());
        click(a.findViewById(R.id.rl_type3));
        click(a.findViewById(R.id.bt_confirm));
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted());

        // From here WeChat answers 0, so the same steps end in payment success.
        WXAPIFactory.setPayErrCode(0);
        click(a.findViewById(R.id.rl_type2));
        click(a.findViewById(R.id.bt_confirm));
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class, waitStarted(WXPayEntryActivity.class)).setup().get();
        assertTrue(wx.isFinishing());
        c.pause().resume();
        PaySuccessActivity ok = open(PaySuccessActivity.class, waitStarted(PaySuccessActivity.class));
        waitShown(ok, "订单号：3", "对账人：李小美", "对账编号：" + opid, "¥79.0");
        // The cashier finishes once the success screen has started, and order 3 is then shown as
        // paid.
        assertTrue(a.isFinishing());
        waitShown(open(OrderDetailActivity.class, new Intent().putExtra("orderId", "3")), "已付款");
    }

    @Test
    public void payByAlipayWhenItAnswersPaid() {
        login2("13800000002");
        // "9000" makes the Alipay class answer paid; tearDown sets it back to "6001".
        PayTask.setResultStatus("9000");
        CashierDeskActivity a = open(CashierDeskActivity.class, payAll());
        click(a.findViewById(R.id.rl_type3));
        click(a.findViewById(R.id.bt_confirm));
        waitShown(open(PaySuccessActivity.class, waitStarted(PaySuccessActivity.class)), "对账人：张丽", "¥115.2");
        waitShown(open(PayRecordActivity.class, null), "消费订单\n已付款\n支付宝支付\n¥115.20");
    }

    /** Picks a date and time through the app's two picker dialogs. */
    private static void pickTime(View field, Calendar t) {
        click(field);
        // The date dialog comes first. Its positive button opens the time dialog, which is then
        // the latest dialog.
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(t.get(Calendar.YEAR), t.get(Calendar.MONTH), t.get(Calendar.DAY_OF_MONTH));
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        TimePickerDialog tp = (TimePickerDialog) ShadowDialog.getLatestDialog();
        tp.updateTime(t.get(Calendar.HOUR_OF_DAY), t.get(Calendar.MINUTE));
        click(tp.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void fill(View row, String name, Calendar t, String amount) {
        ((EditText) row.findViewById(R.id.et_name)).setText(name);
        pickTime(row.findViewById(R.id.et_time), t);
        ((EditText) row.findViewById(R.id.et_price)).setText(amount);
    }

    private static void chooseBank(Activity a, int i) {
        click(a.findViewById(R.id.tv_check_account));
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_transfer_account)).performItemClick(null, i, i);
        idle();
    }

    /** This moment n days away; a transfer made lies in the past. */
    private static Calendar daysAway(int n) {
        Calendar t = Calendar.getInstance();
        // Calendar.add rolls over months and years, so n = 1 on the last day of a month gives the
        // 1st of the next.
        t.add(Calendar.DAY_OF_MONTH, n);
        return t;
    }

    @Test
    public void payOfflineByTransfer() {
        login2("13800000001");
        CashierDeskActivity cashier = open(CashierDeskActivity.class, payAll());
        click(cashier.findViewById(R.id.rl_offline_transfer));
        confirmDialog();
        EnterCheckedInfoActivity a = open(EnterCheckedInfoActivity.class, waitStarted(EnterCheckedInfoActivity.class));
        waitShown(a, "对账人：李小美", "¥79.0");
        click(a.findViewById(R.id.bt_confirm));
        // Confirming before a bank is chosen is refused with a dialog.
        assertEquals("请选择收款银行", dialogText());

        chooseBank(a, 1);
        assertEquals("6227000011112828", text(a, R.id.tv_account_check));
        pickTime(a.findViewById(R.id.ll_transfer).findViewById(R.id.et_time), daysAway(1));
        // A time one day ahead is refused with a toast, so the row is then filled with yesterday.
        assertEquals("不能选择未来时间", ShadowToast.getTextOfLatestToast());
        Calendar t = daysAway(-1);
        fill(a.findViewById(R.id.ll_transfer), "李小美", t, "50");
        click(a.findViewById(R.id.tv_more));
        ViewGroup rows = a.findViewById(R.id.ll_transfer_content);
        // The more tap appends a row, so the last child of the rows container is the new, empty
        // one.
        fill(rows.getChildAt(rows.getChildCount() - 1), "张丽", t, "29");
        ((EditText) a.findViewById(R.id.et_remark)).setText("门店代付");
        click(a.findViewById(R.id.bt_confirm));
        waitStarted(OffLinePaySuccActivity.class);
        assertTrue(a.isFinishing());

        OffLinePaySuccActivity done = open(OffLinePaySuccActivity.class, null);
        assertTrue(text(done, R.id.tv_countdown).endsWith("秒后返回"));
        // Three seconds of idling runs out the countdown, which then starts MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitStarted(MainActivity.class);
        PayRecordActivity rec = open(PayRecordActivity.class, null);
        // An offline transfer is recorded as awaiting review, not as paid.
        waitShown(rec, "消费订单\n待审核\n线下转账\n¥79.00");
    }

    @Test
    public void refusalsKeepTheScreen() {
        login2("13800000001");
        CheckAccountActivity ca = open(CheckAccountActivity.class, null);
        waitShown(ca, "1.李小美");
        click(ca.findViewById(R.id.bt_confirm));
        // Confirming with nothing ticked is refused with a dialog and starts nothing.
        assertEquals("请选择对账款项", dialogText());
        assertNull(nextStarted());

        Intent in = payAll();
        EnterCheckedInfoActivity e = open(EnterCheckedInfoActivity.class, in);
        chooseBank(e, 0);
        fill(e.findViewById(R.id.ll_transfer), "李小美", daysAway(-1), "50");
        click(e.findViewById(R.id.bt_confirm));
        // The 50 entered is less than the 79.00 due, so the server refuses and the entry screen
        // stays open.
        waitFor(() -> "转账金额少于应付金额¥79.00".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(e.isFinishing());

        // the order is cancelled after its batch was made: the batch can no longer be paid
        OrderDetailActivity od = open(OrderDetailActivity.class, new Intent().putExtra("orderId", "3"));
        waitShown(od, "待付款");
        click(od.findViewById(R.id.order_detail_bottom_btn));
        confirmDialog();
        waitFor(od::isFinishing);
        // The cashier is opened with the old batch intent after its order was cancelled, so paying
        // must be refused by toast.
        CashierDeskActivity c = open(CashierDeskActivity.class, in);
        click(c.findViewById(R.id.rl_type2));
        click(c.findViewById(R.id.bt_confirm));
        waitFor(() -> "订单状态已变更，请重新对账".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted());
    }

    @Test
    public void unreachableServerKeepsTheScreens() {
        login2("13800000001");
        CheckAccountActivity a = open(CheckAccountActivity.class, null);
        waitShown(a, "1.李小美");
        OrderDetailActivity od = open(OrderDetailActivity.class, new Intent().putExtra("orderId", "3"));
        waitShown(od, "待付款");
        String unable = a.getString(R.string.net_unable);
        // an error that no one handles ends the app on a phone: here it ends the test
        Thread.UncaughtExceptionHandler was = Thread.currentThread().getUncaughtExceptionHandler();
        // The handler turns an uncaught error into a failed test; the saved handler is put back in
        // finally.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> {
            throw new AssertionError("crash", e);
        });
        Backend.stop();
        try {
            // a delete and a cancel that cannot reach the server: the toast, and the order stays
            click(((ViewGroup) a.findViewById(R.id.rv_pay_order)).getChildAt(0).findViewById(R.id.iv_delete));
            confirmDialog();
            waitFor(() -> unable.equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(shown(a).contains("1.李小美"));
            // Clearing the toasts makes the next wait match a new toast, not the one already
            // shown.
            ShadowToast.reset();
            click(od.findViewById(R.id.order_detail_bottom_btn));
            confirmDialog();
            waitFor(() -> unable.equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(od.isFinishing());

            // taps after the first load failed: select-all and the detail's button do nothing
            ShadowToast.reset();
            CheckAccountActivity empty = open(CheckAccountActivity.class, null);
            waitFor(() -> unable.equals(ShadowToast.getTextOfLatestToast()));
            click(empty.findViewById(R.id.cb_all_checked));
            // With the first load failed there are no rows, so select-all still counts 0 orders.
            assertEquals("0条订单", text(empty, R.id.tv_order_num));
            ShadowToast.reset();
            OrderDetailActivity none = open(OrderDetailActivity.class, new Intent().putExtra("orderId", "3"));
            waitFor(() -> unable.equals(ShadowToast.getTextOfLatestToast()));
            click(none.findViewById(R.id.order_detail_bottom_btn));
            // With no order loaded, the detail's bottom button does nothing and the screen stays
            // open.
            assertFalse(none.isFinishing());
        } finally {
            Backend.start();
            Thread.currentThread().setUncaughtExceptionHandler(was);
        }
    }

    @Test
    public void payRecordsFilterAndDetail() {
        login2("13700000001");
        PayRecordActivity a = open(PayRecordActivity.class, null);
        // The record is shown as a pending offline transfer of 241.20.
        waitShown(a, "消费订单\n待审核\n线下转账\n¥241.20\n2024-04-26 08:06");
        click(a.findViewById(R.id.tv_pay_right));
        assertTrue(((DrawerLayout) a.findViewById(R.id.drawerlayout)).isDrawerOpen(Gravity.RIGHT));
        ViewGroup tags = ((ViewGroup) a.findViewById(R.id.lv_fliter)).getChildAt(0).findViewById(R.id.container);
        click(tags.getChildAt(1)); // 支付宝
        click(a.findViewById(R.id.filter_bottom_btn));
        waitFor(() -> !shown(a).contains("¥241.20"));
        click(a.findViewById(R.id.tv_pay_right));
        // After the payment-type tag at index 1 hides the transfer record, the tag at index 3
        // brings it back.
        click(((ViewGroup) ((ViewGroup) a.findViewById(R.id.lv_fliter)).getChildAt(0).findViewById(R.id.container)).getChildAt(3));
        click(a.findViewById(R.id.filter_bottom_btn));
        waitShown(a, "¥241.20");

        click(((ViewGroup) a.findViewById(R.id.rv_pay_record)).getChildAt(0));
        PayDetailActivity d = open(PayDetailActivity.class, waitStarted(PayDetailActivity.class));
        waitShown(d, "刘洋(13700000001)");
        // The detail shows the record's bank, payer and order number as label and value pairs.
        waitShown(d, "¥241.20", "订单编号:P202404260002", "待审核", "收款银行\n招商银行杭州分行",
                "转账人\n李小美", "订单号\n20240425000002");
    }

    @Test
    public void orderDetailCancelReceiveAndPayment() {
        login2("13800000001");
        OrderDetailActivity paid = open(OrderDetailActivity.class, new Intent().putExtra("orderId", "1"));
        waitShown(paid, "支付详情", "已付款", "订单号:20240425000001", "2024-04-25 07:06", "¥169.20",
                "李小美(13800000001)\n浙江省杭州市上城区中山南路128号", "会员九折", "销售人:刘洋", "推荐人:陈晨",
                "x1\n深层清洁护理\n¥88.00", "x4\n玻尿酸补水面膜\n¥25.00");
        // The payment row opens the payment detail for order 1.
        click(paid.findViewById(R.id.detail_pay_rlt));
        assertEquals("1", waitStarted(PayDetailActivity.class).getStringExtra("id"));

        OrderDetailActivity shipped = open(OrderDetailActivity.class, new Intent().putExtra("orderId", "2"));
        waitShown(shipped, "已发货");
        click(shipped.findViewById(R.id.order_detail_bottom_btn));
        // The bottom button shows the confirm panel; its button marks the goods as received and
        // the panel is then GONE.
        click(shipped.findViewById(R.id.cofirm_good_btn));
        waitShown(shipped, "已收货");
        assertEquals(View.GONE, shipped.findViewById(R.id.confirm_good_llt).getVisibility());

        OrderDetailActivity unpaid = open(OrderDetailActivity.class, new Intent().putExtra("orderId", "3"));
        waitShown(unpaid, "待付款");
        click(unpaid.findViewById(R.id.order_detail_bottom_btn));
        confirmDialog();
        // Cancelling an unpaid order closes the detail with a toast, and reopening it shows it
        // cancelled.
        waitFor(unpaid::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        waitShown(open(OrderDetailActivity.class, new Intent().putExtra("orderId", "3")), "已取消");
        // An id the server does not hold brings a not-found toast.
        open(OrderDetailActivity.class, new Intent().putExtra("orderId", "99"));
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void expressDetailShows() {
        // With no tracking data the screen shows its empty-state text.
        assertTrue(shown(open(ExpressDetailActivity.class, null)).contains("暂无物流信息"));
    }
}
