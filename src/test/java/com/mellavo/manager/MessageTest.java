/*
 * Robolectric tests drive the shop manager's customer and message screens against an in-process
 * backend. Each test seeds data either through dev API calls or by writing rows into the backend
 * store while holding its lock, then opens screens, taps views and checks both what the screens
 * show and which rows the backend ends up holding. Small private helpers unwrap list adapters,
 * build a row's view to read its text, answer the open popup and query backend tables. Accounts
 * are registered before shopOf is asked for their id, and every list is waited on until loaded
 * before its rows are read.
 */
package com.mellavo.manager;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mellavo.manager.activity.AgencyCustomerActivity;
import com.mellavo.manager.activity.AgencyManagerActivity;
import com.mellavo.manager.activity.AgencyMarketActivity;
import com.mellavo.manager.activity.AgencyMsgActivity;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.activity.CustomerManagerActivity;
import com.mellavo.manager.activity.HomeActivity;
import com.mellavo.manager.activity.LoginActivity;
import com.mellavo.manager.activity.MsgListActivity;
import com.mellavo.manager.activity.MsgRecordActivity;
import com.mellavo.manager.activity.NewsWebActivity;
import com.mellavo.manager.activity.OrderActivity;
import com.mellavo.manager.activity.OrderDetailsActivity;
import com.mellavo.manager.activity.WebActivity;
import com.mellavo.manager.listener.DemoIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import backend.Store;
import backend.Table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customers and messages (inventory/jobs.md, H: jobs 58–64). */
public class MessageTest extends AppTest {

    /** …我的订单 › 客户管理, once its first page of customers is in. */
    private CustomerManagerActivity customers(OrderActivity hub, int count) {
        // The wait needs both the adapter size and the header label to match, so a list that has
        // loaded while the label is still stale keeps it waiting. With count 0 it waits for an
        // empty list and the label built with 0.
        click(hub, R.id.client_manage_layout);
        CustomerManagerActivity screen = next(hub, CustomerManagerActivity.class);
        waitUntil("the customers", () -> adapter(list(screen, R.id.customer_list)).getCount() == count
                && text(screen, R.id.customer_count).equals("您共有" + count + "位客户关注"));
        return screen;
    }

    /** A buyer follows the shop (another actor, through the dev API); returns the customer id. */
    private long follows(long shopId, String name, String phone) throws Exception {
        // The shop id is turned into a form string by concatenating it with an empty string. The
        // customer id is read from data.id of the JSON reply, so a reply without data throws here
        // instead of returning.
        return call("dev/followShop", new okhttp3.FormBody.Builder().add("shopId", "" + shopId)
                .add("userName", name).add("userPhone", phone).build()).getAsJsonObject("data").get("id").getAsLong();
    }

    /**
     * Activity.findViewById is generic, so no cast is written here; a wrong id yields null and the
     * caller then fails on its first use.
     */
    private static ListView list(Activity screen, int id) {
        return screen.findViewById(id);
    }

    /** A list's own adapter (under the pull-to-refresh header, if any). */
    private static ListAdapter adapter(ListView list) {
        // A list with header views hands out a HeaderViewListAdapter around the real one. Counting
        // through the wrapped adapter leaves headers out: a list with one header and two customers
        // reports 2, not 3.
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** The text of a view in row i of a list. */
    private static String row(ListView list, int i, int id) {
        // A fresh row view is built on each call (convertView is null), so the text reflects the
        // adapter's current data and not any view already on screen. The cast fails if the id is
        // not a TextView.
        return ((TextView) adapter(list).getView(i, null, list).findViewById(id)).getText().toString();
    }

    /** Types into the open popup's field and confirms it. */
    private static void answer(Activity screen, String value) {
        ((EditText) popup(screen).getContentView().findViewById(R.id.dialog_msg)).setText(value);
        // The field is filled before the confirm tap, so the screen reads the typed value when it
        // handles the sure button.
        tap(popup(screen).getContentView(), R.id.sure);
    }

    /**
     * The lookup runs under the backend's lock because the same store also serves the requests the
     * screens send; the list is returned and read after the lock is released.
     */
    private List<Map<String, Object>> rows(String table, String field, Object value) {
        synchronized (backend.lock()) {
            return backend.store().table(table).where(field, value);
        }
    }

    /** Job 58: the customer list and its count; a search by phone (a bad number is refused); 群发 with none found. */
    @Test
    public void job58_listAndSearchCustomers() throws Exception {
        // A second shop with its own follower is set up first, so the later count of 2 shows that
        // the list holds only this shop's followers.
        registerAccount("seed58", "secret", "13800000158"); // another shop's customer stays out
        follows(shopOf("seed58"), "外人", "13900000009");
        registerAccount("shop58", "secret", "13800000058");
        OrderActivity hub = orderHub("shop58");
        long shop = shopOf("shop58");
        follows(shop, "张三", "13900000001");
        // This follower has an empty name and is added last, so it heads the list, where 新用户
        // stands in for the name.
        follows(shop, "", "13900000002");
        CustomerManagerActivity screen = customers(hub, 2);
        ListView rows = list(screen, R.id.customer_list);
        assertEquals("新用户", row(rows, 0, R.id.agency_shop_name)); // newest first
        assertEquals("联系电话：13900000001", row(rows, 1, R.id.agency_phone));

        // The header's right button opens the search popup. A seven-digit number is refused with a
        // toast and the popup stays open, which is why the next answer needs no new click.
        click(screen, R.id.header_right);
        answer(screen, "1390000");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        answer(screen, "13900000001");
        // A full number narrows the list to that one follower.
        waitUntil("the customer found", () -> adapter(rows).getCount() == 1);
        assertEquals("张三", row(rows, 0, R.id.agency_shop_name));

        // The other shop's follower is not found here. The wait also needs the latest dialog to be
        // closed, so the 群发 check below runs only after the search has finished.
        click(screen, R.id.header_right);
        answer(screen, "13900000009");
        waitUntil("nobody found", () -> adapter(rows).getCount() == 0 && !ShadowDialog.getLatestDialog().isShowing());
        // With the list empty, 群发 gives only a toast.
        click(screen, R.id.msg_to_all);
        assertEquals("您还没有客户", ShadowToast.getTextOfLatestToast());
    }

    /** Job 59: a rich message (text and picture) to one customer: without a title, then without a picture, it is refused. */
    @Test
    public void job59_richMessageToCustomer() throws Exception {
        registerAccount("shop59", "secret", "13800000059");
        OrderActivity hub = orderHub("shop59");
        // The customer id is kept to count the delivery rows at the end.
        long customer = follows(shopOf("shop59"), "张三", "13900000001");
        CustomerManagerActivity customers = customers(hub, 1);
        // The click passes position 0 and no view, so only the position reaches the screen's item
        // listener.
        list(customers, R.id.customer_list).performItemClick(null, 0, 0);
        AgencyMsgActivity msg = next(customers, AgencyMsgActivity.class);
        // The title check comes first: with no title the send is refused. The text is then added
        // through the bottom bar's popup by choosing the text entry and answering its field.
        click(msg, R.id.header_right);
        assertEquals("请编辑消息标题", ShadowToast.getTextOfLatestToast());
        type(msg, R.id.talk_title, "新品到店");
        click(msg, R.id.bottom_linear);
        tap(popup(msg).getContentView(), R.id.content_text);
        answer(msg, "本周新品八折");
        // With a title and text but no picture the send is still refused, so a picture is required
        // as well.
        click(msg, R.id.header_right);
        assertEquals("请上传一张图片做为列表形象图", ShadowToast.getTextOfLatestToast());

        galleryHolds("msg59");
        // The picture goes through the same bottom bar, this time through the image entry and the
        // first item in the album.
        click(msg, R.id.bottom_linear);
        tap(popup(msg).getContentView(), R.id.content_image);
        pickInAlbum(msg, 1);
        saveOnceCompressed(msg, R.id.header_right);
        // Success is shown both by the toast and by the screen finishing.
        waitUntil("发送成功 !", () -> "发送成功 !".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(msg.isFinishing());
        // The sent row stores type 2 for a message to customers, while job 60 expects type 1 for
        // one to sub-agents. The image has been uploaded under the backend's img path, not kept as
        // a local file.
        Map<String, Object> sent = rows("sentMessages", "shopId", shopOf("shop59")).get(0);
        assertEquals("新品到店", sent.get("title"));
        assertEquals(2, sent.get("type"));
        assertEquals(1, sent.get("sendMsgType"));
        String url = (String) sent.get("image");
        assertTrue(url, url.startsWith(backend.url() + "img/"));
        // The content is checked with contains, not equals, because the stored content wraps the
        // typed text; the rows seeded in job 61 show it inside a paragraph tag.
        assertTrue((String) sent.get("content"), ((String) sent.get("content")).contains("本周新品八折"));
        // Exactly one delivery row exists for the single customer.
        assertEquals(1, rows("customerMessages", "customerId", customer).size());
    }

    /**
     * Job 60: 代理市场 › my listing › 下级代理 › 群发: a rich message (text and picture) to both sub-agents;
     * without content it is refused.
     */
    @Test
    public void job60_richMessageToSubAgents() throws Exception {
        registerAccount("shop60", "secret", "13800000060");
        long shop = shopOf("shop60");
        // The wallet is credited under the lock so that the paid publish below has funds to draw
        // on.
        synchronized (backend.lock()) {
            backend.store().credit(shop, 60, "订单结算");
        }
        // A session is opened through the login API because both publish calls require a
        // sessionId.
        String session = call("shopService/shoplogin", new okhttp3.FormBody.Builder().add("userName", "shop60").add("password", "secret")
                .build()).getAsJsonObject("data").get("sessionId").getAsString();
        okhttp3.FormBody publish = new okhttp3.FormBody.Builder().add("sessionId", session).add("shopId", "" + shop)
                .add("proxyMarketTypeId", "1").add("categoryId", "1").add("brokerageScale", "10").build();
        // The same form goes to two endpoints: the first pays from the wallet, and the second must
        // answer code 1 before the listing is read back from proxyMarkets.
        call("weidianPay/publishProxyMarket", publish); // job 52: my listing, paid from the wallet
        assertEquals(1, call("shopService2/publishProxyMarket", publish).get("code").getAsInt());
        long listing = (Long) rows("proxyMarkets", "shopId", shop).get(0).get("id");
        // Each agent gets its own phone number from the ternary, then joins the listing through
        // the dev API.
        for (String agent : new String[] {"agent60a", "agent60b"}) { // job 54: two shops join it
            registerAccount(agent, "secret", agent.equals("agent60a") ? "13800000160" : "13800000260");
            call("dev/joinProxy", new okhttp3.FormBody.Builder().add("shopId", "" + shopOf(agent)).add("proxyMarketId", "" + listing).build());
        }

        // Home is opened only after the listing and its agents exist, so the market screen loads
        // them on its first request.
        HomeActivity home = home("shop60");
        tapTile(home, R.id.home_function_grid, "代理市场");
        AgencyMarketActivity market = next(home, AgencyMarketActivity.class);
        android.support.v7.widget.RecyclerView listings = market.findViewById(R.id.agency_list);
        waitUntil("my listing", () -> listings.getAdapter().getItemCount() == 1);
        // its 代理市场管理, not a row's button
        android.view.ViewGroup screen = (android.view.ViewGroup) ((android.view.ViewGroup) market.findViewById(android.R.id.content)).getChildAt(0);
        // Only direct children of the content root are searched. A tree search such as
        // findViewById could instead return a button with the same id inside a listing row.
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i).getId() == R.id.join_agency) {
                screen.getChildAt(i).performClick();
            }
        }
        AgencyManagerActivity manager = next(market, AgencyManagerActivity.class);
        click(manager, R.id.agency_customer_layout);
        AgencyCustomerActivity agents = next(manager, AgencyCustomerActivity.class);
        // Two rows are expected, one for each agent that joined.
        waitUntil("the agents", () -> list(agents, R.id.agency_customer_list).getAdapter().getCount() == 2);
        click(agents, R.id.msg_to_all);
        AgencyMsgActivity msg = next(agents, AgencyMsgActivity.class);

        // With a title but no content the send is refused, so the content check comes between the
        // title check and the picture check.
        type(msg, R.id.talk_title, "代理须知");
        click(msg, R.id.header_right);
        assertEquals("请编辑消息内容", ShadowToast.getTextOfLatestToast());
        click(msg, R.id.bottom_linear);
        tap(popup(msg).getContentView(), R.id.content_text);
        answer(msg, "下月起新价目");
        galleryHolds("msg60");
        click(msg, R.id.bottom_linear);
        tap(popup(msg).getContentView(), R.id.content_image);
        pickInAlbum(msg, 1);
        saveOnceCompressed(msg, R.id.header_right);
        waitUntil("发送成功 !", () -> "发送成功 !".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(msg.isFinishing());
        // Type 1 marks a message sent to sub-agents.
        Map<String, Object> sent = rows("sentMessages", "shopId", shop).get(0);
        assertEquals(1, sent.get("type"));
        assertTrue((String) sent.get("image"), ((String) sent.get("image")).startsWith(backend.url() + "img/"));
        // Each agent receives its own shopMessages row. fromShopId is read through Number because
        // the stored numeric type is not fixed by this code.
        for (String agent : new String[] {"agent60a", "agent60b"}) {
            Map<String, Object> got = rows("shopMessages", "shopId", shopOf(agent)).get(0);
            assertEquals("代理须知", got.get("title"));
            assertEquals(shop, ((Number) got.get("fromShopId")).longValue());
            assertTrue((String) got.get("content"), ((String) got.get("content")).contains("下月起新价目"));
        }
    }

    /**
     * Job 75 (orphan: nothing starts the recruitment screens, so it is opened by intent after logging in):
     * a post with a past end date is refused; it is added, shown, edited and deleted.
     */
    @Test
    public void job75_recruitmentPost() throws Exception {
        registerAccount("shop75", "secret", "13800000075");
        // The screen is built directly after logging in, so it uses the session that login set up.
        logIn("shop75", "secret");
        org.robolectric.android.controller.ActivityController<com.mellavo.manager.activity.RecuitActivity> screen =
                Robolectric.buildActivity(com.mellavo.manager.activity.RecuitActivity.class).setup();
        com.mellavo.manager.activity.RecuitActivity post = screen.get();
        // With no post yet the screen shows the 无数据 toast.
        waitUntil("no post yet", () -> ShadowToast.showedToast("无数据"));
        click(post, R.id.recuit_add_msg);
        com.mellavo.manager.activity.RecuitMsgActivity add = next(post, com.mellavo.manager.activity.RecuitMsgActivity.class);
        type(add, R.id.add_recuit_position, "店员");
        type(add, R.id.add_reciut_content, "熟悉网店运营");
        click(add, R.id.add_reciut_endDate);
        // The picker is taken as the latest dialog. DatePickerDialog months are zero-based, so
        // index 11 later shows as 12 in the time text.
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2020, 0, 5);
        // Confirming through the positive button hands the chosen date to the screen's listener,
        // just as a user's tap would.
        picker.onClick(picker, android.content.DialogInterface.BUTTON_POSITIVE);
        click(add, R.id.add_reciut_btn);
        assertEquals("请正确选择招聘结束日期", ShadowToast.getTextOfLatestToast());
        // The same picker is reused: a later date confirmed again replaces the refused one, and
        // the add then succeeds.
        picker.updateDate(2099, 11, 31);
        picker.onClick(picker, android.content.DialogInterface.BUTTON_POSITIVE);
        click(add, R.id.add_reciut_btn);
        waitUntil("添加成功", add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming the controller runs the screen's resume path, which loads the post
        // that was just added.
        screen.pause().resume(); // back on the screen, which asks for the post again
        waitUntil("the post", () -> post.findViewById(R.id.recuit_rLayout).getVisibility() == View.VISIBLE);
        assertEquals("熟悉网店运营", text(post, R.id.recuit_item_content));
        assertEquals("到期时间   2099-12-31", text(post, R.id.recuit_item_time));
        click(post, R.id.recuit_add_msg);
        // With one post present, adding another is refused.
        assertEquals("只能发布一条招聘信息", ShadowToast.getTextOfLatestToast());
        // The edit screen opens with the saved fields filled in, which the position check confirms
        // before it is changed.
        click(post, R.id.recuit_edit_msg);
        com.mellavo.manager.activity.RecuitMsgActivity edit = next(post, com.mellavo.manager.activity.RecuitMsgActivity.class);
        assertEquals("店员", ((EditText) edit.findViewById(R.id.add_recuit_position)).getText().toString());
        type(edit, R.id.add_recuit_position, "店长");
        click(edit, R.id.add_reciut_btn);
        waitUntil("修改成功", edit::isFinishing);
        // The edit is verified in the backend row, not only on screen.
        assertEquals("店长", rows("recruits", "shopId", shopOf("shop75")).get(0).get("position"));

        click(post, R.id.recuit_delete_msg);
        waitUntil("删除成功", () -> ShadowToast.showedToast("删除成功")); // then the list again answers none
        // After the delete the post layout is hidden, and no recruit row remains for the shop.
        assertEquals(View.GONE, post.findViewById(R.id.recuit_rLayout).getVisibility());
        assertEquals(0, rows("recruits", "shopId", shopOf("shop75")).size());
    }

    /** Job 61: a page of the record that failed to load comes on the next scroll to the end. */
    @Test
    public void job61_failedPageLoadsAgain() throws Exception {
        registerAccount("shop161", "secret", "13800000161");
        long shop = shopOf("shop161");
        synchronized (backend.lock()) { // twelve messages sent earlier (job 60)
            // Twelve rows are seeded with days 1 to 12 (formatted with %02d), so message 12 is the
            // newest and message 1 the oldest.
            for (int i = 1; i <= 12; i++) {
                backend.store().table("sentMessages").insert(Table.row("shopId", shop, "senderId", shop, "sender", "shop161",
                        "type", 2, "title", "消息" + i, "content", "<p>" + i + "</p>", "image", "", "sendDate", String.format("2026-01-%02d 10:00:00", i)));
            }
        }
        CustomerManagerActivity customers = customers(orderHub("shop161"), 0);
        click(customers, R.id.msg_record);
        MsgRecordActivity records = next(customers, MsgRecordActivity.class);
        ListView rows = list(records, R.id.wei_talk_list);
        // The first load shows 10 of the 12 rows.
        waitUntil("the first page", () -> adapter(rows).getCount() == 10);
        // While offline, the scroll to the end fails and the screen shows the network toast
        // instead of adding rows.
        offline(true);
        scrollToEnd(rows);
        waitUntil("the failed page", () -> "网络中断，请检查您的网络状态".equals(ShadowToast.getTextOfLatestToast()));
        // Back online, the same scroll fetches the missed page, bringing the count to 12. Index 11
        // holds message 1, which confirms newest-first order across both pages.
        offline(false);
        scrollToEnd(rows);
        waitUntil("the second page", () -> adapter(rows).getCount() == 12);
        assertEquals("消息1", row(rows, 11, R.id.wei_talk_title));
    }

    /** Job 61: the record of messages sent to customers, newest first; preview one, delete another. */
    @Test
    public void job61_sentMessageRecords() throws Exception {
        registerAccount("shop61", "secret", "13800000061");
        long shop = shopOf("shop61");
        long older;
        long newer;
        // Three rows are seeded but the list is expected to show two: the type 1 row (to
        // sub-agents) is left out of this record.
        synchronized (backend.lock()) { // sent earlier (jobs 59 and 60)
            older = (Long) backend.store().table("sentMessages").insert(Table.row("shopId", shop, "senderId", shop, "sender", "shop61",
                    "type", 2, "title", "开业大吉", "content", "<p>全场五折</p>", "image", backend.url() + "img/i/YM0000-a.png", "sendDate", "2026-01-02 10:00:00")).get("id");
            backend.store().table("sentMessages").insert(Table.row("shopId", shop, "senderId", shop, "sender", "shop61",
                    "type", 1, "title", "代理须知", "content", "<p>新价目</p>", "image", "", "sendDate", "2026-01-03 10:00:00"));
            newer = (Long) backend.store().table("sentMessages").insert(Table.row("shopId", shop, "senderId", shop, "sender", "shop61",
                    "type", 2, "title", "新品预告", "content", "<p>敬请期待</p>", "image", backend.url() + "img/i/YM0000-b.png", "sendDate", "2026-01-04 09:30:00")).get("id");
        }
        CustomerManagerActivity customers = customers(orderHub("shop61"), 0);
        click(customers, R.id.msg_record);
        MsgRecordActivity records = next(customers, MsgRecordActivity.class);
        ListView rows = list(records, R.id.wei_talk_list);
        waitUntil("the records", () -> adapter(rows).getCount() == 2);
        assertEquals("新品预告", row(rows, 0, R.id.wei_talk_title));
        // The stored send time is shown reformatted with year, month and day markers.
        assertEquals("2026年01月04日 09:30:00", row(rows, 0, R.id.wei_talk_time));
        assertEquals("开业大吉", row(rows, 1, R.id.wei_talk_title));

        // The look button is tapped on a freshly built row view; this works because the adapter
        // sets the button's listener inside getView.
        tap(adapter(rows).getView(0, null, rows), R.id.wei_talk_look);
        Intent web = nextStarted(records);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The preview URL carries the id of the newer row, the one in position 0.
        assertEquals("http://preview.shop.example/WeiTalk/preview?id=" + newer, web.getStringExtra("webUrl"));

        // Deleting row 1 removes the older type 2 message. Two rows then remain in the store, the
        // type 1 row and the newer one, while the list shows one.
        tap(adapter(rows).getView(1, null, rows), R.id.wei_talk_delete);
        waitUntil("删除成功", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, adapter(rows).getCount());
        assertEquals("新品预告", row(rows, 0, R.id.wei_talk_title));
        synchronized (backend.lock()) {
            assertEquals(null, backend.store().table("sentMessages").get(older));
            assertEquals(2, backend.store().table("sentMessages").size());
        }
    }

    /** Job 62: a platform notice and a shop's message; the hub shows unread ones; opening one marks it read, deleting it drops it. */
    @Test
    public void job62_readAndDeleteShopMessages() throws Exception {
        registerAccount("up62", "secret", "13800000162");
        registerAccount("shop62", "secret", "13800000062");
        long shop = shopOf("shop62");
        // The notice is added through the dev API and the shop message straight in the store. The
        // inbox lists the message above the notice.
        call("dev/notice", new okhttp3.FormBody.Builder().add("shopId", "" + shop).add("title", "平台公告").add("content", "春节放假通知").build());
        synchronized (backend.lock()) { // the upper shop sent a message (job 60)
            backend.store().table("shopMessages").insert(Table.row("shopId", shop, "fromShopId", shopOf("up62"), "title", "新品上架",
                    "content", "<p>欢迎代理</p>", "image", "", "isRead", 0, "isDelete", 0, "createDate", Store.now()));
        }
        OrderActivity hub = orderHub("shop62");
        // The hub's unread dot appears once unread messages exist.
        waitUntil("the unread dot", () -> hub.findViewById(R.id.msg_circle).getVisibility() == View.VISIBLE);
        click(hub, R.id.message_layout);
        MsgListActivity inbox = next(hub, MsgListActivity.class);
        ListView rows = list(inbox, R.id.msg_list);
        waitUntil("the messages", () -> adapter(rows).getCount() == 2);
        assertEquals("新品上架", row(rows, 0, R.id.news_title));
        assertEquals("平台公告", row(rows, 1, R.id.news_title));

        // Position 0 is the header, so the rows sit at 1 and 2, and position 2 opens the notice.
        // The intent is then built into a real page so that its own load runs.
        rows.performItemClick(null, 2, 0); // below the pull-to-refresh header
        Intent open = nextStarted(inbox);
        assertEquals(NewsWebActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("系统消息", open.getStringExtra("webTitle"));
        NewsWebActivity page = Robolectric.buildActivity(NewsWebActivity.class, open).setup().get();
        long id = ((Number) rows("shopMessages", "title", "平台公告").get(0).get("id")).longValue();
        assertEquals("http://www.mall.example/weiTalk/message?id=" + id, open.getStringExtra("webUrl"));
        // The page's load marks the notice read in the backend.
        waitUntil("read", () -> Table.same(rows("shopMessages", "id", id).get(0).get("isRead"), 1));
        // The page's header button deletes the message and finishes with result code 2.
        click(page, R.id.header_right);
        waitUntil("deleted", page::isFinishing);
        assertEquals(2, shadowOf(page).getResultCode());
        // The result is handed to the inbox through receiveResult because the page was built
        // separately; code 2 makes the inbox drop the row.
        shadowOf(inbox).receiveResult(open, 2, shadowOf(page).getResultIntent());
        assertEquals(1, adapter(rows).getCount());
        assertEquals("新品上架", row(rows, 0, R.id.news_title));
        // Only the deleted message is flagged, and the other stays in the list.
        assertEquals(1, rows("shopMessages", "isDelete", 1).size());
    }

    /** Job 63: 买家消息 opens the web chat list of the shop, with its session, in input mode. */
    @Test
    public void job63_buyerChatWebPage() throws Exception {
        registerAccount("shop63", "secret", "13800000063");
        OrderActivity hub = orderHub("shop63");
        click(hub, R.id.zixun_layout);
        Intent web = nextStarted(hub);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("买家消息", web.getStringExtra("webTitle"));
        assertEquals(1, web.getIntExtra("inputMode", 0));
        // The chat list URL carries both this shop's id and the current session id.
        assertEquals("https://www.storefront.example/im/chatList?plType=1&shopId=" + shopOf("shop63") + "&sessionId="
                + BaseActivity.sessionId, web.getStringExtra("webUrl"));
        // The session id passed to the page must be one the backend knows.
        synchronized (backend.lock()) {
            assertTrue(backend.store().session(BaseActivity.sessionId) != null);
        }
    }

    /**
     * Job 64: a Getui push about a new order posts a notification that opens Home and the order's
     * detail; a Baidu notification opens the order it names, and one for another shop asks to log in again.
     */
    @Test
    public void job64_openPushNotification() throws Exception {
        registerAccount("shop64", "secret", "13800000064");
        long shop = shopOf("shop64");
        // The order is placed through the dev API with a one-item cart encoded as JSON; its id is
        // used in every push below.
        long order = call("dev/placeOrder", new okhttp3.FormBody.Builder().add("shopId", "" + shop).add("userName", "李四")
                .add("userPhone", "13900000001").add("userAddr", "杭州市西湖区文三路1号").add("postPay", "6")
                .add("content", "[{\"id\":7,\"name\":\"手工皂\",\"image\":\"\",\"price\":12.5,\"carCount\":2,\"specVal\":\"标准\"}]")
                .build()).getAsJsonObject("data").get("id").getAsLong();
        // logIn supplies the intent that starts Home, so the app holds this shop's session when
        // the pushes arrive.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, logIn("shop64", "secret")).setup().get();
        Application app = home.getApplication();

        // The service gets a client id before any message data, matching the order in which the
        // push SDK calls it.
        DemoIntentService getui = Robolectric.setupService(DemoIntentService.class);
        getui.onReceiveClientId(app, "cid64");
        // The payload is UTF-8 JSON. Its custom_content names the detail activity, the shop and
        // the order.
        getui.onReceiveMessageData(app, new GTTransmitMessage(("{\"title\":\"新订单\",\"description\":\"李四下单了\",\"open_type\":0,"
                + "\"custom_content\":{\"shopId\":" + shop + ",\"Activity\":{\"Activity\":\"" + OrderDetailsActivity.class.getName()
                + "\",\"shopId\":" + shop + ",\"orderId\":" + order + "}}}").getBytes(StandardCharsets.UTF_8)));
        // Exactly one notification is posted, and its content intent holds a stack of two intents:
        // Home first, then the order detail with orderTag 1.
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("新订单", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        Intent[] opens = shadowOf(posted.get(0).contentIntent).getSavedIntents();
        assertEquals(HomeActivity.class.getName(), opens[0].getComponent().getClassName());
        assertEquals(1, opens[1].getIntExtra("orderTag", 0));
        detailShows(Robolectric.buildActivity(OrderDetailsActivity.class, opens[1]).setup().get(), order);

        // The notification-click broadcast is aimed at the app's own package. Each send copies it
        // through new Intent(click), so extras never carry over between sends.
        Intent click = new Intent(com.baidu.android.pushservice.PushMessageReceiver.ACTION_NOTIFICATION_CLICK).setPackage(app.getPackageName());
        app.sendBroadcast(new Intent(click).putExtra("custom_content", "{\"shopId\":" + shop + ",\"otherId\":" + order
                + ",\"Activity\":\"" + OrderDetailsActivity.class.getName() + "\"}"));
        // A one-slot array holds the result because a lambda cannot assign a local variable; the
        // wait keeps polling until an activity has been started.
        Intent[] opened = new Intent[1];
        waitUntil("the order opened", () -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(order, opened[0].getLongExtra("orderId", 0));
        detailShows(Robolectric.buildActivity(OrderDetailsActivity.class, opened[0]).setup().get(), order);

        // A shop id one above the logged-in shop does not match. Idling the main looper delivers
        // the broadcast, which then shows the re-login toast and starts the login screen.
        app.sendBroadcast(new Intent(click).putExtra("custom_content", "{\"shopId\":" + (shop + 1)
                + ",\"otherId\":" + order + ",\"Activity\":\"" + OrderDetailsActivity.class.getName() + "\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("亲，换店铺了？请重新登录查看。", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The order's detail screen shows that order, read from the backend. */
    private void detailShows(OrderDetailsActivity detail, long order) {
        // The detail is treated as loaded once the order type text is filled; the order number is
        // then compared with the backend row.
        waitUntil("the order's detail", () -> !text(detail, R.id.order_type).isEmpty());
        assertEquals(rows("orders", "id", order).get(0).get("number"), text(detail, R.id.order_details_number));
    }
}
