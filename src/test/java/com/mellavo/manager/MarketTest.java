package com.mellavo.manager;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.activity.CarActivity;
import com.mellavo.manager.activity.CollectListActivity;
import com.mellavo.manager.activity.HomeActivity;
import com.mellavo.manager.activity.MarketSourcesActivity;
import com.mellavo.manager.activity.OrderActivity;
import com.mellavo.manager.activity.OrderDetailsActivity;
import com.mellavo.manager.activity.OrderListActivity;
import com.mellavo.manager.activity.ProductDetailsActivity;
import com.mellavo.manager.activity.ShopDetailsActivity;
import com.mellavo.manager.activity.ShopManagerActivity;
import com.mellavo.manager.activity.SubmitOrderActivity;
import com.mellavo.manager.activity.WebActivity;
import com.mellavo.manager.db.CarDbManager;
import com.mellavo.manager.http.entry.CarBean;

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

    /** The id of the user's shop, read from the backend. */
    private long shopOf(String user) {
        synchronized (backend.lock()) {
            return ((Number) backend.store().table("users").first("userName", user).get("shopId")).longValue();
        }
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A supplier listed in the market (category 1, 服装鞋包, until 2099) with one product; returns the product's id. */
    private long supplier(String user, String product, double price) throws Exception {
        registerAccount(user, "secret", String.format("139%08d", Long.parseLong(user.replaceAll("[^0-9]", ""))));
        synchronized (backend.lock()) {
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
            Map<String, Object> type = s.table("productTypes").find(t -> Table.same(t.get("shopId"), shop)
                    && category.equals(t.get("name"))).stream().findFirst()
                    .orElseGet(() -> s.table("productTypes").insert(Table.row("shopId", shop, "name", category, "cityId", 0L)));
            return (Long) s.table("products").insert(Table.row("shopId", shop, "shopName", user, "name", name,
                    "image", "", "images", "0", "introduce", "", "price", price, "value", 0.0, "count", 50,
                    "footTypeId", type.get("id"), "footTypeName", category, "recommend", 0, "postFree", 1, "enable", 1,
                    "orderNum", 1, "saleCount", 0, "cityId", 0L, "isPurPro", 0, "isDelete", 0,
                    "modifyDate", Store.now())).get("id");
        }
    }

    /** Logs in and taps the home tile with this label; returns the intent it starts. */
    private Intent tile(String user, String label) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, logIn(user, "secret")).setup().get();
        waitUntil("the shop on the home screen", () -> user.equals(text(home, R.id.home_shop_name)));
        shadowOf(home.getApplication()).getLatestPopupWindow().dismiss(); // the 解决方案 popup
        GridView grid = home.findViewById(R.id.home_function_grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (label.equals(text(grid.getChildAt(i), R.id.function_name))) {
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
        return nextStarted(home);
    }

    /** Home › 货源市场, once its list shows this many rows. */
    private MarketSourcesActivity market(String user, int rows) {
        MarketSourcesActivity market = Robolectric.buildActivity(MarketSourcesActivity.class, tile(user, "货源市场")).setup().get();
        RecyclerView list = market.findViewById(R.id.goods_list);
        waitUntil("the market's rows", () -> list.getAdapter().getItemCount() == rows && list.getChildCount() > 0);
        return market;
    }

    /** The row at this position of the market's list, scrolled into view. */
    private static View row(MarketSourcesActivity market, int position) {
        RecyclerView list = market.findViewById(R.id.goods_list);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Job 38: the market lists the suppliers with their products; a category filters; rows open a shop or a product. */
    @Test
    public void job38_browseSupplyMarket() throws Exception {
        long product = supplier("sup38", "棉T恤", 39.9);
        registerAccount("shop38", "secret", "13800000038");
        MarketSourcesActivity market = market("shop38", 1);
        View row = row(market, 0);
        assertEquals("sup38", text(row, R.id.sources_shop_name));
        GridView products = row.findViewById(R.id.sources_product_list);
        waitUntil("the supplier's products", () -> products.getAdapter().getCount() == 1);

        AdapterView<?> types = market.findViewById(R.id.top_type);
        assertEquals(7, types.getAdapter().getCount()); // 全部 + the market's six categories
        types.performItemClick(null, 3, 3); // 食品生鲜: no supplier there
        RecyclerView list = market.findViewById(R.id.goods_list);
        waitUntil("the filtered list", () -> list.getAdapter().getItemCount() == 0);
        types.performItemClick(null, 1, 1); // 服装鞋包
        waitUntil("the filtered list", () -> list.getAdapter().getItemCount() == 1 && list.getChildCount() > 0);

        GridView grid = row(market, 0).findViewById(R.id.sources_product_list);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent detail = nextStarted(market);
        assertEquals(ProductDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(product, detail.getLongExtra("productId", 0));
        assertEquals(1, detail.getIntExtra("entryType", 0));
        row(market, 0).findViewById(R.id.purchase).performClick();
        Intent shop = nextStarted(market);
        assertEquals(ShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(shopOf("sup38"), shop.getLongExtra("shopId", 0));
        click(market, R.id.header_right);
        assertEquals(WebActivity.class.getName(), nextStarted(market).getComponent().getClassName());
    }
    /** Market › a supplier's row › 进店: the shop's detail screen, once it shows the shop and this many products. */
    private ShopDetailsActivity shopDetails(MarketSourcesActivity market, int products) {
        row(market, 0).findViewById(R.id.purchase).performClick();
        ShopDetailsActivity shop = Robolectric.buildActivity(ShopDetailsActivity.class, nextStarted(market)).setup().get();
        GridView grid = shop.findViewById(R.id.shop_pro_grid);
        waitUntil("the shop and its products", () -> !text(shop, R.id.shop_name).isEmpty()
                && grid.getAdapter().getCount() == products);
        return shop;
    }

    private static View popup(Activity screen) {
        return shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Job 39: a shop's details show its products by category, its contacts (dial, copy WeChat) and its intro. */
    @Test
    public void job39_viewShopDetails() throws Exception {
        supplier("sup39", "棉T恤", 39.9);
        long dress = product("sup39", "女装", "连衣裙", 99);
        synchronized (backend.lock()) {
            Map<String, Object> shop = backend.store().table("shops").get(shopOf("sup39"));
            shop.put("weixin", "wx_sup39");
            shop.put("introduce", "批发T恤，量大从优");
        }
        registerAccount("shop39", "secret", "13800000039");
        ShopDetailsActivity shop = shopDetails(market("shop39", 1), 2);
        assertEquals("sup39", text(shop, R.id.shop_name));

        click(shop, R.id.shop_pro_type);
        ListView types = popup(shop).findViewById(R.id.pws_list_view);
        assertEquals(2, types.getAdapter().getCount());
        types.performItemClick(null, 1, 1); // 女装
        GridView grid = shop.findViewById(R.id.shop_pro_grid);
        waitUntil("the category's products", () -> grid.getAdapter().getCount() == 1);
        grid.performItemClick(null, 0, 0);
        assertEquals(dress, nextStarted(shop).getLongExtra("productId", 0));

        click(shop, R.id.link_type);
        View link = popup(shop);
        assertTrue(text(link, R.id.dialog_message).contains("微信：wx_sup39"));
        link.findViewById(R.id.phone_btn).performClick();
        Intent dial = nextStarted(shop);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000039", dial.getDataString());
        click(shop, R.id.link_type);
        popup(shop).findViewById(R.id.weixin_btn).performClick();
        ClipboardManager clip = (ClipboardManager) shop.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wx_sup39", clip.getText().toString());

        click(shop, R.id.shop_intro);
        assertEquals("批发T恤，量大从优", text(popup(shop), R.id.dialog_msg));
    }
    /** Job 40: shops are collected from a market row and from a shop's details, listed under 微店管理 › 收藏, and deleted there. */
    @Test
    public void job40_favouriteShops() throws Exception {
        supplier("sup401", "棉T恤", 39.9);
        supplier("sup402", "牛仔裤", 89);
        registerAccount("shop40", "secret", "13800000040");
        MarketSourcesActivity market = market("shop40", 2);
        assertEquals("sup402", text(row(market, 0), R.id.sources_shop_name));
        row(market, 0).findViewById(R.id.collect_shop).performClick();
        waitUntil("the collection", () -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        ShopDetailsActivity shop = shopDetails(market, 1); // sup402 again: collected once only
        click(shop, R.id.collect_shop);
        waitUntil("the collection", () -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
        row(market, 1).findViewById(R.id.collect_shop).performClick();
        waitUntil("the collections", () -> backend.store().table("collects").size() == 2);

        ShopManagerActivity manager = Robolectric.buildActivity(ShopManagerActivity.class, tile("shop40", "微店管理")).setup().get();
        click(manager, R.id.shop_info_collection_layout);
        CollectListActivity collects = Robolectric.buildActivity(CollectListActivity.class, nextStarted(manager)).setup().get();
        ListView list = collects.findViewById(R.id.collect_list);
        waitUntil("the favourites", () -> list.getAdapter().getCount() == 2);
        assertEquals("sup401", text(list.getAdapter().getView(0, null, list), R.id.bank_name));
        list.performItemClick(null, 1, 1);
        assertEquals(shopOf("sup402"), nextStarted(collects).getLongExtra("shopId", 0));

        click(collects, R.id.header_right); // 编辑
        assertEquals("取消", text(collects, R.id.header_right));
        list.getAdapter().getView(0, null, list).findViewById(R.id.bank_delete).performClick();
        waitUntil("the deletion", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getCount());
        synchronized (backend.lock()) {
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
        ActivityController<ProductDetailsActivity> controller = Robolectric.buildActivity(ProductDetailsActivity.class, nextStarted(market)).setup();
        ProductDetailsActivity detail = controller.get();
        waitUntil("the product and its shop", () -> "棉T恤".equals(text(detail, R.id.product_name))
                && "sup41".equals(text(detail, R.id.shop_name)));
        assertEquals("39.90", text(detail, R.id.product_price));
        assertEquals("50", text(detail, R.id.product_count));

        click(detail, R.id.purchase_buy);
        assertEquals("请前往商品管理，添加商品分类！", text(popup(detail), R.id.dialog_msg));
        synchronized (backend.lock()) { // the user adds a category (job 17) and comes back
            backend.store().table("productTypes").insert(Table.row("shopId", shopOf("shop41"), "name", "上衣", "cityId", 0L));
        }
        controller.pause().resume();
        waitUntil("my categories", () -> {
            shadowOf(detail.getApplication()).getLatestPopupWindow().dismiss();
            click(detail, R.id.purchase_buy);
            return popup(detail).findViewById(R.id.pws_list_view) != null;
        });
        ((ListView) popup(detail).findViewById(R.id.pws_list_view)).performItemClick(null, 0, 0);
        waitUntil("the purchase", () -> "商品已添加到【上衣】中".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (backend.lock()) {
            Map<String, Object> mine = backend.store().table("products").first("sourceProductId", tee);
            assertEquals(shopOf("shop41"), ((Number) mine.get("shopId")).longValue());
            assertEquals("上衣", mine.get("footTypeName"));
            assertEquals(1, ((Number) mine.get("isPurPro")).intValue());
            assertEquals(1, backend.store().table("purchaseShops").where("joinShopId", shopOf("shop41")).size());
        }
    }
}
