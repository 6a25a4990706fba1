/*
 * Robolectric tests for the supply market jobs. Each test seeds the backend's store directly,
 * drives the app by clicking views, builds each started activity from its intent, and then asserts
 * on both screen text and store rows. The seeding helpers (supplier, product, stockToBuy,
 * listedWithPurchasers) write rows while holding backend.lock(). The navigation helpers (tile,
 * market, row, shopDetails, stockDetail, listingHub, purchasers) chain from a home tile down and
 * wait for asynchronous loads before returning a screen. Each test registers its own accounts
 * under names carrying its job number, so shop names and phone numbers differ from test to test.
 */
package com.mellavo.manager;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mellavo.manager.activity.AgencySourcesTypeActivity;
import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.activity.CarActivity;
import com.mellavo.manager.activity.CollectListActivity;
import com.mellavo.manager.activity.HomeActivity;
import com.mellavo.manager.activity.MarketSourcesActivity;
import com.mellavo.manager.activity.OrderActivity;
import com.mellavo.manager.activity.OrderDetailsActivity;
import com.mellavo.manager.activity.OrderListActivity;
import com.mellavo.manager.activity.ProductDetailsActivity;
import com.mellavo.manager.activity.PurchaseManagerActivity;
import com.mellavo.manager.activity.ShopDetailsActivity;
import com.mellavo.manager.activity.ShopManagerActivity;
import com.mellavo.manager.activity.SourcesApplyActivity;
import com.mellavo.manager.activity.SourcesCustomerActivity;
import com.mellavo.manager.activity.SourcesShopSettingActivity;
import com.mellavo.manager.activity.SubmitOrderActivity;
import com.mellavo.manager.activity.WebActivity;
import com.mellavo.manager.adapter.SourcesMarketAdapter;
import com.mellavo.manager.db.CarDbManager;
import com.mellavo.manager.http.entry.CarBean;
import com.mellavo.manager.http.entry.PurchaseShop;
import com.mellavo.manager.http.entry.SourcesVo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import backend.Store;
import backend.Table;
import okhttp3.FormBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Supply market and stock purchasing (inventory/jobs.md, F, jobs 38–50). */
public class MarketTest extends AppTest {

    /**
     * Throws ClassCastException if the id belongs to a view that is not a TextView, and
     * NullPointerException if the id is not in the row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A supplier listed in the market (category 1, 服装鞋包, until 2099) with one product; returns the product's id. */
    private long supplier(String user, String product, double price) throws Exception {
        // The phone number is built from the digits of the user name. For "sup39", the digits "39"
        // give 139 + 00000039 = 13900000039, which is the number job 39 expects on the dial
        // intent. A name without digits makes parseLong("") throw NumberFormatException.
        registerAccount(user, "secret", String.format("139%08d", Long.parseLong(user.replaceAll("[^0-9]", ""))));
        // The lock is held while seeding because the same store answers the app's requests.
        synchronized (backend.lock()) {
            // A dueDate far in the future keeps the listing current, and an empty topDate leaves
            // it unpinned. Job 46 seeds a past dueDate instead to get an expired listing.
            backend.store().table("marketSources").insert(Table.row("shopId", shopOf(user), "shopName", user,
                    "categoryId", 1L, "productMarketTypeId", 1L, "dueDate", "2099-01-01 00:00:00",
                    "createDate", Store.now(), "topDate", "", "serialNo", 0, "isDelete", 0));
        }
        return product(user, "男装", product, price);
    }

    /** A product of the shop (50 in stock, post free) in a category of that name, made if new; returns its id. */
    private long product(String user, String category, String name, double price) {
        long shop = shopOf(user);
        synchronized (backend.lock()) {
            Store s = backend.store();
            // Find-or-create: the shop's productTypes row with this name is reused if one exists,
            // with shopId compared through Table.same. Otherwise a new row is inserted. Two
            // products in one category therefore share one row, and job 39's two categories give
            // exactly two rows.
            Map<String, Object> type = s.table("productTypes").find(t -> Table.same(t.get("shopId"), shop)
                    && category.equals(t.get("name"))).stream().findFirst()
                    .orElseGet(() -> s.table("productTypes").insert(Table.row("shopId", shop, "name", category, "cityId", 0L)));
            // insert returns the stored row with its generated id, read back as a Long. The count
            // of 50 shows as product_count "50" in job 41, and postFree 1 is what stockToBuy
            // switches off to make postage apply.
            return (Long) s.table("products").insert(Table.row("shopId", shop, "shopName", user, "name", name,
                    "image", "", "images", "0", "introduce", "", "price", price, "value", 0.0, "count", 50,
                    "footTypeId", type.get("id"), "footTypeName", category, "recommend", 0, "postFree", 1, "enable", 1,
                    "orderNum", 1, "saleCount", 0, "cityId", 0L, "isPurPro", 0, "isDelete", 0,
                    "modifyDate", Store.now())).get("id");
        }
    }

    /** Logs in and taps the home tile with this label; returns the intent it starts. */
    private Intent tile(String user, String label) throws Exception {
        HomeActivity home = home(user, null, 0);
        tapTile(home, R.id.home_function_grid, label);
        return nextStarted(home);
    }

    /** Home › 货源市场, once its list shows this many rows. */
    private MarketSourcesActivity market(String user, int rows) throws Exception {
        // The market is built from the intent that the home tile started, not from a fresh intent.
        MarketSourcesActivity market = Robolectric.buildActivity(MarketSourcesActivity.class, tile(user, "货源市场")).setup().get();
        RecyclerView list = market.findViewById(R.id.goods_list);
        // The wait needs both the adapter count and at least one laid-out child, because row()
        // reads view holders, which exist only after layout. rows must therefore be at least 1: an
        // empty list never gets a child, so the wait cannot succeed.
        waitUntil("the market's rows", () -> list.getAdapter().getItemCount() == rows && list.getChildCount() > 0);
        return market;
    }

    /** The row at this position of the market's list, scrolled into view. */
    private static View row(MarketSourcesActivity market, int position) {
        RecyclerView list = market.findViewById(R.id.goods_list);
        // Scrolling and then idling the main looper lets the RecyclerView lay out and bind that
        // position. Without this, findViewHolderForAdapterPosition returns null and .itemView
        // throws.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Job 38: the market lists the suppliers with their products; a category filters; rows open a shop or a product. */
    @Test
    public void job38_browseSupplyMarket() throws Exception {
        // The product id is kept to check the productId extra of the detail intent later.
        long product = supplier("sup38", "棉T恤", 39.9);
        registerAccount("shop38", "secret", "13800000038");
        // Only the supplier is listed in the market; the buyer account shop38 is not, so one row
        // is expected.
        MarketSourcesActivity market = market("shop38", 1);
        View row = row(market, 0);
        assertEquals("sup38", text(row, R.id.sources_shop_name));
        GridView products = row.findViewById(R.id.sources_product_list);
        // The supplier's products fill a grid nested in the row, which loads on its own after the
        // row appears.
        waitUntil("the supplier's products", () -> products.getAdapter().getCount() == 1);

        AdapterView<?> types = market.findViewById(R.id.top_type);
        assertEquals(7, types.getAdapter().getCount()); // 全部 + the market's six categories
        types.performItemClick(null, 3, 3); // 食品生鲜: no supplier there
        RecyclerView list = market.findViewById(R.id.goods_list);
        // The category with no supplier empties the list, which shows that tapping a type reloads
        // from the backend rather than keeping the previous rows.
        waitUntil("the filtered list", () -> list.getAdapter().getItemCount() == 0);
        types.performItemClick(null, 1, 1); // 服装鞋包
        waitUntil("the filtered list", () -> list.getAdapter().getItemCount() == 1 && list.getChildCount() > 0);

        // The row is looked up again after the reload, because the earlier row view may have been
        // recycled.
        GridView grid = row(market, 0).findViewById(R.id.sources_product_list);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent detail = nextStarted(market);
        assertEquals(ProductDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(product, detail.getLongExtra("productId", 0));
        // A product opened from the market carries entryType 1; stockDetail's route through an
        // order carries 2.
        assertEquals(1, detail.getIntExtra("entryType", 0));
        // The row's purchase button opens the supplier's shop, not a purchase, and carries the
        // supplier's shopId.
        row(market, 0).findViewById(R.id.purchase).performClick();
        Intent shop = nextStarted(market);
        assertEquals(ShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(shopOf("sup38"), shop.getLongExtra("shopId", 0));
        click(market, R.id.header_right);
        assertEquals(WebActivity.class.getName(), nextStarted(market).getComponent().getClassName());
    }
    /** Market › a supplier's row › 进店: the shop's detail screen, once it shows the shop and this many products. */
    private ShopDetailsActivity shopDetails(MarketSourcesActivity market, int products) {
        // Starts from row 0, so callers rely on the shop they want being first in the market.
        row(market, 0).findViewById(R.id.purchase).performClick();
        ShopDetailsActivity shop = Robolectric.buildActivity(ShopDetailsActivity.class, nextStarted(market)).setup().get();
        GridView grid = shop.findViewById(R.id.shop_pro_grid);
        // An empty shop_name means the shop has not loaded yet, so the wait checks for non-empty
        // text as well as the product count.
        waitUntil("the shop and its products", () -> !text(shop, R.id.shop_name).isEmpty()
                && grid.getAdapter().getCount() == products);
        return shop;
    }

    private static View popupView(Activity screen) {
        // Takes the application's latest popup window. Each dialog is a new window, so callers
        // look it up again after every tap rather than keeping an earlier view.
        return shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Job 39: a shop's details show its products by category, its contacts (dial, copy WeChat) and its intro. */
    @Test
    public void job39_viewShopDetails() throws Exception {
        supplier("sup39", "棉T恤", 39.9);
        long dress = product("sup39", "女装", "连衣裙", 99);
        // The weixin and introduce fields are put straight on the shop row so that the contact and
        // intro popups have something to show.
        synchronized (backend.lock()) {
            Map<String, Object> shop = backend.store().table("shops").get(shopOf("sup39"));
            shop.put("weixin", "wx_sup39");
            shop.put("introduce", "批发T恤，量大从优");
        }
        registerAccount("shop39", "secret", "13800000039");
        // One market row (sup39), and two products in the shop: 棉T恤 under 男装 and 连衣裙 under 女装.
        ShopDetailsActivity shop = shopDetails(market("shop39", 1), 2);
        assertEquals("sup39", text(shop, R.id.shop_name));

        waitUntil("the shop's categories", () -> { // 分类 does nothing until they have come
            click(shop, R.id.shop_pro_type);
            return popupView(shop).findViewById(R.id.pws_list_view) != null;
        });
        ListView types = popupView(shop).findViewById(R.id.pws_list_view);
        // Two categories are expected, one for each product's category.
        assertEquals(2, types.getAdapter().getCount());
        types.performItemClick(null, 1, 1); // 女装
        GridView grid = shop.findViewById(R.id.shop_pro_grid);
        waitUntil("the category's products", () -> grid.getAdapter().getCount() == 1);
        grid.performItemClick(null, 0, 0);
        // The filtered grid holds only 连衣裙, so its single cell opens that product.
        assertEquals(dress, nextStarted(shop).getLongExtra("productId", 0));

        click(shop, R.id.link_type);
        View link = popupView(shop);
        // The contact popup's message carries the weixin value set above.
        assertTrue(text(link, R.id.dialog_message).contains("微信：wx_sup39"));
        link.findViewById(R.id.phone_btn).performClick();
        Intent dial = nextStarted(shop);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent uses the supplier's registered phone, built by supplier() as 139
        // followed by the zero-padded 39.
        assertEquals("tel:13900000039", dial.getDataString());
        // The contact popup is opened again because tapping phone_btn is not expected to leave it
        // in place.
        click(shop, R.id.link_type);
        popupView(shop).findViewById(R.id.weixin_btn).performClick();
        ClipboardManager clip = (ClipboardManager) shop.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the bare weixin value on the clipboard, without the label that the popup
        // shows.
        assertEquals("wx_sup39", clip.getText().toString());

        click(shop, R.id.shop_intro);
        assertEquals("批发T恤，量大从优", text(popupView(shop), R.id.dialog_msg));
    }
    /** Job 40: shops are collected from a market row and from a shop's details, listed under 微店管理 › 收藏, and deleted there. */
    @Test
    public void job40_favouriteShops() throws Exception {
        supplier("sup401", "棉T恤", 39.9);
        supplier("sup402", "牛仔裤", 89);
        registerAccount("shop40", "secret", "13800000040");
        MarketSourcesActivity market = market("shop40", 2);
        // sup402 was listed after sup401 and is expected at row 0, so the newer listing comes
        // first.
        assertEquals("sup402", text(row(market, 0), R.id.sources_shop_name));
        row(market, 0).findViewById(R.id.collect_shop).performClick();
        waitUntil("the collection", () -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        ShopDetailsActivity shop = shopDetails(market, 1); // sup402 again: collected once only
        click(shop, R.id.collect_shop);
        waitUntil("the collection", () -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Row 1 is sup401, the second shop to be collected.
        row(market, 1).findViewById(R.id.collect_shop).performClick();
        // Two rows, not three: collecting sup402 from both the row and its details stored it once.
        // This read runs without the lock.
        waitUntil("the collections", () -> backend.store().table("collects").size() == 2);

        ShopManagerActivity manager = Robolectric.buildActivity(ShopManagerActivity.class, tile("shop40", "微店管理")).setup().get();
        click(manager, R.id.shop_info_collection_layout);
        CollectListActivity collects = Robolectric.buildActivity(CollectListActivity.class, nextStarted(manager)).setup().get();
        ListView list = collects.findViewById(R.id.collect_list);
        waitUntil("the favourites", () -> list.getAdapter().getCount() == 2);
        // The favourites item layout reuses ids named bank_name and bank_delete for the shop name
        // and the delete button.
        assertEquals("sup401", text(list.getAdapter().getView(0, null, list), R.id.bank_name));
        list.performItemClick(null, 1, 1);
        assertEquals(shopOf("sup402"), nextStarted(collects).getLongExtra("shopId", 0));

        // The header toggles into edit mode, and its label becomes 取消 while the delete buttons are
        // active.
        click(collects, R.id.header_right); // 编辑
        assertEquals("取消", text(collects, R.id.header_right));
        list.getAdapter().getView(0, null, list).findViewById(R.id.bank_delete).performClick();
        waitUntil("the deletion", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The adapter drops the deleted row on its own; the list is not reloaded.
        assertEquals(1, list.getAdapter().getCount());
        synchronized (backend.lock()) {
            // Counts only rows whose isdelete is 0, so a row marked deleted is not counted.
            assertEquals(1, backend.store().table("collects").where("isdelete", 0).size());
        }
    }

    /** Job 41: 进货 takes a supplier's product into one of my categories (none yet: go add one). */
    @Test
    public void job41_addSuppliersProductToMyShop() throws Exception {
        long tee = supplier("sup41", "棉T恤", 39.9);
        registerAccount("shop41", "secret", "13800000041");
        MarketSourcesActivity market = market("shop41", 1);
        GridView grid = row(market, 0).findViewById(R.id.sources_product_list);
        waitUntil("the supplier's products", () -> grid.getAdapter().getCount() == 1);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The controller is kept so the screen can be paused and resumed after the category is
        // added.
        ActivityController<ProductDetailsActivity> controller = Robolectric.buildActivity(ProductDetailsActivity.class, nextStarted(market)).setup();
        ProductDetailsActivity detail = controller.get();
        waitUntil("the product and its shop", () -> "棉T恤".equals(text(detail, R.id.product_name))
                && "sup41".equals(text(detail, R.id.shop_name)));
        // The price shows with two decimals: 39.9 becomes "39.90".
        assertEquals("39.90", text(detail, R.id.product_price));
        assertEquals("50", text(detail, R.id.product_count));

        click(detail, R.id.purchase_buy);
        // The user's shop has no product category yet, so 进货 only shows this prompt.
        assertEquals("请前往商品管理，添加商品分类！", text(popupView(detail), R.id.dialog_msg));
        synchronized (backend.lock()) { // the user adds a category (job 17) and comes back
            backend.store().table("productTypes").insert(Table.row("shopId", shopOf("shop41"), "name", "上衣", "cityId", 0L));
        }
        // Pausing and resuming takes the screen through onResume, after which the new category is
        // expected to be available.
        controller.pause().resume();
        // Each try dismisses the latest popup (the prompt, or an earlier try's window) and taps 进货
        // again, until the popup shows the category list.
        waitUntil("my categories", () -> {
            shadowOf(detail.getApplication()).getLatestPopupWindow().dismiss();
            click(detail, R.id.purchase_buy);
            return popupView(detail).findViewById(R.id.pws_list_view) != null;
        });
        ((ListView) popupView(detail).findViewById(R.id.pws_list_view)).performItemClick(null, 0, 0);
        // The toast names the chosen category, 上衣.
        waitUntil("the purchase", () -> "商品已添加到【上衣】中".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (backend.lock()) {
            // The copy in the user's shop is found by sourceProductId. It is expected to belong to
            // shop41, sit under 上衣, and be marked as a purchased product (isPurPro 1), with one
            // purchaseShops row linking shop41 to the supplier.
            Map<String, Object> mine = backend.store().table("products").first("sourceProductId", tee);
            assertEquals(shopOf("shop41"), ((Number) mine.get("shopId")).longValue());
            assertEquals("上衣", mine.get("footTypeName"));
            assertEquals(1, ((Number) mine.get("isPurPro")).intValue());
            assertEquals(1, backend.store().table("purchaseShops").where("joinShopId", shopOf("shop41")).size());
        }
    }
    /**
     * A supplier's 卫衣 (spec 颜色: 红色 80.00 × 5 in stock, 黑色 none; postage by 顺丰速运 10.00) that the
     * user's shop took into its own (job 41) at a rebate of 80, and a buyer's order of it at the user's shop.
     */
    private void stockToBuy(String user, String supplier) throws Exception {
        // The supplier's product starts at price 80, the same as the red goods, so price and
        // rebate make a plain example.
        long hoodie = supplier(supplier, "卫衣", 80);
        registerAccount(user, "secret", String.format("138%08d", Long.parseLong(user.replaceAll("[^0-9]", ""))));
        long mine;
        synchronized (backend.lock()) {
            Store s = backend.store();
            long sup = shopOf(supplier);
            // One spec, 颜色, with two values. The red goods (price 80, stock 5) can be bought; the
            // black goods (price 90, stock 0) are there to be refused.
            long color = (Long) s.table("specs").insert(Table.row("shopId", sup, "name", "颜色", "orderBy", 0, "isDelete", 0)).get("id");
            long red = (Long) s.table("specValues").insert(Table.row("specificationId", color, "value", "红色", "orderBy", 0, "isDelete", 0)).get("id");
            long black = (Long) s.table("specValues").insert(Table.row("specificationId", color, "value", "黑色", "orderBy", 1, "isDelete", 0)).get("id");
            Map<String, Object> p = s.table("products").get(hoodie);
            // Turning postFree off makes the supplier's delivery type, at price 10, apply to this
            // product.
            p.put("postFree", 0);
            p.put("specIds", new ArrayList<>(Arrays.asList(color)));
            s.table("goods").insert(Table.row("goodsId", hoodie, "price", 80.0, "stockCount", 5, "enable", 1,
                    "specValueIds", new ArrayList<>(Arrays.asList(red))));
            s.table("goods").insert(Table.row("goodsId", hoodie, "price", 90.0, "stockCount", 0, "enable", 1,
                    "specValueIds", new ArrayList<>(Arrays.asList(black))));
            // This delivery type is the one whose price of 10.00 shows in post_free_text in job 42
            // and is added to the pay money in jobs 43 and 44.
            s.table("deliveryTypes").insert(Table.row("shopId", sup, "deliveryCorpId", 1L, "price", 10.0, "mark", "",
                    "orderNum", 1, "isDelete", 0, "createDate", Store.now(), "isPurPro", 0));
            // The copy drops id so the insert assigns a new one. It then points to the supplier's
            // product through sourceProductId, as job 41's purchase does.
            Map<String, Object> copy = Table.copy(p);
            copy.remove("id");
            copy.put("shopId", shopOf(user));
            copy.put("isPurPro", 1);
            copy.put("sourceProductId", hoodie);
            mine = (Long) s.table("products").insert(copy).get("id");
            // A rebate of 80 means the user pays 80% of the supplier's price: 80 × 80 / 100 =
            // 64.00 per piece.
            s.table("purchaseShops").insert(Table.row("shopId", sup, "joinShopId", shopOf(user), "joinUserId", 0L,
                    "rebate", 80, "isEnable", 1, "createDate", Store.now(), "modifyDate", Store.now()));
        }
        // The buyer's order at the user's shop holds one of the copied product, priced at 120. Its
        // name 李四, phone and address are what the buy-now form later fills in.
        call("dev/placeOrder", new FormBody.Builder().add("shopId", "" + shopOf(user)).add("userName", "李四")
                .add("userPhone", "13900000001").add("userAddr", "杭州市西湖区文三路1号").add("mark", "要红色")
                .add("postPay", "0").add("content", "[{\"id\":" + mine + ",\"name\":\"卫衣\",\"image\":\"\",\"price\":120,\"carCount\":1}]").build());
    }

    /** Home › 我的订单 › 我的订单 › the buyer's order › its 卫衣: the supplier's product to buy stock of (entryType 2). */
    private ProductDetailsActivity stockDetail(String user) throws Exception {
        OrderActivity hub = orderHub(user);
        click(hub, R.id.my_order_layout);
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class, nextStarted(hub)).setup().get();
        ListView list = orders.findViewById(R.id.order_list);
        waitUntil("the orders", () -> list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        OrderDetailsActivity order = Robolectric.buildActivity(OrderDetailsActivity.class, nextStarted(orders)).setup().get();
        ListView items = order.findViewById(R.id.order_pro_list);
        waitUntil("the order's items", () -> items.getAdapter() != null && items.getAdapter().getCount() > 0);
        items.performItemClick(null, 0, 0);
        Intent intent = nextStarted(order);
        // An item opened from an order carries entryType 2, which shows the supplier's product for
        // buying stock.
        assertEquals(2, intent.getIntExtra("entryType", 0));
        ProductDetailsActivity detail = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        ListView specs = detail.findViewById(R.id.spec_list);
        // 64.00 is the red goods' 80 at the rebate of 80. Waiting for that exact price, a shop
        // name, postage text and one spec row makes sure every asynchronous load has finished.
        waitUntil("the product, its shop, postage and specs", () -> "64.00".equals(text(detail, R.id.product_price))
                && !text(detail, R.id.shop_name).isEmpty() && !text(detail, R.id.post_free_text).isEmpty()
                && specs.getAdapter() != null && specs.getAdapter().getCount() == 1);
        return detail;
    }

    /** Taps the value at this position of the product's first spec. */
    private static void pickSpec(ProductDetailsActivity detail, int position) {
        ListView specs = detail.findViewById(R.id.spec_list);
        // Both views come from the adapters' getView with no convertView. The tap works because
        // the click handler is bound when the view is built, even though this view is not in the
        // layout.
        GridView values = specs.getAdapter().getView(0, null, specs).findViewById(R.id.pro_spec_value_grid);
        values.getAdapter().getView(position, null, values).performClick();
        // Idling lets the spec choice update the count and price fields before the caller reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Job 42: a purchased product of an order shows the supplier's price at my rebate; a spec must be picked to add it to the cart. */
    @Test
    public void job42_buyStockAddToCartOrBuyNow() throws Exception {
        stockToBuy("shop42", "sup42");
        ProductDetailsActivity detail = stockDetail("shop42");
        assertEquals("卫衣", text(detail, R.id.product_name));
        // The postage line shows the supplier's delivery type at 10.00, because postFree is 0.
        assertEquals("顺丰速运：￥10.00", text(detail, R.id.post_free_text));
        // In the stock-buying mode, the buy button reads 立即进货.
        assertEquals("立即进货", text(detail, R.id.purchase_buy));

        // With no spec picked, adding to the cart is refused.
        click(detail, R.id.purchase_car);
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        pickSpec(detail, 1); // 黑色: none in stock
        assertEquals("0", text(detail, R.id.product_count));
        click(detail, R.id.purchase_car);
        assertEquals("该商品暂无库存，无法购买", ShadowToast.getTextOfLatestToast());
        pickSpec(detail, 0); // 红色
        // The red goods' stock of 5 replaces the 0 shown for black.
        assertEquals("5", text(detail, R.id.product_count));
        click(detail, R.id.count_up);
        // The quantity starts at 1, and one tap of count_up makes it 2.
        assertEquals("2", text(detail, R.id.count_number));
        click(detail, R.id.purchase_car);
        assertEquals("添加成功，可去购物车查看", ShadowToast.getTextOfLatestToast());
        // The cart is kept per supplier shop and per logged-in user, which is the static
        // BaseActivity.userId.
        CarBean cart = CarDbManager.getInstance(detail).getCarBean(shopOf("sup42"), BaseActivity.userId);
        assertEquals(1, cart.getProductItems().size());
        assertEquals(2, cart.getProductItems().get(0).getBuyNum());
        // 2 × 64.00 = 128.00, so the cart prices at the rebate, not at the supplier's 80.
        assertEquals(128.0, CarDbManager.getInstance(detail).payMoneyByShopId(shopOf("sup42"), BaseActivity.userId), 0.001);
        click(detail, R.id.purchase_car); // 2 more of the same goods: the cart holds 4, priced as 4
        cart = CarDbManager.getInstance(detail).getCarBean(shopOf("sup42"), BaseActivity.userId);
        assertEquals(4, cart.getProductItems().get(0).getBuyNum());
        // 4 × 64.00 = 256.00.
        assertEquals(256.0, CarDbManager.getInstance(detail).payMoneyByShopId(shopOf("sup42"), BaseActivity.userId), 0.001);

        // Buy now passes the rebate of 80 and the buyer's name from the order to the form, and
        // finishes the detail screen.
        click(detail, R.id.purchase_buy);
        Intent submit = nextStarted(detail);
        assertEquals(SubmitOrderActivity.class.getName(), submit.getComponent().getClassName());
        assertEquals(80.0, submit.getDoubleExtra("rebate", 0), 0.001);
        assertEquals("李四", submit.getStringExtra("orderUserName"));
        assertTrue(detail.isFinishing());
    }
    /** Job 43: the cart lists the supplier's shop with my rebate; nothing selected is refused; checkout opens the empty order form, which places the order and empties the cart. */
    @Test
    public void job43_cartAndCheckout() throws Exception {
        stockToBuy("shop43", "sup43");
        ProductDetailsActivity detail = stockDetail("shop43");
        // Red is picked and one piece is added to the cart, since the quantity starts at 1.
        pickSpec(detail, 0);
        click(detail, R.id.purchase_car);
        // The cart button in the header opens the cart screen.
        click(detail, R.id.header_car);
        CarActivity cart = Robolectric.buildActivity(CarActivity.class, nextStarted(detail)).setup().get();
        ListView shops = cart.findViewById(R.id.car_list);
        assertEquals(1, shops.getAdapter().getCount());
        View row = shops.getAdapter().getView(0, null, shops);
        assertEquals("sup43", text(row, R.id.shop_name));
        // A rebate of 80 shows as 8.0折: 80 / 10 = 8.0.
        assertEquals("8.0折优惠", text(row, R.id.rebate_text));
        // One piece at 64.00.
        assertEquals("￥64.00", text(row, R.id.shop_total_price));

        row.findViewById(R.id.select_shop).performClick(); // unselects the shop's goods
        // getView builds a new row from the adapter's state, so the row is fetched again to see
        // the unselected total.
        row = shops.getAdapter().getView(0, null, shops);
        assertEquals("￥0.00", text(row, R.id.shop_total_price));
        // Buying with nothing selected is refused with a toast, and no screen is started.
        row.findViewById(R.id.buy).performClick();
        assertEquals("请选择购买的商品", ShadowToast.getTextOfLatestToast());
        row.findViewById(R.id.select_shop).performClick();
        shops.getAdapter().getView(0, null, shops).findViewById(R.id.buy).performClick();
        Intent submit = nextStarted(cart);
        assertEquals(SubmitOrderActivity.class.getName(), submit.getComponent().getClassName());
        assertEquals(80.0, submit.getDoubleExtra("rebate", 0), 0.001);
        // The cart's contents go to the form as a serialized CarBean holding the one item.
        assertEquals(1, ((CarBean) submit.getSerializableExtra("carBean")).getProductItems().size());

        SubmitOrderActivity form = Robolectric.buildActivity(SubmitOrderActivity.class, submit).setup().get();
        // 64.00 for the goods plus 10.00 postage gives 74.00.
        waitUntil("the postage", () -> "￥74.00".equals(text(form, R.id.pay_money)));
        // A checkout from the cart starts with an empty name, unlike buy now in job 44, which
        // fills in the buyer's.
        assertEquals("", text(form, R.id.user_name));
        type(form, R.id.user_name, "王五");
        type(form, R.id.user_phone, "13900000043");
        type(form, R.id.user_addr, "杭州市滨江区江南大道2号");
        click(form, R.id.submit_order);
        waitUntil("the order", () -> "下单成功".equals(ShadowToast.getTextOfLatestToast()));
        // Placing the order from the cart removes every cart of this user.
        assertEquals(0, CarDbManager.getInstance(form).getCarBeans(BaseActivity.userId).size());
        synchronized (backend.lock()) {
            Map<String, Object> order = backend.store().table("purchaseOrders").first("shopId", shopOf("shop43"));
            assertEquals(shopOf("sup43"), ((Number) order.get("upShopId")).longValue());
            assertEquals("王五", order.get("userName"));
            // The order's money is the goods at the rebate, 64, with the postage kept apart (job
            // 44 checks postPay 10).
            assertEquals(64.0, ((Number) order.get("money")).doubleValue(), 0.001);
        }
    }

    /** Job 44: 立即进货 › the order form (the buyer's address filled in) sends the stock order at my rebate plus postage. */
    @Test
    public void job44_submitStockOrder() throws Exception {
        stockToBuy("shop44", "sup44");
        ProductDetailsActivity detail = stockDetail("shop44");
        pickSpec(detail, 0);
        click(detail, R.id.purchase_car); // goods of this supplier already wait in the cart
        click(detail, R.id.purchase_buy);
        SubmitOrderActivity form = Robolectric.buildActivity(SubmitOrderActivity.class, nextStarted(detail)).setup().get();
        // The pay money is 74.00 here as well: the one red piece at 64 plus 10 postage.
        waitUntil("the postage", () -> "￥74.00".equals(text(form, R.id.pay_money)));
        // Buy now fills the form from the buyer's order, so 李四 is already there.
        assertEquals("李四", text(form, R.id.user_name));
        assertEquals("sup44", text(form, R.id.shop_name));
        assertEquals("8.0折优惠", text(form, R.id.rebate_text));

        // Clearing the phone makes the submit fail with a toast before anything is sent.
        type(form, R.id.user_phone, "");
        click(form, R.id.submit_order);
        assertEquals("请填写收件人联系电话", ShadowToast.getTextOfLatestToast());
        type(form, R.id.user_phone, "13900000001");
        click(form, R.id.submit_order);
        waitUntil("the order", () -> "下单成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent pay = nextStarted(form);
        assertEquals(OrderDetailsActivity.class.getName(), pay.getComponent().getClassName());
        // The order details screen opens with orderTag 3.
        assertEquals(3, pay.getIntExtra("orderTag", 0));
        // buying one product directly leaves the cart as it was
        assertEquals(1, CarDbManager.getInstance(form).getCarBean(shopOf("sup44"), BaseActivity.userId).getProductItems().size());
        synchronized (backend.lock()) {
            Map<String, Object> order = backend.store().table("purchaseOrders").first("shopId", shopOf("shop44"));
            assertEquals(shopOf("sup44"), ((Number) order.get("upShopId")).longValue());
            assertEquals(64.0, ((Number) order.get("money")).doubleValue(), 0.001);
            assertEquals(10.0, ((Number) order.get("postPay")).doubleValue(), 0.001);
            // The address comes from the buyer's order, passed through the form unchanged.
            assertEquals("杭州市西湖区文三路1号", order.get("userAddr"));
        }
    }
    /** Job 45: 入驻 › a term (a short wallet is refused) › 开通 pays from the wallet and lists my shop in the chosen category. */
    @Test
    public void job45_joinSupplyMarket() throws Exception {
        supplier("sup45", "棉T恤", 39.9);
        registerAccount("shop45", "secret", "13800000045");
        long shop = shopOf("shop45");
        synchronized (backend.lock()) {
            // The wallet holds 100 before entry: enough for one month at 50, but not for half a
            // year at 260.
            backend.store().credit(shop, 100, "订单结算");
        }
        MarketSourcesActivity market = market("shop45", 1);
        click(market, R.id.join_sources);
        SourcesApplyActivity apply = Robolectric.buildActivity(SourcesApplyActivity.class, nextStarted(market)).setup().get();
        ListView terms = apply.findViewById(R.id.sources_apply_type_list);
        Spinner categories = apply.findViewById(R.id.select_type);
        // Three terms are expected. The spinner's adapter is checked for null because it is set
        // only once the categories have loaded.
        waitUntil("the terms and categories", () -> terms.getAdapter().getCount() == 3 && categories.getAdapter() != null);
        assertEquals("￥260.00", text(terms.getAdapter().getView(1, null, terms), R.id.proxy_type_price));
        categories.setSelection(2); // 食品生鲜
        // Idling lets the spinner deliver its selection to the screen before the term is tapped.
        shadowOf(Looper.getMainLooper()).idle();

        terms.performItemClick(null, 1, 1); // 半年, 260.00
        click(apply, R.id.apply);
        assertEquals("您即将开通半年的货源市场！", text(popupView(apply), R.id.dialog_msg));
        popupView(apply).findViewById(R.id.sure).performClick();
        waitUntil("the pay window", () -> popupView(apply).findViewById(R.id.pay_by_purse) != null);
        popupView(apply).findViewById(R.id.pay_by_purse).performClick();
        // 260 is more than the 100 in the wallet, so paying from the wallet is refused.
        assertEquals("钱包余额不足，请使用支付宝、微信", ShadowToast.getTextOfLatestToast());
        // The pay window is dismissed so that the next popup looked up is a new one.
        shadowOf(apply.getApplication()).getLatestPopupWindow().dismiss();

        terms.performItemClick(null, 0, 0); // 1个月, 50.00
        click(apply, R.id.apply);
        popupView(apply).findViewById(R.id.sure).performClick();
        waitUntil("the pay window", () -> popupView(apply).findViewById(R.id.pay_by_purse) != null);
        popupView(apply).findViewById(R.id.pay_by_purse).performClick();
        waitUntil("the entry", () -> "入驻成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(apply.isFinishing());
        // 100 − 50 = 50 is left in the wallet. This read runs without the lock.
        assertEquals(50.0, backend.store().balance(shop), 0.001);
        synchronized (backend.lock()) {
            Map<String, Object> listing = backend.store().table("marketSources").first("shopId", shop);
            // The spinner's position 2 becomes categoryId 3: position plus one.
            assertEquals(3, ((Number) listing.get("categoryId")).intValue());
            // The dates compare as strings, which orders timestamps of the same zero-padded layout
            // by time, so a later dueDate compares greater.
            assertTrue(listing.get("dueDate").toString().compareTo(Store.now()) > 0);
        }
    }
    /** Job 46: my own listing heads the market; 置顶 is refused once it expired, free the first time a day, then paid from the wallet. */
    @Test
    public void job46_pinMyListing() throws Exception {
        registerAccount("shop46", "secret", "13800000046");
        long shop = shopOf("shop46");
        Map<String, Object> mine;
        synchronized (backend.lock()) {
            // The wallet holds 20, enough for the paid pin at 5.00.
            backend.store().credit(shop, 20, "订单结算");
            // The listing already expired (dueDate 2020). The returned row map is kept so it can
            // be renewed in place later.
            mine = backend.store().table("marketSources").insert(Table.row("shopId", shop, "shopName", "shop46",
                    "categoryId", 1L, "productMarketTypeId", 1L, "dueDate", "2020-01-01 00:00:00",
                    "createDate", "2019-12-01 00:00:00", "topDate", "", "serialNo", 0, "isDelete", 0));
        }
        supplier("sup46", "棉T恤", 39.9);
        Intent entry = tile("shop46", "货源市场");
        MarketSourcesActivity market = Robolectric.buildActivity(MarketSourcesActivity.class, entry).setup().get();
        RecyclerView list = market.findViewById(R.id.goods_list);
        // Two rows: the user's own listing at the head, plus sup46.
        waitUntil("my listing and the supplier", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        // A user who has a listing sees 货源市场管理 instead of the entry button.
        assertEquals("货源市场管理", text(market, R.id.join_sources));
        assertEquals("您入驻货源市场的业务已过期，请续费！", text(row(market, 0), R.id.sources_due_date));
        row(market, 0).findViewById(R.id.sources_btn).performClick();
        // Pinning an expired listing is refused with a toast, and no price dialog is shown.
        assertEquals("您入驻货源市场的业务已过期，无法置顶，请续费！", ShadowToast.getTextOfLatestToast());

        synchronized (backend.lock()) { // renewed (job 45); the market is opened again
            mine.put("dueDate", "2099-01-01 00:00:00");
        }
        // A new market screen is built from the same entry intent, so it loads again with the
        // renewed dueDate.
        MarketSourcesActivity again = Robolectric.buildActivity(MarketSourcesActivity.class, entry).setup().get();
        RecyclerView rows = again.findViewById(R.id.goods_list);
        SourcesMarketAdapter adapter = (SourcesMarketAdapter) rows.getAdapter();
        // Three rows once the listing is current: the user's listing at the head, then the market
        // with sup46 at position 1, as asserted next.
        waitUntil("my listing and the market", () -> adapter.getItemCount() == 3 && rows.getChildCount() > 0);
        assertEquals("sup46", adapter.getItem(1).getShopName());
        row(again, 0).findViewById(R.id.sources_btn).performClick();
        waitUntil("the pin's price", () -> popupView(again).findViewById(R.id.dialog_msg) != null);
        assertEquals("本次置顶为免费，一天只有一次免费哦，亲要好好珍惜！", text(popupView(again), R.id.dialog_msg));
        popupView(again).findViewById(R.id.sure).performClick();
        // After the free pin, the user's listing takes position 1, ahead of sup46, and the count
        // stays 3.
        waitUntil("the pinned listing", () -> adapter.getItemCount() == 3 && "shop46".equals(adapter.getItem(1).getShopName()));

        row(again, 0).findViewById(R.id.sources_btn).performClick();
        // The wait also checks the start of the message, because the first pin's dialog may still
        // be the latest popup when the tap returns.
        waitUntil("the pin's price", () -> popupView(again).findViewById(R.id.dialog_msg) != null
                && text(popupView(again), R.id.dialog_msg).startsWith("您的免费置顶已经用掉"));
        assertEquals("您的免费置顶已经用掉，本次是要收取5.00元，确定要置顶吗？", text(popupView(again), R.id.dialog_msg));
        popupView(again).findViewById(R.id.sure).performClick();
        waitUntil("the pay window", () -> popupView(again).findViewById(R.id.pay_by_purse) != null);
        popupView(again).findViewById(R.id.pay_by_purse).performClick();
        // 20 − 5.00 = 15.0; the free pin cost nothing. This read runs without the lock.
        waitUntil("the paid pin", () -> backend.store().balance(shop) == 15.0);
        synchronized (backend.lock()) {
            // Two marketTops rows: one for the free pin and one for the paid pin.
            assertEquals(2, backend.store().table("marketTops").where("shopId", shop).size());
        }
    }
    /** The user's shop is listed in the market (until 2099) and these shops buy from it (they took its products, job 41). */
    private void listedWithPurchasers(String user, String... purchasers) throws Exception {
        // The owner's phone uses 138 and each purchaser's uses 137, so registered phones stay
        // distinct even when the digits of their names match.
        registerAccount(user, "secret", String.format("138%08d", Long.parseLong(user.replaceAll("[^0-9]", ""))));
        for (int n = 0; n < purchasers.length; n++) {
            registerAccount(purchasers[n], "secret", String.format("137%08d", Long.parseLong(purchasers[n].replaceAll("[^0-9]", ""))));
        }
        synchronized (backend.lock()) {
            Store s = backend.store();
            s.table("marketSources").insert(Table.row("shopId", shopOf(user), "shopName", user, "categoryId", 1L,
                    "productMarketTypeId", 1L, "dueDate", "2099-01-01 00:00:00", "createDate", Store.now(),
                    "topDate", "", "serialNo", 0, "isDelete", 0));
            for (String buyer : purchasers) {
                // Each purchaser gets a weixin value.
                s.table("shops").get(shopOf(buyer)).put("weixin", "wx_" + buyer);
                // Each purchaser is linked to the owner's shop at a rebate of 100, with joinUserId
                // read from its users row.
                s.table("purchaseShops").insert(Table.row("shopId", shopOf(user), "joinShopId", shopOf(buyer),
                        "joinUserId", s.table("users").first("userName", buyer).get("id"), "rebate", 100, "isEnable", 1,
                        "createDate", Store.now(), "modifyDate", Store.now()));
            }
        }
    }

    /** Home › 货源市场 › 货源市场管理: the hub of my listing. */
    private PurchaseManagerActivity listingHub(String user) throws Exception {
        MarketSourcesActivity market = market(user, 2); // my listing, and the market showing it
        click(market, R.id.join_sources);
        return Robolectric.buildActivity(PurchaseManagerActivity.class, nextStarted(market)).setup().get();
    }

    /** …货源市场管理 › 进货商家, once it lists this many shops. */
    private SourcesCustomerActivity purchasers(String user, int count) throws Exception {
        // The hub opens from a market that must show two rows, as listingHub expects.
        PurchaseManagerActivity hub = listingHub(user);
        click(hub, R.id.sources_customer_layout);
        SourcesCustomerActivity list = Robolectric.buildActivity(SourcesCustomerActivity.class, nextStarted(hub)).setup().get();
        ListView rows = list.findViewById(R.id.sources_customer_list);
        // The list is returned once it holds exactly count shops.
        waitUntil("my purchasers", () -> rows.getAdapter().getCount() == count);
        return list;
    }

    /** Job 47: 货源市场管理 › 进货商家 lists the shops that buy from me; a row opens its settings. */
    @Test
    public void job47_listMyPurchasers() throws Exception {
        listedWithPurchasers("shop47", "buy471", "buy472");
        SourcesCustomerActivity list = purchasers("shop47", 2);
        ListView rows = list.findViewById(R.id.sources_customer_list);
        View row = rows.getAdapter().getView(0, null, rows);
        // buy472, linked second, is expected first, so the newest purchaser leads the list.
        assertEquals("店铺：buy472", text(row, R.id.sources_shop_name));
        assertEquals("用户名：buy472", text(row, R.id.sources_user_name));
        // A rebate of 100 shows as 100%.
        assertEquals("折扣：100%", text(row, R.id.sources_discount));
        rows.performItemClick(null, 1, 1);
        Intent settings = nextStarted(list);
        assertEquals(SourcesShopSettingActivity.class.getName(), settings.getComponent().getClassName());
        // The row's PurchaseShop goes to the settings screen as a serialized extra, here the one
        // for buy471 at position 1.
        assertEquals(shopOf("buy471"), ((PurchaseShop) settings.getSerializableExtra("purchaseShop")).getJoinShopId());
    }

    /** Job 48: a purchaser's rebate is set between 2 and 100 (empty and 1 refused). */
    @Test
    public void job48_setPurchaserRebate() throws Exception {
        listedWithPurchasers("shop48", "buy48");
        SourcesCustomerActivity list = purchasers("shop48", 1);
        ((ListView) list.findViewById(R.id.sources_customer_list)).performItemClick(null, 0, 0);
        SourcesShopSettingActivity settings = Robolectric.buildActivity(SourcesShopSettingActivity.class, nextStarted(list)).setup().get();
        assertEquals("店铺：buy48", text(settings, R.id.user_name));
        // The current rebate of 100 is filled in for editing.
        assertEquals("100", text(settings, R.id.shop_rebate));
        type(settings, R.id.shop_rebate, "");
        click(settings, R.id.submit);
        assertEquals("请输入折扣！", ShadowToast.getTextOfLatestToast());
        type(settings, R.id.shop_rebate, "1");
        click(settings, R.id.submit);
        // 1 is below the allowed range of 2 to 100, so it is refused like an empty field.
        assertEquals("可设置 2-100之间的数字！", ShadowToast.getTextOfLatestToast());
        type(settings, R.id.shop_rebate, "85");
        click(settings, R.id.submit);
        waitUntil("the rebate", () -> "修改成功！".equals(ShadowToast.getTextOfLatestToast()));
        // A saved rebate closes the settings screen.
        assertTrue(settings.isFinishing());
        synchronized (backend.lock()) {
            assertEquals(85, ((Number) backend.store().table("purchaseShops").first("joinShopId", shopOf("buy48")).get("rebate")).intValue());
        }
    }
    /** Job 49: the message tab sends a purchaser a titled text-and-picture message (a picture is required). */
    @Test
    public void job49_richMessageToPurchaser() throws Exception {
        listedWithPurchasers("shop49", "buy49");
        SourcesCustomerActivity list = purchasers("shop49", 1);
        ((ListView) list.findViewById(R.id.sources_customer_list)).performItemClick(null, 0, 0);
        SourcesShopSettingActivity settings = Robolectric.buildActivity(SourcesShopSettingActivity.class, nextStarted(list)).setup().get();
        // pur_shop_msg switches the settings screen to its message tab.
        click(settings, R.id.pur_shop_msg);
        assertEquals("发送消息", text(settings, R.id.header_title));
        type(settings, R.id.talk_title, "新品到货");
        // bottom_linear opens the menu that adds an entry. content_text adds a text entry, whose
        // words are typed into dialog_msg.
        click(settings, R.id.bottom_linear);
        popupView(settings).findViewById(R.id.content_text).performClick();
        ((EditText) popupView(settings).findViewById(R.id.dialog_msg)).setText("秋装已到，欢迎进货");
        popupView(settings).findViewById(R.id.sure).performClick();
        click(settings, R.id.msg_submit);
        // A message with only text is refused: one picture is required.
        assertEquals("请上传一张图片做为列表形象图", ShadowToast.getTextOfLatestToast());

        galleryHolds("msg49");
        click(settings, R.id.bottom_linear);
        popupView(settings).findViewById(R.id.content_image).performClick();
        // The picture chosen in the album becomes entry 1, after the text entry.
        pickInAlbum(settings, 1);
        // deleting the picture takes only the picture: the text stays; then the picture is added again
        ListView entries = settings.findViewById(R.id.talk_content_list);
        // Entry 1 is the picture. Its delete button removes only that entry.
        entries.getAdapter().getView(1, null, entries).findViewById(R.id.delete_talk_type2).performClick();
        assertEquals(1, entries.getAdapter().getCount());
        assertEquals("秋装已到，欢迎进货", text(entries.getAdapter().getView(0, null, entries), R.id.content_text));
        click(settings, R.id.bottom_linear);
        popupView(settings).findViewById(R.id.content_image).performClick();
        pickInAlbum(settings, 1);
        saveOnceCompressed(settings, R.id.msg_submit);
        waitUntil("the message", () -> "消息已发送".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (backend.lock()) {
            Map<String, Object> sent = backend.store().table("shopMessages").first("shopId", shopOf("buy49"));
            assertEquals("新品到货", sent.get("title"));
            assertTrue(sent.get("content").toString().contains("秋装已到，欢迎进货"));
            // The uploaded picture is stored under the backend's img/ path.
            assertTrue(sent.get("image").toString().startsWith(backend.url() + "img/"));
        }
    }

    /** Job 50: 货源市场管理 › 分类 moves my listing to another market category. */
    @Test
    public void job50_changeListingCategory() throws Exception {
        // No purchasers, so only the owner's listing is seeded.
        listedWithPurchasers("shop50");
        PurchaseManagerActivity hub = listingHub("shop50");
        click(hub, R.id.sources_type_layout);
        AgencySourcesTypeActivity type = Robolectric.buildActivity(AgencySourcesTypeActivity.class, nextStarted(hub)).setup().get();
        assertEquals("修改货源店铺分类", text(type, R.id.header_title));
        Spinner categories = type.findViewById(R.id.select_type);
        waitUntil("the categories", () -> categories.getAdapter() != null);
        // The listing was seeded with categoryId 1, which shows as 服装鞋包.
        assertEquals("服装鞋包", categories.getSelectedItem());
        categories.setSelection(3); // 数码家电
        shadowOf(Looper.getMainLooper()).idle();
        click(type, R.id.modify_type);
        waitUntil("the change", type::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The screen finishes with result code 2 and the changed SourcesVo. Position 3 gives
        // categoryId 4, the same position-plus-one rule as job 45.
        assertEquals(2, shadowOf(type).getResultCode());
        assertEquals(4, ((SourcesVo) shadowOf(type).getResultIntent().getSerializableExtra("sourcesVo")).getCategoryId());
        synchronized (backend.lock()) {
            assertEquals(4, ((Number) backend.store().table("marketSources").first("shopId", shopOf("shop50")).get("categoryId")).intValue());
        }
    }
}
