/*
 * Drives the wallet screens under Robolectric against an in-process backend: balances and held
 * money, the money log, withdrawal accounts, withdrawing, recharging and the online-payment
 * application. Each test first seeds the store directly inside synchronized(backend.lock()), with
 * credits, frozen rows, certification and bank rows. It then walks the screens, building each
 * started activity by hand from its intent. Where a screen must react to the one it started, the
 * result is handed back with receiveResult. purse and withdrawTap wait until their screens have
 * loaded the balance, the system banks and the certified name, so later clicks see that state.
 */
package com.mellavo.manager;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.mellavo.manager.activity.AddWithdrawWayActivity;
import com.mellavo.manager.activity.AuthenActivity;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.activity.ChangeWithdrawWayActivity;
import com.mellavo.manager.activity.GoShopApplyActivity;
import com.mellavo.manager.activity.HomeActivity;
import com.mellavo.manager.activity.MyPurseActivity;
import com.mellavo.manager.activity.PriceDetailsActivity;
import com.mellavo.manager.activity.WangPayActivity;
import com.mellavo.manager.activity.WangPayCheckActivity;
import com.mellavo.manager.activity.WithdrawActivity;
import com.mellavo.manager.db.BankDbManager;
import com.mellavo.manager.db.OperatorDbManager;
import com.mellavo.manager.fragment.GatheringAccountFragment;
import com.mellavo.manager.fragment.OperatorFragment;
import com.mellavo.manager.fragment.ShopInfoFragment;
import com.mellavo.manager.http.entry.BankItem;
import com.mellavo.manager.utils.PreferenceUtil;
import com.mellavo.manager.widows.BankListPW;
import com.mellavo.manager.widows.DialogPW;
import com.mellavo.manager.widows.EditTextPW;
import com.mellavo.manager.widows.GoShopPW;
import com.mellavo.manager.widows.MyBankListPW;
import com.mellavo.manager.widows.RechargePW;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backend.Store;
import backend.Table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet: balance, details, withdrawal accounts, withdrawing, recharge (inventory/jobs.md, O). */
public class WalletTest extends AppTest {

    /** Registers the user and returns the id of the shop. */
    private long shopOf(String user, String mobile) throws Exception {
        // The shop comes with the registered user, so its id is read from the user's row.
        registerAccount(user, "secret", mobile);
        synchronized (backend.lock()) {
            return ((Number) backend.store().table("users").first("userName", user).get("shopId")).longValue();
        }
    }

    /** The platform passed the shop's real-name certification (job 13). */
    private void certified(long shopId, String realName) {
        synchronized (backend.lock()) {
            // A certification row with isChecked 1; the wallet later reads the real name from it
            // into preferences.
            backend.store().table("shopRanks").insert(Table.row("shopId", shopId, "realName", realName, "isChecked", 1));
        }
    }

    /** Home › balance box: the wallet, once it has shown the balance and stored the system banks. */
    private MyPurseActivity purse(String user) {
        HomeActivity home = home(user);
        click(home, R.id.home_shop_price_relative);
        // The wallet is built from the intent Home started, because Robolectric does not launch
        // started activities itself.
        MyPurseActivity purse = Robolectric.buildActivity(MyPurseActivity.class, nextStarted(home)).setup().get();
        // Waits for both amounts and for five banks in the local database for this user; job 112's
        // bank popup shows the same five.
        waitUntil("the wallet", () -> !text(purse, R.id.purse_total_price).isEmpty()
                && !text(purse, R.id.purse_frozen_price).isEmpty()
                && BankDbManager.getInstance(purse).getBanks(BaseActivity.userId).size() == 5);
        return purse;
    }

    /** Wallet › 提现, once the shop's certification has been read: the intent of the account list. */
    private Intent withdrawTap(MyPurseActivity purse, String realName) {
        // The real name appearing in preferences shows that the certification reply has arrived;
        // only then is 提现 tapped.
        waitUntil("the certification", () -> realName.equals(PreferenceUtil.readStringValue(purse, "realName")));
        click(purse, R.id.withdraw);
        Intent next = nextStarted(purse);
        assertEquals(ChangeWithdrawWayActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private static ChangeWithdrawWayActivity accounts(Intent intent) {
        return Robolectric.buildActivity(ChangeWithdrawWayActivity.class, intent).setup().get();
    }

    private long account(long userId, String bank, String number) {
        synchronized (backend.lock()) {
            // Rows go straight into banks with isDelete 0, so they count as live accounts; the
            // generated id is returned for later checks.
            return (Long) backend.store().table("banks").insert(Table.row("userId", userId, "bank", bank,
                    "bankAdrr", "北京市北京市朝阳支行", "acount", number, "userName", "李四", "date", Store.now(),
                    "isDefault", 0, "isDelete", 0)).get("id");
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static void tapRow(ListView list, int position) {
        // The position also serves as the id; the main looper is idled so that work posted by the
        // click has run before the caller asserts.
        list.performItemClick(row(list, position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Job 110: Home › balance box shows the total, withdrawable and frozen amounts; the two info
     * dialogs (the second leads to the frozen details); a shop not yet certified is sent to certify.
     */
    @Test
    public void job110_walletShowsTotalWithdrawableAndFrozen() throws Exception {
        long id = shopOf("shop110", "13800000110");
        synchronized (backend.lock()) { // a buyer's order was settled, another one's money is held
            // 25.5 is credited and two held rows are added; only the 12.5 row has isDelete 0, so
            // the frozen total is 12.50 and the deleted 3 is not counted.
            backend.store().credit(id, 25.5, "订单收入");
            backend.store().table("frozen").insert(Table.row("shopId", id, "type", 1, "dateTime", Store.now(),
                    "money", 12.5, "orderId", 7, "isDelete", 0));
            backend.store().table("frozen").insert(Table.row("shopId", id, "type", 1, "dateTime", Store.now(),
                    "money", 3, "orderId", 8, "isDelete", 1));
        }
        MyPurseActivity purse = purse("shop110");
        assertEquals("我的钱包", text(purse, R.id.header_title));
        waitUntil("the amounts", () -> "25.50".equals(text(purse, R.id.purse_total_price)));
        // Withdrawable equals the total here; the frozen 12.50 is shown separately and not
        // subtracted.
        assertEquals("25.50", text(purse, R.id.purse_withdraw_price));
        assertEquals("12.50", text(purse, R.id.purse_frozen_price));

        click(purse, R.id.purse_withdraw_price_linear);
        PopupWindow info = popup(purse);
        assertTrue(info instanceof DialogPW);
        assertEquals("总余额大于10元时，方可提现。\n每天只可提现一次。", text(info.getContentView(), R.id.dialog_message));
        // This first dialog only informs: it has no cancel button, and 确定 just closes it.
        assertEquals(View.GONE, info.getContentView().findViewById(R.id.cancle).getVisibility());
        info.getContentView().findViewById(R.id.sure).performClick();
        assertTrue(!info.isShowing());

        click(purse, R.id.purse_frozen_price_linear);
        popup(purse).getContentView().findViewById(R.id.sure).performClick(); // 查看
        Intent frozen = nextStarted(purse);
        assertEquals(PriceDetailsActivity.class.getName(), frozen.getComponent().getClassName());
        // The flag asks the details screen for held money rather than the money log.
        assertTrue(frozen.getBooleanExtra("isFrozen", false));

        // The shop has no certification row, so the account box asks it to certify, and confirming
        // opens the certification screen.
        click(purse, R.id.purse_bank_linear);
        View gate = popup(purse).getContentView();
        assertEquals("您的店铺还未实名认证，暂时无法提现！是否需要跳转到实名认证页面？审核需要1个工作日！",
                text(gate, R.id.dialog_message));
        gate.findViewById(R.id.sure).performClick();
        assertEquals(AuthenActivity.class.getName(), nextStarted(purse).getComponent().getClassName());
    }

    /** Job 111: Home › frozen box lists the held money; wallet › 收支明细 pages through the money log. */
    @Test
    public void job111_frozenAndIncomeExpenseDetails() throws Exception {
        long id = shopOf("shop111", "13800000111");
        synchronized (backend.lock()) {
            // The row's type sets the label asserted below, and its stored time is shown to the
            // minute.
            backend.store().table("frozen").insert(Table.row("shopId", id, "type", 10, "dateTime", "2026-03-01 09:30:00",
                    "money", 12.5, "orderId", 7, "isDelete", 0));
            // Eleven credits of 1 to 11 and then a debit of 6 make twelve log entries, 66 in and 6
            // out.
            for (int i = 1; i <= 11; i++) {
                backend.store().credit(id, i, "订单收入");
            }
            backend.store().debit(id, 6, "购买模板");
        }
        HomeActivity home = home("shop111");
        click(home, R.id.home_shop_frozen_relative);
        PriceDetailsActivity frozen = Robolectric.buildActivity(PriceDetailsActivity.class, nextStarted(home)).setup().get();
        assertEquals("待确定金额明细", text(frozen, R.id.header_title));
        ListView held = frozen.findViewById(R.id.price_details_list);
        waitUntil("the frozen money", () -> held.getAdapter().getCount() == 1);
        View first = row(held, 0);
        assertEquals("拼团货款", text(first, R.id.price_details_type));
        assertEquals("￥12.5", text(first, R.id.price_details_value));
        assertEquals("2026-03-01 09:30", text(first, R.id.price_details_date));

        click(home, R.id.home_shop_price_relative);
        MyPurseActivity purse = Robolectric.buildActivity(MyPurseActivity.class, nextStarted(home)).setup().get();
        click(purse, R.id.header_right);
        PriceDetailsActivity details = Robolectric.buildActivity(PriceDetailsActivity.class, nextStarted(purse)).setup().get();
        assertEquals("收支明细", text(details, R.id.header_title));
        ListView log = details.findViewById(R.id.price_details_list);
        // A page holds ten entries, so twelve entries give a full first page and two more on the
        // second.
        waitUntil("the first page", () -> log.getAdapter().getCount() == 10);
        View newest = row(log, 0);
        // Newest first: the debit, then the credit of 11, down to the credit of 1 at position 11
        // once the second page is loaded.
        assertEquals("购买模板", text(newest, R.id.price_details_type));
        assertEquals("-6.00", text(newest, R.id.price_details_value));
        assertEquals("交易成功", text(newest, R.id.price_details_state));
        assertEquals("+11.00", text(row(log, 1), R.id.price_details_value));
        // Reaching the last row makes the list load the next page, which the wait below expects.
        scrollToEnd(log);
        waitUntil("the second page", () -> log.getAdapter().getCount() == 12);
        assertEquals("+1.00", text(row(log, 11), R.id.price_details_value));
    }

    /**
     * Job 112: wallet › 提现账户 adds a bank card (bank from the list, province and city), and
     * 提现 › 添加支付宝 an Alipay account (left out of the card list); a bad card number and an empty
     * Alipay account are refused.
     */
    @Test
    public void job112_addBankCard() throws Exception {
        long id = shopOf("shop112", "13800000112");
        certified(id, "张三");
        MyPurseActivity purse = purse("shop112");
        // The add screen fills in the holder's name from this stored name, so it must be read
        // first.
        waitUntil("the certification", () -> "张三".equals(PreferenceUtil.readStringValue(purse, "realName")));
        click(purse, R.id.purse_bank_linear);
        Intent next = nextStarted(purse);
        // For a certified shop, the account box opens the add screen in card mode.
        assertEquals("bank", next.getStringExtra("withdrawWay"));
        AddWithdrawWayActivity add = Robolectric.buildActivity(AddWithdrawWayActivity.class, next).setup().get();
        assertEquals("添加银行卡", text(add, R.id.header_title));
        assertEquals(View.VISIBLE, add.findViewById(R.id.add_bank_linear).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.add_alipay_linear).getVisibility());
        assertEquals("张三", text(add, R.id.add_real_name));

        Spinner province = add.findViewById(R.id.bank_province);
        Spinner city = add.findViewById(R.id.bank_city);
        waitUntil("the provinces", () -> province.getAdapter() != null && province.getAdapter().getCount() == 5);
        waitUntil("the placeholder's empty city list", () -> city.getAdapter() != null);
        province.setSelection(3, false); // 广东省 (this form, unlike setSelection(3), is picked once under Robolectric)
        waitUntil("the cities of 广东省", () -> city.getAdapter() != null && city.getAdapter().getCount() == 3);
        // The city at position 2 is the one whose name ends up in the stored address.
        assertEquals("深圳市", city.getAdapter().getItem(2));
        city.setSelection(2, false);
        shadowOf(Looper.getMainLooper()).idle();

        click(add, R.id.add_bank_name_linear);
        PopupWindow banks = popup(add);
        assertTrue(banks instanceof BankListPW);
        ListView bankList = banks.getContentView().findViewById(R.id.pws_list_view);
        assertEquals(5, bankList.getAdapter().getCount()); // the cards' banks, not 支付宝
        tapRow(bankList, 4);
        assertEquals("招商银行", text(add, R.id.add_bank_name));

        // An eight-digit number containing a space breaks the length rule quoted in the toast; the
        // 16-digit number typed next passes as a credit card.
        type(add, R.id.add_bank_number, "6225 8801");
        type(add, R.id.add_bank_addr, "南山支行");
        click(add, R.id.header_right);
        assertEquals("请输入19位银行借记卡卡号或者16位信用卡卡号或者21位企业银行卡号", ShadowToast.getTextOfLatestToast());

        type(add, R.id.add_bank_number, "6225880123456789");
        click(add, R.id.header_right);
        waitUntil("the card added", add::isFinishing);
        // The trailing space is part of the toast text the screen shows.
        assertEquals("添加成功 ", ShadowToast.getTextOfLatestToast());
        synchronized (backend.lock()) {
            Map<String, Object> card = backend.store().table("banks").all().get(0);
            assertEquals("招商银行", card.get("bank"));
            // The address is province, city and branch joined with no separator.
            assertEquals("广东省深圳市南山支行", card.get("bankAdrr"));
            assertEquals("6225880123456789", card.get("acount"));
            assertEquals("张三", card.get("userName"));
        }

        // Reuses the same wallet screen; withdrawTap waits for the name again, which is already
        // stored by now.
        ChangeWithdrawWayActivity change = accounts(withdrawTap(purse, "张三"));
        ListView cards = change.findViewById(R.id.withdraw_way_list);
        // Only the card is listed before the Alipay account is added.
        waitUntil("the card", () -> cards.getAdapter().getCount() == 1);
        click(change, R.id.add_way_alipay);
        AddWithdrawWayActivity alipay = Robolectric.buildActivity(AddWithdrawWayActivity.class, nextStarted(change)).setup().get();
        assertEquals("添加支付宝", text(alipay, R.id.header_title));
        assertEquals(View.VISIBLE, alipay.findViewById(R.id.add_alipay_linear).getVisibility());
        assertEquals("张三", text(alipay, R.id.add_alipay_name));
        click(alipay, R.id.header_right);
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        type(alipay, R.id.add_alipay_account, "zhangsan@example.com");
        click(alipay, R.id.header_right);
        waitUntil("the Alipay account added", alipay::isFinishing);
        synchronized (backend.lock()) {
            // The Alipay account is stored in the same banks table, as its second row, with the
            // provider as its bank.
            Map<String, Object> account = backend.store().table("banks").all().get(1);
            assertEquals("支付宝", account.get("bank"));
            assertEquals("zhangsan@example.com", account.get("acount"));
        }

        // a card sent with province and city left on 请选择 is stored with just the branch as its address
        click(change, R.id.add_way_bank);
        AddWithdrawWayActivity plain = Robolectric.buildActivity(AddWithdrawWayActivity.class, nextStarted(change)).setup().get();
        Spinner plainCity = plain.findViewById(R.id.bank_city);
        // Waits for the city list to exist even though no city is picked, so the form's spinners
        // have settled before sending.
        waitUntil("the placeholder's city list", () -> plainCity.getAdapter() != null);
        click(plain, R.id.add_bank_name_linear);
        // Position 3 picks a different bank from the first card.
        tapRow(popup(plain).getContentView().findViewById(R.id.pws_list_view), 3);
        type(plain, R.id.add_bank_number, "6216600123456789");
        type(plain, R.id.add_bank_addr, "西湖支行");
        click(plain, R.id.header_right);
        waitUntil("the second card added", plain::isFinishing);
        synchronized (backend.lock()) {
            Map<String, Object> card = backend.store().table("banks").all().get(2);
            assertEquals("中国银行", card.get("bank"));
            // With both spinners left on the placeholder, only the branch is stored as the
            // address.
            assertEquals("西湖支行", card.get("bankAdrr"));
        }
    }

    /** Job 113: wallet › 提现 lists the cards (Alipay accounts left out), deletes one, picks the other. */
    @Test
    public void job113_chooseOrDeleteAccount() throws Exception {
        long id = shopOf("shop113", "13800000113");
        certified(id, "李四");
        long userId;
        synchronized (backend.lock()) {
            // Bank rows are tied to the user id, not the shop id.
            userId = (Long) backend.store().table("users").first("userName", "shop113").get("id");
        }
        // Two cards with an Alipay account between them; the list must show only the two cards.
        long first = account(userId, "中国银行", "6216600000000001");
        account(userId, "支付宝", "lisi@example.com");
        long third = account(userId, "招商银行", "6225880000000003");

        ChangeWithdrawWayActivity change = accounts(withdrawTap(purse("shop113"), "李四"));
        assertEquals("选择银行卡", text(change, R.id.header_title));
        ListView list = change.findViewById(R.id.withdraw_way_list);
        waitUntil("the cards", () -> list.getAdapter().getCount() == 2);
        assertEquals("银行卡号：6216600000000001", text(row(list, 0), R.id.bank_acount));

        // Edit mode turns the header into 取消 and shows a delete button on the rows.
        click(change, R.id.header_right); // 编辑
        assertEquals("取消", text(change, R.id.header_right));
        View doomed = row(list, 0);
        assertEquals(View.VISIBLE, doomed.findViewById(R.id.bank_delete).getVisibility());
        doomed.findViewById(R.id.bank_delete).performClick();
        // Deletion is soft: the row stays with isDelete set to 1, and the list reloads without it.
        waitUntil("the card deleted", () -> "已删除".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil("the list again", () -> list.getAdapter().getCount() == 1);
        assertEquals("招商银行", text(row(list, 0), R.id.bank_name));
        synchronized (backend.lock()) {
            assertEquals(1, ((Number) backend.store().table("banks").get(first).get("isDelete")).intValue());
        }

        tapRow(list, 0);
        Intent withdraw = nextStarted(change);
        assertEquals(WithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        // The withdraw screen receives the chosen card as a serialized BankItem extra.
        assertEquals(third, ((BankItem) withdraw.getSerializableExtra("bankItem")).getId());
    }

    /** Job 114: withdraw to a card switched to in the list; too much and too little are refused; once a day. */
    @Test
    public void job114_withdrawMoney() throws Exception {
        long id = shopOf("shop114", "13800000114");
        certified(id, "王五");
        long userId;
        synchronized (backend.lock()) {
            userId = (Long) backend.store().table("users").first("userName", "shop114").get("id");
            // 25.5 is in the wallet; after withdrawing 20, 5.5 must remain.
            backend.store().credit(id, 25.5, "订单收入");
        }
        account(userId, "中国银行", "6216600000000001");
        long other = account(userId, "招商银行", "6225880000000002");

        MyPurseActivity purse = purse("shop114");
        Intent toChange = withdrawTap(purse, "王五");
        ChangeWithdrawWayActivity change = accounts(toChange);
        ListView list = change.findViewById(R.id.withdraw_way_list);
        waitUntil("the cards", () -> list.getAdapter().getCount() == 2);
        tapRow(list, 0);
        Intent toWithdraw = nextStarted(change);
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, toWithdraw).setup().get();
        assertEquals("25.50", text(withdraw, R.id.total_price));
        assertEquals("中国银行", text(withdraw, R.id.bank_name));

        // The click is retried until the account list popup shows, in case the screen is not ready
        // for the first one.
        waitUntil("the account list", () -> {
            click(withdraw, R.id.select_bank_relative);
            return popup(withdraw) instanceof MyBankListPW;
        });
        // Switching to position 1 makes the second card the target, which the acountId check below
        // confirms.
        tapRow(popup(withdraw).getContentView().findViewById(R.id.pws_list_view), 1);
        assertEquals("招商银行", text(withdraw, R.id.bank_name));

        click(withdraw, R.id.withdraw_price);
        View amount = popup(withdraw).getContentView();
        assertTrue(popup(withdraw) instanceof EditTextPW);
        ((EditText) amount.findViewById(R.id.dialog_msg)).setText("30");
        amount.findViewById(R.id.sure).performClick();
        assertEquals("您的钱包里没有这么多钱", ShadowToast.getTextOfLatestToast());
        ((EditText) amount.findViewById(R.id.dialog_msg)).setText("5");
        amount.findViewById(R.id.sure).performClick();
        click(withdraw, R.id.submit);
        assertEquals("提现金额不能小于10元", ShadowToast.getTextOfLatestToast());

        click(withdraw, R.id.withdraw_price);
        amount = popup(withdraw).getContentView();
        ((EditText) amount.findViewById(R.id.dialog_msg)).setText("20");
        amount.findViewById(R.id.sure).performClick();
        assertEquals("20", text(withdraw, R.id.withdraw_price));
        click(withdraw, R.id.submit);
        waitUntil("the withdrawal", withdraw::isFinishing);
        assertEquals("申请成功，正在处理，请耐心等待 !", ShadowToast.getTextOfLatestToast());
        synchronized (backend.lock()) {
            // 25.5 minus 20; the new log entry must carry succss 0, matching the processing toast.
            assertEquals(5.5, backend.store().balance(id), 0.001);
            List<Map<String, Object>> log = backend.store().table("moneyLog").all();
            Map<String, Object> cash = log.get(log.size() - 1);
            assertEquals("提现", cash.get("way"));
            assertEquals(20.0, ((Number) cash.get("money")).doubleValue(), 0.001);
            assertEquals(0, ((Number) cash.get("succss")).intValue());
            assertTrue(Table.same(cash.get("acountId"), other));
        }

        // back on the wallet, a second withdrawal today is refused
        shadowOf(change).receiveResult(toWithdraw, shadowOf(withdraw).getResultCode(), null);
        // The account list finishes once given the withdraw screen's result, and its own result is
        // then passed back to the wallet.
        assertTrue(change.isFinishing());
        shadowOf(purse).receiveResult(toChange, shadowOf(change).getResultCode(), null);
        // The click is repeated until the once-a-day refusal toast appears, since the wallet may
        // still be reloading.
        waitUntil("the once-a-day check", () -> {
            click(purse, R.id.withdraw);
            return "您今天已提现过，明天方可继续。".equals(ShadowToast.getTextOfLatestToast());
        });
    }

    /** The one-yuan treasure, a package picked beyond the balance: 确定 on its prompt opens the recharge choice. */
    private static RechargePW rechargeChoice(GoShopApplyActivity apply) {
        waitUntil("the package window", () -> {
            click(apply, R.id.join_go_shop);
            return popup(apply) instanceof GoShopPW && popup(apply).isShowing();
        });
        GridView grid = popup(apply).getContentView().findViewById(R.id.type_grid);
        // Package 0 costs 50, and this shop has no money, so buying it brings up the recharge
        // prompt.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        tap(popup(apply).getContentView(), R.id.buy_service);
        View prompt = popup(apply).getContentView();
        assertEquals("您的钱包余额不足，是否去充值？", text(prompt, R.id.dialog_msg));
        tap(prompt, R.id.sure);
        // Confirming the prompt replaces it with the recharge popup that is returned here.
        return (RechargePW) popup(apply);
    }

    /**
     * Job 115: the treasure screen finds the balance too low and 确定 opens the recharge choice.
     * WeChat is not installed here; under 支付宝充值 an empty amount is refused, an amount becomes the
     * shop's recharge order, Alipay leaves it unpaid and the balance stays.
     */
    @Test
    public void job115_rechargeWallet() throws Exception {
        long id = shopOf("shop115", "13800000115");
        // This test logs in and opens the treasure screen directly, without going through Home.
        logIn("shop115", "secret");
        GoShopApplyActivity apply = Robolectric.buildActivity(GoShopApplyActivity.class).setup().get();
        // No WeChat app is present in the test environment, so the WeChat choice ends with the
        // version toast.
        tap(rechargeChoice(apply).getContentView(), R.id.recharge_wxpay);
        assertEquals("对不起，您的微信版本低于5.0，无法支持微信支付，请您尽快升级！", ShadowToast.getTextOfLatestToast());

        // A second pass through the prompt brings the recharge popup back for the Alipay choice.
        tap(rechargeChoice(apply).getContentView(), R.id.recharge_alipay);
        PopupWindow amount = popup(apply);
        assertTrue(amount instanceof EditTextPW);
        tap(amount.getContentView(), R.id.sure);
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        ((EditText) amount.getContentView().findViewById(R.id.dialog_msg)).setText("50");
        tap(amount.getContentView(), R.id.sure);
        // The payment answers with failure, yet the recharge order has already been created.
        waitUntil("Alipay's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (backend.lock()) {
            Map<String, Object> order = backend.store().table("recharges").first("shopId", id);
            assertEquals(50.0, ((Number) order.get("money")).doubleValue(), 0.001);
            assertEquals("支付宝", order.get("way"));
            // The order stays unpaid and the balance stays at 0.
            assertEquals(0, ((Number) order.get("isPay")).intValue());
            assertEquals(0.0, backend.store().balance(id), 0.001);
        }
    }

    /** The fragment of this class on the screen. */
    private static <T extends Fragment> T tab(WangPayActivity form, Class<T> type) {
        // Searches the fragments held by the form's fragment manager and fails the test if none is
        // of the given class.
        for (Fragment f : form.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** A picture slot of the form: its 上传 popup, then a picture picked in the album, uploaded once the slot shows it. */
    private static void upload(WangPayActivity form, View tab, int slot, int hint, int cell) {
        tap(tab, slot);
        tap(popup(form).getContentView(), R.id.btn_next);
        pickInAlbum(form, cell);
        // The hint view turning GONE shows that the slot now displays its uploaded picture.
        waitUntil("the picture uploaded", () -> tab.findViewById(hint).getVisibility() == View.GONE);
    }

    /**
     * Job 116 (orphan: nothing starts WangPayCheckActivity): 资质查询 shows the backend's answer for
     * the shop, none yet; 下一步 opens the form, whose three tabs are filled (pictures through the
     * album, uploaded) and submitted; 资质查询 then shows the application under review.
     */
    @Test
    public void job116_applyForOnlinePayment() throws Exception {
        long id = shopOf("shop116", "13800000116");
        home("shop116");
        galleryHolds("pay1", "pay2", "pay3", "pay4", "pay5");

        WangPayCheckActivity check = Robolectric.buildActivity(WangPayCheckActivity.class).setup().get();
        // The local operator record appears once the backend's answer for the shop has been
        // stored.
        waitUntil("the shop's application", () -> OperatorDbManager.getInstance(check).getOperatorInfo() != null);
        assertEquals("下一步", text(check, R.id.btn_next));
        click(check, R.id.btn_next);
        WangPayActivity form = next(check, WangPayActivity.class);
        ViewPager pager = form.findViewById(R.id.container);

        View operator = tab(form, OperatorFragment.class).getView();
        // Album cells 1 to 3 fill the operator tab's three slots; its 下一步 then moves the pager to
        // tab 1.
        upload(form, operator, R.id.iv_font, R.id.tv_font, 1);
        upload(form, operator, R.id.iv_back, R.id.tv_back, 2);
        upload(form, operator, R.id.iv_hand, R.id.tv_hand, 3);
        tap(operator, R.id.btn_next);
        assertEquals(1, pager.getCurrentItem());

        View shop = tab(form, ShopInfoFragment.class).getView();
        upload(form, shop, R.id.iv_license, R.id.tv_license, 4);
        upload(form, shop, R.id.iv_font, R.id.tv_font, 5);
        RecyclerView inside = shop.findViewById(R.id.recycler_view);
        // The first cell of the picture grid opens the multi-pick popup.
        inside.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_image).performClick();
        tap(popup(form).getContentView(), R.id.btn_next);
        pickInAlbum(form, 1, 2, 3, 4, 5); // five at once
        // Five pictures give six items, so the grid holds one item more than its pictures.
        waitUntil("the five pictures uploaded", () -> inside.getAdapter().getItemCount() == 6);
        tap(shop, R.id.btn_next);
        assertEquals(2, pager.getCurrentItem());

        View accounts = tab(form, GatheringAccountFragment.class).getView();
        ((EditText) accounts.findViewById(R.id.et_alipay)).setText("shop116@example.com");
        ((EditText) accounts.findViewById(R.id.et_alipay_person_name)).setText("赵六");
        ((EditText) accounts.findViewById(R.id.et_account_name)).setText("赵六");
        ((EditText) accounts.findViewById(R.id.et_open_bank_site)).setText("杭州西湖支行");
        ((EditText) accounts.findViewById(R.id.et_contact_phone_num)).setText("13900000116");
        ((EditText) accounts.findViewById(R.id.et_email)).setText("shop116@example.com");
        tap(accounts, R.id.et_card_image);
        pickInAlbum(form, 1);
        // The card picture's upload shows up in the local operator record rather than on screen.
        waitUntil("the card uploaded", () -> !OperatorDbManager.getInstance(form).getOperatorInfo().getBankFrontImage().isEmpty());
        tap(accounts, R.id.btn_next);
        waitUntil("the application sent", form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        synchronized (backend.lock()) {
            Map<String, Object> sent = backend.store().table("openPayApplications").first("shopId", id);
            assertEquals("13900000116", sent.get("contactPhoneNum"));
            assertTrue(((String) sent.get("businessLicenceImage")).startsWith(backend.url() + "img/"));
            // The five shop pictures are sent as one comma-joined string.
            assertEquals(5, ((String) sent.get("shopConditionImages")).split(",").length);
            assertTrue(((String) sent.get("bankFrontImage")).startsWith(backend.url() + "img/"));
        }

        WangPayCheckActivity again = Robolectric.buildActivity(WangPayCheckActivity.class).setup().get();
        // A fresh check screen reads the sent application and relabels its button for viewing the
        // data.
        waitUntil("审核中", () -> "查看资料".equals(text(again, R.id.btn_next)));
        assertEquals("您的资料已经提交，大约需要3-5个工作日审核，请保持注册时所使用的手机号畅通。", text(again, R.id.tv_remark));
    }
}
