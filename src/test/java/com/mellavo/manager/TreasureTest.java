/*
 * Drives the one-yuan treasure screens under Robolectric against an in-process backend, with one
 * test per job. The helpers build state in a fixed order. apply registers and funds a shop, then
 * opens the entry screen. member buys a month on top of that, and group opens the shop's own
 * treasure screen from there. goodsOnSale publishes and approves goods through backend routes so
 * that a batch exists. Every direct read or write of backend.store() happens inside
 * synchronized(backend.lock()), and screen results that arrive later are awaited with waitUntil
 * rather than asserted at once.
 */
package com.mellavo.manager;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellavo.manager.activity.AlbumActivity;
import com.mellavo.manager.activity.AppCreateActivity;
import com.mellavo.manager.activity.AppManagerActivity;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.activity.BatchHistoryActivity;
import com.mellavo.manager.activity.ExpressageActivity;
import com.mellavo.manager.activity.GoBatchPastListActivity;
import com.mellavo.manager.activity.GoGoodsCreateActivity;
import com.mellavo.manager.activity.GoGoodsGroupActivity;
import com.mellavo.manager.activity.GoShopApplyActivity;
import com.mellavo.manager.activity.RaiderAppActivity;
import com.mellavo.manager.activity.WinOrderDetailsActivity;
import com.mellavo.manager.widows.GoShopPW;
import com.mellavo.manager.widows.ImagePW;
import com.mellavo.manager.widows.TextViewPW;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

import backend.Table;
import okhttp3.FormBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One-yuan treasure (一元夺宝) (inventory/jobs.md, M: jobs 103–107). The cluster is an orphan: nothing
 * starts GoShopApplyActivity, so each test logs in and opens it as the cluster's entry.
 */
public class TreasureTest extends AppTest {

    /** Registers, gets money into the wallet (a settled order), logs in; returns the treasure entry screen. */
    private GoShopApplyActivity apply(String user, String mobile, double money) throws Exception {
        // Money goes into the wallet before any screen opens, so the balance the entry screen
        // checks purchases against is already set.
        account(user, mobile, money);
        home(user); // as a user comes from Home (it stores the shop the screens read)
        // setup() takes the activity through create, start and resume, so its views exist when it
        // is returned; replies it requests still have to be awaited.
        return Robolectric.buildActivity(GoShopApplyActivity.class).setup().get();
    }

    /**
     * Reads the wallet straight from the store rather than from a screen, so tests can check what
     * a purchase really debited.
     */
    private double balance(String user) {
        synchronized (backend.lock()) {
            return backend.store().balance(shopOf(user));
        }
    }

    /** Picks a package in the open GoShopPW (none when index is -1) and taps buy. */
    private static void buyPackage(Activity screen, int index) {
        // Works on whichever popup is showing, so the package window must already be open (see
        // openPackages).
        View view = popup(screen).getContentView();
        // An index of -1 skips the grid, so buy is tapped with nothing selected, which is the case
        // the window refuses.
        if (index >= 0) {
            GridView grid = view.findViewById(R.id.type_grid);
            // The item view is built from the adapter, and the position is passed as both position
            // and id.
            grid.performItemClick(grid.getAdapter().getView(index, null, grid), index, index);
        }
        tap(view, R.id.buy_service);
    }

    private static void openPackages(Activity screen, int button) {
        // The click is repeated inside the wait, so a tap made before the screen is ready is
        // retried until a GoShopPW is actually showing.
        waitUntil("the package window", () -> {
            click(screen, button);
            return popup(screen) instanceof GoShopPW && popup(screen).isShowing();
        });
    }

    private static void waitForToast(String toast) {
        // Only the latest toast is compared, so a toast with the same text left over from an
        // earlier step would also satisfy the wait.
        waitUntil(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The entry screen once a month of the service is bought from the wallet (job 103). */
    private GoShopApplyActivity member(String user, String mobile) throws Exception {
        // There is 100 in the wallet, and package 0 is the month at 50, so 50 is left after the
        // purchase.
        GoShopApplyActivity apply = apply(user, mobile, 100);
        openPackages(apply, R.id.join_go_shop);
        buyPackage(apply, 0);
        // The my-treasure entry becoming visible shows that the purchase went through; group()
        // clicks it next.
        waitUntil("the service bought", () -> apply.findViewById(R.id.my_go_shop).getVisibility() == View.VISIBLE);
        return apply;
    }

    /** 我的一元夺宝. */
    private static GoGoodsGroupActivity group(GoShopApplyActivity apply) {
        // This entry is visible only after a purchase, which member ensures before returning the
        // screen.
        click(apply, R.id.my_go_shop);
        return next(apply, GoGoodsGroupActivity.class);
    }

    /**
     * Goods of 11 元 in 2 periods, published through the route the create screen calls (job 104) and
     * passed by the platform; returns its open batch.
     */
    private long goodsOnSale(String user, String name) throws Exception {
        // A price of 11 and 2 periods (qishu) are the numbers later tests rely on: buying 11
        // chances fills one period.
        long goods = call("ShopGoService/addGoGoods", new FormBody.Builder().add("sessionId", BaseActivity.sessionId)
                .add("shopId", "" + shopOf(user)).add("name", name).add("image", backend.url() + "img/i/YM0000-go.png")
                .add("pics", backend.url() + "img/i/YM0000-go1.png").add("description", name).add("price", "11")
                .add("qishu", "2").build()).getAsJsonObject("data").get("id").getAsLong();
        // Approval is applied through the dev route before the batch is looked up.
        dev("dev/passGoGoods?id=" + goods + "&pass=1");
        synchronized (backend.lock()) {
            // Returns the id of the first goBatches row stored for these goods.
            return ((Number) backend.store().table("goBatches").first("goodsId", goods).get("id")).longValue();
        }
    }

    private static ListView list(Activity screen, int id) {
        return screen.findViewById(id);
    }

    private static View row(Activity screen, int listId, int i) {
        ListView list = list(screen, listId);
        // A fresh view is built from the adapter on each call, so it reflects the adapter's
        // current data rather than a view on screen.
        return list.getAdapter().getView(i, null, list);
    }

    private static void tapRow(Activity screen, int listId, int i) {
        // The id passed is the adapter's own item id, unlike buyPackage, which passes the
        // position.
        list(screen, listId).performItemClick(row(screen, listId, i), i, list(screen, listId).getAdapter().getItemId(i));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private int rows(String table) {
        synchronized (backend.lock()) {
            return backend.store().table(table).size();
        }
    }

    private Map<String, Object> stored(String table, long id) {
        synchronized (backend.lock()) {
            return Table.copy(backend.store().table(table).get(id));
        }
    }

    /**
     * Job 103: buying with no package picked is refused; a year (500 元) with 100 元 in the wallet
     * asks to recharge; a month (50 元) is bought from the wallet, and the screen turns to renewal.
     */
    @Test
    public void job103_buyTreasureService() throws Exception {
        GoShopApplyActivity apply = apply("shop103", "13800000103", 100);
        assertEquals("一元夺宝", text(apply, R.id.header_title));
        openPackages(apply, R.id.join_go_shop);
        // With no package picked, buy must leave the window's refusal toast.
        buyPackage(apply, -1);
        assertEquals("请选择服务时间", ShadowToast.getTextOfLatestToast());
        // Package 1 is the year at 500, more than the 100 in the wallet, so a prompt appears in
        // place of a purchase.
        buyPackage(apply, 1);
        assertTrue(popup(apply) instanceof TextViewPW);
        assertEquals("您的钱包余额不足，是否去充值？",
                ((TextView) popup(apply).getContentView().findViewById(R.id.dialog_msg)).getText().toString());
        // The refused purchase leaves the wallet at 100.
        assertEquals(100.0, balance("shop103"), 0.001);

        openPackages(apply, R.id.join_go_shop);
        buyPackage(apply, 0);
        waitForToast("加入成功");
        waitUntil("the renewal button", () -> text(apply, R.id.join_go_shop).equals("我要续费"));
        assertEquals(View.VISIBLE, apply.findViewById(R.id.my_go_shop).getVisibility());
        // 100 minus the month's 50.
        assertEquals(50.0, balance("shop103"), 0.001);
        synchronized (backend.lock()) {
            assertEquals(0, backend.store().table("goShops").first("shopId", shopOf("shop103")).get("isDue"));
        }
    }

    /**
     * Job 104: 我的一元夺宝 › 商品 › add: the main picture from the camera, two detail pictures picked in the album
     * (uploaded one by one); a price ending in 0 is refused; published for review, edited, deleted.
     */
    @Test
    public void job104_createEditDeleteTreasureGoods() throws Exception {
        // The album later shows three cells, and cells 1 and 2 are the ones tapped, so these two
        // pictures sit in those cells.
        galleryHolds("front", "back");
        GoGoodsGroupActivity group = group(member("shop104", "13800000104"));
        click(group, R.id.go_goods_btn);
        click(group, R.id.add_goods);
        // Robolectric records started activities without launching them, so each next screen is
        // built by hand from the started intent.
        Intent createIntent = nextStarted(group);
        GoGoodsCreateActivity create = Robolectric.buildActivity(GoGoodsCreateActivity.class, createIntent).setup().get();

        click(create, R.id.goods_image);
        tap(popup(create).getContentView(), R.id.item_popupwindows_camera);
        Intent camera = nextStarted(create);
        // The captured picture is written to ImagePW.path before the result is delivered, so the
        // screen finds a file there.
        photo(new File(ImagePW.path));
        shadowOf(create).receiveResult(camera, Activity.RESULT_OK, null);
        // One uploads row means the main picture reached the backend.
        waitUntil("the main picture uploaded", () -> rows("uploads") == 1
                && !ShadowDialog.getLatestDialog().isShowing());

        click(create, R.id.pics_image);
        tap(popup(create).getContentView(), R.id.item_popupwindows_photo_more);
        AlbumActivity album = next(create, AlbumActivity.class);
        RecyclerView cells = album.findViewById(R.id.photo_list);
        waitUntil("the album's pictures", () -> cells.getChildCount() == 3);
        tap(cells.getChildAt(1), R.id.site_image);
        tap(cells.getChildAt(2), R.id.site_image);
        click(album, R.id.header_right);
        GridView pics = create.findViewById(R.id.goods_pics_grid);
        // Two detail pictures appear in the grid, one for each tapped cell.
        waitUntil("the detail pictures uploaded", () -> pics.getAdapter().getCount() == 2);

        type(create, R.id.goods_name, "蓝牙耳机");
        // 20 ends in 0 and is refused, as the next toast shows; 29 is then accepted.
        type(create, R.id.goods_price, "20");
        type(create, R.id.goods_qishu, "3");
        type(create, R.id.goods_intro, "降噪");
        click(create, R.id.add_goods);
        assertEquals("商品价格个位数不能为0", ShadowToast.getTextOfLatestToast());
        type(create, R.id.goods_price, "29");
        click(create, R.id.add_goods);
        waitForToast("发布成功，请耐心等待审核");
        Map<String, Object> goods;
        synchronized (backend.lock()) {
            goods = Table.copy(backend.store().table("goGoods").first("name", "蓝牙耳机"));
            // Upload order fixes the mapping: the first upload is the main image, and the next
            // two, joined by a comma, are the detail pictures.
            assertEquals(backend.store().table("uploads").all().get(0).get("url"), goods.get("image"));
            assertEquals(backend.store().table("uploads").all().get(1).get("url") + ","
                    + backend.store().table("uploads").all().get(2).get("url"), goods.get("pics"));
        }
        // Table.same compares numbers whatever their boxed type; status must be 0 while the goods
        // wait for review.
        assertTrue(Table.same(29, goods.get("price")) && Table.same(3, goods.get("qishu")) && Table.same(0, goods.get("status")));

        // Under Robolectric results are not passed back on their own, so the create screen's
        // result code is delivered to the group by hand.
        shadowOf(group).receiveResult(createIntent, shadowOf(create).getResultCode(), null); // the goods in review
        waitUntil("the goods in review", () -> list(group, R.id.go_goods_list).getAdapter().getCount() == 1);
        tapRow(group, R.id.go_goods_list, 0);
        Intent editIntent = nextStarted(group);
        GoGoodsCreateActivity edit = Robolectric.buildActivity(GoGoodsCreateActivity.class, editIntent).setup().get();
        // The edit screen is filled from the stored goods.
        assertEquals("29", text(edit, R.id.goods_price));
        type(edit, R.id.goods_name, "降噪耳机");
        click(edit, R.id.add_goods);
        waitForToast("修改成功，请耐心等待审核");
        long id = ((Number) goods.get("id")).longValue();
        assertEquals("降噪耳机", stored("goGoods", id).get("name"));
        // Editing only the name must leave the detail pictures unchanged.
        assertEquals(goods.get("pics"), stored("goGoods", id).get("pics"));

        shadowOf(group).receiveResult(editIntent, shadowOf(edit).getResultCode(), null);
        waitUntil("the edited goods", () -> list(group, R.id.go_goods_list).getAdapter().getCount() == 1
                && "降噪耳机".equals(text(row(group, R.id.go_goods_list, 0), R.id.goods_name)));
        // Delete is a button inside the row, tapped on a freshly built row view.
        tap(row(group, R.id.go_goods_list, 0), R.id.delete_apply);
        waitForToast("删除成功");
        // This test stored only one goods, so the table is empty after the delete.
        assertEquals(0, rows("goGoods"));
    }

    /**
     * Job 105: a batch sold out (drawn) opens the next period: the open batch's row, its past periods, and the
     * chances bought in the first.
     */
    @Test
    public void job105_batchesAndPurchaseHistory() throws Exception {
        GoShopApplyActivity apply = member("shop105", "13800000105");
        registerAccount("buyer105", "secret", "13900000105");
        // 3 plus 8 buys all 11 chances of the first period of the 11-yuan goods, which closes it
        // and opens period 2.
        long batch = goodsOnSale("shop105", "保温杯");
        dev("dev/goBuy?batchId=" + batch + "&userName=buyer105&count=3");
        dev("dev/goBuy?batchId=" + batch + "&userName=buyer105&count=8");

        GoGoodsGroupActivity group = group(apply);
        waitUntil("the open batch", () -> list(group, R.id.go_batch_list).getAdapter().getCount() == 1);
        View open = row(group, R.id.go_batch_list, 0);
        assertEquals("保温杯", text(open, R.id.goods_name));
        // The open row shows period 2 with its full 11 chances left.
        assertEquals("2期正在火热进行中...", text(open, R.id.remind_text));
        assertEquals("剩余人次：11次", text(open, R.id.surplus_number));

        tapRow(group, R.id.go_batch_list, 0);
        GoBatchPastListActivity past = next(group, GoBatchPastListActivity.class);
        waitUntil("the periods", () -> list(past, R.id.go_batch_list).getAdapter().getCount() == 2);
        // Periods are listed newest first, so period 1 is at position 1.
        assertEquals("1期已结束", text(row(past, R.id.go_batch_list, 1), R.id.remind_text));
        tap(row(past, R.id.go_batch_list, 1), R.id.record);
        BatchHistoryActivity history = next(past, BatchHistoryActivity.class);
        waitUntil("the purchases", () -> list(history, R.id.batch_history_list).getAdapter().getCount() == 2);
        // The history also lists newest first, so position 1 is the first purchase, of 3 chances.
        View first = row(history, R.id.batch_history_list, 1);
        assertEquals("buyer105", text(first, R.id.user_name));
        assertEquals("3", text(first, R.id.go_cishu));
    }

    /**
     * Job 106: a win waits for the winner's address (the reminder is sent), then is shipped by a courier typed
     * in (without a courier it is refused): the win is shipped in the backend and the order screen closes.
     */
    @Test
    public void job106_shipWinningOrder() throws Exception {
        GoShopApplyActivity apply = member("shop106", "13800000106");
        registerAccount("buyer106", "secret", "13900000106");
        long batch = goodsOnSale("shop106", "电饭煲");
        // A single purchase of all 11 chances closes the first period, so a win row exists
        // straight away.
        dev("dev/goBuy?batchId=" + batch + "&userName=buyer106&count=11");
        long record;
        synchronized (backend.lock()) {
            record = ((Number) backend.store().table("goWins").first("batchId", batch).get("id")).longValue();
        }

        GoGoodsGroupActivity group = group(apply);
        click(group, R.id.go_order_btn);
        waitUntil("the win", () -> list(group, R.id.go_order_list).getAdapter().getCount() == 1);
        tapRow(group, R.id.go_order_list, 0);
        WinOrderDetailsActivity details = next(group, WinOrderDetailsActivity.class);
        waitUntil("the order", () -> "等待用户填写收货地址".equals(text(details, R.id.order_status)));
        click(details, R.id.send);
        waitForToast("提醒信息已发送，请等待用户填写信息");
        // After one reminder the win's alerts count must be 1.
        assertTrue(Table.same(1, stored("goWins", record).get("alerts")));

        // Fills the winner's address through the dev route, as the winner would.
        dev("dev/goWinAddress?recordId=" + record + "&name=%E5%BC%A0%E4%B8%89&phone=13900000106&address=%E6%9D%AD%E5%B7%9E");
        // The details screen is opened again from the list so that it reloads the order now that
        // an address exists.
        tapRow(group, R.id.go_order_list, 0);
        Intent detailsIntent = nextStarted(group);
        WinOrderDetailsActivity ready = Robolectric.buildActivity(WinOrderDetailsActivity.class, detailsIntent).setup().get();
        waitUntil("待发货", () -> "确认发货".equals(text(ready, R.id.send)));
        click(ready, R.id.send);
        Intent shipIntent = nextStarted(ready);
        ExpressageActivity ship = Robolectric.buildActivity(ExpressageActivity.class, shipIntent).setup().get();
        type(ship, R.id.edit_logistics, "YT1234567");
        click(ship, R.id.header_right);
        // A courier number alone is refused; the courier name is needed as well.
        assertEquals("请输入快递公司！", ShadowToast.getTextOfLatestToast());
        type(ship, R.id.edit_express, "圆通速递");
        click(ship, R.id.header_right);
        waitUntil("the screen closed", ship::isFinishing);
        Map<String, Object> win = stored("goWins", record);
        // The shipping details are stored on the win row together with its new status.
        assertTrue(Table.same(4, win.get("status")));
        assertEquals("圆通速递", win.get("deliveryName"));
        assertEquals("YT1234567", win.get("deliveryNum"));
        // Handing the ship screen's result back to the order screen makes that screen finish too.
        shadowOf(ready).receiveResult(shipIntent, shadowOf(ship).getResultCode(), null);
        assertTrue(ready.isFinishing());
    }

    /**
     * Job 107: 夺宝app lists the treasure app types (category 2): Android, already generated, opens its manager;
     * iPhone opens the generate screen at its own price, which refuses to submit without a logo.
     */
    @Test
    public void job107_treasureApp() throws Exception {
        GoShopApplyActivity apply = member("shop107", "13800000107");
        synchronized (backend.lock()) { // its Android treasure app was generated (as in job 108)
            backend.store().table("apps").insert(Table.row("shopId", shopOf("shop107"), "appManageId", 3, "appCategory", 2,
                    "type", 1, "paid", 1, "genStatus", 1, "versionName", "1.0", "appName", "夺宝小店",
                    "appLogo", backend.url() + "img/i/YM0000-app107.png"));
        }
        click(apply, R.id.create_go_shop_app);
        RaiderAppActivity raider = next(apply, RaiderAppActivity.class);
        // Waits for the Android entry's label, which is built from the inserted app row.
        waitUntil("the treasure app types", () -> "Android版（已生成）".equals(text(raider, R.id.android_app)));
        assertEquals(View.VISIBLE, raider.findViewById(R.id.iphone_app).getVisibility());

        click(raider, R.id.android_app);
        AppManagerActivity manager = next(raider, AppManagerActivity.class);
        assertEquals("安卓版", text(manager, R.id.header_title));
        assertEquals("夺宝小店", text(manager, R.id.app_name));

        // raider is still held after the manager opened, so its iPhone entry can be clicked
        // directly.
        click(raider, R.id.iphone_app);
        AppCreateActivity create = next(raider, AppCreateActivity.class);
        assertEquals("苹果版", text(create, R.id.header_title));
        // The price arrives from the backend, so it is awaited rather than asserted at once.
        waitUntil("the price", () -> "￥1998.00".equals(text(create, R.id.app_price)));
        click(create, R.id.submit);
        assertEquals("请上传照片", ShadowToast.getTextOfLatestToast());
    }
}
