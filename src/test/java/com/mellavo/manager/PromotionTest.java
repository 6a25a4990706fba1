/*
 * Covers the marketing screens: paid shop grades, commission and alliance offers, promotion income
 * and outlay, picture-text posts, discount notices and visitor statistics. Tests seed the backend
 * store under its lock, use dev(...) requests to stand for buyers' payments and clicks, and pay
 * through the wallet option of the pay popup. They then check both the screens and the stored
 * balances, grades and rows. marketing() waits until the tile opens and the grade prices are in
 * the phone's shop store. agree() retries 同意 until the shop's real-name record has loaded, and
 * payFromWallet() waits for the pay popup.
 */
package com.mellavo.manager;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.activity.CommissionActivity;
import com.mellavo.manager.activity.CrownActivity;
import com.mellavo.manager.activity.DiscountActivity;
import com.mellavo.manager.activity.DiscountEditActivity;
import com.mellavo.manager.activity.HomeActivity;
import com.mellavo.manager.activity.MarketingPromotionActivity;
import com.mellavo.manager.activity.PromotionEffectActivity;
import com.mellavo.manager.activity.SharePromotionActivity;
import com.mellavo.manager.activity.SincerityActivity;
import com.mellavo.manager.activity.StatisticDetailsActivity;
import com.mellavo.manager.activity.StatisticManagerActivity;
import com.mellavo.manager.activity.WebActivity;
import com.mellavo.manager.activity.WebActivityWithJs;
import com.mellavo.manager.activity.WeiTalkEditActivity;
import com.mellavo.manager.activity.WeiTalkListActivity;
import com.mellavo.manager.db.ShopDbManager;
import com.mellavo.manager.widows.PayPW;
import com.mellavo.manager.widows.SharePW;
import com.mellavo.manager.widows.TextViewPW;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import backend.Table;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Marketing and promotion, statistics (inventory/jobs.md, I: jobs 65–76). */
public class PromotionTest extends AppTest {

    private Map<String, Object> shop(String user) {
        // Reads the shop row for this user while holding the store lock.
        synchronized (backend.lock()) {
            return Table.copy(backend.store().table("shops").get(shopOf(user)));
        }
    }

    /** The text of a view in row i of a list. */
    private static String row(ListView list, int i, int id) {
        // Draws row i afresh with a null convertView and reads the text of one of its views.
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
    }

    /** Home › 营销推广 › 推广效果. */
    private PromotionEffectActivity effect(HomeActivity home) {
        MarketingPromotionActivity mp = marketing(home);
        // tapTile picks the tile by its label on the 营销推广 grid.
        tapTile(mp, R.id.marketing_promotion_grid, "推广效果");
        return next(mp, PromotionEffectActivity.class);
    }

    /** The message of the open confirm popup. */
    private static String message(Activity screen) {
        // Reads the message of the popup open on this screen.
        return ((TextView) popup(screen).getContentView().findViewById(R.id.dialog_msg)).getText().toString();
    }

    /** Home › 营销推广 (once the statistics are in), with the grade prices stored. */
    private MarketingPromotionActivity marketing(HomeActivity home) {
        // A one-element array carries the activity out of the lambda, which can only read
        // effectively final locals.
        MarketingPromotionActivity[] mp = new MarketingPromotionActivity[1];
        waitUntil("营销推广", () -> {
            // The tile is tapped again on each poll until Home starts an activity.
            // getNextStartedActivity removes the intent it returns, so that intent is consumed
            // only once.
            tapTile(home, R.id.home_bottom_grid, "营销推广");
            Intent next = shadowOf(home).getNextStartedActivity();
            if (next != null) {
                mp[0] = Robolectric.buildActivity(MarketingPromotionActivity.class, next).setup().get();
            }
            return next != null;
        });
        // A VIP grade price above 0 shows that the prices have been stored on the phone; the join
        // screens read them from there.
        waitUntil("the grade prices", () -> ShopDbManager.getInstance(mp[0]).getShopRankPay(BaseActivity.shopId).getVipShopValue() > 0);
        return mp[0];
    }

    /** Taps 同意 once the screen has the shop's real-name record (until then it asks to wait). */
    private static void agree(Activity screen) {
        waitUntil("the real-name record", () -> {
            // Toasts are reset before each click so that the check sees only this click's toast. A
            // click that shows no toast leaves null, which also ends the wait.
            ShadowToast.reset();
            click(screen, R.id.agree);
            return !"正在获取店铺信息，请稍后再试！".equals(ShadowToast.getTextOfLatestToast());
        });
    }

    /** The wallet pays the open pay window. */
    private static void payFromWallet(Activity screen) {
        waitUntil("the pay window", () -> popup(screen) instanceof PayPW);
        // Chooses the wallet in the pay popup; the balance checks in the tests below are read from
        // the store afterwards.
        tap(popup(screen).getContentView(), R.id.pay_by_purse);
    }

    /** Job 65: a certified shop joins the sincerity shops, paid from its wallet; under review it is told to wait. */
    @Test
    public void job65_becomeSincerityShop() throws Exception {
        // The shop starts with 1200, which covers the 1000 fee shown below.
        HomeActivity home = home("shop65", "13800000065", 1200);
        long id = shopOf("shop65");
        synchronized (backend.lock()) { // the real-name application is under review (job 13)
            // isChecked 0 marks the real-name application as under review, so 同意 only asks the
            // user to wait.
            backend.store().table("shopRanks").insert(Table.row("shopId", id, "isChecked", 0));
        }
        MarketingPromotionActivity mp = marketing(home);
        tapTile(mp, R.id.marketing_promotion_grid, "诚信店铺");
        SincerityActivity sincerity = next(mp, SincerityActivity.class);
        // The fee comes from the grade prices stored by marketing(), shown as 1000.0.
        assertEquals("加入诚信店铺需一次性支付1000.0元", text(sincerity, R.id.sincerity_text));
        agree(sincerity);
        assertEquals("您的店铺正在审核中，请耐心等待！", ShadowToast.getTextOfLatestToast());
        // The screen is closed so that the approved state is read by a newly opened one.
        sincerity.finish();

        synchronized (backend.lock()) { // the platform approves it
            backend.store().table("shopRanks").first("shopId", id).put("isChecked", 1);
            backend.store().table("shops").get(id).put("grade", 1);
        }
        tapTile(mp, R.id.marketing_promotion_grid, "诚信店铺");
        SincerityActivity again = next(mp, SincerityActivity.class);
        agree(again);
        // Agreeing now opens a TextViewPW confirmation; accepting it leads to the pay popup.
        assertTrue(popup(again) instanceof TextViewPW);
        tap(popup(again).getContentView(), R.id.sure);
        payFromWallet(again);
                waitUntil("加入成功", () -> "加入成功 !".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(again.isFinishing());
        // Joining raises the grade from 1 to 2 and leaves 1200 − 1000 = 200 in the wallet.
        assertEquals(2, ((Number) shop("shop65").get("grade")).intValue());
        synchronized (backend.lock()) {
            assertEquals(200.0, backend.store().balance(id), 0.001);
        }
    }

    /** Job 66: a certified shop is sent to the sincerity shops first, joins them, then joins the crown shops (fee + held deposit). */
    @Test
    public void job66_becomeCrownShop() throws Exception {
        registerAccount("shop66", "secret", "13800000066");
        long id = shopOf("shop66");
        synchronized (backend.lock()) { // certified (job 13); money from settled orders
            backend.store().table("shopRanks").insert(Table.row("shopId", id, "isChecked", 1));
            backend.store().table("shops").get(id).put("grade", 1);
        }
        // Already registered, so home is called with a null mobile and a balance of 2000.
        MarketingPromotionActivity mp = marketing(home("shop66", null, 2000));
        tapTile(mp, R.id.marketing_promotion_grid, "皇冠店铺");
        CrownActivity crown = next(mp, CrownActivity.class);
        agree(crown);
        // A grade-1 shop is sent to the sincerity screen first, and accepting starts it from the
        // crown screen.
        assertEquals("您还未加入诚信店铺，暂时无法加入皇冠店铺！是否需要跳转到诚信店铺页面？", message(crown));
        tap(popup(crown).getContentView(), R.id.sure);
        SincerityActivity sincerity = next(crown, SincerityActivity.class);
        agree(sincerity);
        tap(popup(sincerity).getContentView(), R.id.sure);
        payFromWallet(sincerity);
        waitUntil("the sincerity shop", () -> sincerity.isFinishing());

        // onResume is called by hand because the crown screen was never paused by Robolectric; it
        // then reloads the shop's grade.
        crown.onResume(); // back on the crown screen
        agree(crown);
        // The crown fee and the deposit are 365 each, both taken from the wallet.
        assertEquals("加入皇冠商铺需要扣除您365.0元，并且扣除保证金365.0元。", message(crown));
        tap(popup(crown).getContentView(), R.id.sure);
        payFromWallet(crown);
        waitUntil("加入成功", () -> crown.isFinishing());
        assertEquals("加入成功 !", ShadowToast.getTextOfLatestToast());
        assertEquals(3, ((Number) shop("shop66").get("grade")).intValue());
        synchronized (backend.lock()) { // 2000 − 1000 − 365 fee − 365 deposit; the deposit is held
            assertEquals(270.0, backend.store().balance(id), 0.001);
            // The deposit is stored in the frozen table rather than simply deducted.
            assertEquals(365.0, ((Number) backend.store().table("frozen").first("shopId", id).get("money")).doubleValue(), 0.001);
        }
    }

    /** Job 67: Home › 佣金推广: a rate out of 1–50 is refused; 10 % is published for 50 元 from the wallet and listed as mine, though no other shop promotes itself. */
    @Test
    public void job67_publishCommissionPromotion() throws Exception {
        // A balance of 80 covers the 50 fee once, leaving 30.
        HomeActivity home = home("shop67", "13800000067", 80);
        tapTile(home, R.id.home_bottom_grid, "佣金推广");
        CommissionActivity commission = next(home, CommissionActivity.class);
        ListView list = commission.findViewById(R.id.comm_list);
        // Position 0 of the list is the header holding the rate field and 发布, not a promotion.
        View form = list.getAdapter().getView(0, null, list); // the header: rate and 发布
        // tapping the form itself while no promotion is listed opens nothing
        list.performItemClick(form, 0, 0);
        assertNull(shadowOf(commission).getNextStartedActivity());

        ((EditText) form.findViewById(R.id.comm_rebate)).setText("60");
        tap(form, R.id.submit);
        assertEquals("佣金比例 1-50 之间 的整数！", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.comm_rebate)).setText("10");
        tap(form, R.id.submit);
        assertEquals("发布佣金推广需要一次性支付50元，您设置的佣金比例为10%，是否需要发布？", message(commission));
        tap(popup(commission).getContentView(), R.id.sure);
        waitUntil("the pay window", () -> popup(commission) instanceof PayPW);
        // After the failed payment, the same form is submitted again and confirmed, and this time
        // the wallet pays.
        tap(popup(commission).getContentView(), R.id.pay_by_alipay); // Alipay never completes here
        waitUntil("支付失败", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        tap(form, R.id.submit);
        tap(popup(commission).getContentView(), R.id.sure);
        payFromWallet(commission);
        // Two items means the header plus the shop's own newly published promotion.
        waitUntil("发布成功", () -> "发布成功！".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getCount() == 2);
        View mine = list.getAdapter().getView(1, null, list);
        assertEquals("shop67", ((TextView) mine.findViewById(R.id.shop_name)).getText().toString());
        assertEquals("10%", ((TextView) mine.findViewById(R.id.shop_rebate)).getText().toString());
        assertEquals("我的推广", ((TextView) mine.findViewById(R.id.comm_share)).getText().toString());
        synchronized (backend.lock()) {
            // The wallet goes from 80 to 30 after the 50 fee.
            assertEquals(30.0, backend.store().balance(shopOf("shop67")), 0.001);
        }

        // Clicking my promotion opens a web page titled with the shop name, for the shop's page.
        list.performItemClick(mine, 1, 0);
        Intent web = nextStarted(commission);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("shop67", web.getStringExtra("webTitle"));
        assertEquals("http://www.microshop.example/" + shopOf("shop67"), web.getStringExtra("webUrl"));
    }

    /**
     * Job 68: Home › 联盟推广 opens the server's page; it publishes an offer of 5 元 per 1000 clicks
     * (10 000 clicks paid from the wallet) and closes itself, and Home shows the lower balance.
     */
    @Test
    public void job68_allianceWebPage() throws Exception {
        // A balance of 80 is enough for 5 元 × 10 thousand clicks = 50.
        HomeActivity home = home("shop68", "13800000068", 80);
        tapTile(home, R.id.home_function_grid, "联盟推广");
        Intent intent = nextStarted(home);
        WebActivityWithJs page = Robolectric.buildActivity(WebActivityWithJs.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webview);
        // The page URL carries the session id and the shop id as query parameters.
        String url = backend.url() + "shopService/unionSpreadPage?sessionId=" + BaseActivity.sessionId + "&shopId=" + shopOf("shop68");
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // what the page's script sends, then its call of window.android.close()
        Request publish = new Request.Builder().url(backend.url() + "shopService2/publishUnionSpread").post(new FormBody.Builder()
                .add("sessionId", BaseActivity.sessionId).add("shopId", "" + shopOf("shop68"))
                .add("thousandTimesOfMoney", "5").add("thousandTimes", "10").build()).build();
        // try-with-resources closes the OkHttp response; a body starting with {"code":1 is taken
        // as success.
        try (okhttp3.Response response = new OkHttpClient().newCall(publish).execute()) {
            assertTrue(response.body().string().startsWith("{\"code\":1"));
        }
        // The JavaScript bridge is reached by reflection, and its close() is called as the page's
        // script would call it.
        Object bridge = shadowOf(web).getJavascriptInterface(WebActivityWithJs.JS_NAME);
        bridge.getClass().getMethod("close").invoke(bridge);
        // Idling the main looper runs the work that close() posted, after which the page is
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        // Passing the page's result to Home makes it reload the balance: 80 − 50 = 30.00.
        shadowOf(home).receiveResult(intent, shadowOf(page).getResultCode(), null);
        waitUntil("the balance", () -> "30.00".equals(text(home, R.id.home_shop_price)));
        synchronized (backend.lock()) {
            assertEquals(5.0, ((Number) backend.store().table("unionSpreads").first("shopId", shopOf("shop68")).get("thousandTimesOfMoney")).doubleValue(), 0.001);
        }
    }

    /**
     * Job 69: 推广效果 lists the commission promotions to share, the commission earned through my link
     * to another shop (a buyer paid 200 元 at 10 %), and what my alliance offer paid a member shop.
     */
    @Test
    public void job69_viewPromotionEffect() throws Exception {
        registerAccount("shop69b", "secret", "13800000169");
        registerAccount("shop69", "secret", "13800000069");
        long me = shopOf("shop69");
        long other = shopOf("shop69b");
        long union;
        long spread;
        synchronized (backend.lock()) { // the other shop pays 10 % commission; I pay 5 元 per 1000 clicks, and it joined
            // The other shop's commission promotion, at 10 %, lasting 9999 days.
            spread = (Long) backend.store().table("commissionSpreads").insert(Table.row("shopId", other, "proportion", 10, "days", 9999, "state", 1)).get("id");
            // My alliance offer at 5 元 per 1000 clicks; the member row below makes the other shop
            // show it.
            union = (Long) backend.store().table("unionSpreads").insert(Table.row("shopId", me, "thousandTimesOfMoney", 5.0, "state", 1)).get("id");
            backend.store().table("unionMembers").insert(Table.row("unionSprId", union, "shopId", other, "state", 1));
        }
        // The link key combines the commission promotion id with my shop id.
        dev("dev/commissionOrder?money=200&exclusiveAk=c" + spread + "s" + me); // a buyer pays through my link
        // 2000 clicks at 5 元 per 1000 cost me 10 元, which the outlay tab shows below.
        dev("dev/unionClicks?clicks=2000&unionSprId=" + union + "&shopId=" + other); // buyers click my ad on the other shop

        PromotionEffectActivity effect = effect(home("shop69", null, 0));
        ListView shops = effect.findViewById(R.id.promotion_manager_list);
        // The commission tab lists only the other shop's promotion, since this shop has published
        // none.
        waitUntil("the commission promotions", () -> shops.getAdapter() != null && shops.getAdapter().getCount() == 1);
        assertEquals("shop69b", row(shops, 0, R.id.shop_name));
        assertEquals("10%", row(shops, 0, R.id.shop_rebate));

        click(effect, R.id.promotion_income);
        ListView money = effect.findViewById(R.id.promotion_money_list);
        waitUntil("the commission income", () -> money.getAdapter().getCount() == 1);
        // A 200 元 order at 10 % gives 20.00 of commission.
        assertEquals("20.00", text(effect, R.id.total_price));
        assertEquals("+20.00", row(money, 0, R.id.price_details_value));
        // The commission is listed as paid but not yet received.
        assertEquals("已经付款,未得到佣金", row(money, 0, R.id.price_details_state));

        click(effect, R.id.alliance_promotion);
        // My shop is a member of no alliance, so the income tab shows the empty view.
        waitUntil("no alliance income", () -> effect.findViewById(R.id.no_money).getVisibility() == View.VISIBLE);
        click(effect, R.id.promotion_expenditure);
        // The outlay tab shows the 10.00 paid for the 2000 clicks, as one row and as the total.
        waitUntil("the alliance outlay", () -> money.getAdapter().getCount() == 1 && "10.00".equals(text(effect, R.id.total_price)));
        assertEquals("-10.00", row(money, 0, R.id.price_details_value));
    }

    /** Job 69: a page of the commission income that failed to load comes on the next scroll to the end. */
    @Test
    public void job69_failedIncomePageLoadsAgain() throws Exception {
        registerAccount("shop169b", "secret", "13800000269");
        registerAccount("shop169", "secret", "13800000369");
        long spread;
        synchronized (backend.lock()) {
            spread = (Long) backend.store().table("commissionSpreads").insert(Table.row("shopId", shopOf("shop169b"), "proportion", 10, "days", 9999, "state", 1)).get("id");
        }
        // 21 orders are one more than a page of 20, so the last one needs a second page.
        for (int i = 0; i < 21; i++) { // 21 buyers pay through my link
            dev("dev/commissionOrder?money=10&exclusiveAk=c" + spread + "s" + shopOf("shop169"));
        }
        PromotionEffectActivity effect = effect(home("shop169", null, 0));
        click(effect, R.id.promotion_income);
        ListView money = effect.findViewById(R.id.promotion_money_list);
        waitUntil("the first page", () -> money.getAdapter().getCount() == 20);
        // The second page is requested while offline and fails with the network toast.
        offline(true);
        scrollToEnd(money);
        waitUntil("the failed page", () -> "网络中断，请检查您的网络状态".equals(ShadowToast.getTextOfLatestToast()));
        offline(false);
        // The failed page is requested again on the next scroll, so the list reaches 21 once back
        // online.
        scrollToEnd(money);
        waitUntil("the second page", () -> money.getAdapter().getCount() == 21);
    }

    /** Job 70: 推广效果 › 联盟推广 › 店铺管理: join another shop's alliance offer, then leave it. */
    @Test
    public void job70_joinAndLeaveAlliance() throws Exception {
        registerAccount("shop70b", "secret", "13800000170");
        long other = shopOf("shop70b");
        synchronized (backend.lock()) { // the other shop offers 8 元 per 1000 clicks (its web page, job 68) and 5 % commission
            // The other shop's alliance offer is 8 元 per 1000 clicks; its commission offer makes
            // the first tab show one row.
            backend.store().table("unionSpreads").insert(Table.row("shopId", other, "thousandTimesOfMoney", 8.0, "state", 1));
            backend.store().table("commissionSpreads").insert(Table.row("shopId", other, "proportion", 5, "days", 9999, "state", 1));
        }
        PromotionEffectActivity effect = effect(home("shop70", "13800000070", 0));
        ListView shops = effect.findViewById(R.id.promotion_manager_list);
        waitUntil("the commission tab", () -> shops.getAdapter() != null && shops.getAdapter().getCount() == 1);
        click(effect, R.id.alliance_promotion);
        waitUntil("the alliance offers", () -> shops.getAdapter().getCount() == 1);
        // The price is shown from a double, so 8.0 becomes "8.0元".
        assertEquals("8.0元", row(shops, 0, R.id.shop_rebate));
        assertEquals("加入推广", row(shops, 0, R.id.comm_share));

        // A freshly drawn row is tapped each time, since the button's label changes after each
        // reply.
        tap(shops.getAdapter().getView(0, null, shops), R.id.comm_share);
        waitUntil("已加入", () -> "已加入".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("取消推广", row(shops, 0, R.id.comm_share));
        // Joining stores a member row with state 1; leaving keeps the row and sets state 2.
        assertEquals(1, membership(other, "shop70"));

        tap(shops.getAdapter().getView(0, null, shops), R.id.comm_share);
        waitUntil("已取消", () -> "已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, membership(other, "shop70"));
    }

    /** Job 70: my own commission and alliance offers are listed when no other shop offers any. */
    @Test
    public void job70_ownOffersListedAlone() throws Exception {
        registerAccount("shop170", "secret", "13800000270");
        long me = shopOf("shop170");
        synchronized (backend.lock()) { // published earlier (jobs 67 and 68)
            // Both offers belong to this shop, and no other shop has any.
            backend.store().table("commissionSpreads").insert(Table.row("shopId", me, "proportion", 10, "days", 9999, "state", 1));
            backend.store().table("unionSpreads").insert(Table.row("shopId", me, "thousandTimesOfMoney", 5.0, "state", 1));
        }
        PromotionEffectActivity effect = effect(home("shop170", null, 0));
        ListView shops = effect.findViewById(R.id.promotion_manager_list);
        waitUntil("my commission offer", () -> shops.getAdapter() != null && shops.getAdapter().getCount() == 1);
        // The shop's own rows show 我的推广 instead of a join button, on both tabs.
        assertEquals("我的推广", row(shops, 0, R.id.comm_share));
        click(effect, R.id.alliance_promotion);
        waitUntil("my alliance offer", () -> shops.getAdapter().getCount() == 1);
        assertEquals("5.0元", row(shops, 0, R.id.shop_rebate));
        assertEquals("我的推广", row(shops, 0, R.id.comm_share));
    }

    /** The state of the shop's membership in the alliance offer of another shop (1 joined, 2 left). */
    private int membership(long offerShop, String member) {
        synchronized (backend.lock()) {
            // Uses the first alliance offer of the offering shop; it returns 0 when the member has
            // no row for that offer.
            Object offer = backend.store().table("unionSpreads").first("shopId", offerShop).get("id");
            for (Map<String, Object> m : backend.store().table("unionMembers").where("unionSprId", offer)) {
                // Table.same compares the stored shop id with this user's shop id.
                if (Table.same(m.get("shopId"), shopOf(member))) {
                    return ((Number) m.get("state")).intValue();
                }
            }
            return 0;
        }
    }

    /** Home › 营销推广 › 图文推广. */
    private WeiTalkListActivity talks(HomeActivity home) {
        MarketingPromotionActivity mp = marketing(home);
        tapTile(mp, R.id.marketing_promotion_grid, "图文推广");
        return next(mp, WeiTalkListActivity.class);
    }

    /**
     * Job 71: a new picture-text post with a text and a picture block; without a picture it is
     * refused; the picture is uploaded, the post stored for review and listed.
     */
    @Test
    public void job71_createPictureTextPost() throws Exception {
        WeiTalkListActivity list = talks(home("shop71", "13800000071", 0));
        // With no posts, the empty view is shown.
        waitUntil("no posts yet", () -> list.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        click(list, R.id.bottom_linear);
        Intent editIntent = nextStarted(list);
        WeiTalkEditActivity edit = Robolectric.buildActivity(WeiTalkEditActivity.class, editIntent).setup().get();
        type(edit, R.id.talk_title, "新品上市");
        // bottom_linear opens a chooser popup; content_text opens a text block, whose text is set
        // in the popup's field.
        click(edit, R.id.bottom_linear);
        tap(popup(edit).getContentView(), R.id.content_text);
        ((EditText) popup(edit).getContentView().findViewById(R.id.dialog_msg)).setText("本周新品八折");
        tap(popup(edit).getContentView(), R.id.sure);
        // The post has a text block but no picture, so saving is refused.
        click(edit, R.id.header_right);
        assertEquals("请上传一张图片做为列表形象图", ShadowToast.getTextOfLatestToast());

        galleryHolds("talk71");
        click(edit, R.id.bottom_linear);
        tap(popup(edit).getContentView(), R.id.content_image);
        pickInAlbum(edit, 1);
        // The picture block comes from the gallery, and it is uploaded when the post is saved.
        saveOnceCompressed(edit, R.id.header_right);
        waitUntil("发布成功", () -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // The edit screen sets result code 1 on success, and this code is passed on to the list.
        assertEquals(1, shadowOf(edit).getResultCode());

        shadowOf(list).receiveResult(editIntent, 1, null);
        ListView rows = list.findViewById(R.id.wei_talk_list);
        // The list may also count a header, so the check is for at least one row and a hidden
        // empty view.
        waitUntil("the post in the list", () -> rows.getAdapter().getCount() >= 1 && list.findViewById(R.id.no_data).getVisibility() == View.GONE);
        synchronized (backend.lock()) {
            Map<String, Object> post = backend.store().table("weiTalks").first("shopId", shopOf("shop71"));
            assertEquals("新品上市", post.get("title"));
            String url = (String) post.get("image");
            assertTrue(url, url.startsWith(backend.url() + "img/"));
            // The content is a JSON array of blocks, type 1 for text and type 2 for a picture. The
            // stored JSON escapes each "/" in the URL as "\/".
            assertEquals("[{\"type\":1,\"value\":\"本周新品八折\"},{\"type\":2,\"value\":\"" + url.replace("/", "\\/") + "\"}]", post.get("content"));
        }
    }

    /** Job 72: the post list: an unreviewed post cannot be shared, an approved one opens the share sheet; view one, delete one. */
    @Test
    public void job72_listShareDeletePosts() throws Exception {
        registerAccount("shop72", "secret", "13800000072");
        long id = shopOf("shop72");
        long pending;
        long approved;
        synchronized (backend.lock()) { // two posts (job 71); the platform approved the first
            // Both posts are inserted with isPass 0; the dev request below approves only the
            // first.
            approved = (Long) backend.store().table("weiTalks").insert(Table.row("shopId", id, "title", "开业大吉", "image", backend.url() + "img/i/YM0000-a.png",
                    "content", "[{\"type\":1,\"value\":\"全场五折\"}]", "publishTime", "2026-01-02 10:00:00", "updateTime", "", "isPass", 0)).get("id");
            pending = (Long) backend.store().table("weiTalks").insert(Table.row("shopId", id, "title", "新品预告", "image", backend.url() + "img/i/YM0000-b.png",
                    "content", "[{\"type\":1,\"value\":\"敬请期待\"}]", "publishTime", "2026-01-03 10:00:00", "updateTime", "", "isPass", 0)).get("id");
        }
        dev("dev/passWeiTalk?id=" + approved);
        WeiTalkListActivity list = talks(home("shop72", null, 0));
        ListView rows = list.findViewById(R.id.wei_talk_list);
        // The wrapper reads the post adapter behind the header, so index 0 is the first post.
        WeiTalkAdapterRows posts = new WeiTalkAdapterRows(rows);
        waitUntil("the posts", () -> posts.count() == 2);
        // The later publishTime comes first, so the pending post is row 0.
        assertEquals("新品预告", posts.text(0, R.id.wei_talk_title)); // newest first
        assertEquals("审核中", posts.text(0, R.id.share_status));
        // A pending post cannot be shared; the approved one, at row 1, opens a SharePW.
        tap(posts.view(0), R.id.wei_talk_share);
        assertEquals("未审核通过，无法分享", ShadowToast.getTextOfLatestToast());
        tap(posts.view(1), R.id.wei_talk_share);
        assertTrue(popup(list) instanceof SharePW);
        popup(list).dismiss();

        tap(posts.view(1), R.id.wei_talk_look);
        Intent web = nextStarted(list);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Viewing a post opens a web page whose URL carries the post id.
        assertEquals("http://vd.talkshare.example/weitalk/info/" + approved + ".html", web.getStringExtra("webUrl"));

        // Delete acts without a confirmation; the reply's toast is awaited.
        tap(posts.view(0), R.id.wei_talk_delete);
        waitUntil("删除成功", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, posts.count());
        assertEquals("开业大吉", posts.text(0, R.id.wei_talk_title));
        synchronized (backend.lock()) {
            assertEquals(null, backend.store().table("weiTalks").get(pending));
            assertEquals(1, backend.store().table("weiTalks").size());
        }
    }

    /** Taps a date field and sets the date in its picker (month from 1). */
    private static void pickDate(Activity screen, int id, int year, int month, int day) {
        click(screen, id);
        DatePickerDialog picker = showing(DatePickerDialog.class);
        // DatePicker months start at 0, so month 3 is passed as 2.
        picker.updateDate(year, month - 1, day);
        // Pressing the positive button and idling the looper lets the date field update before the
        // next step.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Job 73: discount notices, from the 营销推广 tile that has no label (HomeFuncAdapter draws it
     * invisible, so only its grid slot is tapped): an end before the start is refused; a notice is
     * published, edited and deleted.
     */
    @Test
    public void job73_manageDiscountNotices() throws Exception {
        MarketingPromotionActivity mp = marketing(home("shop73", "13800000073", 0));
        // This tile's label is empty, so it is found by an empty string.
        tapTile(mp, R.id.marketing_promotion_grid, "");
        DiscountActivity discounts = next(mp, DiscountActivity.class);
        waitUntil("no notices yet", () -> discounts.findViewById(R.id.no_discount_linear).getVisibility() == View.VISIBLE);
        click(discounts, R.id.header_right);
        Intent add = nextStarted(discounts);
        DiscountEditActivity edit = Robolectric.buildActivity(DiscountEditActivity.class, add).setup().get();
        pickDate(edit, R.id.start_date, 2026, 3, 10);
        // An end of the 1st before a start of the 10th is refused on submit; an end of the 20th is
        // accepted.
        pickDate(edit, R.id.end_date, 2026, 3, 1);
        type(edit, R.id.discount_content, "满100减20");
        click(edit, R.id.submit);
        assertEquals("请正确选择优惠活动结束日期", ShadowToast.getTextOfLatestToast());
        pickDate(edit, R.id.end_date, 2026, 3, 20);
        click(edit, R.id.submit);
        waitUntil("发布成功", () -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // The edit screen's result code is passed to the list, which reloads.
        shadowOf(discounts).receiveResult(add, shadowOf(edit).getResultCode(), null);
        ListView list = discounts.findViewById(R.id.discount_list);
        waitUntil("the notice", () -> list.getAdapter().getCount() == 1);
        assertEquals("满100减20", row(list, 0, R.id.spread_item_content));

        tap(list.getAdapter().getView(0, null, list), R.id.spread_item_update);
        Intent update = nextStarted(discounts);
        DiscountEditActivity change = Robolectric.buildActivity(DiscountEditActivity.class, update).setup().get();
        // The edit screen is prefilled, with dates shown as yyyy-MM-dd.
        assertEquals("2026-03-10", text(change, R.id.start_date));
        type(change, R.id.discount_content, "满100减30");
        click(change, R.id.submit);
        waitUntil("编辑成功", () -> "编辑成功".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(discounts).receiveResult(update, shadowOf(change).getResultCode(), null);
        waitUntil("the edited notice", () -> "满100减30".equals(row(list, 0, R.id.spread_item_content)));

        // Deleting a notice needs no confirmation; the list empties after the reply.
        tap(list.getAdapter().getView(0, null, list), R.id.spread_item_delete);
        waitUntil("no notices", () -> list.getAdapter().getCount() == 0);
        synchronized (backend.lock()) {
            assertEquals(0, backend.store().table("discounts").size());
        }
    }

    /**
     * Job 74: 营销推广 › 数据统计 shows today's and all visitors, orders and takings; the visitor row
     * opens the daily list of this month, and the month picker shows last month.
     */
    @Test
    public void job74_viewShopStatistics() throws Exception {
        registerAccount("shop74", "secret", "13800000074");
        long id = shopOf("shop74");
        // Setting day 1 before subtracting a month gives the first day of the previous month; for
        // example, the 15th of a month gives the 1st of the month before.
        Calendar last = Calendar.getInstance();
        last.set(Calendar.DAY_OF_MONTH, 1);
        last.add(Calendar.MONTH, -1);
        String lastMonthDay = new SimpleDateFormat("yyyy-MM-dd").format(last.getTime());
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        synchronized (backend.lock()) { // buyers visited and ordered (one paid today, one unpaid; one visit last month)
            backend.store().table("visits").insert(Table.row("shopId", id, "visitDate", today + " 09:00:00"));
            backend.store().table("visits").insert(Table.row("shopId", id, "visitDate", today + " 10:00:00"));
            // The third visit, last month, counts only toward the total.
            backend.store().table("visits").insert(Table.row("shopId", id, "visitDate", lastMonthDay + " 10:00:00"));
            // One order is paid (orderStatus 1) and one unpaid; both count as today's orders.
            backend.store().table("orders").insert(Table.row("shopId", id, "orderType", 0, "orderStatus", 1, "date", today + " 09:30:00", "money", 30.5));
            backend.store().table("orders").insert(Table.row("shopId", id, "orderType", 0, "orderStatus", 0, "date", today + " 11:00:00", "money", 12.0));
        }
        MarketingPromotionActivity mp = marketing(home("shop74", null, 0));
        tapTile(mp, R.id.marketing_promotion_grid, "数据统计");
        StatisticManagerActivity stats = next(mp, StatisticManagerActivity.class);
        // Two visits today out of three in all; both orders count, but only the paid 30.5 counts
        // toward today's takings, shown as 30.50.
        assertEquals("2", text(stats, R.id.visitor_today));
        assertEquals("3", text(stats, R.id.visitor_total));
        assertEquals("2", text(stats, R.id.order_today));
        assertEquals("30.50", text(stats, R.id.money_today));

        click(stats, R.id.visitor_linear);
        StatisticDetailsActivity detail = next(stats, StatisticDetailsActivity.class);
        ListView days = detail.findViewById(R.id.data_list);
        int dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // The month's list has one row for each day up to today.
        waitUntil("this month's days", () -> days.getAdapter().getCount() == dayOfMonth);
        // Row 0 is today, so the list runs newest first.
        assertEquals(today, row(days, 0, R.id.left_text));
        assertEquals("2", row(days, 0, R.id.right_text));

        click(detail, R.id.header_right);
        ListView months = popup(detail).getContentView().findViewById(R.id.pws_list_view);
        // Position 1 in the month popup is last month; no row view is needed for the click.
        months.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(lastMonthDay.substring(0, 7), text(detail, R.id.header_right));
        // Last month's list has a row for every day, so its first day is at index n − 1.
        int n = last.getActualMaximum(Calendar.DAY_OF_MONTH);
        // this month's list has as many days on the day that equals last month's length
        waitUntil("last month's days", () -> days.getAdapter().getCount() == n && lastMonthDay.equals(row(days, n - 1, R.id.left_text)));
        assertEquals(lastMonthDay, row(days, n - 1, R.id.left_text));
        // The single visit of last month falls on its first day.
        assertEquals("1", row(days, n - 1, R.id.right_text));
    }

    /**
     * Job 76: the share-promotion confirmation, an orphan that nothing starts (started here by its
     * own intent once logged in): confirming only says 已开通 and closes; nothing is sent.
     */
    @Test
    public void job76_sharePromotionConfirmation() throws Exception {
        registerAccount("shop76", "secret", "13800000076");
        logIn("shop76", "secret");
        // Built without an intent, after logIn.
        SharePromotionActivity confirm = Robolectric.buildActivity(SharePromotionActivity.class).setup().get();
        assertEquals("社交平台分享推广", text(confirm, R.id.header_title));
        click(confirm, R.id.sure);
        assertEquals("已开通", ShadowToast.getTextOfLatestToast());
        // Confirming closes the screen right away.
        assertTrue(confirm.isFinishing());
    }

    /** The rows of the post list (its adapter, under the pull-to-refresh header). */
    private static final class WeiTalkAdapterRows {
        /**
         * The post list given to the constructor; each call below reads it afresh.
         */
        private final ListView list;

        WeiTalkAdapterRows(ListView list) {
            this.list = list;
        }

        private android.widget.ListAdapter adapter() {
            android.widget.ListAdapter a = list.getAdapter();
            // A list with a header view wraps its adapter in a HeaderViewListAdapter. Unwrapping
            // it keeps the post indexes from shifting by the header.
            return a instanceof android.widget.HeaderViewListAdapter ? ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter() : a;
        }

        int count() {
            return adapter().getCount();
        }

        View view(int i) {
            // Draws post i afresh with a null convertView.
            return adapter().getView(i, null, list);
        }

        String text(int i, int id) {
            return ((TextView) view(i).findViewById(id)).getText().toString();
        }
    }
}
