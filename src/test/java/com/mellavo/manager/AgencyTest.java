/*
 * Robolectric tests that drive the app's agency market screens end to end against an in-process
 * backend store, reached through `backend` and the `call` helper. Each test seeds shops, listings
 * and memberships either straight into the store or through server endpoints, then builds
 * activities, taps their views, waits for asynchronous answers and checks on-screen text, toasts
 * and started intents together with the store's rows and wallet balances. The helpers chain:
 * marketIntent taps the Home tile and captures the started intent, market builds the screen from
 * it, rows waits for the list's size and row lays out one holder. Tests read and write the store
 * only inside `synchronized (backend.lock())`.
 */
package com.mellavo.manager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.mellavo.manager.activity.AgencyApplyActivity;
import com.mellavo.manager.activity.AgencyCustomerActivity;
import com.mellavo.manager.activity.AgencyJoinActivity;
import com.mellavo.manager.activity.AgencyManagerActivity;
import com.mellavo.manager.activity.AgencyMarketActivity;
import com.mellavo.manager.activity.AgencyMsgActivity;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.activity.HomeActivity;
import com.mellavo.manager.activity.ProductManagerActivity;
import com.mellavo.manager.activity.ProxyProductActivity;
import com.mellavo.manager.activity.ShopDetailsActivity;
import com.mellavo.manager.activity.WebActivity;
import com.mellavo.manager.db.UserDbManager;
import com.mellavo.manager.views.HorizontialListView;
import com.mellavo.manager.widows.PayPW;
import com.mellavo.manager.widows.SharePW;
import com.mellavo.manager.widows.TextViewPW;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Table;
import okhttp3.FormBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Agency / proxy market (inventory/jobs.md, G: jobs 51–57). */
public class AgencyTest extends AppTest {

    /**
     * Another shop (another actor) opens its agency listing through the server, paid from its
     * wallet, with one product; returns the listing's id.
     */
    private long recruiter(String user, String mobile, long categoryId, int rate) throws Exception {
        // Registers the other shop through the normal account path, then looks its shop id up by
        // user name.
        registerAccount(user, "secret", mobile);
        long shop = shopOf(user);
        synchronized (backend.lock()) {
            // Funds exactly one month of listing: job 52's wallet drops by 60 per month, from 130
            // to 70 on opening and from 70 to 10 on renewal.
            backend.store().credit(shop, 60, "订单结算");
            // One product, so the market row's product grid holds a single entry, as job 51
            // expects.
            backend.store().table("products").insert(Table.row("shopId", shop, "name", user + "的商品", "image", "",
                    "price", 9.9, "orderNum", 1, "isDelete", 0));
        }
        // The publish form needs a session id, which only the shop login answer supplies.
        String session = call("shopService/shoplogin", new FormBody.Builder().add("userName", user).add("password", "secret")
                .build()).getAsJsonObject("data").get("sessionId").getAsString();
        // The same form body is sent twice, first to the payment endpoint and then to the publish
        // endpoint.
        FormBody publish = new FormBody.Builder().add("sessionId", session).add("shopId", "" + shop)
                .add("proxyMarketTypeId", "1").add("categoryId", "" + categoryId).add("brokerageScale", "" + rate).build();
        // Only the publish call's code is asserted; the payment call's answer is not checked.
        call("weidianPay/publishProxyMarket", publish);
        assertEquals(1, call("shopService2/publishProxyMarket", publish).get("code").getAsInt());
        synchronized (backend.lock()) {
            // The new listing's id is read back from the store by its owner's shop id; first
            // returns the first matching row.
            return (Long) backend.store().table("proxyMarkets").first("shopId", shop).get("id");
        }
    }

    /**
     * Casts without checking, so an id that is absent or is not a TextView fails the test with an
     * exception rather than an assertion.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Home › 代理市场. */
    private static AgencyMarketActivity market(HomeActivity home) {
        return Robolectric.buildActivity(AgencyMarketActivity.class, marketIntent(home)).setup().get();
    }

    private static Intent marketIntent(HomeActivity home) {
        // Keeps the intent Home started, so jobs 54 and 55 can later hand the market's result back
        // to Home with it.
        tapTile(home, R.id.home_function_grid, "代理市场");
        Intent intent = nextStarted(home);
        assertEquals(AgencyMarketActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The market's rows once it shows this many. */
    private static RecyclerView rows(AgencyMarketActivity market, int count) {
        RecyclerView list = market.findViewById(R.id.agency_list);
        // Waits for an exact count, so a list that is still showing its previous contents of
        // another size keeps the wait going.
        waitUntil(count + " rows", () -> list.getAdapter().getItemCount() == count);
        return list;
    }

    /** Row i of the list, scrolled to and laid out. */
    private static View row(RecyclerView list, int i) {
        // Scrolling first makes row i the one that gets bound; without the measure and layout
        // below, no view holder exists and findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(i);
        // A fixed 1080 by 1920 exact size gives the list a phone-sized viewport to lay its rows
        // into.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The screen's own button (the rows hold views with the same id). */
    private static View screenButton(Activity screen, int id) {
        // The first child of the content frame is the screen's own layout root, and only its
        // direct children are searched, so same-id buttons nested inside list rows are skipped.
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == id) {
                return root.getChildAt(i);
            }
        }
        // The button must be a direct child of the layout root; anything deeper ends the test
        // here.
        throw new AssertionError("no button " + id);
    }

    private static void tap(View view) {
        view.performClick();
        // Idling the main looper runs the work the click posted before the caller asserts on
        // toasts or started intents.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Job 51: the market lists other shops' listings with their products; a category filters it; a row opens the shop. */
    @Test
    public void job51_browseAgencyMarket() throws Exception {
        // Two listings in categories 1 and 2 with rates 8 and 12; shop51b is published second.
        recruiter("shop51a", "13800000151", 1, 8);
        recruiter("shop51b", "13800000251", 2, 12);
        registerAccount("shop51", "secret", "13800000051");
        AgencyMarketActivity market = market(home("shop51"));

        RecyclerView list = rows(market, 2);
        // shop51b was published after shop51a, so it takes row 0.
        assertEquals("shop51b", text(row(list, 0), R.id.agency_shop_name)); // newest first
        View a = row(list, 1);
        assertEquals("shop51a", text(a, R.id.agency_shop_name));
        // The row turns the stored rate of 8 into its commission line.
        assertEquals("按成交额8%返给下级", text(a, R.id.agency_brokerage_scale));
        GridView products = a.findViewById(R.id.agency_product_list);
        waitUntil("the shop's products", () -> products.getAdapter().getCount() == 1);

        HorizontialListView types = market.findViewById(R.id.top_type);
        assertEquals(7, types.getAdapter().getCount()); // 全部 + the six seed categories
        // Position 1 picks category 1, so only shop51a (category 1) is left and shop51b (category
        // 2) drops out.
        types.performItemClick(null, 1, 1); // 服装鞋包
        list = rows(market, 1);
        assertEquals("shop51a", text(row(list, 0), R.id.agency_shop_name));

        tap(row(list, 0).findViewById(R.id.entry_shop));
        Intent shop = nextStarted(market);
        assertEquals(ShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
        // The shop page is addressed by the listing owner's shop id; 0 is the default when the
        // extra is missing.
        assertEquals(shopOf("shop51a"), shop.getLongExtra("shopId", 0));

        // The header's right button opens the market's explanation page in the web screen.
        click(market, R.id.header_right);
        Intent intro = nextStarted(market);
        assertEquals(WebActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals("代理市场说明", intro.getStringExtra("webTitle"));
    }

    /** The message of the open confirm popup, after which 确定 is tapped. */
    private static String confirm(Activity screen) {
        // The confirm popup is the application's most recently shown popup window and must be a
        // TextViewPW.
        PopupWindow popup = shadowOf(screen.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof TextViewPW);
        // The message is read before 确定 is tapped, and the tap runs through tap, so the looper is
        // idled afterwards.
        String message = text(popup.getContentView(), R.id.dialog_msg);
        tap(popup.getContentView().findViewById(R.id.sure));
        return message;
    }

    /** The wallet pays the open pay window. */
    private static void payFromWallet(Activity screen) {
        // The pay window only appears after the confirm step has been handled, so it is waited for
        // rather than read at once.
        waitUntil("the pay window", () -> shadowOf(screen.getApplication()).getLatestPopupWindow() instanceof PayPW);
        tap(shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pay_by_purse));
    }

    /** The apply screen once its market types and categories are in. */
    private static AgencyApplyActivity apply(Intent intent) {
        assertEquals(AgencyApplyActivity.class.getName(), intent.getComponent().getClassName());
        AgencyApplyActivity apply = Robolectric.buildActivity(AgencyApplyActivity.class, intent).setup().get();
        // Both the market-type list (three entries) and the category spinner's adapter arrive
        // asynchronously; the screen is usable only once both are set.
        waitUntil("the market types and categories", () -> ((ListView) apply.findViewById(R.id.agency_apply_type_list)).getAdapter().getCount() == 3
                && ((Spinner) apply.findViewById(R.id.select_type)).getAdapter() != null);
        return apply;
    }

    /**
     * Job 52: Home › 代理市场 › 入驻: a commission rate is required and must be 1–50; 10 % opens a one-month
     * listing paid from the wallet; the listing's manager renews it for another month.
     */
    @Test
    public void job52_openAndRenewAgencyListing() throws Exception {
        recruiter("shop52a", "13800000152", 1, 8);
        // The 130 here is what the balance checks below follow: 130 minus 60 gives 70, and a
        // renewal at 60 leaves 10.
        account("shop52", "13800000052", 130);
        AgencyMarketActivity market = market(home("shop52"));
        // Before opening, the market shows only the other shop's listing.
        rows(market, 1);
        tap(screenButton(market, R.id.join_agency));
        Intent open = nextStarted(market);
        AgencyApplyActivity apply = apply(open);
        // An empty rate is refused first; 60 is then refused as outside 1–50, and 10 is accepted.
        click(apply, R.id.apply);
        assertEquals("请设置佣金比例", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.edit_brokerage, "60");
        click(apply, R.id.apply);
        assertEquals("佣金比例 1-50之间 的整数！", ShadowToast.getTextOfLatestToast());

        type(apply, R.id.edit_brokerage, "10");
        click(apply, R.id.apply);
        assertEquals("您即将开通1个月的代理市场！", confirm(apply));
        payFromWallet(apply);
        waitUntil("入驻成功", () -> apply.isFinishing());
        assertEquals("入驻成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> listing;
        synchronized (backend.lock()) {
            listing = backend.store().table("proxyMarkets").first("shopId", shopOf("shop52"));
            assertEquals(10, ((Number) listing.get("brokerageScale")).intValue());
            assertEquals(1, ((Number) listing.get("categoryId")).intValue());
            // 130 minus one month at 60 leaves 70.
            assertEquals(70.0, backend.store().balance(shopOf("shop52")), 0.001);
        }
        String due = (String) listing.get("dueDate");

        // Robolectric does not return activity results by itself, so the apply screen's result
        // code is handed to the market, which reloads its list.
        shadowOf(market).receiveResult(open, shadowOf(apply).getResultCode(), null);
        // The shop's own listing is placed before the other shop's.
        RecyclerView list = rows(market, 2); // [mine, the other shop's]
        assertEquals("到期：" + due, text(row(list, 0), R.id.agency_due_date));
        // With a listing of its own, the screen's join button opens the listing manager instead of
        // the apply screen.
        tap(screenButton(market, R.id.join_agency));
        AgencyManagerActivity manager = next(market, AgencyManagerActivity.class);
        click(manager, R.id.header_right); // 续费
        AgencyApplyActivity renew = apply(nextStarted(manager));
        // The renewal form comes prefilled with the listing's current rate.
        assertEquals("10", text(renew, R.id.edit_brokerage));
        click(renew, R.id.apply);
        assertEquals("您即将续费1个月的代理市场！", confirm(renew));
        payFromWallet(renew);
        waitUntil("续费成功", () -> renew.isFinishing());
        assertEquals("续费成功", ShadowToast.getTextOfLatestToast());
        synchronized (backend.lock()) {
            // Renewing extends the existing listing rather than adding a second row for the shop.
            assertEquals(1, backend.store().table("proxyMarkets").where("shopId", shopOf("shop52")).size());
            assertTrue(((String) listing.get("dueDate")).compareTo(due) > 0);
            // 70 minus a second month at 60 leaves 10.
            assertEquals(10.0, backend.store().balance(shopOf("shop52")), 0.001);
        }
    }

    /**
     * Job 53: Home › 代理市场 › my listing › 置顶: an expired listing cannot be pinned; once renewed, the day's
     * first pin is free and the next one costs 5 元 from the wallet.
     */
    @Test
    public void job53_pinMyAgencyListing() throws Exception {
        // This shop publishes first and the other second.
        long mine = recruiter("shop53", "13800000053", 1, 10);
        recruiter("shop53a", "13800000153", 1, 8);
        Map<String, Object> listing;
        // Moving the due date into the past makes the listing expired; the 10 credited funds
        // exactly two paid pins at 5 each.
        synchronized (backend.lock()) { // the month has passed; money from a settled order
            listing = backend.store().table("proxyMarkets").get(mine);
            listing.put("dueDate", "2020-01-01 00:00:00");
            backend.store().credit(shopOf("shop53"), 10, "订单结算");
        }
        HomeActivity home = home("shop53");
        AgencyMarketActivity market = market(home);
        // Row 0 is the shop's own listing, which shows the expiry notice in place of a due date.
        View row = row(rows(market, 2), 0);
        assertEquals("您入驻代理市场的业务已过期，请续费！", text(row, R.id.agency_due_date));
        tap(row.findViewById(R.id.agency_btn));
        assertEquals("您入驻代理市场的业务已过期，无法置顶，请续费！", ShadowToast.getTextOfLatestToast());
        // The expired screen is closed and a fresh market is built after the due date is moved
        // forward, so the listing is loaded again as current.
        market.finish();

        synchronized (backend.lock()) { // renewed (job 52)
            listing.put("dueDate", "2099-01-01 00:00:00");
        }
        AgencyMarketActivity again = market(home);
        // once the app has taken a pin's answer it shows the list again (its last request is the market list)
        BooleanSupplier listShown = () -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing()
                && "正在加载代理市场信息...".equals(shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
        // The first pin of the day is offered for free through a confirm popup rather than the pay
        // window.
        tap(row(rows(again, 2), 0).findViewById(R.id.agency_btn));
        waitUntil("the pin offer", () -> shadowOf(again.getApplication()).getLatestPopupWindow() instanceof TextViewPW);
        assertEquals("本次置顶为免费，一天只有一次免费哦，亲要好好珍惜！", confirm(again));
        // A non-empty topDate on the stored listing shows that the pin reached the store.
        waitUntil("the pin", () -> !"".equals(topDate(listing)));
        waitUntil("the list after the pin", listShown);

        // The paid offer also checks that the popup is showing, which tells it apart from the free
        // offer's popup after that one is dismissed.
        Runnable paidPin = () -> {
            tap(row(rows(again, 2), 0).findViewById(R.id.agency_btn));
            waitUntil("the paid pin offer", () -> shadowOf(again.getApplication()).getLatestPopupWindow() instanceof TextViewPW
                    && shadowOf(again.getApplication()).getLatestPopupWindow().isShowing());
            assertEquals("您的免费置顶已经用掉，本次是要收取5.00元，确定要置顶吗？", confirm(again));
            payFromWallet(again);
        };
        paidPin.run();
        // 10 minus the first paid pin of 5 leaves 5 in the wallet.
        waitUntil("the paid pin", () -> backendBalance("shop53") == 5.0);
        waitUntil("the list after the paid pin", listShown);

        // a second paid pin in the same visit: the balance the app keeps follows the wallet down to 0
        paidPin.run();
        waitUntil("the list after the second paid pin", listShown);
        // 5 minus the second paid pin leaves 0 in the store's wallet.
        assertEquals(0.0, backendBalance("shop53"), 0.001);
        // The locally stored user info for the logged-in user must show the same 0, not a figure
        // left from before the pins.
        assertEquals(0.0, UserDbManager.getInstance(again).getUserInfo(BaseActivity.userId).getMoney(), 0.001);
    }

    /**
     * Polled from waitUntil, so it reads under the same lock as every other store access.
     */
    private String topDate(Map<String, Object> listing) {
        synchronized (backend.lock()) {
            return (String) listing.get("topDate");
        }
    }

    private double backendBalance(String user) {
        synchronized (backend.lock()) {
            return backend.store().balance(shopOf(user));
        }
    }

    /**
     * Job 54: Home › 代理市场 › a listing › 加入: a shop without a name is asked to complete it first; once named
     * it becomes the listing shop's agent, shows as such in the market, and Home's 商品管理 opens the agent's products.
     */
    @Test
    public void job54_becomeAgentOfAnotherShop() throws Exception {
        long listing = recruiter("shop54a", "13800000154", 1, 8);
        registerAccount("shop54", "secret", "13800000054");
        long me = shopOf("shop54");
        synchronized (backend.lock()) { // a shop that never filled in its name
            // A blank name stands for a shop whose profile was never filled in.
            backend.store().table("shops").get(me).put("name", "");
        }
        AgencyMarketActivity unnamed = market(home("shop54"));
        // The row's own join button, not the screen's, opens the join screen for that listing.
        tap(row(rows(unnamed, 1), 0).findViewById(R.id.join_agency));
        AgencyJoinActivity refused = next(unnamed, AgencyJoinActivity.class);
        // With a blank name the join is refused and no membership is written.
        click(refused, R.id.join_agency);
        assertEquals("请您先完善自己的商铺信息", ShadowToast.getTextOfLatestToast());

        synchronized (backend.lock()) { // named through the shop profile (job 11)
            backend.store().table("shops").get(me).put("name", "小五金");
        }
        // A fresh Home is opened after the name is set, so the later result from the market
        // reaches this Home.
        HomeActivity home = home("shop54");
        Intent open = marketIntent(home);
        AgencyMarketActivity market = Robolectric.buildActivity(AgencyMarketActivity.class, open).setup().get();
        tap(row(rows(market, 1), 0).findViewById(R.id.join_agency));
        Intent joinIntent = nextStarted(market);
        AgencyJoinActivity join = Robolectric.buildActivity(AgencyJoinActivity.class, joinIntent).setup().get();
        // The join screen shows the listing shop's name and its rate of 8.
        assertEquals("店铺名称：shop54a", text(join, R.id.agency_shop_name));
        assertEquals("该店铺将按8%的订单交易额返给您。", text(join, R.id.agency_shop_brokerage));
        click(join, R.id.join_agency);
        waitUntil("the agency", () -> join.isFinishing());
        assertEquals("您已成为该店的代理", ShadowToast.getTextOfLatestToast());
        synchronized (backend.lock()) {
            // The membership row links the joining shop to both the listing and the listing's
            // owner shop.
            Map<String, Object> member = backend.store().table("proxyMembers").first("joinShopId", me);
            assertEquals(listing, ((Number) member.get("proxyMarketId")).longValue());
            assertEquals(shopOf("shop54a"), ((Number) member.get("shopId")).longValue());
        }

        // Hands the join screen's result to the market so it reloads with the joined shop at the
        // top.
        shadowOf(market).receiveResult(joinIntent, shadowOf(join).getResultCode(), null);
        RecyclerView list = rows(market, 2); // [the shop I joined, the market]
        assertEquals("shop54a", text(row(list, 0), R.id.agency_shop_name));
        // An agent cannot open a listing of its own while it belongs to another shop's listing.
        tap(screenButton(market, R.id.join_agency));
        assertEquals("请先取消代理，方可入驻代理市场！", ShadowToast.getTextOfLatestToast());

        click(market, R.id.header_back);
        // Once Home has the market's result, its product tile routes the agent to the proxy
        // product screen.
        shadowOf(home).receiveResult(open, shadowOf(market).getResultCode(), null);
        tapTile(home, R.id.home_function_grid, "商品管理");
        assertEquals(ProxyProductActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    /** Another shop (or mine) joins a listing as its agent, through the dev API. */
    private void joins(String user, long listing) throws Exception {
        // The dev endpoint writes the membership directly and skips the join screens that job 54
        // covers; code 1 means it was accepted.
        assertEquals(1, call("dev/joinProxy", new FormBody.Builder().add("shopId", "" + shopOf(user))
                .add("proxyMarketId", "" + listing).build()).get("code").getAsInt());
    }

    /** Job 55: Home › 代理市场 › the joined listing › 取消代理: the shop leaves and 商品管理 opens its own products again. */
    @Test
    public void job55_cancelMyAgency() throws Exception {
        long listing = recruiter("shop55a", "13800000155", 1, 8);
        registerAccount("shop55", "secret", "13800000055");
        joins("shop55", listing); // job 54
        HomeActivity home = home("shop55");
        Intent open = marketIntent(home);
        AgencyMarketActivity market = Robolectric.buildActivity(AgencyMarketActivity.class, open).setup().get();
        // The joined listing takes row 0; its action button here is the cancel button.
        View joined = row(rows(market, 2), 0);
        assertEquals("shop55a", text(joined, R.id.agency_shop_name));
        tap(joined.findViewById(R.id.agency_btn));
        waitUntil("代理已取消", () -> "代理已取消".equals(ShadowToast.getTextOfLatestToast()));
        // After cancelling, only the market's own entry is left in the list.
        rows(market, 1);
        synchronized (backend.lock()) {
            // The store no longer holds a membership for this shop.
            assertEquals(null, backend.store().table("proxyMembers").first("joinShopId", shopOf("shop55")));
        }

        click(market, R.id.header_back);
        shadowOf(home).receiveResult(open, shadowOf(market).getResultCode(), null);
        tapTile(home, R.id.home_function_grid, "商品管理");
        // With no membership, Home's product tile opens the shop's own product manager again.
        assertEquals(ProductManagerActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    /**
     * Job 56: Home › 代理市场 › 代理市场管理 › 下级代理: with no agents yet, messaging them all is refused; once two
     * shops have joined, the manager counts them and the list shows them, a row opens the agent's shop page
     * and 群发 addresses both.
     */
    @Test
    public void job56_listMySubAgents() throws Exception {
        // The shop's own listing, with a rate of 10.
        long listing = recruiter("shop56", "13800000056", 1, 10);
        AgencyMarketActivity market = market(home("shop56"));
        rows(market, 1); // my listing
        tap(screenButton(market, R.id.join_agency));
        AgencyManagerActivity manager = next(market, AgencyManagerActivity.class);
        // The manager's count loads asynchronously, so its text is waited for.
        waitUntil("the count", () -> "共有0下级代理".equals(text(manager, R.id.agency_customer_count)));
        click(manager, R.id.agency_customer_layout);
        AgencyCustomerActivity none = next(manager, AgencyCustomerActivity.class);
        // Messaging all agents is refused while there are none.
        click(none, R.id.msg_to_all);
        assertEquals("您还没有下级代理商", ShadowToast.getTextOfLatestToast());
        none.finish();

        registerAccount("shop56a", "secret", "13800000156");
        registerAccount("shop56b", "secret", "13800000256");
        // shop56a joins before shop56b; that order shows in the agent list and in the message's
        // shop ids.
        joins("shop56a", listing);
        joins("shop56b", listing);
        // A new manager is opened from the same market so the count is loaded again after the
        // joins.
        tap(screenButton(market, R.id.join_agency));
        AgencyManagerActivity again = next(market, AgencyManagerActivity.class);
        waitUntil("the count", () -> "共有2下级代理".equals(text(again, R.id.agency_customer_count)));
        click(again, R.id.agency_customer_layout);
        AgencyCustomerActivity agents = next(again, AgencyCustomerActivity.class);
        ListView list = agents.findViewById(R.id.agency_customer_list);
        waitUntil("the agents", () -> list.getAdapter().getCount() == 2);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("shop56a", text(first, R.id.agency_shop_name));
        assertEquals("联系电话：13800000156", text(first, R.id.agency_phone));
        // Only the label and leading digits are checked, since the join time depends on when the
        // test runs.
        assertTrue(text(first, R.id.agency_creation_date).startsWith("加入时间：20"));

        list.performItemClick(first, 0, 0);
        Intent page = nextStarted(agents);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The agent's shop page address ends with that agent's shop id.
        assertEquals("http://www.shop.example/" + shopOf("shop56a"), page.getStringExtra("webUrl"));
        click(agents, R.id.msg_to_all);
        Intent message = nextStarted(agents);
        assertEquals(AgencyMsgActivity.class.getName(), message.getComponent().getClassName());
        // The ids of both agents are joined with a comma, in join order.
        assertEquals(shopOf("shop56a") + "," + shopOf("shop56b"), message.getStringExtra("shopIds"));
    }

    /** Home › 商品管理 of an agent, once Home knows the shop is one. */
    private static ProxyProductActivity agentProducts(HomeActivity home) {
        // A one-element array lets the lambda hand the captured intent out to the enclosing
        // method.
        Intent[] next = new Intent[1];
        // Home learns that the shop is an agent asynchronously, so the tile is tapped again on
        // each poll until it starts the proxy product screen.
        waitUntil("the agent's products", () -> {
            tapTile(home, R.id.home_function_grid, "商品管理");
            next[0] = shadowOf(home).getNextStartedActivity();
            return next[0].getComponent().getClassName().equals(ProxyProductActivity.class.getName());
        });
        // The screen is built from the last intent captured, which is the proxy product one.
        return Robolectric.buildActivity(ProxyProductActivity.class, next[0]).setup().get();
    }

    private static String productName(GridView grid, int i) {
        // A fresh cell is created from the adapter for each call, so the grid need not be laid
        // out.
        return text(grid.getAdapter().getView(i, null, grid), R.id.product_name);
    }

    /**
     * Job 57: an agent's Home › 商品管理 shows its upper shop's products: none while that shop has no categories;
     * then by category (分类 picks another), a product opens its page in the agent's shop and can be shared.
     */
    @Test
    public void job57_sellUpperShopsProducts() throws Exception {
        long listing = recruiter("shop57a", "13800000157", 1, 8);
        registerAccount("shop57", "secret", "13800000057");
        joins("shop57", listing); // job 54
        HomeActivity home = home("shop57");
        // The first visit happens before the upper shop has any categories, which ends in the
        // toast waited for below.
        agentProducts(home);
        waitUntil("上级代理未设置商品分类", () -> "上级代理未设置商品分类".equals(ShadowToast.getTextOfLatestToast()));

        long upper = shopOf("shop57a");
        long shirt;
        synchronized (backend.lock()) { // the upper shop sorts its products (jobs 17, 19)
            Table types = backend.store().table("productTypes");
            // Two categories for the upper shop, women's and men's, with cityId 0.
            long women = (Long) types.insert(Table.row("shopId", upper, "name", "女装", "cityId", 0L)).get("id");
            long men = (Long) types.insert(Table.row("shopId", upper, "name", "男装", "cityId", 0L)).get("id");
            Table products = backend.store().table("products");
            // The dress goes in the first category and the shirt in the second; the shirt's id is
            // kept for the page address.
            products.insert(Table.row("shopId", upper, "name", "连衣裙", "image", "", "introduce", "真丝", "price", 159.9,
                    "value", 199.0, "footTypeId", women, "orderNum", 0));
            shirt = (Long) products.insert(Table.row("shopId", upper, "name", "衬衫", "image", "", "introduce", "纯棉",
                    "price", 89.0, "value", 0.0, "footTypeId", men, "orderNum", 0)).get("id");
        }
        // A new product screen loads the categories and shows the first one's products, here just
        // the dress.
        ProxyProductActivity products = agentProducts(home);
        GridView grid = products.findViewById(R.id.product_grid);
        waitUntil("the first category's products", () -> grid.getAdapter().getCount() == 1);
        assertEquals("连衣裙", productName(grid, 0));

        click(products, R.id.header_right); // 分类
        // The 分类 button opens a popup whose list holds the upper shop's two categories.
        ListView types = shadowOf(products.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pws_list_view);
        assertEquals(2, types.getAdapter().getCount());
        // Position 1 picks the men's category, so the grid switches to the shirt.
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1); // 男装
        waitUntil("the men's products", () -> grid.getAdapter().getCount() == 1 && "衬衫".equals(productName(grid, 0)));

        View cell = grid.getAdapter().getView(0, null, grid);
        grid.performItemClick(cell, 0, 0);
        Intent page = nextStarted(products);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The product page sits under the agent's own shop id with the upper shop's product id.
        assertEquals("http://www.shop.example/" + shopOf("shop57") + "/item-" + shirt + ".html", page.getStringExtra("webUrl"));
        // The cell's share button opens the share popup.
        tap(cell.findViewById(R.id.share));
        assertTrue(shadowOf(products.getApplication()).getLatestPopupWindow() instanceof SharePW);
    }
}
