package com.mellavo.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.mellavo.manager.activity.AddBestProductActivity;
import com.mellavo.manager.activity.BestProductActivity;
import com.mellavo.manager.activity.BestShopActivity;
import com.mellavo.manager.activity.SelectProductActivity;
import com.mellavo.manager.activity.FactoryActivity;
import com.mellavo.manager.activity.FactoryApplyActivity;
import com.mellavo.manager.activity.FactoryResultActivity;
import com.mellavo.manager.activity.HomeActivity;
import com.mellavo.manager.activity.RegistrationActivity;
import com.mellavo.manager.widows.PayPW;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Table;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Activity sign-up and market entry (inventory/jobs.md, J: jobs 77–85). */
public class ActivityTest extends AppTest {

    /** Gives the shop money from a settled order, logs in and opens Home. */
    private HomeActivity home(String user, double money) {
        if (money > 0) {
            synchronized (backend.lock()) {
                backend.store().credit(shopOf(user), money, "订单结算");
            }
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, logIn(user, "secret")).setup().get();
        waitUntil("the shop on the home screen", () -> user.equals(text(home, R.id.home_shop_name)));
        popup(home).dismiss(); // the 解决方案 popup
        return home;
    }

    /** Home › the tile (活动报名 or 入驻市场). */
    private static RegistrationActivity hub(HomeActivity home, String tile) {
        GridView grid = home.findViewById(R.id.home_function_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View v = grid.getAdapter().getView(i, null, grid);
            if (tile.equals(((TextView) v.findViewById(R.id.function_name)).getText().toString())) {
                grid.performItemClick(v, i, i);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        return next(home, RegistrationActivity.class);
    }

    private long shopOf(String user) {
        synchronized (backend.lock()) {
            return ((Number) backend.store().table("users").first("userName", user).get("shopId")).longValue();
        }
    }

    private Map<String, Object> row(String table, String user) {
        synchronized (backend.lock()) {
            return Table.copy(backend.store().table(table).first("shopId", shopOf(user)));
        }
    }

    /** A product of the shop in a category of its own, as jobs 17 and 19 leave them. */
    private long product(String user, String name, double price) {
        synchronized (backend.lock()) {
            long type = (Long) backend.store().table("productTypes").insert(Table.row(
                    "name", "女装", "shopId", shopOf(user), "cityId", 0L)).get("id");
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
        Intent intent = nextStarted(form);
        SelectProductActivity select = Robolectric.buildActivity(SelectProductActivity.class, intent).setup().get();
        AdapterView<?> list = select.findViewById(R.id.product_list);
        waitUntil("the products", () -> list.getAdapter().getCount() > 0);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(form).receiveResult(intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    private double balance(String user) {
        synchronized (backend.lock()) {
            return backend.store().balance(shopOf(user));
        }
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static PopupWindow popup(Activity screen) {
        return shadowOf(screen.getApplication()).getLatestPopupWindow();
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the wallet in the open pay window. */
    private static void payFromWallet(Activity screen) {
        waitUntil("the pay window", () -> popup(screen) instanceof PayPW && popup(screen).isShowing());
        tap(popup(screen).getContentView(), R.id.pay_by_purse);
    }

    private static void waitForToast(String toast) {
        waitUntil(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** What another actor does, through the backend's dev API. */
    private void dev(String pathAndQuery) throws Exception {
        Request request = new Request.Builder().url(backend.url() + pathAndQuery).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            String body = response.body().string();
            assertTrue(body, body.startsWith("{\"code\":1"));
        }
    }

    /** Hub › 工厂直销 › 同意 → the apply form, once its categories are in. */
    private static FactoryApplyActivity factoryForm(RegistrationActivity hub) {
        click(hub, R.id.entry_factory_linear);
        FactoryActivity terms = next(hub, FactoryActivity.class);
        click(terms, R.id.agree);
        FactoryApplyActivity form = next(terms, FactoryApplyActivity.class);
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
        FactoryApplyActivity form = factoryForm(hub(home("shop77", 100), "活动报名"));
        click(form, R.id.agree);
        payFromWallet(form);
        assertEquals("钱包余额不足，请使用支付宝、微信", ShadowToast.getTextOfLatestToast());
        assertEquals(null, row("cbrlShops", "shop77"));

        HomeActivity home = home("shop77", 400);
        form = factoryForm(hub(home, "活动报名"));
        ((Spinner) form.findViewById(R.id.select_type)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        click(form, R.id.agree);
        payFromWallet(form);
        waitForToast("申请提交成功，正在审核中，请耐心等待！");
        assertTrue(form.isFinishing());
        Map<String, Object> cbrl = row("cbrlShops", "shop77");
        assertEquals(2L, cbrl.get("categoryId"));
        assertEquals(0, cbrl.get("isPass"));
        assertEquals(200.0, balance("shop77"), 0.001);

        dev("dev/review?table=cbrlShops&isPass=2&remark=%E8%90%A5%E4%B8%9A%E6%89%A7%E7%85%A7%E4%B8%8D%E6%B8%85&id=" + cbrl.get("id"));
        RegistrationActivity hub = hub(home, "活动报名");
        waitUntil("审核失败", () -> "审核失败".equals(text(hub, R.id.entry_factory)));
        click(hub, R.id.entry_factory_linear);
        FactoryResultActivity result = next(hub, FactoryResultActivity.class);
        assertEquals("营业执照不清", text(result, R.id.fail_resonse));
        click(result, R.id.checked_2_back);
        FactoryApplyActivity update = next(result, FactoryApplyActivity.class);
        assertEquals("更新", text(update, R.id.agree));
        waitUntil("the categories", () -> ((Spinner) update.findViewById(R.id.select_type)).getAdapter() != null);
        click(update, R.id.agree);
        waitForToast("申请提交成功，正在审核中，请耐心等待！");
        assertEquals(0, row("cbrlShops", "shop77").get("isPass"));
        assertEquals(200.0, balance("shop77"), 0.001);
    }

    /**
     * Job 78: a shop below the sincerity grade applies for 精品店铺 for 3 months (80 元 from the
     * wallet); opened again while under review, it is told to wait.
     */
    @Test
    public void job78_featuredShop() throws Exception {
        registerAccount("shop78", "secret", "13800000078");
        HomeActivity home = home("shop78", 100);
        RegistrationActivity hub = hub(home, "活动报名");
        click(hub, R.id.entry_best_shop_linear);
        BestShopActivity best = next(hub, BestShopActivity.class);
        ListView types = best.findViewById(R.id.best_shop_template_list);
        waitUntil("the types and categories", () -> types.getAdapter().getCount() == 3
                && ((Spinner) best.findViewById(R.id.select_type)).getAdapter() != null);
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
        RegistrationActivity hub = hub(home("shop79", 100), "活动报名");
        click(hub, R.id.entry_best_product_linear);
        BestProductActivity list = next(hub, BestProductActivity.class);
        click(list, R.id.header_right);
        Intent addIntent = nextStarted(list);
        AddBestProductActivity add = Robolectric.buildActivity(AddBestProductActivity.class, addIntent).setup().get();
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
        assertEquals(90.0, balance("shop79"), 0.001);

        shadowOf(list).receiveResult(addIntent, 1, null);
        ListView rows = list.findViewById(R.id.product_list);
        waitUntil("the pending product", () -> rows.getAdapter().getCount() == 1);
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("审核中", ((TextView) first.findViewById(R.id.product_state)).getText().toString());
        rows.performItemClick(first, 0, 0);
        assertEquals("该商品正在审核中，请耐心等待！", ShadowToast.getTextOfLatestToast());

        dev("dev/review?table=bestProducts&isPass=1&id=" + row.get("id"));
        click(list, R.id.best_pro_all);
        waitUntil("the passed product", () -> rows.getAdapter().getCount() == 1
                && "通过".equals(((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.product_state)).getText().toString()));
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        AddBestProductActivity renew = next(list, AddBestProductActivity.class);
        waitUntil("the types", () -> ((Spinner) renew.findViewById(R.id.date_spinner)).getAdapter() != null
                && ((Spinner) renew.findViewById(R.id.select_type)).getAdapter() != null);
        click(renew, R.id.sure);
        payFromWallet(renew);
        waitForToast("续费成功");
        assertEquals(80.0, balance("shop79"), 0.001);
        assertEquals(1, row("bestProducts", "shop79").get("isPass"));
    }
}
