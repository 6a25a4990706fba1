/*
 * Robolectric tests that drive the activity-signup hub and the market-entry hub against an
 * in-process backend. A typical test registers a shop, opens the hub from Home, fills a form, pays
 * through the pay window's wallet button, and then checks the stored row and the wallet balance
 * read under backend.lock(). Robolectric does not launch started activities, so each next screen
 * is built from the intent the previous one started. Results go back with receiveResult. Platform
 * reviews and buyer actions are simulated through dev/ requests, and every asynchronous answer is
 * awaited with waitUntil.
 */
package com.mellavo.manager;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mellavo.manager.activity.AddBestProductActivity;
import com.mellavo.manager.activity.BestProductActivity;
import com.mellavo.manager.activity.BestShopActivity;
import com.mellavo.manager.activity.SelectProductActivity;
import com.mellavo.manager.activity.FactoryActivity;
import com.mellavo.manager.activity.FactoryApplyActivity;
import com.mellavo.manager.activity.FactoryResultActivity;
import com.mellavo.manager.activity.AddCashDollActivity;
import com.mellavo.manager.activity.AddPromoActivity;
import com.mellavo.manager.activity.AddWaggleActivity;
import com.mellavo.manager.activity.CashCardActivity;
import com.mellavo.manager.activity.HomeActivity;
import com.mellavo.manager.activity.OverseasActivity;
import com.mellavo.manager.activity.PromoActivity;
import com.mellavo.manager.activity.WebActivity;
import com.mellavo.manager.activity.RegistrationActivity;
import com.mellavo.manager.activity.RubberActivity;
import com.mellavo.manager.activity.WaggleActivity;
import com.mellavo.manager.widows.PayPW;
import com.mellavo.manager.widows.RegistrationPW;
import com.mellavo.manager.widows.TextViewPW;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import java.util.Map;

import backend.Table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Activity sign-up and market entry (inventory/jobs.md, J: jobs 77–85). */
public class ActivityTest extends AppTest {

    /** Home › the tile (活动报名 or 入驻市场). */
    private static RegistrationActivity hub(HomeActivity home, String tile) {
        // Both tiles open RegistrationActivity. What it offers depends on the tile: the signup
        // entries for 活动报名, and entry_wdgg plus the download buttons for 入驻市场.
        tapTile(home, R.id.home_function_grid, tile);
        // The hub is built from the intent Home started. Each call gives a fresh hub, so tests
        // call this again to see reloaded states.
        return next(home, RegistrationActivity.class);
    }

    /**
     * Returns a copy of the shop's first row in the table, taken under the backend lock, so later
     * backend changes do not alter what a test asserts. Returns null when the shop has no row,
     * which job 77 checks.
     */
    private Map<String, Object> row(String table, String user) {
        synchronized (backend.lock()) {
            return Table.copy(backend.store().table(table).first("shopId", shopOf(user)));
        }
    }

    /** A product of the shop in a category of its own, as jobs 17 and 19 leave them. */
    private long product(String user, String name, double price) {
        synchronized (backend.lock()) {
            // Each call inserts a new category for the shop before the product, so the product's
            // footTypeId always points to an existing category row.
            long type = (Long) backend.store().table("productTypes").insert(Table.row(
                    "name", "女装", "shopId", shopOf(user), "cityId", 0L)).get("id");
            // The returned id is what tests compare with the productId stored by an application.
            return (Long) backend.store().table("products").insert(Table.row(
                    "shopId", shopOf(user), "shopName", user, "name", name, "introduce", name,
                    "image", backend.url() + "img/i/YM0000-p.png", "images", "", "price", price, "value", price,
                    "count", 5, "footTypeId", type, "footTypeName", "女装", "recommend", 0, "postFree", 1,
                    "enable", 1, "orderNum", 0, "saleCount", 0, "attribute", 0, "cityId", 0L, "origin", "",
                    "modifyDate", "2026-01-01 10:00:00")).get("id");
        }
    }

    /** Picks the first product on the select screen the form opened and hands it back to the form. */
    private static void pickProduct(Activity form) {
        // This is the intent the form started when select_product was tapped. It is reused so the
        // result goes back to that same request.
        Intent intent = nextStarted(form);
        SelectProductActivity select = Robolectric.buildActivity(SelectProductActivity.class, intent).setup().get();
        AdapterView<?> list = select.findViewById(R.id.product_list);
        // The select screen loads products asynchronously. Clicking before the adapter fills would
        // find no row.
        waitUntil("the products", () -> list.getAdapter().getCount() > 0);
        // getView supplies a real row view for the click, as a user tap would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The select screen's result code and intent are handed to the form by hand, since
        // Robolectric does not pass results between these separately built activities.
        shadowOf(form).receiveResult(intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    private double balance(String user) {
        // This is read under the same lock as the rows, so it is consistent with them.
        synchronized (backend.lock()) {
            return backend.store().balance(shopOf(user));
        }
    }

    /** Taps the wallet in the open pay window. */
    private static void payFromWallet(Activity screen) {
        // The pay window opens only after a server answer. Checking both the PayPW type and
        // isShowing keeps an earlier popup on the screen from matching.
        waitUntil("the pay window", () -> popup(screen) instanceof PayPW && popup(screen).isShowing());
        tap(popup(screen).getContentView(), R.id.pay_by_purse);
    }

    private static void waitForToast(String toast) {
        // Only the latest toast is compared. Tests call ShadowToast.reset() before repeating an
        // action whose toast text is already the latest.
        waitUntil(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Hub › 工厂直销 › 同意 → the apply form, once its categories are in. */
    private static FactoryApplyActivity factoryForm(RegistrationActivity hub) {
        // The factory entry first shows the terms screen, and its agree button leads to the form.
        click(hub, R.id.entry_factory_linear);
        FactoryActivity terms = next(hub, FactoryActivity.class);
        click(terms, R.id.agree);
        FactoryApplyActivity form = next(terms, FactoryApplyActivity.class);
        // The form sets the spinner adapter only when the categories arrive, so a non-null adapter
        // shows they have loaded.
        waitUntil("the categories", () -> ((Spinner) form.findViewById(R.id.select_type)).getAdapter() != null);
        return form;
    }

    /**
     * Job 77: a short wallet is refused by the pay window; with 500 元 the shop applies for factory
     * direct sale in 美妆个护 (300 元 from the wallet); refused by the platform, it re-applies from
     * the result screen.
     */
    @Test
    public void job77_factoryDirectSale() throws Exception {
        registerAccount("shop77", "secret", "13800000077");
        // First attempt, with the smaller wallet: the pay window refuses, and no cbrlShops row is
        // written.
        FactoryApplyActivity form = factoryForm(hub(home("shop77", null, 100), "活动报名"));
        click(form, R.id.agree);
        payFromWallet(form);
        assertEquals("钱包余额不足，请使用支付宝、微信", ShadowToast.getTextOfLatestToast());
        assertEquals(null, row("cbrlShops", "shop77"));

        // The test continues on this new Home screen and hub for the successful application, and
        // later reuses this home to open the hub again.
        HomeActivity home = home("shop77", null, 400);
        form = factoryForm(hub(home, "活动报名"));
        ((Spinner) form.findViewById(R.id.select_type)).setSelection(1);
        // Idling the main looper delivers the spinner's selection callback before the form is
        // submitted.
        shadowOf(Looper.getMainLooper()).idle();
        click(form, R.id.agree);
        payFromWallet(form);
        waitForToast("申请提交成功，正在审核中，请耐心等待！");
        assertTrue(form.isFinishing());
        Map<String, Object> cbrl = row("cbrlShops", "shop77");
        // The second spinner entry is expected to be stored as categoryId 2, and isPass 0 means
        // waiting for review.
        assertEquals(2L, cbrl.get("categoryId"));
        assertEquals(0, cbrl.get("isPass"));
        // 200 is the 500 in the wallet less the 300 fee.
        assertEquals(200.0, balance("shop77"), 0.001);

        // The platform's refusal is simulated with isPass 2 and a remark, and the result screen
        // must then show that remark.
        dev("dev/review?table=cbrlShops&isPass=2&remark=%E8%90%A5%E4%B8%9A%E6%89%A7%E7%85%A7%E4%B8%8D%E6%B8%85&id=" + cbrl.get("id"));
        RegistrationActivity hub = hub(home, "活动报名");
        // The hub asks the server for each state, so the label changes only once that request
        // returns.
        waitUntil("审核失败", () -> "审核失败".equals(text(hub, R.id.entry_factory)));
        click(hub, R.id.entry_factory_linear);
        FactoryResultActivity result = next(hub, FactoryResultActivity.class);
        assertEquals("营业执照不清", text(result, R.id.fail_resonse));
        click(result, R.id.checked_2_back);
        FactoryApplyActivity update = next(result, FactoryApplyActivity.class);
        // The label 更新 shows the form opened as a resubmission rather than a new application.
        assertEquals("更新", text(update, R.id.agree));
        waitUntil("the categories", () -> ((Spinner) update.findViewById(R.id.select_type)).getAdapter() != null);
        // Reset, because the toast expected below is the same text as after the first submission.
        ShadowToast.reset();
        click(update, R.id.agree);
        waitForToast("申请提交成功，正在审核中，请耐心等待！");
        assertEquals(0, row("cbrlShops", "shop77").get("isPass"));
        // The resubmission sets isPass back to 0, and the balance stays at 200, so no second fee
        // is charged.
        assertEquals(200.0, balance("shop77"), 0.001);
    }

    /**
     * Job 78: a shop below the sincerity grade applies for 精品店铺 for 3 months (80 元 from the
     * wallet); opened again while under review, it is told to wait.
     */
    @Test
    public void job78_featuredShop() throws Exception {
        registerAccount("shop78", "secret", "13800000078");
        HomeActivity home = home("shop78", null, 100);
        RegistrationActivity hub = hub(home, "活动报名");
        click(hub, R.id.entry_best_shop_linear);
        BestShopActivity best = next(hub, BestShopActivity.class);
        ListView types = best.findViewById(R.id.best_shop_template_list);
        // Three template rows and the category spinner load separately, and the test waits for
        // both before choosing.
        waitUntil("the types and categories", () -> types.getAdapter().getCount() == 3
                && ((Spinner) best.findViewById(R.id.select_type)).getAdapter() != null);
        // The second template row is expected to be stored as templateId 2, and its fee takes the
        // wallet from 100 to 20.
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        click(best, R.id.submit);
        payFromWallet(best);
        waitForToast("申请提交成功，请耐心等待审核！");
        assertTrue(best.isFinishing());
        Map<String, Object> row = row("bestShops", "shop78");
        assertEquals(2L, row.get("templateId"));
        assertEquals(0, row.get("isPass"));
        assertEquals(20.0, balance("shop78"), 0.001);

        RegistrationActivity again = hub(home, "活动报名");
        waitUntil("审核中", () -> "审核中".equals(text(again, R.id.entry_best_shop)));
        click(again, R.id.entry_best_shop_linear);
        BestShopActivity pending = next(again, BestShopActivity.class);
        // While the application is under review, the form's submit button reads 审核中, and a tap
        // only shows a toast.
        assertEquals("审核中", text(pending, R.id.submit));
        click(pending, R.id.submit);
        assertEquals("申请已提交过，正在审核，请耐心等待！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Job 79: 精品商品: without a product the form refuses; a product is applied for 7 days (10 元),
     * its pending row is refused a tap; passed by the platform, it is renewed from its row.
     */
    @Test
    public void job79_featuredProduct() throws Exception {
        registerAccount("shop79", "secret", "13800000079");
        long dress = product("shop79", "连衣裙", 99);
        RegistrationActivity hub = hub(home("shop79", null, 100), "活动报名");
        click(hub, R.id.entry_best_product_linear);
        BestProductActivity list = next(hub, BestProductActivity.class);
        click(list, R.id.header_right);
        Intent addIntent = nextStarted(list);
        AddBestProductActivity add = Robolectric.buildActivity(AddBestProductActivity.class, addIntent).setup().get();
        // Submitting without a product is refused on the screen, before any request is sent.
        click(add, R.id.sure);
        assertEquals("请选择商品！", ShadowToast.getTextOfLatestToast());
        click(add, R.id.select_product);
        pickProduct(add);
        assertEquals("连衣裙", text(add, R.id.product_name));
        waitUntil("the types", () -> ((Spinner) add.findViewById(R.id.date_spinner)).getAdapter() != null
                && ((Spinner) add.findViewById(R.id.select_type)).getAdapter() != null);
        click(add, R.id.sure);
        payFromWallet(add);
        waitForToast("申请提交成功，请耐心等待审核！");
        Map<String, Object> row = row("bestProducts", "shop79");
        assertEquals(dress, row.get("productId"));
        // 100 − 10 = 90 after the 7-day application.
        assertEquals(90.0, balance("shop79"), 0.001);

        // Code 1 reports the add screen as finished. The list is then expected to show the new
        // pending row.
        shadowOf(list).receiveResult(addIntent, 1, null);
        ListView rows = list.findViewById(R.id.product_list);
        waitUntil("the pending product", () -> rows.getAdapter().getCount() == 1);
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("审核中", ((TextView) first.findViewById(R.id.product_state)).getText().toString());
        // A pending row only shows a toast and opens no screen.
        rows.performItemClick(first, 0, 0);
        assertEquals("该商品正在审核中，请耐心等待！", ShadowToast.getTextOfLatestToast());

        // The platform passing the product is simulated with isPass 1.
        dev("dev/review?table=bestProducts&isPass=1&id=" + row.get("id"));
        // Tapping best_pro_all fetches the list again, so the row shows its new state.
        click(list, R.id.best_pro_all);
        waitUntil("the passed product", () -> rows.getAdapter().getCount() == 1
                && "通过".equals(((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.product_state)).getText().toString()));
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        // A passed row opens the add screen again, this time to renew.
        AddBestProductActivity renew = next(list, AddBestProductActivity.class);
        waitUntil("the types", () -> ((Spinner) renew.findViewById(R.id.date_spinner)).getAdapter() != null
                && ((Spinner) renew.findViewById(R.id.select_type)).getAdapter() != null);
        click(renew, R.id.sure);
        payFromWallet(renew);
        waitForToast("续费成功");
        // Renewing charges another 10 (90 → 80) and leaves isPass at 1.
        assertEquals(80.0, balance("shop79"), 0.001);
        assertEquals(1, row("bestProducts", "shop79").get("isPass"));
    }

    /** Job 80: 港澳代购 in 日本 (200 元 from the wallet); under review the hub stops a second try. */
    @Test
    public void job80_overseasPurchasingAgent() throws Exception {
        registerAccount("shop80", "secret", "13800000080");
        HomeActivity home = home("shop80", null, 500);
        RegistrationActivity hub = hub(home, "活动报名");
        click(hub, R.id.entry_overseas_linear);
        OverseasActivity form = next(hub, OverseasActivity.class);
        waitUntil("the categories", () -> ((Spinner) form.findViewById(R.id.select_type)).getAdapter() != null);
        ListView[] list = new ListView[1];
        // The country popup lists only what had loaded when it opened. While it has just one row,
        // the popup is closed and the selector tapped again until the countries are in. The array
        // lets the lambda hand the list out.
        waitUntil("the countries", () -> { // the popup lists the countries loaded when it opens
            click(form, R.id.select_country);
            list[0] = popup(form).getContentView().findViewById(R.id.pws_list_view);
            if (list[0].getAdapter().getCount() > 1) {
                return true;
            }
            popup(form).dismiss();
            return false;
        });
        ListView countries = list[0];
        // The second row is expected to read 日本 and to be stored as origin 2.
        countries.performItemClick(countries.getAdapter().getView(1, null, countries), 1, 1);
        assertEquals("日本", text(form, R.id.name));
        click(form, R.id.sure);
        payFromWallet(form);
        waitForToast("申请成功，请耐心等待审核！");
        assertEquals(2L, row("agentShops", "shop80").get("origin"));
        // 500 − 200 = 300.
        assertEquals(300.0, balance("shop80"), 0.001);

        RegistrationActivity again = hub(home, "活动报名");
        waitUntil("审核中", () -> "审核中".equals(text(again, R.id.entry_overseas)));
        click(again, R.id.entry_overseas_linear);
        // Under review, the hub itself stops the second try with a toast, and no form opens.
        assertEquals("您的店铺正在审核中，请耐心等待！", ShadowToast.getTextOfLatestToast());
    }

    /** Picks a date in the open date picker: today plus the days. */
    private static String pickDate(int plusDays) {
        // Calendar.add rolls over month and year ends, so any number of days gives a valid date.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, plusDays);
        DatePickerDialog picker = showing(DatePickerDialog.class);
        // Calendar months are zero-based, the same as DatePickerDialog's, so they pass through
        // unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling delivers the date-set callback, so the form's field is filled before this
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
        // The format matches the stored startDate, endDate and dueDate, which the tests compare
        // against.
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    /**
     * Job 81: 返利: a rebate with three decimals is refused; 5.50 元 on a product for ten days is
     * sent for review; refused, it is edited and sent again; a long press deletes it.
     */
    @Test
    public void job81_rebatePromotion() throws Exception {
        registerAccount("shop81", "secret", "13800000081");
        long dress = product("shop81", "连衣裙", 99);
        RegistrationActivity hub = hub(home("shop81", null, 0), "活动报名");
        click(hub, R.id.entry_promotion_lineaer);
        PromoActivity list = next(hub, PromoActivity.class);
        click(list, R.id.header_right);
        Intent addIntent = nextStarted(list);
        AddPromoActivity add = Robolectric.buildActivity(AddPromoActivity.class, addIntent).setup().get();
        // Three decimals are refused on the screen. The same form is then corrected and reused.
        type(add, R.id.back_money, "5.555");
        click(add, R.id.sure);
        assertEquals("返利金额精确到小数点后2位", ShadowToast.getTextOfLatestToast());
        type(add, R.id.back_money, "5.50");
        click(add, R.id.start_date);
        String start = pickDate(1);
        click(add, R.id.end_date);
        String end = pickDate(10);
        click(add, R.id.select_product);
        pickProduct(add);
        click(add, R.id.sure);
        // A first submission shows the same toast text as a resubmission, and that is the text the
        // test expects.
        waitForToast("申请重新提交，请耐心等待审核！");
        Map<String, Object> row = row("proBacks", "shop81");
        assertEquals(dress, row.get("productId"));
        assertEquals(5.5, (Double) row.get("backMoney"), 0.001);
        // Both dates are joined into one string so a single assertion checks them.
        assertEquals(start + end, "" + row.get("startDate") + row.get("endDate"));

        // A refusal with a remark is simulated, and the edit form must then show that remark.
        dev("dev/review?table=proBacks&isPass=2&remark=%E8%BF%94%E5%88%A9%E8%BF%87%E4%BD%8E&id=" + row.get("id"));
        shadowOf(list).receiveResult(addIntent, 1, null);
        ListView rows = list.findViewById(R.id.promo_list);
        waitUntil("the refused rebate", () -> rows.getAdapter().getCount() == 1);
        // Tapping the refused row opens the same add form as an editor, with the remark in
        // fail_text.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        AddPromoActivity edit = next(list, AddPromoActivity.class);
        assertEquals("返利过低", text(edit, R.id.fail_text));
        type(edit, R.id.back_money, "8");
        // Reset, because the resubmission shows the same toast as the first submission.
        ShadowToast.reset();
        click(edit, R.id.sure);
        waitForToast("申请重新提交，请耐心等待审核！");
        assertEquals(8.0, (Double) row("proBacks", "shop81").get("backMoney"), 0.001);
        // The edited rebate goes back to review with isCheck 0.
        assertEquals(0, row("proBacks", "shop81").get("isCheck"));

        // The long-press listener is called directly with the first row's view.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getAdapter().getView(0, null, rows), 0, 0);
        assertTrue(popup(list) instanceof TextViewPW);
        // The confirmation popup's sure button starts the delete request.
        tap(popup(list).getContentView(), R.id.sure);
        // row() returns null once the backend has removed the rebate.
        waitUntil("the rebate deleted", () -> row("proBacks", "shop81") == null);
    }

    /**
     * Job 82: 摇一摇 (the list screen a stand-in): without a product the form refuses; 1000 prizes
     * of 1 元 on a product are paid from the wallet and listed.
     */
    @Test
    public void job82_shakePrize() throws Exception {
        registerAccount("shop82", "secret", "13800000082");
        product("shop82", "连衣裙", 99);
        RegistrationActivity hub = hub(home("shop82", null, 1500), "活动报名");
        click(hub, R.id.entry_waggle_linear);
        WaggleActivity list = next(hub, WaggleActivity.class);
        click(list, R.id.header_right);
        Intent addIntent = nextStarted(list);
        AddWaggleActivity add = Robolectric.buildActivity(AddWaggleActivity.class, addIntent).setup().get();
        // The prize-type spinner gets its adapter when the types arrive, and only then is the
        // total shown.
        waitUntil("the prize types", () -> ((Spinner) add.findViewById(R.id.ones_money_spinner)).getAdapter() != null);
        // The total is shown before any product is picked.
        assertEquals("1000.0", text(add, R.id.total_money));
        click(add, R.id.sure);
        assertEquals("请选择商品！", ShadowToast.getTextOfLatestToast());
        click(add, R.id.select_product);
        pickProduct(add);
        click(add, R.id.sure);
        payFromWallet(add);
        waitForToast("发布成功");
        // 1500 − 1000 = 500 after paying for the prizes.
        assertEquals(500.0, balance("shop82"), 0.001);

        shadowOf(list).receiveResult(addIntent, 1, null);
        ListView rows = list.findViewById(R.id.rubber_list);
        // The list is reloaded after code 1 arrives, and a single row is expected.
        waitUntil("the prize", () -> rows.getAdapter().getCount() == 1);
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("连衣裙", ((TextView) first.findViewById(R.id.product_name)).getText().toString());
        assertEquals("领取次数：1000次", ((TextView) first.findViewById(R.id.draw_cash_sum_times)).getText().toString());
    }

    /**
     * Job 83: 抢红包: a minimum spend below the face value is refused; 25 packets of 10 元 for
     * spends of 100 元 are published; two buyers take one each and one spends it: the packet
     * shows 23 left, one taken and one used.
     */
    @Test
    public void job83_redPackets() throws Exception {
        registerAccount("shop83", "secret", "13800000083");
        RegistrationActivity hub = hub(home("shop83", null, 0), "活动报名");
        click(hub, R.id.entry_rubber_linear);
        RubberActivity list = next(hub, RubberActivity.class);
        click(list, R.id.header_right);
        Intent addIntent = nextStarted(list);
        AddCashDollActivity add = Robolectric.buildActivity(AddCashDollActivity.class, addIntent).setup().get();
        type(add, R.id.cash_doll_title, "新春红包");
        type(add, R.id.cash_doll_value, "10");
        type(add, R.id.cash_doll_min_pay, "5");
        click(add, R.id.sure);
        // A minimum spend of 5 below the face value of 10 is refused on the screen.
        assertEquals("限额不能小于面额", ShadowToast.getTextOfLatestToast());
        type(add, R.id.cash_doll_min_pay, "100");
        click(add, R.id.cash_doll_date);
        String due = pickDate(30);
        type(add, R.id.cash_doll_intro, "满100减10");
        click(add, R.id.sure);
        waitForToast("发布成功");
        Map<String, Object> doll = row("cashDolls", "shop83");
        // The test expects 25 packets stored, and the picked due date stored unchanged.
        assertEquals(25, doll.get("countNum"));
        assertEquals(due, doll.get("dueDate"));

        dev("dev/claimCashCard?userName=buyer1&cashDollId=" + doll.get("id"));
        // Two buyers each claim a packet through the dev endpoint, and buyer2's packet is marked
        // as used.
        dev("dev/claimCashCard?userName=buyer2&isUsed=1&cashDollId=" + doll.get("id"));
        shadowOf(list).receiveResult(addIntent, 1, null);
        ListView rows = list.findViewById(R.id.rubber_list);
        waitUntil("the red packet", () -> rows.getAdapter().getCount() == 1);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        CashCardActivity cards = next(list, CashCardActivity.class);
        ListView taken = cards.findViewById(R.id.cash_card_list);
        // Two claimed from 25 leaves 23. The taken list shows only buyer1, because buyer2's card
        // has been used.
        waitUntil("the taken card", () -> "剩余23张".equals(text(cards, R.id.cash_not_got)) && taken.getAdapter().getCount() == 1);
        assertEquals("buyer1", ((TextView) taken.getAdapter().getView(0, null, taken).findViewById(R.id.cash_card_user_name)).getText().toString());
        // The used tab reloads the same list view, which should then hold only buyer2.
        click(cards, R.id.has_used_linear);
        waitUntil("the used card", () -> taken.getAdapter().getCount() == 1
                && "buyer2".equals(((TextView) taken.getAdapter().getView(0, null, taken).findViewById(R.id.cash_card_user_name)).getText().toString()));
    }

    /** Job 84: 入驻市场 › 微店购物: confirmed and paid from the wallet (50 元); tapped again, the shop is told it joined. */
    @Test
    public void job84_joinMall() throws Exception {
        registerAccount("shop84", "secret", "13800000084");
        RegistrationActivity hub = hub(home("shop84", null, 60), "入驻市场");
        click(hub, R.id.entry_wdgg);
        // Tapping the entry first shows a RegistrationPW confirmation, and its sure button leads
        // to the pay window.
        assertTrue(popup(hub) instanceof RegistrationPW);
        tap(popup(hub).getContentView(), R.id.sure);
        payFromWallet(hub);
        waitForToast("入驻成功");
        assertEquals("已经入驻", text(hub, R.id.entry_wdgg));
        // 60 − 50 = 10.
        assertEquals(10.0, balance("shop84"), 0.001);
        synchronized (backend.lock()) {
            // Joining sets iswdgwShow on the shop's row in shops.
            assertEquals(1, backend.store().table("shops").get(shopOf("shop84")).get("iswdgwShow"));
        }
        click(hub, R.id.entry_wdgg);
        // Once joined, the same button only shows a toast.
        assertEquals("您已加入微店购物", ShadowToast.getTextOfLatestToast());
    }

    /** Job 85: 入驻市场 › the three download buttons open the buyer apps' download pages. */
    @Test
    public void job85_downloadPages() throws Exception {
        registerAccount("shop85", "secret", "13800000085");
        RegistrationActivity hub = hub(home("shop85", null, 0), "入驻市场");
        // The buttons and titles are paired by index.
        int[] buttons = {R.id.download_team, R.id.download_free, R.id.download_wdgg};
        String[] titles = {"拼团用户版下载", "零元购下载", "微店购物下载"};
        for (int i = 0; i < 3; i++) {
            click(hub, buttons[i]);
            Intent web = nextStarted(hub);
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(titles[i], web.getStringExtra("webTitle"));
            // The URL is passed as the failure message, so a wrong link shows up in the report.
            assertTrue(web.getStringExtra("webUrl"), web.getStringExtra("webUrl").startsWith("http://www."));
        }
    }
}
