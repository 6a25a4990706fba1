/*
 * Robolectric tests for the order screens of the shop app. Each test registers its own accounts
 * and seeds orders, either through dev routes that act for buyers and other shops or by writing
 * rows straight into the backend store. It then walks hub, list and detail screens through the
 * list and detail helpers, acts on the detail screen, and checks the toasts, views and stored rows
 * that result. All reads and writes of the store happen while holding backend.lock(). The helpers
 * wait on replies that arrive asynchronously, so a test only asserts on a screen after its data
 * has landed.
 */
package com.mellavo.manager;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.activity.ExpressageActivity;
import com.mellavo.manager.activity.OrderActivity;
import com.mellavo.manager.activity.OrderDetailsActivity;
import com.mellavo.manager.activity.OrderListActivity;
import com.mellavo.manager.activity.WebActivity;
import com.mellavo.manager.db.DeliveryDbManager;
import com.mellavo.manager.db.UserDbManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backend.Store;
import backend.Table;
import okhttp3.FormBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders: retail, wholesale, agency and purchase orders (inventory/jobs.md, E, jobs 27–37). */
public class OrderTest extends AppTest {

    /** The items of an order as the app sends them: one product, price and count. */
    private static String items(long productId, String name, double price, int count) {
        // Builds a one-element JSON array by plain concatenation; name is inserted unescaped, so a
        // quote in it would break the JSON. For example, items(7, "手工皂", 12.5, 2) gives one entry
        // with price 12.5 and carCount 2.
        return "[{\"id\":" + productId + ",\"name\":\"" + name + "\",\"image\":\"\",\"price\":" + price
                + ",\"carCount\":" + count + ",\"specVal\":\"标准\"}]";
    }

    /** A dev route (another actor's act); returns the id of the order it made or changed. */
    private long dev(String path, String... keyValues) throws Exception {
        // Pairs the varargs as key, value, key, value; with an odd count, the trailing key has no
        // value and is dropped, because the loop stops once i + 1 reaches the length.
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        // The reply JSON itself is the assertion message, so a failed route shows the backend's
        // whole answer rather than just the code.
        JsonObject reply = call(path, form.build());
        assertEquals(reply.toString(), 1, reply.get("code").getAsInt());
        // Every route used here must answer code 1 and carry data.id; the returned id is how tests
        // find the order row later.
        return reply.getAsJsonObject("data").get("id").getAsLong();
    }

    /** A buyer orders at the shop: 2 × 12.50 plus 6.00 postage. */
    private long buyerOrders(long shopId, String buyer, String phone, String... more) throws Exception {
        // These defaults fix the amounts the tests assert: 2 × 12.50 = 25.00 of goods, plus 6.00
        // postage, gives a 31.00 total.
        String[] params = {"shopId", "" + shopId, "userName", buyer, "userPhone", phone, "userAddr", "杭州市西湖区文三路1号",
                "mark", "尽快发货", "postPay", "6", "content", items(7, "手工皂", 12.5, 2)};
        // The extra pairs go after the defaults, so callers can add keys such as deliveryTypeId,
        // supplierShopId or brokerage to the same form.
        String[] all = new String[params.length + more.length];
        System.arraycopy(params, 0, all, 0, params.length);
        System.arraycopy(more, 0, all, params.length, more.length);
        return dev("dev/placeOrder", all);
    }

    /** Taps a row of the hub and returns the order list it opens, once it shows its orders. */
    private static OrderListActivity list(OrderActivity hub, int rowId, int tabId) {
        // the second row is 批发订单 or 进货订单 once the hub knows which (a tap before that starts nothing)
        waitUntil("the hub's rows", () -> !text(hub, R.id.wholesale_name).isEmpty() || rowId != R.id.wholesale_layout);
        // The dialog is taken after the tap and before the list screen is built, so any new dialog
        // seen later belongs to the list screen.
        click(hub, rowId);
        Dialog before = ShadowDialog.getLatestDialog();
        // The list screen is built from the intent the hub started, because Robolectric does not
        // launch started activities by itself.
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, nextStarted(hub)).setup().get();
        // On the first tab, the list request already made on opening is the one wanted, so no tab
        // tap or extra wait is needed.
        if (tabId != R.id.order_wait_customer_pay_relative) {
            // the first tab's reply must not land after the tapped tab's: its list request (after a
            // count that may show no dialog) shows a dialog of its own, which closes on the reply
            waitUntil("the first tab's orders", () -> ShadowDialog.getLatestDialog() != before
                    && !ShadowDialog.getLatestDialog().isShowing());
            click(list, tabId);
        }
        ListView orders = list.findViewById(R.id.order_list);
        // Waiting for a non-empty adapter means this helper only suits tabs that hold at least one
        // order; on an empty tab it would wait in vain.
        waitUntil("the orders", () -> orders.getAdapter().getCount() > 0);
        return list;
    }

    /** Taps a row of the list and returns the order's detail screen, once it shows its items. */
    private static OrderDetailsActivity detail(OrderListActivity list, int position) {
        ((ListView) list.findViewById(R.id.order_list)).performItemClick(null, position, position);
        // Idling the main looper runs work posted by the click, so that the detail intent has been
        // started before nextStarted reads it.
        shadowOf(Looper.getMainLooper()).idle();
        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class, nextStarted(list)).setup().get();
        ListView items = detail.findViewById(R.id.order_pro_list);
        // Both conditions are needed: the items and the order type come from the reply, and
        // asserting before both arrive would read empty views.
        waitUntil("the order's items", () -> items.getAdapter() != null && items.getAdapter().getCount() > 0
                && !text(detail, R.id.order_type).isEmpty());
        return detail;
    }

    private Map<String, Object> record(String table, long id) {
        // Tests read rows while app threads may be calling the backend, so the read holds the same
        // lock the backend uses.
        synchronized (backend.lock()) {
            return Table.copy(backend.store().table(table).get(id));
        }
    }

    /** Job 27: the hub counts the orders in progress, the list shows them by status, a row opens its detail. */
    @Test
    public void job27_listRetailOrdersAndViewOne() throws Exception {
        // Each test uses its own account names and phone numbers, so the rows it seeds and counts
        // do not mix with other tests' rows.
        registerAccount("shop27", "secret", "13800000027");
        long shop = shopOf("shop27");
        long unpaid = buyerOrders(shop, "李四", "13900000001");
        // The second order is paid at once, so the shop has one unpaid and one paid order: both
        // count as in progress, which gives the hub's "2单正在处理".
        dev("dev/payOrder", "orderId", "" + buyerOrders(shop, "王五", "13900000002"));

        OrderActivity hub = orderHub("shop27");
        waitUntil("the hub's count", () -> "2单正在处理".equals(text(hub, R.id.my_order_num)));
        OrderListActivity list = list(hub, R.id.my_order_layout, R.id.order_wait_customer_pay_relative);
        // The three tab counts split the two orders by status: one waiting for payment, one
        // waiting to be sent, none waiting for receipt.
        assertEquals("1", text(list, R.id.order_wait_customer_pay));
        assertEquals("1", text(list, R.id.order_wait_shop_send));
        assertEquals("0", text(list, R.id.order_wait_customer_receive));
        ListView orders = list.findViewById(R.id.order_list);
        // The first tab shows only the unpaid order, so the list holds exactly one row: 李四's.
        assertEquals(1, orders.getAdapter().getCount());
        View row = orders.getAdapter().getView(0, null, orders);
        assertEquals("李四", ((TextView) row.findViewById(R.id.order_user_name)).getText().toString());
        // The row shows the total with postage: 25.00 + 6.00 = 31.00.
        assertEquals("￥31.00", ((TextView) row.findViewById(R.id.order_pro_price)).getText().toString());
        assertEquals("待付款", ((TextView) row.findViewById(R.id.order_status)).getText().toString());

        OrderDetailsActivity detail = detail(list, 0);
        // The order number is made by the backend, so the expected value is read from the stored
        // row rather than written into the test.
        assertEquals(record("orders", unpaid).get("number"), text(detail, R.id.order_details_number));
        assertEquals("普通订单", text(detail, R.id.order_type));
        assertEquals("待付款", text(detail, R.id.order_details_status));
        assertEquals("李四", text(detail, R.id.order_details_user_name));
        assertEquals("尽快发货", text(detail, R.id.order_details_mark));
        // The detail screen shows the goods amount and the total separately: 25.00 without postage
        // and 31.00 with it.
        assertEquals("￥25.00", text(detail, R.id.order_details_money));
        assertEquals("￥31.00", text(detail, R.id.order_details_total_money));
        assertEquals("提醒买家", text(detail, R.id.remind_customer));
        View item = ((ListView) detail.findViewById(R.id.order_pro_list)).getAdapter().getView(0, null, null);
        // Each item line shows the unit price with two decimals and the count: 12.5 is shown as
        // 12.50.
        assertEquals("12.50 x 2", ((TextView) item.findViewById(R.id.order_pro_price)).getText().toString());
        // the buyer's phone is a tap away
        click(detail, R.id.order_details_user_phone_linear);
        // Only the dial intent is checked; the test does not follow a call.
        Intent dial = nextStarted(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
    }

    /** Job 28: 修改价格 changes the goods amount of an unpaid order; an empty or over-precise amount is refused. */
    @Test
    public void job28_changeOrderPrice() throws Exception {
        registerAccount("shop28", "secret", "13800000028");
        long order = buyerOrders(shopOf("shop28"), "李四", "13900000001");
        OrderDetailsActivity detail = detail(list(orderHub("shop28"), R.id.my_order_layout, R.id.order_wait_customer_pay_relative), 0);
        assertEquals("修改价格", text(detail, R.id.header_right));
        click(detail, R.id.header_right);
        // The price form opens in a popup window, so its views are reached through the latest
        // popup's content view rather than the activity.
        View form = shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView();
        // Pressing sure with the field still empty gives the first refusal.
        form.findViewById(R.id.sure).performClick();
        assertEquals("请输入您的总价", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.dialog_msg)).setText("20.125");
        form.findViewById(R.id.sure).performClick();
        assertEquals("金额精确到小数点后2位", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.dialog_msg)).setText("20.5");
        form.findViewById(R.id.sure).performClick();
        waitUntil("the new price", () -> "订单价格已修改".equals(ShadowToast.getTextOfLatestToast()));
        // Postage is kept when the goods amount changes: 20.50 + 6.00 = 26.50.
        assertEquals("￥20.50", text(detail, R.id.order_details_money));
        assertEquals("￥26.50", text(detail, R.id.order_details_total_money));
        // The stored money field holds the new goods amount, without postage; it is compared with
        // a tolerance because it is read back as a Number.
        assertEquals(20.5, ((Number) record("orders", order).get("money")).doubleValue(), 0.001);
    }

    /** Job 29: 提醒买家 sends the buyer of an unpaid order an SMS. */
    @Test
    public void job29_remindBuyerToPay() throws Exception {
        registerAccount("shop29", "secret", "13800000029");
        // A phone number unique to this test lets smsLog return only the reminder for this order.
        long order = buyerOrders(shopOf("shop29"), "李四", "13900000029");
        OrderDetailsActivity detail = detail(list(orderHub("shop29"), R.id.my_order_layout, R.id.order_wait_customer_pay_relative), 0);
        click(detail, R.id.remind_customer);
        waitUntil("the reminder", () -> "短信发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, Object>> sms = backend.smsLog("13900000029");
        assertEquals(1, sms.size());
        // The SMS quotes the total with postage, 31.00, not the goods amount of 25.00.
        assertTrue(sms.get(0).get("text").toString().contains("订单" + record("orders", order).get("number") + "尚未付款，应付￥31.00"));
    }

    /** The shop's delivery method 顺丰速运 (set up in job 25); returns its id. */
    private long deliveryType(long shopId) {
        synchronized (backend.lock()) {
            // The row is inserted directly and its generated id read back; deliveryCorpId 1L is
            // the corp whose name 顺丰速运 job 30 expects on the courier form.
            return (Long) backend.store().table("deliveryTypes").insert(Table.row("shopId", shopId, "deliveryCorpId", 1L,
                    "mark", "", "createDate", "2026-01-01 10:00:00", "price", 10.0, "orderNum", 1, "isDelete", 0)).get("id");
        }
    }

    /** Job 30: 立即发货 on a paid order opens the courier form (company of the buyer's choice); a tracking number is needed. */
    @Test
    public void job30_shipOrder() throws Exception {
        registerAccount("shop30", "secret", "13800000030");
        long shop = shopOf("shop30");
        // The order names the shop's delivery method, so the courier form can fill in the company
        // the buyer chose.
        long order = buyerOrders(shop, "李四", "13900000001", "deliveryTypeId", "" + deliveryType(shop));
        dev("dev/payOrder", "orderId", "" + order);
        OrderActivity hub = orderHub("shop30");
        // The hub saves the shop's delivery methods locally; the wait keeps the courier form below
        // from opening before that store has any row for this user.
        waitUntil("the shop's delivery methods kept", () -> DeliveryDbManager.getInstance(hub).hasDeliveryType(BaseActivity.userId) > 0);
        OrderDetailsActivity detail = detail(list(hub, R.id.my_order_layout, R.id.order_wait_shop_send_relative), 0);
        assertEquals("立即发货", text(detail, R.id.remind_customer));
        click(detail, R.id.remind_customer);
        // As with the list and detail screens, the courier form is built from the intent the
        // detail screen started.
        ExpressageActivity form = Robolectric.buildActivity(ExpressageActivity.class, nextStarted(detail)).setup().get();
        assertEquals("顺丰速运", text(form, R.id.edit_express));
        // The first tap on header_right comes before any tracking number is typed, so it is
        // refused with a toast and nothing is sent.
        click(form, R.id.header_right);
        assertEquals("请输入快递单号 ！", ShadowToast.getTextOfLatestToast());

        type(form, R.id.edit_logistics, "SF1234567890");
        click(form, R.id.header_right);
        waitUntil("the shipment", () -> "发货成功 !".equals(ShadowToast.getTextOfLatestToast()));
        // After a shipment is accepted, the form closes itself, which is why the test checks
        // isFinishing.
        assertTrue(form.isFinishing());
        Map<String, Object> sent = record("orders", order);
        // Shipping moves the stored order to status 2, the same value jobs 31 and 37 set by hand
        // for a sent order.
        assertEquals(2, ((Number) sent.get("orderStatus")).intValue());
        assertEquals("顺丰速运", sent.get("express"));
        assertEquals("SF1234567890", sent.get("logisticsNo"));
    }

    /** Job 31: 查看物流 on a sent order opens the courier's tracking page for its number. */
    @Test
    public void job31_trackShipment() throws Exception {
        registerAccount("shop31", "secret", "13800000031");
        long shop = shopOf("shop31");
        long delivery = deliveryType(shop);
        long order = buyerOrders(shop, "李四", "13900000001", "deliveryTypeId", "" + delivery);
        dev("dev/payOrder", "orderId", "" + order);
        // Writing the row directly skips the shipping screens; senddate is set so the detail
        // screen shows the send time.
        synchronized (backend.lock()) { // shipped as in job 30
            Map<String, Object> o = backend.store().table("orders").get(order);
            o.put("orderStatus", 2);
            o.put("express", "顺丰速运");
            o.put("logisticsNo", "SF1234567890");
            o.put("senddate", Store.now());
        }
        // Once the order is at status 2, it is listed on the third tab, which holds orders waiting
        // for the buyer to receive them.
        OrderDetailsActivity detail = detail(list(orderHub("shop31"), R.id.my_order_layout, R.id.order_wait_customer_receive_relative), 0);
        assertEquals("发货时间", text(detail, R.id.date_text));
        assertEquals("顺丰速运", text(detail, R.id.order_details_express));
        assertEquals("SF1234567890", text(detail, R.id.order_details_logistics));
        click(detail, R.id.order_check);
        Intent web = nextStarted(detail);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("查看物流", web.getStringExtra("webTitle"));
        // The tracking URL is built from the courier's code and the logistics number stored on the
        // order.
        assertEquals("http://m.kuaidi100.com/index_all.html?type=shunfeng&postid=SF1234567890", web.getStringExtra("webUrl"));
    }

    /**
     * Job 32: a supplier's hub lists the wholesale orders other shops placed with it (提醒买家 and 修改价格 at hand) and the agency
     * orders of its products (neither at hand); each is the first order of its kind.
     */
    @Test
    public void job32_listWholesaleAndAgencyOrders() throws Exception {
        registerAccount("shop32", "secret", "13800000032");
        registerAccount("buyer32", "secret", "13800001032");
        registerAccount("agent32", "secret", "13800002032");
        long shop = shopOf("shop32");
        // Both market rows must exist for the hub to show its wholesale and agency rows, and they
        // must be inserted before the hub opens.
        synchronized (backend.lock()) { // the shop lists itself in both markets (jobs 45, 52)
            backend.store().table("marketSources").insert(Table.row("shopId", shop, "shopName", "shop32", "categoryId", 1L,
                    "dueDate", "2030-01-01 00:00:00", "createDate", Store.now(), "serialNo", 0, "isDelete", 0));
            backend.store().table("proxyMarkets").insert(Table.row("shopId", shop, "shopName", "shop32", "categoryId", 1L,
                    "brokerageScale", 10, "dueDate", "2030-01-01 00:00:00", "createDate", Store.now(), "isDelete", 0));
        }
        // A purchase order placed by another shop with this shop as upShopId becomes this shop's
        // wholesale order; postPay 0 is what the detail shows as 包邮.
        dev("dev/placePurchaseOrder", "shopId", "" + shopOf("buyer32"), "upShopId", "" + shop, "userName", "张采购",
                "userPhone", "13800001032", "userAddr", "宁波市海曙区", "postPay", "0", "content", items(7, "手工皂", 10, 20));
        // A retail order at the agent's shop that names this shop as supplier becomes this shop's
        // agency order, with a brokerage of 3.50.
        buyerOrders(shopOf("agent32"), "李四", "13900000001", "supplierShopId", "" + shop, "brokerage", "3.5");

        OrderActivity hub = orderHub("shop32");
        // The second row's label switches to 批发订单 only once the hub knows this shop is a supplier,
        // so the label is waited on together with the counts.
        waitUntil("the wholesale and agency counts", () -> "批发订单".equals(text(hub, R.id.wholesale_name))
                && "1单正在处理".equals(text(hub, R.id.wholesale_num)) && "1单正在处理".equals(text(hub, R.id.agency_num)));
        assertEquals("零售订单", text(hub, R.id.my_order_name));

        OrderListActivity wholesale = list(hub, R.id.wholesale_layout, R.id.order_wait_customer_pay_relative);
        assertEquals("批发订单", text(wholesale, R.id.header_title));
        OrderDetailsActivity detail = detail(wholesale, 0);
        assertEquals("张采购", text(detail, R.id.order_details_user_name));
        assertEquals("包邮", text(detail, R.id.order_details_post_pay));
        assertEquals("普通订单", text(detail, R.id.order_type));
        assertEquals("提醒买家", text(detail, R.id.remind_customer));
        // On a wholesale order, the supplier keeps both actions, reminding the buyer and changing
        // the price, like on its own retail orders.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.remind_customer).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.header_right).getVisibility());

        // The hub is still the current activity, so its agency row can be tapped after the
        // wholesale list has been opened.
        OrderListActivity agency = list(hub, R.id.agency_layout, R.id.order_wait_customer_pay_relative);
        ListView orders = agency.findViewById(R.id.order_list);
        View row = orders.getAdapter().getView(0, null, orders);
        assertEquals("李四", ((TextView) row.findViewById(R.id.order_user_name)).getText().toString());
        // Agency rows show the brokerage instead of leaving it out: 3.5 is shown as ￥3.50.
        assertEquals("￥3.50", ((TextView) row.findViewById(R.id.order_brokerage)).getText().toString());
        OrderDetailsActivity agencyDetail = detail(agency, 0);
        assertEquals("代理订单", text(agencyDetail, R.id.order_type));
        // On an agency order, the supplier gets neither action: the remind button is hidden but
        // keeps its space, and the price button is removed entirely.
        assertEquals(View.INVISIBLE, agencyDetail.findViewById(R.id.remind_customer).getVisibility());
        assertEquals(View.GONE, agencyDetail.findViewById(R.id.header_right).getVisibility());
    }

    /**
     * The shop (user) took a product of the supplier into its shop (job 41) and ordered it (job 44):
     * count × price plus 10.00 postage; returns the purchase order's id.
     */
    private long purchases(String user, String supplier, double price, int count) throws Exception {
        long product;
        synchronized (backend.lock()) {
            // The product is marked isPurPro and belongs to the buyer's own shop; job 33 checks
            // that its item row shows the is_pur_pro mark.
            product = (Long) backend.store().table("products").insert(Table.row("shopId", shopOf(user), "name", "手工皂",
                    "isPurPro", 1, "isDelete", 0)).get("id");
        }
        // The totals are count × price plus 10.00 postage: for example, 5 × 10 + 10 = 60.00 and 15
        // × 10 + 10 = 160.00.
        return dev("dev/placePurchaseOrder", "shopId", "" + shopOf(user), "upShopId", "" + shopOf(supplier),
                "userName", user, "userPhone", "13800000000", "userAddr", "杭州市西湖区", "postPay", "10",
                "content", items(product, "手工皂", price, count));
    }

    /** Moves a purchase order on as its earlier steps would (pay, job 34; the supplier sends it). */
    private void purchaseStatus(long order, int status) {
        synchronized (backend.lock()) {
            Map<String, Object> o = backend.store().table("purchaseOrders").get(order);
            o.put("orderStatus", status);
            // Status 2 or above counts as sent and gets a send time; lower statuses get an empty
            // senddate, which the screens read as not yet sent.
            o.put("senddate", status >= 2 ? Store.now() : "");
        }
    }

    /** Job 33: a shop that took products from a supplier has 进货订单; a row opens the paying side of the order. */
    @Test
    public void job33_listPurchaseOrders() throws Exception {
        registerAccount("shop33", "secret", "13800000033");
        registerAccount("sup33", "secret", "13800001033");
        purchases("shop33", "sup33", 5, 10);
        OrderActivity hub = orderHub("shop33");
        // The second row becomes 进货订单 for a shop that buys, and the first row is then labelled
        // 我的订单 instead of 零售订单.
        waitUntil("the purchase count", () -> "进货订单".equals(text(hub, R.id.wholesale_name))
                && "1单正在处理".equals(text(hub, R.id.wholesale_num)));
        assertEquals("我的订单", text(hub, R.id.my_order_name));
        OrderListActivity list = list(hub, R.id.wholesale_layout, R.id.order_wait_customer_pay_relative);
        assertEquals("进货订单", text(list, R.id.header_title));
        OrderDetailsActivity detail = detail(list, 0);
        assertEquals("钱包付款", text(detail, R.id.remind_customer));
        assertEquals("取消订单", text(detail, R.id.header_right));
        // The total is 5 × 10 + 10.00 postage = 60.00.
        assertEquals("￥60.00", text(detail, R.id.order_details_total_money));
        // The order was placed moments before the check, so less than one day of the hold remains
        // and the hours left read 23.
        assertTrue(text(detail, R.id.order_due_date).startsWith("订单将预留一天时间，请尽快付款（23时"));
        View item = ((ListView) detail.findViewById(R.id.order_pro_list)).getAdapter().getView(0, null, null);
        assertEquals(View.VISIBLE, item.findViewById(R.id.is_pur_pro).getVisibility());
    }

    /** Job 34: 钱包付款 pays a purchase order from the wallet; short money and Alipay (answers unpaid here) leave it unpaid. */
    @Test
    public void job34_payPurchaseOrder() throws Exception {
        registerAccount("shop34", "secret", "13800000034");
        registerAccount("sup34", "secret", "13800001034");
        long shop = shopOf("shop34");
        synchronized (backend.lock()) {
            // The wallet starts at 100.00: enough for the 60.00 order but not for the 160.00 one.
            backend.store().credit(shop, 100, "订单结算");
        }
        long cheap = purchases("shop34", "sup34", 5, 10);
        long dear = purchases("shop34", "sup34", 15, 10);
        OrderListActivity list = list(orderHub("shop34"), R.id.wholesale_layout, R.id.order_wait_customer_pay_relative);

        // Row 0 is the order placed later, dear, as its 160.00 total shows; row 1 is cheap.
        OrderDetailsActivity detail = detail(list, 0);
        assertEquals("￥160.00", text(detail, R.id.order_details_total_money));
        click(detail, R.id.remind_customer);
        View pay = shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView();
        // The pay popup shows the current wallet balance, so the buyer can see it is short before
        // choosing a way to pay.
        assertEquals("(100.00元)", ((TextView) pay.findViewById(R.id.money)).getText().toString());
        // 160.00 is more than the 100.00 balance, so the wallet payment is refused straight away
        // with a toast.
        pay.findViewById(R.id.pay_by_purse).performClick();
        assertEquals("钱包余额不足，请使用支付宝、微信", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.pay_by_alipay).performClick();
        waitUntil("Alipay's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Neither failed attempt changes the order: dear stays at status 0, unpaid.
        assertEquals(0, ((Number) record("purchaseOrders", dear).get("orderStatus")).intValue());

        // Reopening the list's row 1 gives a new detail screen, this time for cheap.
        detail = detail(list, 1);
        click(detail, R.id.remind_customer);
        shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pay_by_purse).performClick();
        waitUntil("the payment", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(detail.isFinishing());
        assertEquals(1, ((Number) record("purchaseOrders", cheap).get("orderStatus")).intValue());
        // The wallet pays 60.00 of the 100.00: 100 − 60 = 40.00 remains in the backend.
        assertEquals(40.0, backend.store().balance(shop), 0.001);
        // The app's local user record must show the same 40.00, so the local copy of the balance
        // is refreshed after paying.
        assertEquals(40.0, UserDbManager.getInstance(detail).getUserInfo(BaseActivity.userId).getMoney(), 0.001);
    }

    /** Job 35: 取消订单 drops an unpaid purchase order. */
    @Test
    public void job35_cancelPurchaseOrder() throws Exception {
        registerAccount("shop35", "secret", "13800000035");
        registerAccount("sup35", "secret", "13800001035");
        long order = purchases("shop35", "sup35", 5, 10);
        OrderDetailsActivity detail = detail(list(orderHub("shop35"), R.id.wholesale_layout, R.id.order_wait_customer_pay_relative), 0);
        // On an unpaid purchase order, header_right reads 取消订单; cancelling needs no confirmation
        // step in this flow.
        click(detail, R.id.header_right);
        waitUntil("the cancellation", () -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(detail.isFinishing());
        // Cancelling marks the row with isDelete 1 and keeps it, which is why record can still
        // read it.
        assertEquals(1, ((Number) record("purchaseOrders", order).get("isDelete")).intValue());
    }

    /** Job 36: 提醒店主 on a paid purchase order sends the supplier a message. */
    @Test
    public void job36_remindSupplierToShip() throws Exception {
        registerAccount("shop36", "secret", "13800000036");
        registerAccount("sup36", "secret", "13800001036");
        long order = purchases("shop36", "sup36", 5, 10);
        // Status 1 stands for paid and not yet sent, so the order shows on the second tab with
        // 提醒店主.
        purchaseStatus(order, 1);
        OrderDetailsActivity detail = detail(list(orderHub("shop36"), R.id.wholesale_layout, R.id.order_wait_shop_send_relative), 0);
        assertEquals("提醒店主", text(detail, R.id.remind_customer));
        click(detail, R.id.remind_customer);
        waitUntil("the reminder", () -> "已向卖家发送提醒信息，请您耐心等待！".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (backend.lock()) {
            // The reminder is stored as a shop message for the supplier, found by the supplier's
            // shopId, and the test expects exactly one.
            List<Map<String, Object>> sent = backend.store().table("shopMessages").where("shopId", shopOf("sup36"));
            assertEquals(1, sent.size());
            assertTrue(sent.get(0).get("content").toString().contains(record("purchaseOrders", order).get("number").toString()));
        }
    }

    /** Job 37: 确认收货 on a sent purchase order completes it and pays the supplier. */
    @Test
    public void job37_confirmPurchaseReceipt() throws Exception {
        registerAccount("shop37", "secret", "13800000037");
        registerAccount("sup37", "secret", "13800001037");
        long order = purchases("shop37", "sup37", 5, 10);
        // Status 2 gives the order a send time of now, which starts the seven-day countdown
        // checked below.
        purchaseStatus(order, 2);
        OrderDetailsActivity detail = detail(list(orderHub("shop37"), R.id.wholesale_layout, R.id.order_wait_customer_receive_relative), 0);
        assertEquals("确认收货", text(detail, R.id.remind_customer));
        // The order was sent just now, so slightly under 7 days remain, and the countdown reads 6
        // days and 23 hours.
        assertTrue(text(detail, R.id.order_due_date).startsWith("7天后将自动确认收货，如有问题请联系客服（6天23时"));
        click(detail, R.id.remind_customer);
        // Confirming receipt shows no toast to wait for; the detail screen closing is the signal
        // that the reply has arrived.
        waitUntil("the confirmation", detail::isFinishing);
        assertEquals(3, ((Number) record("purchaseOrders", order).get("orderStatus")).intValue());
        // The supplier's balance ends at 60.00, the whole total of 5 × 10 + 10.00 postage, once
        // the order is completed at status 3.
        assertEquals(60.0, backend.store().balance(shopOf("sup37")), 0.001);
    }
}
