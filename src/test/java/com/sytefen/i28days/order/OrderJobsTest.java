/*
 * Walks the ordering screens against the local backend, each test logging in as the account it
 * needs. A boss searches for a member, picks a type, fills a cart and confirms with a seller. The
 * test then checks the place-order screen and the order the server stored. Staff order for
 * themselves through the same confirm screen, including searched sellers and introducers, the edit
 * taps that drop them, and a submission that fails while the backend is down. Two shorter tests
 * open screens from the Me tab's service grid: member lookup and a partner application that must
 * reach the cashier. The private helpers type into search boxes, open screens once their data is
 * loaded, and query the server for the stored order.
 */
package com.sytefen.i28days.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.sytefen.i28days.MyApplication;
import com.sytefen.i28days.R;
import com.sytefen.i28days.TestSupport;
import com.sytefen.i28days.activity.CashierDeskActivity;
import com.sytefen.i28days.activity.CheckAccountActivity;
import com.sytefen.i28days.activity.ChooseOrderTypeActivity;
import com.sytefen.i28days.activity.ConfirmOrderActivity;
import com.sytefen.i28days.activity.MainActivity;
import com.sytefen.i28days.activity.MemberInfoActivity;
import com.sytefen.i28days.activity.MemberOrderActivity;
import com.sytefen.i28days.activity.PartnerOrderActivity;
import com.sytefen.i28days.activity.PlaceOrderActivity;
import com.sytefen.i28days.activity.ProductListActivity;
import com.sytefen.i28days.bean.HomeConfig;
import com.sytefen.i28days.bean.PayOrder;
import com.sytefen.i28days.http.DaysApi;
import com.sytefen.i28days.widget.NumberPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import server.Backend;

import static com.sytefen.i28days.TestSupport.click;
import static com.sytefen.i28days.TestSupport.confirmDialog;
import static com.sytefen.i28days.TestSupport.idle;
import static com.sytefen.i28days.TestSupport.open;
import static com.sytefen.i28days.TestSupport.text;
import static com.sytefen.i28days.TestSupport.waitFor;
import static com.sytefen.i28days.TestSupport.waitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Ordering jobs against the backend replacement: a boss orders for a customer, staff order for
 * themselves, member lookup, partner application.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    @Before
    public void setUp() {
        // Only the server is started here; each test logs in itself because the tests use
        // different accounts.
        TestSupport.startServer();
    }

    @Test
    public void bossOrdersForCustomer() {
        TestSupport.login("13600000001");
        MainActivity main = openMain();
        click(main.findViewById(R.id.rb_order));
        EditText search = main.findViewById(R.id.et_search);
        View searchButton = main.findViewById(R.id.bt_search);
        click(searchButton);
        // An empty search box is refused with a toast before any request.
        assertEquals(main.getString(R.string.please_input_phone), ShadowToast.getTextOfLatestToast());
        search.setText("王五");
        click(searchButton);
        // A name rather than a phone number finds no registered user. The answer comes as an alert
        // dialog, which is waited for because the request is asynchronous.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("未注册"));
        search.setText("13800000001");
        click(searchButton);
        RecyclerView people = main.findViewById(R.id.rv_person);
        waitFor(() -> people.getChildCount() > 0);
        assertEquals("李小美", text(people.getChildAt(0), R.id.tv_nick_name));
        click(people.getChildAt(0));

        // 李小美 is an ordinary member: the partners-only type is not offered
        ChooseOrderTypeActivity choose = open(ChooseOrderTypeActivity.class, waitStarted(ChooseOrderTypeActivity.class));
        ListView types = choose.findViewById(R.id.lv_order_type);
        // An ordinary member is offered two types; waiting for two children also makes sure the
        // list has been laid out.
        waitFor(() -> types.getChildCount() == 2);
        assertEquals("月度养护套餐", text(types.getChildAt(0), R.id.tv_title));
        types.performItemClick(types.getChildAt(0), 0, 0);

        ProductListActivity goods = open(ProductListActivity.class, waitStarted(ProductListActivity.class));
        waitFor(() -> "李小美".equals(text(goods.getWindow().getDecorView(), R.id.tv_nick_name)));
        assertEquals("来自：28天养护·中山路店", text(goods.getWindow().getDecorView(), R.id.tv_from_dian));
        ListView rows = goods.findViewById(R.id.lv_goods);
        // Six goods rows are in the adapter; rows are reached through picker, which scrolls each
        // one into view first.
        assertEquals(6, rows.getAdapter().getCount());
        click(picker(rows, 1).getChildAt(0)); // minus at the minimum
        assertEquals("0", picker(rows, 1).etNumber.getText().toString());
        click(picker(rows, 1).getChildAt(2)); // one 深层清洁护理 at 88, 9 折
        // One item at 88 with a 0.9 discount: 88 × 0.9 = 79.2, the total shown.
        assertEquals("合计：¥79.2", text(goods.getWindow().getDecorView(), R.id.tv_count));
        click(goods.findViewById(R.id.bt_next));
        // The cart is under the 100 minimum, so next is refused with a dialog and no screen
        // starts.
        assertEquals("不能低于100.0消费", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        picker(rows, 2).etNumber.setText("99"); // 玻尿酸补水面膜: at most 10
        // The picker clamps 99 to the item's maximum of 10 as the text is set.
        assertEquals("10", picker(rows, 2).etNumber.getText().toString());
        // Ten masks at 25 with the same discount add 10 × 25 × 0.9 = 225, and 79.2 + 225 = 304.2.
        assertEquals("合计：¥304.2", text(goods.getWindow().getDecorView(), R.id.tv_count));
        click(goods.findViewById(R.id.bt_next));

        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class, waitStarted(ConfirmOrderActivity.class));
        RecyclerView salers = confirm.findViewById(R.id.rv_sale);
        RecyclerView intros = confirm.findViewById(R.id.rv_referee);
        // The confirm screen loads three sellers and one introducer for this member before any
        // search.
        waitFor(() -> salers.getChildCount() == 3 && intros.getChildCount() == 1);
        assertEquals("陈晨", text(intros.getChildAt(0), R.id.tv_nick_name));
        click(confirm.findViewById(R.id.bt_confirm_order));
        // Confirming without a seller is refused with a toast.
        assertEquals("请选择销售人", ShadowToast.getTextOfLatestToast());
        search(confirm, R.id.et_sale, "周琪");
        // A found seller is added at the top, so the list grows from three to four and the hit is
        // child 0.
        waitFor(() -> salers.getChildCount() == 4);
        click(salers.getChildAt(0));
        assertEquals("周琪", text(confirm.getWindow().getDecorView(), R.id.tv_sale_name));
        click(confirm.findViewById(R.id.bt_confirm_order));
        confirmDialog();
        Intent placed = waitStarted(PlaceOrderActivity.class);
        // The confirm screen finishes itself once the place-order screen has started.
        assertTrue(confirm.isFinishing());

        PlaceOrderActivity place = open(PlaceOrderActivity.class, placed);
        assertEquals("共1条订单", text(place.getWindow().getDecorView(), R.id.tv_order_num));
        assertEquals("合计：¥304.2", text(place.getWindow().getDecorView(), R.id.tv_count));
        assertEquals(1, ((ListView) place.findViewById(R.id.lv_place_order)).getAdapter().getCount());
        // The stored order must carry the same 304.2 as the screens, so the total is checked on
        // the server side too.
        assertEquals(304.2f, awaiting("李小美").getSum(), 0.001f);
        click(place.findViewById(R.id.bt_check_account));
        waitStarted(CheckAccountActivity.class);
    }

    @Test
    public void staffOrderForThemselves() {
        ConfirmOrderActivity confirm = staffConfirm();
        RecyclerView salers = confirm.findViewById(R.id.rv_sale);
        RecyclerView intros = confirm.findViewById(R.id.rv_referee);
        click(salers.getChildAt(0));
        EditText introSearch = confirm.findViewById(R.id.et_referee); // an introducer of another store, by phone
        // Unlike the search helper, no focus is set first. This checks that a search from the
        // introducer box works on its own.
        introSearch.setText("13800000004"); // searched while no view holds focus
        introSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The found introducer is added to the two loaded ones, so the list holds three with the
        // hit at child 0.
        waitFor(() -> intros.getChildCount() == 3);
        click(intros.getChildAt(0));
        assertEquals("赵敏", text(confirm.getWindow().getDecorView(), R.id.tv_referee_name));
        click(confirm.findViewById(R.id.bt_confirm_order));
        confirmDialog();
        waitStarted(CheckAccountActivity.class);
        // The stored sum is 99 less 20, the set price of this type, and the stored introducer is
        // the one just picked.
        assertEquals(79f, awaiting("刘洋").getSum(), 0.001f);
        assertEquals("赵敏", awaiting("刘洋").getPrevuser());
    }

    @Test
    public void editedChoicesLeaveTheListsAndTheOrder() {
        ConfirmOrderActivity confirm = staffConfirm();
        RecyclerView salers = confirm.findViewById(R.id.rv_sale);
        RecyclerView intros = confirm.findViewById(R.id.rv_referee);
        // The first names are kept so the edit taps below can be checked to restore the lists as
        // they were.
        String saler = text(salers.getChildAt(0), R.id.tv_nick_name);
        String intro = text(intros.getChildAt(0), R.id.tv_nick_name);
        // a saler of another store, searched, then edit: the hit leaves the list
        search(confirm, R.id.et_sale, "吴桐");
        // The found seller joins the two loaded ones as child 0.
        waitFor(() -> salers.getChildCount() == 3);
        click(salers.getChildAt(0));
        click(confirm.findViewById(R.id.tv_sale_edit));
        // The edit tap removes the searched seller again: the list is back to two, with the first
        // loaded seller on top.
        assertEquals(2, salers.getChildCount());
        assertEquals(saler, text(salers.getChildAt(0), R.id.tv_nick_name));
        click(salers.getChildAt(0));
        search(confirm, R.id.et_referee, "13800000004");
        waitFor(() -> intros.getChildCount() == 3);
        click(intros.getChildAt(0));

        // the first submission cannot reach the server; the introducer is then cleared: the order
        // goes without one
        Backend.stop();
        try {
            click(confirm.findViewById(R.id.bt_confirm_order));
            confirmDialog();
            waitFor(() -> confirm.getString(R.string.net_unable).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Backend.start();
        }
        click(confirm.findViewById(R.id.tv_referee_edit));
        // Clearing the introducer drops the searched hit, leaving the two loaded ones with the
        // original first name on top.
        assertEquals(2, intros.getChildCount());
        assertEquals(intro, text(intros.getChildAt(0), R.id.tv_nick_name));
        click(confirm.findViewById(R.id.bt_confirm_order));
        confirmDialog();
        waitStarted(CheckAccountActivity.class);
        // The stored order has an empty introducer, not the one chosen before the failed
        // submission.
        assertEquals("", awaiting("刘洋").getPrevuser());
    }

    @Test
    public void memberLookupOpensTheCard() {
        TestSupport.login("13600000001");
        MemberOrderActivity members = openFromMe(openMain(), "会员查询", MemberOrderActivity.class);
        ((EditText) members.findViewById(R.id.et_search)).setText("李小美");
        click(members.findViewById(R.id.bt_search));
        RecyclerView people = members.findViewById(R.id.rv_person);
        waitFor(() -> people.getChildCount() > 0);
        click(people.getChildAt(0));
        // The member card is opened for the found member's uid, 1001; 0 is only the default when
        // the extra is missing.
        assertEquals(1001L, waitStarted(MemberInfoActivity.class).getLongExtra("uid", 0));
    }

    @Test
    public void partnerApplicationGoesToTheCashier() {
        TestSupport.login("13700000001");
        PartnerOrderActivity apply = openFromMe(openMain(), "推荐合伙对账", PartnerOrderActivity.class);
        // The logged-in staff member is filled in as introducer, in the form name-phone.
        assertEquals("刘洋-13700000001", text(apply.getWindow().getDecorView(), R.id.tv_introducer));
        ((EditText) apply.findViewById(R.id.et_name)).setText("钱多多");
        ((EditText) apply.findViewById(R.id.et_card)).setText("330102199001011234");
        ((EditText) apply.findViewById(R.id.et_phone)).setText("13900000009");
        click(apply.findViewById(R.id.bt_commit));
        // Name, ID card and phone are filled but no partner level is chosen, so the commit is
        // refused with a toast.
        assertEquals("请填写合伙级别", ShadowToast.getTextOfLatestToast());
        click(apply.findViewById(R.id.tv_type));
        // The second item of the level dialog is chosen; idle lets the screen take the choice
        // before its label is checked.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        assertEquals("银卡合伙人(￥1000)", text(apply.getWindow().getDecorView(), R.id.tv_type));
        click(apply.findViewById(R.id.bt_commit));
        confirmDialog();
        Intent cashier = waitStarted(CashierDeskActivity.class);
        String opid = cashier.getStringExtra("opid");
        assertNotNull(opid);
        // The cashier gets the new order number as "opid", the same number inside its "tag" text,
        // and the level's price 1000 as "account".
        assertEquals("订单号：" + opid, cashier.getStringExtra("tag"));
        assertEquals(1000f, cashier.getFloatExtra("account", 0), 0.001f);
    }

    /** Types into a search box of the screen, as the user does, and presses search. */
    private static void search(Activity a, int box, String text) {
        EditText search = a.findViewById(box);
        search.setText(text);
        // Makes this box the activity's current focus, as typing in it would, before the search
        // key is sent.
        shadowOf(a).setCurrentFocus(search); // the box the user typed in
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Staff 刘洋 orders 新客体验 for himself: the confirm screen with its two lists loaded. */
    private static ConfirmOrderActivity staffConfirm() {
        TestSupport.login("13700000001");
        MainActivity main = openMain();
        click(main.findViewById(R.id.rb_order));
        ListView types = main.findViewById(R.id.lv_order_type);
        waitFor(() -> types.getChildCount() == 2);
        // Item 1 of the order types is the set priced at 99 less 20, so the cart starts at 79.0.
        types.performItemClick(types.getChildAt(1), 1, 1); // 新客体验: one card at 99, less 20

        ProductListActivity goods = open(ProductListActivity.class, waitStarted(ProductListActivity.class));
        waitFor(() -> "刘洋".equals(text(goods.getWindow().getDecorView(), R.id.tv_nick_name)));
        assertEquals("合计：¥79.0", text(goods.getWindow().getDecorView(), R.id.tv_count));
        click(goods.findViewById(R.id.bt_next));

        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class, waitStarted(ConfirmOrderActivity.class));
        // Both lists must hold two rows before the confirm screen is returned, so callers can tap
        // child 0 of each at once.
        waitFor(() -> ((RecyclerView) confirm.findViewById(R.id.rv_sale)).getChildCount() == 2
                && ((RecyclerView) confirm.findViewById(R.id.rv_referee)).getChildCount() == 2);
        return confirm;
    }

    /** MainActivity after the config has come. */
    private static MainActivity openMain() {
        MainActivity main = open(MainActivity.class, null);
        // Screens reached from MainActivity read the app's current config, so the helper waits
        // until it is set.
        waitFor(() -> MyApplication.getInstance().getCurrConfig() != null);
        return main;
    }

    /** Opens the screen of the Me tab's 我的服务 entry with this title, which must be of this class. */
    private static <A extends Activity> A openFromMe(MainActivity main, String title, Class<A> cls) {
        click(main.findViewById(R.id.rb_me));
        ListView lv = main.viewDelegate.meFragment.viewDelegate.getRootView().findViewById(R.id.lv_content);
        waitFor(() -> lv.getAdapter() != null);
        // The adapter's getView builds the first row on its own, and its service grid is used to
        // find the entry by title. An attached list child is not needed.
        AdapterView<?> nav = lv.getAdapter().getView(0, null, lv).findViewById(R.id.gv_nav);
        for (int i = 0; i < nav.getAdapter().getCount(); i++) {
            if (title.equals(((HomeConfig.ModulesB.ArticlesB) nav.getAdapter().getItem(i)).getTitle())) {
                // The item click goes through the grid's own listener, which starts the screen
                // that waitStarted then takes.
                nav.performItemClick(null, i, i);
            }
        }
        return open(cls, waitStarted(cls));
    }

    /** The picker of this goods row, scrolled into view. */
    private static NumberPickerView picker(ListView rows, int position) {
        // setSelection scrolls the row into view, and idle lays it out. The row's child index is
        // then its position less the first visible position.
        rows.setSelection(position);
        idle();
        return (NumberPickerView) rows.getChildAt(position - rows.getFirstVisiblePosition()).findViewById(R.id.npv_number);
    }

    /** Presses the positive button of the open confirm dialog. */
    /** The newest order of this buyer that the server holds awaiting reconciliation by the current user. */
    private static PayOrder awaiting(String buyer) {
        List<PayOrder> got = new ArrayList<>();
        // The one-element array is a flag that the anonymous class can set and waitFor can read.
        boolean[] done = new boolean[1];
        // Asks the server for the current user's orders with this buyer; the results are copied
        // out in the callback.
        DaysApi.getInstance().getPayOrder(MyApplication.getInstance().getCurrUser().getUid(), buyer, 1,
                MyApplication.getInstance()).subscribe(new Action1<List<PayOrder>>() {
            @Override
            public void call(List<PayOrder> list) {
                got.addAll(list);
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        // Fails if the server holds no such order, then returns the first one.
        assertTrue(got.size() > 0);
        return got.get(0);
    }
}
