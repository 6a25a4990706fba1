/*
 * Robolectric tests that drive the zero-price shop screens against the per-test backend from
 * AppTest and check both what the screens show and the rows the backend stores. Each test
 * registers a shop through the local home helper, which can insert a freeShops row directly so the
 * shop starts out as a member. The navigation helpers then walk Home › 入驻市场 › 零元购 › a manager
 * tile, and each step builds the next activity from the intent the previous screen started. Tests
 * seed goods, stamps and evaluations straight into the store, and let a buyer act through the dev
 * API. They then tap through the UI and assert on toasts, views and store rows. This file reads
 * and writes the store only while holding backend.lock().
 */
package com.mellavo.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mellavo.manager.activity.FreeAddStampActivity;
import com.mellavo.manager.activity.FreeApplyActivity;
import com.mellavo.manager.activity.FreeDeliveryActivity;
import com.mellavo.manager.activity.FreeEvaluationActivity;
import com.mellavo.manager.activity.FreeGoodsActivity;
import com.mellavo.manager.activity.FreeGoodsCreateActivity;
import com.mellavo.manager.activity.FreeManagerActivity;
import com.mellavo.manager.activity.FreeOrderActivity;
import com.mellavo.manager.activity.FreeOrderDetailsActivity;
import com.mellavo.manager.activity.FreePictureActivity;
import com.mellavo.manager.activity.FreeRuleActivity;
import com.mellavo.manager.activity.FreeStampActivity;
import com.mellavo.manager.activity.HomeActivity;
import com.mellavo.manager.activity.RegistrationActivity;
import com.mellavo.manager.widows.PayPW;
import com.mellavo.manager.widows.SharePW;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonParser;

import backend.Store;
import backend.Table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The zero-price shop (零元购, inventory/jobs.md, K: jobs 86–94). */
public class FreeTest extends AppTest {

    /** Registers (money in the wallet from settled orders when > 0), logs in and opens Home. */
    private HomeActivity home(String user, String mobile, double money, boolean joined) throws Exception {
        // Registration always runs here, so each test needs a mobile number that is not yet
        // registered. The later call passes null so AppTest's account does not register a second
        // time and only credits the money.
        registerAccount(user, "secret", mobile);
        if (joined) { // the shop opened its zero-price shop (job 86)
            synchronized (backend.lock()) {
                // Tests that open the manager pass joined as true. Job 86 passes false and reaches
                // membership by paying the deposit on the apply screen instead.
                backend.store().table("freeShops").insert(Table.row("shopId", shopOf(user), "createDate", Store.now()));
            }
        }
        return home(user, null, money);
    }

    /** Home › 入驻市场: the market-entry page. */
    private static RegistrationActivity market(HomeActivity home) {
        // tapTile taps the tile as soon as it appears, and next checks that the started intent
        // targets the market page before building it.
        tapTile(home, R.id.home_function_grid, "入驻市场");
        return next(home, RegistrationActivity.class);
    }

    /** Home › 入驻市场 › 零元购 (进入管理, once the shop's membership is read). */
    private FreeManagerActivity manager(HomeActivity home) {
        RegistrationActivity market = market(home);
        // The same entry_free button opens the apply screen for a shop that is not a member, as in
        // job 86, so the label must read 进入管理 before the click for the click to lead to the
        // manager.
        waitUntil("进入管理", () -> "进入管理".equals(text(market, R.id.entry_free)));
        click(market, R.id.entry_free);
        return next(market, FreeManagerActivity.class);
    }

    /**
     * Job 86: Home › 入驻市场 › 零元购 shows the deposit; applying without ticking 已阅读 is refused;
     * Alipay leaves it unpaid; the deposit is paid from the wallet and held; the manager opens.
     */
    @Test
    public void job86_openZeroPriceShopPayingTheDeposit() throws Exception {
        // 600 in the wallet covers the 500 deposit, which leaves the balance of 100 asserted
        // below.
        RegistrationActivity market = market(home("free86", "13800000086", 600, false));
        click(market, R.id.entry_free);
        FreeApplyActivity apply = next(market, FreeApplyActivity.class);
        // The deposit text comes from a reply, so the test waits for it before tapping.
        waitUntil("the deposit", () -> "点击入驻需缴纳500.0元保证金".equals(text(apply, R.id.free_apply)));
        click(apply, R.id.free_apply);
        FreeRuleActivity rule = next(apply, FreeRuleActivity.class);
        // read_btn has not been tapped yet, so this first apply is refused with the rule toast and
        // no pay window opens.
        click(rule, R.id.apply);
        assertEquals("请仔细阅读《零元购必读规则》，并在“已阅读”处打勾。", ShadowToast.getTextOfLatestToast());

        click(rule, R.id.read_btn);
        click(rule, R.id.apply);
        waitUntil("the pay window", () -> popup(rule) instanceof PayPW);
        // After the Alipay attempt the screen shows 支付失败, but a payment record is still created
        // and left unpaid.
        tap(popup(rule).getContentView(), R.id.pay_by_alipay); // Alipay never completes here
        waitUntil("支付失败", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        click(rule, R.id.apply);
        // popup returns the latest popup window, which may still be the first, already closed pay
        // window, so the test also waits for isShowing before it taps the wallet option.
        waitUntil("the pay window", () -> popup(rule) instanceof PayPW && popup(rule).isShowing());
        tap(popup(rule).getContentView(), R.id.pay_by_purse);
        waitUntil("恭喜开通零元购", () -> "恭喜开通零元购".equals(ShadowToast.getTextOfLatestToast()));
        // The intent is only checked here; the manager screen itself is not built.
        assertEquals(FreeManagerActivity.class.getName(), nextStarted(rule).getComponent().getClassName());
        assertTrue(rule.isFinishing());
        long id = shopOf("free86");
        synchronized (backend.lock()) {
            // 600 credited minus the 500 deposit leaves 100.
            assertEquals(100.0, backend.store().balance(id), 0.001);
            Map<String, Object> held = backend.store().table("frozen").first("shopId", id);
            assertEquals(500.0, ((Number) held.get("money")).doubleValue(), 0.001);
            assertEquals(8, ((Number) held.get("type")).intValue());
            assertEquals(1, backend.store().table("freeShops").where("shopId", id).size());
            List<Map<String, Object>> records = backend.store().table("payRecords").where("shopId", id);
            // Rows come back in insertion order: the Alipay attempt first (isPay 0), then the
            // wallet payment (isPay 1).
            assertEquals(2, records.size()); // the one tried with Alipay stays unpaid
            assertEquals(0, ((Number) records.get(0).get("isPay")).intValue());
            assertEquals(1, ((Number) records.get(1).get("isPay")).intValue());
        }
    }

    /** Job 87: the manager's tiles; 分享店铺 shares the free shop's link; 规则 shows the rules without the apply button. */
    @Test
    public void job87_managerSharesTheFreeShop() throws Exception {
        FreeManagerActivity manager = manager(home("free87", "13800000087", 0, true));
        // The count is read at once, without a wait, because tapTile inside manager() already
        // waited for the grid to fill.
        assertEquals(5, ((GridView) manager.findViewById(R.id.free_manager_grid)).getAdapter().getCount());
        tapTile(manager, R.id.free_manager_grid, "分享店铺");
        assertTrue(popup(manager) instanceof SharePW);
        tapShare(popup(manager), "复制链接");
        assertEquals("复制成功.", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) manager.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link copied to the clipboard is built from the shop's id.
        assertEquals("http://www.microshop.example/fshop/" + shopOf("free87") + ".html",
                clip.getPrimaryClip().getItemAt(0).getText().toString());

        click(manager, R.id.header_right);
        // The rules page reuses FreeApplyActivity; opened from the manager, it hides the apply
        // button.
        FreeApplyActivity rules = next(manager, FreeApplyActivity.class);
        assertEquals(View.GONE, rules.findViewById(R.id.free_apply).getVisibility());
    }

    /** Taps the view, and picks one picture in the album it opens. */
    private static void pickPicture(Activity screen, int id) {
        click(screen, id);
        // Album position 0 is the camera tile, so position 1 is the first picture; each test calls
        // galleryHolds with one picture just before, so that picture is the one picked.
        pickInAlbum(screen, 1);
    }

    /** The rows of a list screen's adapter (behind DropDownListView's refresh header). */
    private static ListAdapter rows(Activity screen, int listId) {
        ListAdapter a = ((ListView) screen.findViewById(listId)).getAdapter();
        // Unwrapping means getCount counts data rows only, so an empty list gives 0 rather than 1
        // for the refresh header, and index 0 is the first data row.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    private static View row(Activity screen, int listId, int i) {
        ListView list = screen.findViewById(listId);
        // Passing no recycled view makes the adapter build a new row view each time. Taps on its
        // children reach the listeners the adapter wires in, and the row shows the adapter's
        // current data, even though it is not attached to the list.
        return rows(screen, listId).getView(i, null, list);
    }

    /** …零元购管理 › 商品管理. */
    private FreeGoodsActivity goods(HomeActivity home) {
        FreeManagerActivity manager = manager(home);
        tapTile(manager, R.id.free_manager_grid, "商品管理");
        return next(manager, FreeGoodsActivity.class);
    }

    /**
     * Job 88: a free good with two specs and 5 元 postage: postage above the market price is
     * refused; the pictures are uploaded and the good is stored for review; then it is edited, keeping its
     * category (食品试吃, not the first one) though the category list, asked for first, arrives before the good.
     */
    @Test
    public void job88_createAndEditFreeGood() throws Exception {
        FreeGoodsActivity list = goods(home("free88", "13800000088", 0, true));
        click(list, R.id.header_right);
        // The create intent is kept so its result can be handed back to the list by hand later
        // with receiveResult.
        Intent createIntent = nextStarted(list);
        FreeGoodsCreateActivity create = Robolectric.buildActivity(FreeGoodsCreateActivity.class, createIntent).setup().get();
        Spinner postage = create.findViewById(R.id.post_price);
        // Both spinners get their adapters from replies, so the test waits until both are set
        // before it selects anything.
        waitUntil("the postage choices", () -> postage.getAdapter() != null
                && ((Spinner) create.findViewById(R.id.product_type)).getAdapter() != null);
        // Postage choice 1 is the one that gives the 5.0 shown in fact_money. Type choice 1 is
        // 食品试吃, which is stored below as categoryId 2.
        postage.setSelection(1);
        ((Spinner) create.findViewById(R.id.product_type)).setSelection(1); // 食品试吃
        // Idling lets the spinners' selection listeners run and update fact_money before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("商品原价仅供展示，实际到手的收益为邮费：5.0元(说明)", text(create, R.id.fact_money));
        galleryHolds("mask88");
        pickPicture(create, R.id.goods_image);
        pickPicture(create, R.id.add_pics);
        type(create, R.id.goods_name, "试用面膜");
        // A market price of 3 is below the 5.0 postage, so the save is refused with the logistics
        // toast and nothing is sent.
        type(create, R.id.market_price, "3");
        type(create, R.id.stock_num, "100");
        type(create, R.id.goods_intro, "补水保湿");
        click(create, R.id.save);
        assertEquals("物流价格不能大于市场价格", ShadowToast.getTextOfLatestToast());

        type(create, R.id.market_price, "39.90");
        click(create, R.id.add_goods_specs);
        View specs = popup(create).getContentView();
        tap(specs, R.id.spec_value_add);
        // Two taps add two empty spec rows, which are filled in by index below.
        tap(specs, R.id.spec_value_add);
        ListView specRows = specs.findViewById(R.id.spec_value_list);
        String[][] values = {{"清爽", "30"}, {"滋润", "20"}};
        for (int i = 0; i < 2; i++) {
            // Text typed into these freshly built row views reaches the spec data, as the summary
            // asserted after sure shows.
            View specRow = specRows.getAdapter().getView(i, null, specRows);
            ((EditText) specRow.findViewById(R.id.spec_value_edit)).setText(values[i][0]);
            ((EditText) specRow.findViewById(R.id.spec_stock_edit)).setText(values[i][1]);
        }
        tap(specs, R.id.sure);
        assertEquals("[清爽,30];[滋润,20]", text(create, R.id.goods_specs));
        // Picked pictures are compressed before upload, and save only shows a toast while that
        // runs, so the tap is repeated until that toast stops.
        saveOnceCompressed(create, R.id.save);
        waitUntil("submitted", () -> "商品已提交审核，请耐心等待".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, shadowOf(create).getResultCode());
        Map<String, Object> good;
        synchronized (backend.lock()) {
            // Table.copy gives a snapshot, so the asserts below run outside the lock on data the
            // backend cannot change meanwhile.
            good = Table.copy(backend.store().table("freeGoods").first("shopId", shopOf("free88")));
        }
        assertEquals("试用面膜", good.get("name"));
        // The stored price is the postage, 5.0, not the market price.
        assertEquals(5.0, ((Number) good.get("price")).doubleValue(), 0.001);
        assertEquals(39.9, ((Number) good.get("marketPrice")).doubleValue(), 0.001);
        // The stock becomes 50, the sum of the spec stocks (30 + 20); the 100 typed into stock_num
        // is not what gets stored.
        assertEquals(50, ((Number) good.get("stockNum")).intValue());
        assertEquals(0, ((Number) good.get("status")).intValue());
        assertEquals(2L, ((Number) good.get("categoryId")).longValue());
        assertEquals("[{\"name\":\"清爽\",\"stockNum\":30},{\"name\":\"滋润\",\"stockNum\":20}]", good.get("specs"));
        assertTrue((String) good.get("image"), ((String) good.get("image")).startsWith(backend.url() + "img/"));
        assertTrue((String) good.get("pics"), ((String) good.get("pics")).startsWith(backend.url() + "img/"));

        // back on the list (待审核): open the good and rename it
        shadowOf(list).receiveResult(createIntent, 1, null);
        // After the result comes back, the list reloads from the server; the new good is the only
        // row on its tab.
        waitUntil("the good in the list", () -> rows(list, R.id.free_goods_list).getCount() == 1);
        tap(row(list, R.id.free_goods_list, 0), R.id.goods_relative);
        FreeGoodsCreateActivity edit = next(list, FreeGoodsCreateActivity.class);
        Spinner category = edit.findViewById(R.id.product_type);
        // The good and the category list arrive in separate replies; both must be in before the
        // selected category can be checked.
        waitUntil("the good and the categories", () -> "试用面膜".equals(text(edit, R.id.goods_name)) && category.getAdapter() != null);
        // Idling lets the spinner's selection settle after its adapter is set.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("食品试吃", category.getSelectedItem());
        assertEquals("[清爽,30];[滋润,20]", text(edit, R.id.goods_specs));
        type(edit, R.id.goods_name, "试用面膜（新款）");
        // This save picks no new pictures, so there is nothing to compress and one tap is enough;
        // the stored pics stay the same, as asserted below.
        click(edit, R.id.save);
        waitUntil("resubmitted", () -> "商品需要重新审核，请耐心等待".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (backend.lock()) {
            Map<String, Object> edited = backend.store().table("freeGoods").get((Long) good.get("id"));
            assertEquals("试用面膜（新款）", edited.get("name"));
            assertEquals(2L, ((Number) edited.get("categoryId")).longValue());
            assertEquals(good.get("pics"), edited.get("pics"));
            assertEquals(5.0, ((Number) edited.get("price")).doubleValue(), 0.001);
        }
    }

    /** A free good of the shop, as job 88 stores it, with the review's result. */
    private long freeGood(String user, String name, int status, int isOpen, int stock) {
        synchronized (backend.lock()) {
            // The row mirrors what job 88 stores, with categoryId 2 (食品试吃). A status of 1 is used
            // as passed and 2 as failed, and only a failed good gets the remark shown as its
            // reason. insert returns the stored row, whose generated id is returned here.
            return (Long) backend.store().table("freeGoods").insert(Table.row("shopId", shopOf(user), "categoryId", 2L,
                    "name", name, "image", backend.url() + "img/i/YM0000-g.png", "pics", backend.url() + "img/i/YM0000-p.png",
                    "description", "", "price", 5.0, "marketPrice", 20.0, "hasSpec", 0, "specs", "",
                    "freeProducts", new java.util.ArrayList<>(), "stockNum", stock, "salesNum", 0, "status", status,
                    "isOpen", isOpen, "remark", status == 2 ? "图片不清晰" : "")).get("id");
        }
    }

    private Map<String, Object> freeGoodRow(long id) {
        synchronized (backend.lock()) {
            Map<String, Object> g = backend.store().table("freeGoods").get(id);
            // A deleted good gives null; otherwise a copy is returned so callers read it outside
            // the lock.
            return g == null ? null : Table.copy(g);
        }
    }

    /** Opens 更多 of row i of the goods list. */
    private static View more(FreeGoodsActivity list, int i) {
        tap(row(list, R.id.free_goods_list, i), R.id.goods_more);
        // The 更多 window is the latest popup, so its content view is read right after the tap.
        return popup(list).getContentView();
    }

    /**
     * Job 89: the tabs list goods by review result (a failed one with its reason); a passed good is
     * put on the shelf, its stock is updated (an empty stock is refused) and it is deleted.
     */
    @Test
    public void job89_listOpenStockAndDeleteFreeGoods() throws Exception {
        HomeActivity home = home("free89", "13800000089", 0, true);
        long passed = freeGood("free89", "试吃饼干", 1, 0, 10);
        freeGood("free89", "旧款发夹", 2, 0, 10);
        FreeGoodsActivity list = goods(home);
        click(list, R.id.examine_fail_linear);
        // The failed tab lists only the good with status 2.
        waitUntil("the failed good", () -> rows(list, R.id.free_goods_list).getCount() == 1);
        View failed = row(list, R.id.free_goods_list, 0);
        assertEquals("审核失败", ((TextView) failed.findViewById(R.id.goods_status)).getText().toString());
        assertEquals("图片不清晰", ((TextView) failed.findViewById(R.id.fail_content)).getText().toString());

        click(list, R.id.examine_success_linear);
        // the category's name comes from Home's category list, which may answer later
        waitUntil("the passed good", () -> rows(list, R.id.free_goods_list).getCount() == 1
                && "试吃饼干".equals(((TextView) row(list, R.id.free_goods_list, 0).findViewById(R.id.goods_name)).getText().toString())
                && "食品试吃".equals(((TextView) row(list, R.id.free_goods_list, 0).findViewById(R.id.goods_category)).getText().toString()));
        // The passed good starts with isOpen 0, so its window offers 上架商品.
        View more = more(list, 0);
        assertEquals("上架商品", ((TextView) more.findViewById(R.id.open_btn)).getText().toString());
        tap(more, R.id.open_btn);
        waitUntil("操作成功", () -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ((Number) freeGoodRow(passed).get("isOpen")).intValue());
        // A row view rebuilt after the change reflects the new isOpen, so the same button now
        // reads 下架商品; that tap also leaves a new 更多 window open for the next step.
        assertEquals("下架商品", ((TextView) more(list, 0).findViewById(R.id.open_btn)).getText().toString());

        // modify_btn in that window opens the stock window, which then becomes the latest popup.
        tap(popup(list).getContentView(), R.id.modify_btn);
        View stock = popup(list).getContentView();
        ((EditText) stock.findViewById(R.id.spec_stock)).setText("");
        // An empty stock is refused locally with a toast and no request is sent.
        tap(stock, R.id.sure);
        assertEquals("请填写库存", ShadowToast.getTextOfLatestToast());
        ((EditText) stock.findViewById(R.id.spec_stock)).setText("50");
        tap(stock, R.id.sure);
        waitUntil("库存已更新", () -> "库存已更新".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(50, ((Number) freeGoodRow(passed).get("stockNum")).intValue());

        tap(more(list, 0), R.id.delete_btn);
        waitUntil("已删除", () -> "已删除".equals(ShadowToast.getTextOfLatestToast()));
        // The deleted row leaves the list at once, and the backend row is gone too.
        assertEquals(0, rows(list, R.id.free_goods_list).getCount());
        assertEquals(null, freeGoodRow(passed));
    }

    /** Job 90: a passed good's 更多 › 分享 copies its link; 生成海报 shows the poster and saves it. */
    @Test
    public void job90_shareFreeGoodAndSaveItsPoster() throws Exception {
        HomeActivity home = home("free90", "13800000090", 0, true);
        // The good is passed and already on the shelf (isOpen 1).
        long id = freeGood("free90", "试吃饼干", 1, 1, 10);
        FreeGoodsActivity list = goods(home);
        click(list, R.id.examine_success_linear);
        waitUntil("the passed good", () -> rows(list, R.id.free_goods_list).getCount() == 1);
        tap(more(list, 0), R.id.share_btn);
        assertTrue(popup(list) instanceof SharePW);
        tapShare(popup(list), "复制链接");
        ClipboardManager clip = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
        // The good's link is built from its id, as the shop's link is built from the shop's id.
        assertEquals("http://www.microshop.example/free/" + id + ".html", clip.getPrimaryClip().getItemAt(0).getText().toString());

        tap(more(list, 0), R.id.create_picture_btn);
        FreePictureActivity poster = next(list, FreePictureActivity.class);
        // The poster text combines the 5.0 postage and the market price 20.0, shown with two
        // decimals as ￥20.00.
        assertEquals("只需5.0元邮费就可以拥有一件原价￥20.00的(试吃饼干)宝贝", text(poster, R.id.goods_intro));
        assertTrue(((ImageView) poster.findViewById(R.id.goods_code)).getDrawable() != null);
        click(poster, R.id.create_pic);
        // Saving writes the poster under DCIM/Camera, reports the path in a toast and finishes the
        // screen.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("保存成功，路径：DCIM/Camera/"));
        assertTrue(poster.isFinishing());
        List<Intent> sent = shadowOf(poster.getApplication()).getBroadcastIntents();
        // The last broadcast is the media-scan request for the saved file, and its URI must point
        // at a non-empty file.
        Intent saved = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, saved.getAction());
        assertTrue(new File(saved.getData().getPath()).length() > 0);
    }

    /** A buyer claims the good (with a stamp when stampId > 0); returns the order's id. */
    private long placeOrder(long goodsId, long stampId) throws Exception {
        // dev checks that the reply starts with code 1, so a refused claim fails the test here.
        String reply = dev("dev/placeFreeOrder?goodsId=" + goodsId + "&customerName=张三&customerPhone=13900000001"
                + "&customerAddr=杭州市西湖区&remark=周末送" + (stampId > 0 ? "&stampId=" + stampId : ""));
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data").get("id").getAsLong();
    }

    /** …零元购管理 › 订单管理. */
    private FreeOrderActivity orders(HomeActivity home) {
        FreeManagerActivity manager = manager(home);
        tapTile(manager, R.id.free_manager_grid, "订单管理");
        return next(manager, FreeOrderActivity.class);
    }

    /**
     * Job 91: two claims, one paid with a 2 元 stamp: the tabs count them, the 待发货 tab lists the
     * paid one and its row opens the details.
     */
    @Test
    public void job91_listFreeOrdersAndViewOne() throws Exception {
        HomeActivity home = home("free91", "13800000091", 0, true);
        long goodsId = freeGood("free91", "试吃饼干", 1, 1, 10);
        long stamp;
        synchronized (backend.lock()) { // the shop's stamps (job 94)
            // A stamp worth 2, taken from the shop's own batch, is what the paid claim uses.
            stamp = (Long) backend.store().table("freeStamps").insert(Table.row("shopId", shopOf("free91"), "value", 2L,
                    "dueDate", "2099-12-31", "countNum", 10L, "doleNum", 0L)).get("id");
        }
        placeOrder(goodsId, 0);
        long paid = placeOrder(goodsId, stamp);
        // Only the second claim is paid; the first stays unpaid.
        dev("dev/payFreeOrder?orderId=" + paid);
        FreeOrderActivity orders = orders(home);
        // pay_num counts the one unpaid claim and send_num the one paid claim; both come from a
        // reply, so the test waits for them.
        waitUntil("the counts", () -> "1".equals(text(orders, R.id.pay_num)) && "1".equals(text(orders, R.id.send_num)));
        // No claim has been shipped yet, and a zero count is hidden rather than shown as 0.
        assertEquals(View.INVISIBLE, orders.findViewById(R.id.receive_num).getVisibility());
        // The default tab lists the unpaid claim.
        waitUntil("the unpaid claim", () -> rows(orders, R.id.order_list).getCount() == 1);

        click(orders, R.id.wait_send_linear);
        waitUntil("the paid claim", () -> rows(orders, R.id.order_list).getCount() == 1
                && "待发货".equals(((TextView) row(orders, R.id.order_list, 0).findViewById(R.id.order_status)).getText().toString()));
        // 5.0 postage minus the 2 stamp leaves 3.0 paid.
        assertEquals("￥3.0", ((TextView) row(orders, R.id.order_list, 0).findViewById(R.id.goods_pay_money)).getText().toString());
        ListView list = orders.findViewById(R.id.order_list);
        // The id argument 0 matches the wrapped adapter's row 0; only the position is shifted by
        // the header.
        list.performItemClick(row(orders, R.id.order_list, 0), 1, 0); // row 0 sits under the refresh header
        FreeOrderDetailsActivity details = next(orders, FreeOrderDetailsActivity.class);
        waitUntil("the order", () -> "待发货".equals(text(details, R.id.status_text)));
        assertEquals("张三", text(details, R.id.addr_name));
        assertEquals("杭州市西湖区", text(details, R.id.addr_address));
        assertEquals("-￥2.0", text(details, R.id.stamp_price));
        assertEquals("￥3.0", text(details, R.id.total_price));
        assertEquals("周末送", text(details, R.id.order_remark));
        // A paid claim shows its pay time, and its delivery section stays hidden until it is
        // shipped.
        assertEquals(View.VISIBLE, details.findViewById(R.id.order_pay_time).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.order_delivery_linear).getVisibility());
    }

    /**
     * Job 92: a paid claim is shipped by 圆通 with a photo of the parcel; without a tracking number (or
     * a courier's name) it is refused; the list drops it and the counts move on.
     */
    @Test
    public void job92_shipFreeOrder() throws Exception {
        HomeActivity home = home("free92", "13800000092", 0, true);
        long orderId = placeOrder(freeGood("free92", "试吃饼干", 1, 1, 10), 0);
        dev("dev/payFreeOrder?orderId=" + orderId);
        FreeOrderActivity orders = orders(home);
        click(orders, R.id.wait_send_linear);
        waitUntil("the paid claim", () -> rows(orders, R.id.order_list).getCount() == 1);
        tap(row(orders, R.id.order_list, 0), R.id.send_order);
        // The delivery intent is kept so its result can be handed back to the orders screen by
        // hand.
        Intent deliveryIntent = nextStarted(orders);
        FreeDeliveryActivity delivery = Robolectric.buildActivity(FreeDeliveryActivity.class, deliveryIntent).setup().get();
        Spinner corps = delivery.findViewById(R.id.spinner_express);
        waitUntil("the couriers", () -> corps.getAdapter() != null);
        click(delivery, R.id.header_right);
        // With no tracking number typed, the first save is refused locally.
        assertEquals("请输入快递单号 ！", ShadowToast.getTextOfLatestToast());
        click(delivery, R.id.send_by_other_relative); // a courier of one's own needs its name
        click(delivery, R.id.header_right);
        assertEquals("请输入快递公司！", ShadowToast.getTextOfLatestToast());
        // Switching back to express delivery restores the courier spinner that is used next.
        click(delivery, R.id.send_by_express_relative);

        // Courier choice 1 is stored as 圆通速递, as the asserts below show.
        corps.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        type(delivery, R.id.edit_logistics, "YT1234567890");
        galleryHolds("parcel92");
        pickPicture(delivery, R.id.expressage_image);
        // The parcel photo is compressed first, so the save is repeated until the compressing
        // toast stops.
        saveOnceCompressed(delivery, R.id.header_right);
        waitUntil("已发货", () -> "已发货".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, shadowOf(delivery).getResultCode());
        shadowOf(orders).receiveResult(deliveryIntent, 1, shadowOf(delivery).getResultIntent());
        // Shipping moves the claim from 待发货 to 待收货: receive_num becomes 1 and the now-zero
        // send_num is hidden.
        waitUntil("the counts", () -> "1".equals(text(orders, R.id.receive_num))
                && orders.findViewById(R.id.send_num).getVisibility() == View.INVISIBLE);
        assertEquals(0, rows(orders, R.id.order_list).getCount());
        synchronized (backend.lock()) {
            Map<String, Object> order = backend.store().table("freeOrders").get(orderId);
            // A shipped claim has status 2, along with its courier, tracking number and uploaded
            // photo.
            assertEquals(2, ((Number) order.get("status")).intValue());
            assertEquals("圆通速递", order.get("deliveryName"));
            assertEquals("YT1234567890", order.get("deliveryNum"));
            assertTrue((String) order.get("logisticsImage"), ((String) order.get("logisticsImage")).startsWith(backend.url() + "img/"));
        }
    }

    /** Job 93: an unanswered evaluation is replied to (an empty reply is refused) and moves to 已回复. */
    @Test
    public void job93_replyToEvaluation() throws Exception {
        HomeActivity home = home("free93", "13800000093", 0, true);
        long id;
        synchronized (backend.lock()) { // a buyer evaluated a received claim
            // An evaluation of type 2 is shown as 好评; with isReply 0 it appears on the default
            // unanswered tab.
            id = (Long) backend.store().table("freeEvaluations").insert(Table.row("shopId", shopOf("free93"), "orderId", 1L,
                    "goodsName", "试吃饼干", "userName", "张三", "userImage", "", "type", 2, "content", "很好吃", "pics", "",
                    "sendTime", Store.now(), "isReply", 0, "reply", "", "replyTime", "")).get("id");
        }
        FreeManagerActivity manager = manager(home);
        tapTile(manager, R.id.free_manager_grid, "评论管理");
        FreeEvaluationActivity evaluations = next(manager, FreeEvaluationActivity.class);
        waitUntil("the evaluation", () -> rows(evaluations, R.id.evaluation_list).getCount() == 1);
        View row = row(evaluations, R.id.evaluation_list, 0);
        // The buyer's name is masked to its first character followed by three stars.
        assertEquals("张***", ((TextView) row.findViewById(R.id.user_name)).getText().toString());
        assertEquals("好评", ((TextView) row.findViewById(R.id.goods_evaluate)).getText().toString());
        tap(row, R.id.need_reply_relative);
        View reply = popup(evaluations).getContentView();
        // An empty reply is refused with a toast, and the popup stays open for the next try.
        tap(reply, R.id.sure);
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        ((EditText) reply.findViewById(R.id.dialog_msg)).setText("谢谢支持");
        tap(reply, R.id.sure);
        waitUntil("已回复", () -> "已回复".equals(ShadowToast.getTextOfLatestToast()));
        // Once answered, the evaluation leaves the unanswered tab at once.
        assertEquals(0, rows(evaluations, R.id.evaluation_list).getCount());
        synchronized (backend.lock()) {
            Map<String, Object> e = backend.store().table("freeEvaluations").get(id);
            assertEquals(1, ((Number) e.get("isReply")).intValue());
            assertEquals("谢谢支持", e.get("reply"));
        }
        click(evaluations, R.id.is_reply_linear);
        // The answered tab loads from the server and shows the stored reply.
        waitUntil("the answered evaluation", () -> rows(evaluations, R.id.evaluation_list).getCount() == 1);
        assertEquals("谢谢支持", ((TextView) row(evaluations, R.id.evaluation_list, 0).findViewById(R.id.reply_content)).getText().toString());
    }

    /** Job 94: a batch of 100 stamps of 3 元 is published (a count of 0 is refused), listed and deleted. */
    @Test
    public void job94_publishAndDeleteStamps() throws Exception {
        FreeManagerActivity manager = manager(home("free94", "13800000094", 0, true));
        tapTile(manager, R.id.free_manager_grid, "邮票管理");
        FreeStampActivity stamps = next(manager, FreeStampActivity.class);
        click(stamps, R.id.header_right);
        Intent addIntent = nextStarted(stamps);
        FreeAddStampActivity add = Robolectric.buildActivity(FreeAddStampActivity.class, addIntent).setup().get();
        click(add, R.id.stamp_value);
        ListView values = popup(add).getContentView().findViewById(R.id.pws_list_view);
        // Item 2 in the value list is the one that fills stamp_value with 3.
        values.performItemClick(values.getAdapter().getView(2, null, values), 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", text(add, R.id.stamp_value));
        type(add, R.id.stamp_count, "0");
        click(add, R.id.publish_stamp);
        // A count of 0 is refused locally, and the screen stays open.
        assertEquals("邮票数量大于0", ShadowToast.getTextOfLatestToast());
        type(add, R.id.stamp_count, "100");
        click(add, R.id.publish_stamp);
        // Publishing finishes the add screen with result code 1; the list is refreshed only once
        // that result is handed back.
        waitUntil("published", () -> add.isFinishing());
        assertEquals(1, shadowOf(add).getResultCode());

        shadowOf(stamps).receiveResult(addIntent, 1, null);
        waitUntil("the batch", () -> rows(stamps, R.id.stamp_list).getCount() == 1);
        View row = row(stamps, R.id.stamp_list, 0);
        assertEquals("￥3", ((TextView) row.findViewById(R.id.stamp_value)).getText().toString());
        assertEquals("剩余：100", ((TextView) row.findViewById(R.id.stamp_sheng)).getText().toString());
        // The due date shown is today's date in yyyy-MM-dd form.
        assertEquals("到期时间：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                ((TextView) row.findViewById(R.id.stamp_due)).getText().toString());
        tap(row, R.id.delete);
        waitUntil("the batch deleted", () -> rows(stamps, R.id.stamp_list).getCount() == 0);
        synchronized (backend.lock()) {
            // Each test has its own backend, so this shop's deleted batch was the only row in
            // freeStamps and the table is now empty.
            assertEquals(0, backend.store().table("freeStamps").size());
        }
    }
}
