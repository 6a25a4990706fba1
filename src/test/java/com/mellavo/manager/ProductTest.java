/*
 * Drives the product-management screens under Robolectric against the in-process backend that
 * AppTest provides. Each test seeds tables directly while holding backend.lock(), reaches a screen
 * through Home, taps and types as a user would, and uses waitUntil for replies that arrive later.
 * It then checks both the rows the adapters draw and the rows left in the store. The helpers build
 * the navigation path (productManager, then myProducts) and seed categories and products with the
 * fields the list screens read. Each test works with its own shop user and mobile number.
 */
package com.mellavo.manager;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.mellavo.manager.activity.BaseActivity;
import com.mellavo.manager.activity.DeliveryManagerActitivy;
import com.mellavo.manager.activity.DeliverySettingActivity;
import com.mellavo.manager.activity.FreightActivity;
import com.mellavo.manager.activity.HomeActivity;
import com.mellavo.manager.activity.ProduceSettingActivity;
import com.mellavo.manager.activity.ProductActivity;
import com.mellavo.manager.activity.ProductListActivity;
import com.mellavo.manager.activity.ProductListManagerActivity;
import com.mellavo.manager.activity.ProductManagerActivity;
import com.mellavo.manager.activity.SpecAddEditActivity;
import com.mellavo.manager.activity.SpecManagerActivity;
import com.mellavo.manager.activity.TBWebActivity;
import com.mellavo.manager.db.SpecValueDbManager;
import com.mellavo.manager.http.entry.ProductType;
import com.mellavo.manager.widows.SharePW;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Products: categories, browsing, adding, editing, deleting, top, share, specs, delivery (inventory/jobs.md, D). */
public class ProductTest extends AppTest {

    /** Registers the user (unless mobile is null: registered already), logs in and opens Home › 商品管理. */
    private ProductManagerActivity productManager(String user, String mobile) throws Exception {
        // Gets to a logged-in Home for this user; myProducts passes null as the mobile once the
        // test has already called registerAccount.
        HomeActivity home = home(user, mobile, 0);
        GridView grid = home.findViewById(R.id.home_function_grid);
        // The tiles are laid out asynchronously, and index 1 is tapped next, so at least two
        // children must exist before the click.
        waitUntil("the tiles", () -> grid.getChildCount() > 1);
        // Taps grid position 1 with id 1; the next line checks that this slot is labelled 商品管理, so
        // a reordered grid fails here rather than opening the wrong screen.
        grid.performItemClick(grid.getChildAt(1), 1, 1); // 商品管理
        assertEquals("商品管理", text(grid.getChildAt(1), R.id.function_name));
        // nextStarted returns the intent Home just started; setup() then takes the new activity
        // through create, start and resume so it loads its data as on a device.
        return Robolectric.buildActivity(ProductManagerActivity.class, nextStarted(home)).setup().get();
    }

    /** … › 我的商品. */
    private ProductListManagerActivity myProducts(String user, String mobile) throws Exception {
        ProductManagerActivity manager = productManager(user, mobile);
        // The 我的商品 entry on the product hub starts the product list manager, which is built from
        // the intent that the hub starts.
        click(manager, R.id.product_my_pros_layout);
        return Robolectric.buildActivity(ProductListManagerActivity.class, nextStarted(manager)).setup().get();
    }

    /** A category of the shop, as job 17 leaves it. */
    private long category(String user, String name) {
        // Every direct read or write of the store in these tests holds backend.lock(), the same
        // monitor used around each store access below.
        synchronized (backend.lock()) {
            // insert returns the stored row, whose generated "id" is a Long; cityId 0L matches the
            // product rows seeded below.
            return (Long) backend.store().table("productTypes").insert(Table.row(
                    "name", name, "shopId", shopOf(user), "cityId", 0L)).get("id");
        }
    }

    /** A product of the shop without specs, as job 19 leaves it. */
    private long product(String user, long type, String name, double price, int count) {
        synchronized (backend.lock()) {
            // The original price ("value") is set to price + 10, so a seeded product never trips
            // the rule that price may not exceed the original price; for example, 99.5 is stored
            // with a value of 109.5. footTypeName is copied from the category row, so the category
            // must be inserted first. Every seeded product has orderNum 0, and the tests expect
            // these to be listed newest first.
            return (Long) backend.store().table("products").insert(Table.row(
                    "shopId", shopOf(user), "shopName", user, "name", name, "introduce", name + "，新品",
                    "image", backend.url() + "img/i/YM0000-" + name + ".png", "images", "",
                    "price", price, "value", price + 10, "count", count, "footTypeId", type,
                    "footTypeName", backend.store().table("productTypes").get(type).get("name"),
                    "recommend", 0, "postFree", 1, "enable", 1, "orderNum", 0, "saleCount", 0,
                    "attribute", 0, "cityId", 0L, "origin", "", "modifyDate", "2026-01-01 10:00:00")).get("id");
        }
    }

    /** Waits until the list shows this many rows and returns the names it shows, top first. */
    private static String names(ListView list, int count) {
        // The wait is for an exact count, so a list that shows more rows than expected keeps
        // waiting.
        waitUntil(count + " rows", () -> list.getAdapter().getCount() == count);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // Names are joined by a comma with no spaces, first row first; for example, two rows
            // give "衬衫,连衣裙".
            out.append(i == 0 ? "" : ",").append(text(row(list, i), R.id.product_name));
        }
        return out.toString();
    }

    /**
     * Returns all rows of the named table while the lock is held; callers that use get(0) rely on
     * the table having at least one row.
     */
    private List<Map<String, Object>> rows(String table) {
        synchronized (backend.lock()) {
            return backend.store().table(table).all();
        }
    }

    private static String text(View view, int id) {
        // The view found under this id must be a TextView or a subclass of it, such as EditText.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Row i of a list, as its adapter draws it (with its click handlers). */
    private static View row(ListView list, int i) {
        // A null convertView makes the adapter inflate a new row on every call. A row taken before
        // the data changes shows the old data, which is why the tests call row() again after each
        // change.
        return list.getAdapter().getView(i, null, list);
    }

    private static String toast() {
        // Only the newest toast is visible; any earlier toast in the same step is overwritten.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Job 17: add, rename and delete a category; no product can be added before a category exists. */
    @Test
    public void job17_manageCategories() throws Exception {
        ProductListManagerActivity list = myProducts("shop17", "13800000017");
        // bottom_linear is the add-product button (job 19 also uses it). With no category yet, it
        // only shows a toast and starts nothing.
        click(list, R.id.bottom_linear);
        assertEquals("请先创建商品分类", toast());

        // Adding a category first puts an unsaved row at position 0; its edit button opens the
        // name popup.
        click(list, R.id.product_type_add);
        ListView types = list.findViewById(R.id.type_list);
        tap(row(types, 0), R.id.type_edit);
        View form = popup(list).getContentView();
        // Saving with an empty name is refused before any request is sent.
        tap(form, R.id.sure);
        assertEquals("请输入分类名称", toast());
        ((EditText) form.findViewById(R.id.dialog_msg)).setText("女装");
        tap(form, R.id.sure);
        // A non-zero id means the server's reply has replaced the unsaved row, not only that a row
        // is shown.
        waitUntil("the saved category", () -> types.getAdapter().getCount() == 1
                && ((ProductType) types.getAdapter().getItem(0)).getId() != 0);
        assertEquals("女装", text(row(types, 0), R.id.type_name));
        assertTrue(Table.same(shopOf("shop17"), rows("productTypes").get(0).get("shopId")));

        tap(row(types, 0), R.id.type_edit);
        form = popup(list).getContentView();
        // The edit popup is prefilled with the current name, so setText below replaces it rather
        // than appending to it.
        assertEquals("女装", ((EditText) form.findViewById(R.id.dialog_msg)).getText().toString());
        ((EditText) form.findViewById(R.id.dialog_msg)).setText("夏季女装");
        tap(form, R.id.sure);
        waitUntil("the renamed category", () -> types.getAdapter().getCount() == 1
                && "夏季女装".equals(((ProductType) types.getAdapter().getItem(0)).getName()));
        // A rename updates the same stored row; there is still exactly one category.
        assertEquals("夏季女装", rows("productTypes").get(0).get("name"));

        tap(row(types, 0), R.id.type_delete);
        View confirm = popup(list).getContentView();
        // The confirmation names the category in 【】.
        assertEquals("您将要删除分类【夏季女装】，是否继续操作？", text(confirm, R.id.dialog_msg));
        tap(confirm, R.id.sure);
        waitUntil("the category gone", () -> types.getAdapter().getCount() == 0);
        // Deleting a category removes its row from the store rather than flagging it.
        assertTrue(rows("productTypes").isEmpty());
    }

    /** Job 18: all products with price and stock; a category row lists that category's; a row opens the product. */
    @Test
    public void job18_browseByCategory() throws Exception {
        // Registered without logging in; myProducts is then called with a null mobile so that Home
        // does not register the user again.
        registerAccount("shop18", "secret", "13800000018");
        long dresses = category("shop18", "女装");
        long shirts = category("shop18", "男装");
        long dress = product("shop18", dresses, "连衣裙", 99.5, 7);
        product("shop18", shirts, "衬衫", 59, 3);
        ProductListManagerActivity manager = myProducts("shop18", null);
        ListView all = manager.findViewById(R.id.product_list);
        // 衬衫 was inserted after 连衣裙 and is listed first, so 连衣裙 is row 1 in the checks below.
        assertEquals("衬衫,连衣裙", names(all, 2));
        // The price is shown with two decimals after a ￥ prefix: 99.5 becomes "价格：￥99.50".
        assertEquals("价格：￥99.50", text(row(all, 1), R.id.product_price));
        assertEquals("库存：7", text(row(all, 1), R.id.product_count));

        // type_linear switches the manager to its category tab, whose list is loaded from the
        // server.
        click(manager, R.id.type_linear);
        ListView types = manager.findViewById(R.id.type_list);
        waitUntil("the categories", () -> types.getAdapter().getCount() == 2);
        // Categories keep insertion order, so row 0 is 女装, the category of 连衣裙.
        types.performItemClick(row(types, 0), 0, 0);
        Intent intent = nextStarted(manager);
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        assertEquals("女装", text(list, R.id.header_title));
        ListView products = list.findViewById(R.id.product_list);
        assertEquals("连衣裙", names(products, 1));
        products.performItemClick(row(products, 0), 0, 0);
        Intent edit = nextStarted(list);
        assertEquals(ProductActivity.class.getName(), edit.getComponent().getClassName());
        // The product id is passed as the "productId" long extra; the default of 0 here would fail
        // the comparison if the extra were missing.
        assertEquals(dress, edit.getLongExtra("productId", 0));
    }

    /** Job 21: a product row's delete asks first; cancelling keeps it, confirming deletes it. */
    @Test
    public void job21_deleteProduct() throws Exception {
        registerAccount("shop21", "secret", "13800000021");
        long type = category("shop21", "女装");
        product("shop21", type, "连衣裙", 99, 7);
        // 半身裙 is inserted last, so it is the top row and the one the delete button is pressed on.
        long skirt = product("shop21", type, "半身裙", 49, 2);
        ProductListManagerActivity manager = myProducts("shop21", null);
        ListView all = manager.findViewById(R.id.product_list);
        assertEquals("半身裙,连衣裙", names(all, 2));

        tap(row(all, 0), R.id.product_delete);
        View confirm = popup(manager).getContentView();
        assertEquals("是否删除该商品？", text(confirm, R.id.dialog_msg));
        // Cancelling sends nothing; both products are still stored.
        tap(confirm, R.id.cancle);
        assertEquals(2, rows("products").size());

        tap(row(all, 0), R.id.product_delete);
        // Delete is pressed again on a newly drawn row, so popup(manager) returns the new
        // confirmation.
        tap(popup(manager).getContentView(), R.id.sure);
        waitUntil("the deletion", () -> "删除成功".equals(toast()));
        // The row disappears only after the server's reply, which also produced the 删除成功 toast.
        assertEquals("连衣裙", names(all, 1));
        synchronized (backend.lock()) {
            // get returns null for the id of a removed row.
            assertEquals(null, backend.store().table("products").get(skirt));
        }
    }

    /** Job 22: 置顶 moves a product first, on the screen and in the shop's order. */
    @Test
    public void job22_moveProductToTop() throws Exception {
        registerAccount("shop22", "secret", "13800000022");
        long type = category("shop22", "女装");
        long dress = product("shop22", type, "连衣裙", 99, 7);
        product("shop22", type, "半身裙", 49, 2);
        product("shop22", type, "风衣", 299, 1);
        ProductListManagerActivity manager = myProducts("shop22", null);
        ListView all = manager.findViewById(R.id.product_list);
        // All three products have orderNum 0, so they appear newest first, and 连衣裙, inserted
        // first, is at the bottom.
        assertEquals("风衣,半身裙,连衣裙", names(all, 3));

        // Top is pressed on row 2, which is 连衣裙.
        tap(row(all, 2), R.id.product_top);
        waitUntil("the new order", () -> "连衣裙".equals(text(row(all, 0), R.id.product_name)));
        assertEquals("连衣裙,风衣,半身裙", names(all, 3));
        synchronized (backend.lock()) {
            // The topped product is stored with orderNum -1, below the 0 of the others, and it now
            // sorts first.
            assertTrue(Table.same(-1, backend.store().table("products").get(dress).get("orderNum")));
        }
        // the category's own list comes back from the server in the new order
        click(manager, R.id.type_linear);
        ListView types = manager.findViewById(R.id.type_list);
        waitUntil("the category", () -> types.getAdapter().getCount() == 1);
        // Opening the category reloads its products from the server, so the new order there proves
        // it was stored and not only rearranged on screen.
        types.performItemClick(row(types, 0), 0, 0);
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, nextStarted(manager)).setup().get();
        assertEquals("连衣裙,风衣,半身裙", names(list.findViewById(R.id.product_list), 3));
    }

    /** Job 23: a product row's share copies the product's page link; WeChat is not installed here. */
    @Test
    public void job23_shareProduct() throws Exception {
        registerAccount("shop23", "secret", "13800000023");
        long dress = product("shop23", category("shop23", "女装"), "连衣裙", 99, 7);
        ProductListManagerActivity manager = myProducts("shop23", null);
        ListView all = manager.findViewById(R.id.product_list);
        // Called only to wait until the single product row is shown.
        names(all, 1);

        tap(row(all, 0), R.id.product_share);
        // The share button opens the app's own share popup, checked to be a SharePW.
        PopupWindow share = popup(manager);
        assertTrue(share instanceof SharePW);
        tapShare(share, "复制链接");
        assertEquals("复制成功.", toast());
        ClipboardManager clip = (ClipboardManager) manager.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is built from the shop id and the product id.
        assertEquals("http://www.shop.example/" + shopOf("shop23") + "/item-" + dress + ".html",
                clip.getPrimaryClip().getItemAt(0).getText().toString());
        tapShare(share, "微信");
        assertEquals("分享失败啦", toast());
    }

    /** Types into the value field of row i of the spec editor. */
    private static void typeValue(ListView values, int i, String text) {
        ((EditText) row(values, i).findViewById(R.id.spec_value_edit)).setText(text);
    }

    /** Job 24: add a spec with values (a blank name is refused), edit it (add two values, one typed like a saved one, then drop the saved one), delete it twice-confirmed. */
    @Test
    public void job24_manageSpecifications() throws Exception {
        // Registers and logs in this user, then stops on the product hub, where spec settings
        // start.
        ProductManagerActivity hub = productManager("shop24", "13800000024");
        click(hub, R.id.product_spec_setting_layout);
        SpecManagerActivity specs = Robolectric.buildActivity(SpecManagerActivity.class, nextStarted(hub)).setup().get();
        ListView specList = specs.findViewById(R.id.spec_manager_list);

        // header_right on the spec list starts the add screen.
        click(specs, R.id.header_right);
        Intent addIntent = nextStarted(specs);
        SpecAddEditActivity add = Robolectric.buildActivity(SpecAddEditActivity.class, addIntent).setup().get();
        // An empty name and a name made only of spaces give different messages.
        click(add, R.id.header_right);
        assertEquals("请输入规格名称！", toast());
        type(add, R.id.spec_name, "  ");
        click(add, R.id.header_right);
        assertEquals("请输入正确的规格名称！", toast());
        type(add, R.id.spec_name, "颜色");
        ListView values = add.findViewById(R.id.spec_value_list);
        // Three clicks add three empty value rows, at positions 0 to 2.
        click(add, R.id.spec_value_add);
        click(add, R.id.spec_value_add);
        click(add, R.id.spec_value_add);
        typeValue(values, 0, "红色");
        typeValue(values, 1, "蓝色"); // the third stays blank and is dropped
        click(add, R.id.header_right);
        waitUntil("the saved spec", () -> "添加成功".equals(toast()));
        // returnTo hands the add screen's result back to the spec list, which then reloads it.
        returnTo(specs, addIntent, add);
        waitUntil("the spec in the list", () -> specList.getAdapter().getCount() == 1);
        View spec = row(specList, 0);
        assertEquals("颜色", text(spec, R.id.spec_name));
        // The saved spec has two values because the blank third row was not stored.
        assertEquals(2, ((GridView) spec.findViewById(R.id.spec_value_grid)).getAdapter().getCount());

        tap(spec, R.id.spec_edit);
        Intent editIntent = nextStarted(specs);
        SpecAddEditActivity edit = Robolectric.buildActivity(SpecAddEditActivity.class, editIntent).setup().get();
        ListView editValues = edit.findViewById(R.id.spec_value_list);
        // The edit screen loads the two saved values before the new rows are added at positions 2
        // and 3.
        waitUntil("the values", () -> editValues.getAdapter().getCount() == 2);
        assertEquals("颜色", text(edit, R.id.spec_name));
        // 蓝色 typed anew stays when the saved 蓝色 is deleted, and is saved again
        click(edit, R.id.spec_value_add);
        click(edit, R.id.spec_value_add);
        typeValue(editValues, 2, "蓝色");
        typeValue(editValues, 3, "白色");
        // Deleting a saved value is sent to the server at once; the 已删除 toast comes before the
        // spec itself is saved.
        tap(row(editValues, 1), R.id.spec_value_delete); // the saved 蓝色
        waitUntil("the value deleted", () -> "已删除".equals(toast()));
        type(edit, R.id.spec_name, "颜色分类");
        click(edit, R.id.header_right);
        waitUntil("the saved spec", () -> "修改成功".equals(toast()));
        returnTo(specs, editIntent, edit);
        waitUntil("the renamed spec", () -> "颜色分类".equals(text(row(specList, 0), R.id.spec_name)));
        StringBuilder stored = new StringBuilder();
        for (Map<String, Object> v : rows("specValues")) {
            stored.append(v.get("value")).append(' ');
        }
        // Each value is followed by one space, so the expected text ends with a space. The saved
        // 蓝色 is gone, and the typed 蓝色 follows 红色 and precedes 白色.
        assertEquals("红色 蓝色 白色 ", stored.toString());

        tap(row(specList, 0), R.id.spec_delete);
        // The first confirmation is accepted; a second popup with a warning must then be accepted
        // too.
        tap(popup(specs).getContentView(), R.id.sure); // 删除规格第一次提示
        View second = popup(specs).getContentView();
        assertEquals("警告！您确认删除，并重新编辑使用过该规格的商品。", text(second, R.id.dialog_msg));
        tap(second, R.id.sure);
        waitUntil("the spec gone", () -> specList.getAdapter().getCount() == 0);
        assertEquals("删除成功", toast());
        // Deleting the spec removes its values from the store as well.
        assertTrue(rows("specs").isEmpty() && rows("specValues").isEmpty());
    }

    /** Job 25: add a courier's freight (a bad price and a missing order number are refused), edit it, switch it off. */
    @Test
    public void job25_manageDeliveryAndFreight() throws Exception {
        ProductManagerActivity hub = productManager("shop25", "13800000025");
        click(hub, R.id.product_freight_setting_layout);
        DeliveryManagerActitivy manager = Robolectric.buildActivity(DeliveryManagerActitivy.class, nextStarted(hub)).setup().get();
        ListView list = manager.findViewById(R.id.delivery_list);
        // The delivery list is empty right after setup, checked without waiting.
        assertEquals(0, list.getAdapter().getCount());

        click(manager, R.id.header_right);
        Intent addIntent = nextStarted(manager);
        DeliverySettingActivity add = Robolectric.buildActivity(DeliverySettingActivity.class, addIntent).setup().get();
        Spinner corps = add.findViewById(R.id.delivery_name);
        waitUntil("the couriers", () -> corps.getAdapter() != null);
        // The courier spinner is filled from a reply, with six entries; position 1 is chosen
        // below.
        assertEquals(6, corps.getAdapter().getCount());
        corps.setSelection(1); // 圆通速递
        // Idling the main looper runs the spinner's selection listener before the form is filled
        // in.
        shadowOf(Looper.getMainLooper()).idle();
        // "8.005" has three decimals and is refused; "8" passes, and the order number is checked
        // next.
        type(add, R.id.delivery_price, "8.005");
        click(add, R.id.header_right);
        assertEquals("请输入运费,且精确到0.01", toast());
        type(add, R.id.delivery_price, "8");
        click(add, R.id.header_right);
        assertEquals("请输入序号 ！", toast());
        type(add, R.id.delivery_order, "1");
        type(add, R.id.delivery_mark, "江浙沪次日达");
        click(add, R.id.header_right);
        waitUntil("the saved freight", () -> "添加成功".equals(toast()));
        returnTo(manager, addIntent, add);
        // After returnTo the list already holds the new row, checked without waiting.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("圆通速递", text(row(list, 0), R.id.delivery_name));
        // The price is shown with two decimals: 8 becomes "8.00", and 10.5 later becomes "10.50".
        assertEquals("8.00", text(row(list, 0), R.id.delivery_price));

        // Clicking the row starts the same setting screen in edit mode, prefilled with "8.00".
        list.performItemClick(row(list, 0), 0, 0);
        Intent editIntent = nextStarted(manager);
        DeliverySettingActivity edit = Robolectric.buildActivity(DeliverySettingActivity.class, editIntent).setup().get();
        assertEquals("8.00", ((EditText) edit.findViewById(R.id.delivery_price)).getText().toString());
        type(edit, R.id.delivery_price, "10.5");
        click(edit, R.id.header_right);
        waitUntil("the updated freight", () -> "更新成功".equals(toast()));
        returnTo(manager, editIntent, edit);
        assertEquals("10.50", text(row(list, 0), R.id.delivery_price));

        // The switch of a freshly drawn row turns the courier off; the stored row is flagged
        // isDelete 1 rather than removed.
        tap(row(list, 0), R.id.delivery_switch);
        waitUntil("the courier switched off", () -> "圆通速递已关闭".equals(toast()));
        Map<String, Object> stored = rows("deliveryTypes").get(0);
        // Spinner position 1 was stored as deliveryCorpId 2, and the edited price of 10.5 and the
        // mark from the add form are kept.
        assertTrue(Table.same(2, stored.get("deliveryCorpId")) && Table.same(10.5, stored.get("price"))
                && Table.same(1, stored.get("isDelete")) && "江浙沪次日达".equals(stored.get("mark")));
        assertTrue(!row(list, 0).findViewById(R.id.delivery_switch).isSelected());
    }

    /** Job 19: add a product with its main and detail pictures; a price above the original price is refused. */
    @Test
    public void job19_addProduct() throws Exception {
        registerAccount("shop19", "secret", "13800000019");
        long type = category("shop19", "女装");
        // Three gallery images are provided; the first one picked becomes the main picture and the
        // next two the detail pictures.
        galleryHolds("front", "back", "side");
        ProductListManagerActivity manager = myProducts("shop19", null);
        // Waiting for the category list means the add button passes the category check that job 17
        // shows failing.
        waitUntil("the categories", () -> ((ListView) manager.findViewById(R.id.type_list)).getAdapter().getCount() == 1);
        click(manager, R.id.bottom_linear);
        Intent addIntent = nextStarted(manager);
        ProductActivity add = Robolectric.buildActivity(ProductActivity.class, addIntent).setup().get();
        assertEquals("添加商品", text(add, R.id.header_title));
        // The category spinner gets its adapter from a reply, so the test waits for it before
        // pressing save.
        waitUntil("the add screen's categories", () -> ((Spinner) add.findViewById(R.id.product_type)).getAdapter() != null);
        // Saving with no main picture is refused first.
        click(add, R.id.header_right);
        assertEquals("请上传商品主图", toast());

        click(add, R.id.goods_image);
        pickInAlbum(add, 1);
        click(add, R.id.add_pics);
        pickInAlbum(add, 2, 3);
        type(add, R.id.product_name, "连衣裙");
        type(add, R.id.product_intro, "真丝，夏季新款");
        // An original price of 199 with a price of 299 is refused; 159.90 is then accepted.
        type(add, R.id.product_value, "199");
        type(add, R.id.product_price, "299");
        type(add, R.id.product_count, "12");
        click(add, R.id.header_right);
        assertEquals("商品价格不能大于原价", toast());
        type(add, R.id.product_price, "159.90");
        // saveOnceCompressed presses save on the add screen.
        saveOnceCompressed(add, R.id.header_right);
        waitUntil("the product added", () -> "商品添加成功".equals(toast()));
        returnTo(manager, addIntent, add); // the list reloads
        assertEquals("连衣裙", names(manager.findViewById(R.id.product_list), 1));

        Map<String, Object> saved = rows("products").get(0);
        assertEquals("连衣裙", saved.get("name"));
        assertTrue(Table.same(159.9, saved.get("price")) && Table.same(199, saved.get("value"))
                && Table.same(12, saved.get("count")) && Table.same(type, saved.get("footTypeId")));
        // Three uploads are stored, one for each picked image, in pick order.
        assertEquals(3, rows("uploads").size());
        assertEquals(rows("uploads").get(0).get("url"), saved.get("image"));
        // The detail pictures are stored as their upload URLs joined by a comma, in the order they
        // were picked.
        assertEquals(rows("uploads").get(1).get("url") + "," + rows("uploads").get(2).get("url"), saved.get("images"));
    }

    /**
     * Job 20: edit a product taken from a supplier, with spec variants: take the supplier's update over,
     * delete a variant, add one (a duplicate is refused), change the text.
     */
    @Test
    public void job20_editProductWithSpecVariants() throws Exception {
        registerAccount("shop20", "secret", "13800000020");
        // The seeded product has price 89 and stock 7 before the variants are added.
        long dress = product("shop20", category("shop20", "女装"), "连衣裙", 89, 7);
        long red;
        long blue;
        long white;
        synchronized (backend.lock()) { // a spec 颜色 (job 24) used by two goods rows (job 19)
            long shop = shopOf("shop20");
            // A spec 颜色 with three values ordered 1 to 3; the spinner later lists them in that
            // order, so 白色 is at position 2.
            long color = (Long) backend.store().table("specs").insert(Table.row("shopId", shop, "name", "颜色", "orderBy", 0, "isDelete", 0)).get("id");
            red = (Long) backend.store().table("specValues").insert(Table.row("specificationId", color, "value", "红色", "orderBy", 1, "isDelete", 0)).get("id");
            blue = (Long) backend.store().table("specValues").insert(Table.row("specificationId", color, "value", "蓝色", "orderBy", 2, "isDelete", 0)).get("id");
            white = (Long) backend.store().table("specValues").insert(Table.row("specificationId", color, "value", "白色", "orderBy", 3, "isDelete", 0)).get("id");
            Map<String, Object> p = backend.store().table("products").get(dress);
            p.put("images", backend.url() + "img/i/YM0000-d1.png," + backend.url() + "img/i/YM0000-d2.png");
            // List.of gives an immutable list, so it is copied into an ArrayList that can be
            // changed later.
            p.put("specIds", new ArrayList<>(List.of(color)));
            // Two variant rows: red at 99 with 3 in stock, and blue at 89 with 4.
            backend.store().table("goods").insert(Table.row("goodsId", dress, "price", 99.0, "stockCount", 3, "enable", 1, "specValueIds", new ArrayList<>(List.of(red))));
            backend.store().table("goods").insert(Table.row("goodsId", dress, "price", 89.0, "stockCount", 4, "enable", 1, "specValueIds", new ArrayList<>(List.of(blue))));
            // taken from a supplier (job 41), who has changed the product and its price since
            Map<String, Object> supplied = backend.store().table("products").insert(Table.row("shopId", 29999L,
                    "name", "连衣裙（2026款）", "introduce", "真丝", "image", p.get("image"), "images", p.get("images"),
                    "price", 75.0, "value", 219.0, "count", 100, "modifyDate", "2026-03-01 10:00:00"));
            // The test expects the supplier's later modifyDate and its price of 75, which differs
            // from the recorded 70, to make the edit screen offer the update and then warn about
            // the price.
            p.put("sourceProductId", supplied.get("id"));
            p.put("syncDate", "2026-01-01 10:00:00");
            p.put("sourcePrice", 70.0);
        }
        ProductListManagerActivity manager = myProducts("shop20", null);
        ListView all = manager.findViewById(R.id.product_list);
        names(all, 1);
        // 商品管理 keeps the shop's specs on the phone; the product's goods rows read them
        waitUntil("the shop's specs", () -> !SpecValueDbManager.getInstance(manager).getSpecifications(BaseActivity.userId).isEmpty());
        all.performItemClick(row(all, 0), 0, 0);
        ProductActivity edit = Robolectric.buildActivity(ProductActivity.class, nextStarted(manager)).setup().get();
        ListView goods = edit.findViewById(R.id.product_spec_value_list);
        waitUntil("the goods rows", () -> goods.getAdapter().getCount() == 2);
        // The supplier prompt is shown only after the product has loaded, so the test waits for it
        // to be open.
        waitUntil("the supplier's update", () -> popup(edit) != null && popup(edit).isShowing());
        assertEquals("您的货源商更新了该商品，是否更新后再操作？", text(popup(edit).getContentView(), R.id.dialog_msg));
        tap(popup(edit).getContentView(), R.id.sure);
        waitUntil("the product taken over", () -> "连衣裙（2026款）".equals(text(edit, R.id.product_name)));
        assertEquals("商品价格发生变化，请注意修改价格！", toast());
        waitUntil("the reloaded goods rows", () -> goods.getAdapter().getCount() == 2);
        assertEquals("修改商品", text(edit, R.id.header_title));
        // After the takeover the original price is the supplier's 219, while the red variant keeps
        // its own 99.
        assertEquals("219.00", text(edit, R.id.product_value));
        assertEquals("99.00", text(row(goods, 0), R.id.goods_price));

        // Row 1 is the blue variant; deleting it is sent at once and confirmed by a toast.
        tap(row(goods, 1), R.id.goods_delete); // the blue one
        waitUntil("the row deleted", () -> "规格删除成功！".equals(toast()));
        assertEquals(1, goods.getAdapter().getCount());
        // The new row starts red, the same as row 0, which later causes the duplicate message.
        click(edit, R.id.product_spec_add); // a new row, red like the first
        View added = row(goods, 1);
        ((EditText) added.findViewById(R.id.goods_price)).setText("79");
        // a stock count too long for a number is taken as no stock: saving asks for the stock
        ((EditText) added.findViewById(R.id.goods_count)).setText("30000000000");
        click(edit, R.id.header_right);
        // The message counts rows from 1, so the new second row is "第2个".
        assertEquals("请添加第2个商品规格设置的库存", toast());
        ((EditText) added.findViewById(R.id.goods_count)).setText("5");
        click(edit, R.id.header_right);
        assertEquals("您添加的商品规格出现重复，请仔细检查修改后继续上传。", toast());
        ListView values = added.findViewById(R.id.goods_spec_value_list);
        Spinner color = row(values, 0).findViewById(R.id.spec_value_spinner);
        assertEquals("白色", color.getAdapter().getItem(2));
        // Calls the spinner's listener directly with position 2, which is 白色, as a user's pick
        // would.
        color.getOnItemSelectedListener().onItemSelected(color, null, 2, 2); // the user picks 白色
        type(edit, R.id.product_intro, "真丝，三色可选");
        click(edit, R.id.header_right);
        waitUntil("the product saved", () -> "商品修改成功".equals(toast()));

        synchronized (backend.lock()) {
            Map<String, Object> p = backend.store().table("products").get(dress);
            assertEquals("真丝，三色可选", p.get("introduce"));
            assertEquals("连衣裙（2026款）", p.get("name"));
            // The stored count 8 is the sum of the two remaining rows' stock (3 + 5). The stored
            // price 79 is the new row's price, which is also the lower of 99 and 79.
            assertTrue(Table.same(79, p.get("price")) && Table.same(8, p.get("count")));
            List<Map<String, Object>> rows = backend.store().table("goods").where("goodsId", dress);
            assertEquals(2, rows.size());
            // The red row is kept as it was, and the new row holds 白色 with price 79 and stock 5.
            assertEquals(List.of(red), rows.get(0).get("specValueIds"));
            assertEquals(List.of(white), rows.get(1).get("specValueIds"));
            assertTrue(Table.same(79, rows.get(1).get("price")) && Table.same(5, rows.get(1).get("stockCount")));
        }
    }

    /**
     * Job 26: the product settings menu is an orphan (nothing in the app starts it), so it is opened
     * directly after logging in; its 淘宝搬家 row opens the Taobao login page, where the shop owner
     * logs in (the page sets its cookies), and the cookies go to the backend as the shop's import
     * request; its 运费设置 row opens the legacy freight list.
     */
    @Test
    public void job26_productSettingsMenu() throws Exception {
        registerAccount("shop26", "secret", "13800000026");
        logIn("shop26", "secret");
        // Built without an intent, after logIn, so the screen runs with the logged-in session.
        ProduceSettingActivity menu = Robolectric.buildActivity(ProduceSettingActivity.class).setup().get();
        assertEquals("商品设置", text(menu, R.id.header_title));
        click(menu, R.id.taobao_banjia);
        TBWebActivity taobao = next(menu, TBWebActivity.class);
        assertEquals("淘宝搬家", text(taobao, R.id.header_title));
        WebView page = taobao.findViewById(R.id.webview);
        // The shadow WebView only records the URL it was asked to load; that URL is the login
        // page.
        String login = shadowOf(page).getLastLoadedUrl();
        // The cookie is set for the login URL, and onPageFinished is then called by hand, since
        // the shadow does not load pages or call its client.
        CookieManager.getInstance().setCookie(login, "_tb_token_=tb26");
        shadowOf(page).getWebViewClient().onPageFinished(page, login);
        // The web screen finishes itself once the import request has been answered.
        waitUntil("the import request", taobao::isFinishing);
        assertEquals("淘宝店铺验证成功，商品将陆续搬到您的微店", ShadowToast.getTextOfLatestToast());
        synchronized (backend.lock()) {
            List<Map<String, Object>> sent = backend.store().table("taobaoImports").where("shopId", shopOf("shop26"));
            // Exactly one import request is stored for the shop, carrying the cookie string
            // unchanged.
            assertEquals(1, sent.size());
            assertEquals("_tb_token_=tb26", sent.get(0).get("tbCookies"));
        }
        click(menu, R.id.freight_settings);
        // The freight row only starts the freight list; checking the intent's class is enough.
        assertEquals(FreightActivity.class.getName(), nextStarted(menu).getComponent().getClassName());
    }
}
