/*
 * Exercises the shop-management screens reached from Home › 微店管理 against the test backend. Each
 * test registers an account and may seed shop, rank or template rows under backend.lock(). It then
 * walks the screens by clicks and popups and compares toasts, views and stored rows. Screens are
 * built from the intent the previous one started (open, manager), and returnTo hands a finished
 * screen's result back, innermost first, so each caller refreshes. pick, edit and pickTime drive
 * the spinner, one-field popup and time picker that several screens share, and cell draws grid
 * cells so their own listeners can be fired.
 */
package com.mellavo.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mellavo.manager.activity.AuthenActivity;
import com.mellavo.manager.activity.AuthenInfoSetActivity;
import com.mellavo.manager.activity.CrownActivity;
import com.mellavo.manager.activity.HomeActivity;
import com.mellavo.manager.activity.ModelActivity;
import com.mellavo.manager.activity.MyModelActivity;
import com.mellavo.manager.activity.ShopAddrActivity;
import com.mellavo.manager.activity.ShopGradeActivity;
import com.mellavo.manager.activity.ShopImagesActivity;
import com.mellavo.manager.activity.ShopManagerActivity;
import com.mellavo.manager.activity.ShopSettingActivity;
import com.mellavo.manager.activity.ShopTypeActivity;
import com.mellavo.manager.activity.WebActivity;
import com.mellavo.manager.db.ShopDbManager;
import com.mellavo.manager.widows.PayPW;
import com.mellavo.manager.widows.TemplateTypePW;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Store;
import backend.Table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shop profile, banner images, certification, medals and templates (inventory/jobs.md, C: jobs 11–16). */
public class ShopTest extends AppTest {

    /** Home › 微店管理. */
    private static ShopManagerActivity manager(HomeActivity home) {
        // Each call taps the tile again and builds a fresh manager screen, so job 13 can open it
        // twice from the same Home and see a state that changed in the backend.
        tapTile(home, R.id.home_function_grid, "微店管理");
        return Robolectric.buildActivity(ShopManagerActivity.class, nextStarted(home)).setup().get();
    }

    /** Builds the screen that the tap on `from` started. */
    private static <T extends Activity> T open(Class<T> type, Activity from) {
        // Building with the started intent keeps its extras, which the new screen reads during
        // setup.
        return Robolectric.buildActivity(type, nextStarted(from)).setup().get();
    }

    /** Hands the result the screen finished with back to the screen that started it. */
    private static void returnTo(Activity caller, Activity done) {
        // The latest toast is the assertion's message, so a screen that refused to close reports
        // why.
        assertTrue(ShadowToast.getTextOfLatestToast(), done.isFinishing());
        // The finished screen's own intent, result code and result data are delivered to the
        // caller's onActivityResult, as a real return from startActivityForResult would be.
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        // Idling lets what the caller's onActivityResult posted run before the test reads its
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Chooses the entry with this label in a spinner once the screen has loaded it, and again should a
     * late reply reload the list (the choice must hold for a moment).
     */
    private static void pick(Activity screen, int spinnerId, String label) {
        Spinner spinner = screen.findViewById(spinnerId);
        // heldSince is a one-element array so the lambda can change it. 0 means the label is not
        // selected at this moment.
        long[] heldSince = {0};
        waitUntil(label + " chosen", () -> {
            Adapter a = spinner.getAdapter();
            if (a != null && spinner.getSelectedItemPosition() >= 0 && label.equals(spinner.getSelectedItem())) {
                // The first poll that finds the label selected records the time, and later polls
                // succeed only once it has stayed selected for more than 300 ms. For example, if
                // it is first seen at t and is still selected at t+350, the wait ends. If a reload
                // at t+200 changes the selection, heldSince goes back to 0 and the label is
                // selected again.
                heldSince[0] = heldSince[0] == 0 ? System.currentTimeMillis() : heldSince[0];
                return System.currentTimeMillis() - heldSince[0] > 300;
            }
            heldSince[0] = 0;
            // A null adapter means the list has not loaded, so nothing is selected and the poll
            // returns false. Any matching entry is selected.
            for (int i = 0; a != null && i < a.getCount(); i++) {
                if (label.equals(a.getItem(i))) {
                    spinner.setSelection(i, false); // picked once under Robolectric, as a user picks
                }
            }
            return false;
        });
    }

    /** Types into the one-field popup (EditTextPW) that the tap opened and confirms it. */
    private static void edit(Activity screen, int rowId, String text) {
        click(screen, rowId);
        View form = popup(screen).getContentView();
        ((EditText) form.findViewById(R.id.dialog_msg)).setText(text);
        form.findViewById(R.id.sure).performClick();
    }

    /** Confirms the time picker the tap opened (it offers 08:00 for a start, 22:00 for an end). */
    private static void pickTime(View field) {
        field.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Returns the row map itself. Jobs 13 and 14 change such maps in place, and the reads after
     * the app's saves see its changes.
     */
    private Map<String, Object> shop(String user) {
        synchronized (backend.lock()) {
            long id = ((Number) backend.store().table("users").first("userName", user).get("shopId")).longValue();
            return backend.store().table("shops").get(id);
        }
    }

    /** Job 11: 微店管理 › 店铺资料: hours, name, address, category and logo, saved to the shop; no hours is refused. */
    @Test
    public void job11_editShopProfile() throws Exception {
        registerAccount("shop11", "secret", "13800000011");
        galleryHolds("logo11");
        ShopManagerActivity manager = manager(home("shop11"));
        click(manager, R.id.shop_info_logo_layout);
        ShopSettingActivity setting = open(ShopSettingActivity.class, manager);
        click(setting, R.id.header_right);
        // Saving before any hours are chosen is the first refusal, checked before anything is
        // edited.
        assertEquals("请选择营业时间 ！", ShadowToast.getTextOfLatestToast());
        // leaving with the name cleared and choosing 保存 is refused too: the shop keeps its name
        edit(setting, R.id.shop_set_name_layout, "");
        // The back key with a cleared name offers to save. Choosing sure must be refused, and the
        // stored name must stay the account name.
        setting.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tap(popup(setting).getContentView(), R.id.sure);
        assertEquals("请输入商铺名称 ！", ShadowToast.getTextOfLatestToast());
        assertEquals("shop11", shop("shop11").get("name"));

        // Both pickers are confirmed with their offered times before save, which is what gives
        // 08:00-22:00 in the store.
        click(setting, R.id.shop_set_date_layout);
        View hours = popup(setting).getContentView();
        pickTime(hours.findViewById(R.id.start_date));
        pickTime(hours.findViewById(R.id.end_date));
        hours.findViewById(R.id.save).performClick();
        edit(setting, R.id.shop_set_name_layout, "十一号小店");
        edit(setting, R.id.shop_set_intro_layout, "现做粤菜");

        click(setting, R.id.shop_set_addr_layout);
        ShopAddrActivity addr = open(ShopAddrActivity.class, setting);
        // Province, city and district depend on each other's lists, so each is picked only after
        // the earlier choice has loaded it.
        pick(addr, R.id.shop_province, "广东省");
        pick(addr, R.id.shop_city, "深圳市");
        pick(addr, R.id.shop_district, "南山区");
        type(addr, R.id.shop_addr_text, "科技园路1号");
        click(addr, R.id.header_right);
        // The address comes back in the result, and the setting screen keeps it for the final
        // save.
        returnTo(setting, addr);

        click(setting, R.id.shop_set_type_layout);
        ShopTypeActivity types = open(ShopTypeActivity.class, setting);
        // each level chooses its first entry and loads the next one's list, before the user chooses
        waitUntil("the last level's list", () -> ((AdapterView<?>) types.findViewById(R.id.shop_last_type)).getAdapter() != null);
        pick(types, R.id.shop_root_type, "美食");
        pick(types, R.id.shop_second_type, "中餐");
        pick(types, R.id.shop_last_type, "粤菜");
        // with the network down, a second level whose list never loaded drops the last level chosen under 中餐
        offline(true);
        pick(types, R.id.shop_second_type, "小吃快餐");
        waitUntil("the failed last level", () -> "网络中断，请检查您的网络状态".equals(ShadowToast.getTextOfLatestToast()));
        // The empty adapter, counted after the failure toast, shows that no 粤菜 from 中餐 survives
        // the failed load.
        assertEquals(0, ((AdapterView<?>) types.findViewById(R.id.shop_last_type)).getAdapter().getCount());
        offline(false);
        // With the network back, picking 中餐 again reloads its list so that 粤菜 can be chosen.
        pick(types, R.id.shop_second_type, "中餐");
        pick(types, R.id.shop_last_type, "粤菜");
        click(types, R.id.header_right);
        returnTo(setting, types);
        // The returned type joins the three levels with dots, root first.
        assertEquals("美食.中餐.粤菜", ((TextView) setting.findViewById(R.id.shop_set_type_text)).getText().toString());

        click(setting, R.id.shop_set_logo_layout);
        pickInAlbum(setting, 1);
        saveOnceCompressed(setting, R.id.header_right);
        waitUntil("the save", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        returnTo(manager, setting);
        assertEquals("十一号小店", ((TextView) manager.findViewById(R.id.shop_info_name)).getText().toString());
        Map<String, Object> shop = shop("shop11");
        synchronized (backend.lock()) {
            assertEquals("十一号小店", shop.get("name"));
            assertEquals("08:00-22:00", shop.get("hours"));
            assertEquals("现做粤菜", shop.get("introduce"));
            assertEquals("科技园路1号", shop.get("addr"));
            assertEquals(30201L, shop.get("districtId"));
            assertEquals(112L, shop.get("shoplastTypeId"));
            // The logo is the only upload in this test, so the shop's image must be the url of
            // upload row 0.
            assertEquals(backend.store().table("uploads").all().get(0).get("url"), shop.get("image"));
        }
    }

    /** The cell of a grid the screen shows at this position (drawn by its adapter, with its taps). */
    private static View cell(Activity screen, int gridId, int position) {
        // A new cell is drawn with no view to reuse. Its listeners come from the adapter, so
        // performClick reaches the screen's handlers even though the cell is not attached to the
        // grid.
        GridView grid = screen.findViewById(gridId);
        return grid.getAdapter().getView(position, null, grid);
    }

    /** Job 12: 微店管理 › 招牌: a system picture and an own photo fill the slots, one is deleted; a picture twice is refused. */
    @Test
    public void job12_manageBannerImages() throws Exception {
        registerAccount("shop12", "secret", "13800000012");
        galleryHolds("sign12");
        ShopManagerActivity manager = manager(home("shop12"));
        click(manager, R.id.shop_info_sign_layout);
        ShopImagesActivity images = open(ShopImagesActivity.class, manager);
        GridView system = images.findViewById(R.id.system_images_grid);
        // Three system pictures are expected. The tap on position 1 uploads it, and a second tap
        // on the same one is refused by toast instead of uploading again.
        waitUntil("the system pictures", () -> system.getAdapter().getCount() == 3);
        cell(images, R.id.system_images_grid, 1).findViewById(R.id.shop_images_logo).performClick();
        waitUntil("the first picture", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        String banner = backend.url() + "img/i/YM0000-banner_2.png";
        cell(images, R.id.system_images_grid, 1).findViewById(R.id.shop_images_logo).performClick();
        assertEquals("您已选择了这张图片", ShadowToast.getTextOfLatestToast());

        cell(images, R.id.shop_images_grid, 1).findViewById(R.id.shop_images_logo).performClick(); // the add tile
        click(images, R.id.shop_images_photo_layout);
        pickInAlbum(images, 1);
        // The shop grid reaching 3 entries marks the own photo as uploaded and shown.
        waitUntil("the own photo", () -> ((GridView) images.findViewById(R.id.shop_images_grid)).getAdapter().getCount() == 3);
        String photo;
        synchronized (backend.lock()) {
            photo = (String) backend.store().table("uploads").all().get(0).get("url");
            // images holds five slots joined by commas, with 0 for an empty slot: the banner, the
            // photo and three empty slots.
            assertEquals(banner + "," + photo + ",0,0,0", shop("shop12").get("images"));
        }

        click(images, R.id.header_right); // 编辑
        // In edit mode, deleting slot 0 sets it to 0 in the store while the photo keeps slot 1.
        cell(images, R.id.shop_images_grid, 0).findViewById(R.id.shop_images_delete).performClick();
        waitUntil("the deletion", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (backend.lock()) {
            assertEquals("0," + photo + ",0,0,0", shop("shop12").get("images"));
        }
        // The grid's first item is the photo, not the emptied slot 0.
        assertEquals(photo, ((GridView) images.findViewById(R.id.shop_images_grid)).getAdapter().getItem(0));
    }

    /** Job 13: 微店管理 › 认证: apply with name, ID number and photos; the platform rejects it; fix and send again. No photo is refused. */
    @Test
    public void job13_applyForCertificationAndFixIt() throws Exception {
        registerAccount("shop13", "secret", "13800000013");
        galleryHolds("id13");
        HomeActivity home = home("shop13");
        ShopManagerActivity manager = manager(home);
        click(manager, R.id.shop_info_authentication_layout);
        AuthenActivity authen = open(AuthenActivity.class, manager);
        // The empty-state layout shows because the shop has no application yet.
        assertEquals(View.VISIBLE, authen.findViewById(R.id.authen_checked_null_linear).getVisibility());
        click(authen, R.id.agree);
        AuthenInfoSetActivity info = open(AuthenInfoSetActivity.class, authen);
        type(info, R.id.authen_real_name, "李十三");
        type(info, R.id.authen_identity_num, "440301199001011313");
        click(info, R.id.header_right);
        // A name and ID number alone are refused, and the personal photo is reported first.
        assertEquals("请上传个人头像", ShadowToast.getTextOfLatestToast());
        // The three photos are picked in turn, each as album entry 1, so each is uploaded
        // separately.
        for (int photo : new int[]{R.id.authen_personal_image, R.id.authen_identity_front_image, R.id.authen_identity_back_image}) {
            click(info, photo);
            pickInAlbum(info, 1);
        }
        saveOnceCompressed(info, R.id.header_right);
        // The info screen finishes only after the uploads and the application reply.
        waitUntil("the application", () -> info.isFinishing());
        assertEquals("店铺认证信息已上传，审核需要一个工作日，请耐心等待", ShadowToast.getTextOfLatestToast());
        // Results go back innermost first: info to authen, then authen to manager, which then
        // shows the pending state.
        returnTo(authen, info);
        returnTo(manager, authen);
        waitUntil("the state", () -> "审核中".equals(((TextView) manager.findViewById(R.id.shop_info_authentication_text)).getText().toString()));
        Map<String, Object> rank = backend.store().table("shopRanks").all().get(0);
        synchronized (backend.lock()) { // the platform rejects it
            // Three uploads in the order the photos were picked, so the third is the ID card's
            // back.
            assertEquals(3, backend.store().table("uploads").size());
            assertEquals(backend.store().table("uploads").all().get(2).get("url"), rank.get("identityBackImage"));
            // isChecked 2 with a mark is how the platform's rejection is set here. The failed
            // screen shows the mark as its reason.
            rank.put("isChecked", 2);
            rank.put("mark", "身份证号码与照片不符");
        }

        // A fresh manager screen reloads the state, which now reads 审核失败.
        ShopManagerActivity again = manager(home);
        waitUntil("the state", () -> "审核失败".equals(((TextView) again.findViewById(R.id.shop_info_authentication_text)).getText().toString()));
        click(again, R.id.shop_info_authentication_layout);
        AuthenActivity failed = open(AuthenActivity.class, again);
        assertEquals("身份证号码与照片不符", ((TextView) failed.findViewById(R.id.fail_resonse)).getText().toString());
        click(failed, R.id.checked_2_back);
        AuthenInfoSetActivity fix = open(AuthenInfoSetActivity.class, failed);
        // The resubmission screen is filled from the earlier application, so only the ID number is
        // typed and no photo is picked again.
        assertEquals("李十三", ((EditText) fix.findViewById(R.id.authen_real_name)).getText().toString());
        type(fix, R.id.authen_identity_num, "440301199001011314");
        click(fix, R.id.header_right);
        waitUntil("the new application", () -> fix.isFinishing());
        synchronized (backend.lock()) {
            // The resubmission updates the same rank row and sets isChecked back to 0, which shows
            // as pending.
            assertEquals("440301199001011314", rank.get("identityNum"));
            assertEquals(0L, ((Number) rank.get("isChecked")).longValue());
        }
    }

    /** Job 14: a certified sincerity shop opens 认证 › 勋章说明: its medal is shown as earned, the crown can be applied for. */
    @Test
    public void job14_medalsAndGradeUpgrade() throws Exception {
        registerAccount("shop14", "secret", "13800000014");
        Map<String, Object> shop = shop("shop14");
        synchronized (backend.lock()) { // certified by the platform, sincerity deposit paid (job 65)
            // With grade 2 and a rank row whose isChecked is 1, the screens below show 已认证, the
            // sincerity medal and no crown.
            shop.put("grade", 2);
            backend.store().table("shopRanks").insert(Table.row("shopId", shop.get("id"), "realName", "王十四",
                    "identityNum", "440301199001011414", "company", "", "isChecked", 1, "mark", ""));
        }
        ShopManagerActivity manager = manager(home("shop14"));
        waitUntil("the state", () -> "已认证".equals(((TextView) manager.findViewById(R.id.shop_info_authentication_text)).getText().toString()));
        click(manager, R.id.shop_info_authentication_layout);
        AuthenActivity authen = open(AuthenActivity.class, manager);
        assertEquals("王十四", ((TextView) authen.findViewById(R.id.authen_real_name)).getText().toString());
        assertEquals(View.VISIBLE, authen.findViewById(R.id.authen_sincerity).getVisibility());
        assertEquals(View.GONE, authen.findViewById(R.id.authen_crown).getVisibility());

        click(authen, R.id.medal_relative);
        ShopGradeActivity grade = open(ShopGradeActivity.class, authen);
        assertEquals("恭喜！您已获得诚信店铺勋章。", ((TextView) grade.findViewById(R.id.sincerity_content)).getText().toString());
        assertEquals("您还未获得皇冠店铺勋章。", ((TextView) grade.findViewById(R.id.crown_content)).getText().toString());
        // apply_sincerity is hidden because that medal is already held, while the crown can still
        // be applied for.
        assertEquals(View.GONE, grade.findViewById(R.id.apply_sincerity).getVisibility());
        long id = ((Number) shop.get("id")).longValue();
        // Polls ShopDbManager's local copy of the grade prices. A crown price of 365.0 there shows
        // the price reply was stored before the crown tap.
        waitUntil("the grade prices", () -> ShopDbManager.getInstance(grade).getShopRankPay(id).getVipShopPay() == 365.0);
        click(grade, R.id.apply_crown);
        // Applying for the crown only starts CrownActivity; the test checks its class and goes no
        // further.
        assertEquals(CrownActivity.class.getName(), nextStarted(grade).getComponent().getClassName());
    }

    /** Job 15: 微店管理 › 模板: the shop's second template is put to use; the one in use cannot be chosen again. */
    @Test
    public void job15_chooseStorefrontTemplate() throws Exception {
        registerAccount("shop15", "secret", "13800000015");
        Object id = shop("shop15").get("id");
        Map<String, Object> white;
        Map<String, Object> green;
        synchronized (backend.lock()) { // the shop holds two templates (job 16)
            // white is the template shown (isShow 1), green is held but not shown (isShow 0), and
            // neither is due.
            white = backend.store().table("templateRecords").insert(Table.row("shopId", id, "templateId", 1L,
                    "dueDate", "2099-01-01 00:00:00", "createDate", Store.now(), "isShow", 1, "isDue", 0));
            green = backend.store().table("templateRecords").insert(Table.row("shopId", id, "templateId", 2L,
                    "dueDate", "2099-01-01 00:00:00", "createDate", Store.now(), "isShow", 0, "isDue", 0));
        }
        ShopManagerActivity manager = manager(home("shop15"));
        click(manager, R.id.shop_info_model_layout);
        MyModelActivity mine = open(MyModelActivity.class, manager);
        waitUntil("the shop's templates", () -> ((GridView) mine.findViewById(R.id.mine_grid)).getAdapter().getCount() == 2);
        // Using the template already shown is refused by toast.
        cell(mine, R.id.mine_grid, 0).findViewById(R.id.my_template_use).performClick();
        assertEquals("正在使用....", ShadowToast.getTextOfLatestToast());
        View second = cell(mine, R.id.mine_grid, 1);
        assertEquals("清新绿", ((TextView) second.findViewById(R.id.my_template_name)).getText().toString());
        second.findViewById(R.id.my_template_use).performClick();
        // Using green sends a request, and its success toast ends the wait.
        waitUntil("the choice", () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        returnTo(manager, mine);
        assertEquals("清新绿", ((TextView) manager.findViewById(R.id.shop_info_model_text)).getText().toString());
        synchronized (backend.lock()) {
            // The choice swaps the flags: white drops to 0 and green rises to 1.
            assertEquals(0L, ((Number) white.get("isShow")).longValue());
            assertEquals(1L, ((Number) green.get("isShow")).longValue());
        }
    }

    /**
     * Job 16: 模板 › 更多模板: preview, add the free template, buy a year of a paid one from the wallet, try
     * Alipay for another (unpaid here); no term chosen is refused.
     */
    @Test
    public void job16_buyTemplates() throws Exception {
        registerAccount("shop16", "secret", "13800000016");
        long id = ((Number) shop("shop16").get("id")).longValue();
        synchronized (backend.lock()) { // a buyer's order was settled
            // 120 is credited. A year of the second template costs 100.0, so 20.0 must remain
            // after the purchase.
            backend.store().credit(id, 120, "订单结算");
        }
        ShopManagerActivity manager = manager(home("shop16"));
        click(manager, R.id.shop_info_model_layout);
        MyModelActivity mine = open(MyModelActivity.class, manager);
        click(mine, R.id.header_right);
        ModelActivity all = open(ModelActivity.class, mine);
        // Three templates are listed. Position 0 is added free, position 1 is bought for a year
        // from the wallet, and position 2 is tried with Alipay.
        waitUntil("the templates", () -> ((GridView) all.findViewById(R.id.model_image_list)).getAdapter().getCount() == 3);
        cell(all, R.id.model_image_list, 1).findViewById(R.id.template_look).performClick();
        Intent preview = nextStarted(all);
        assertEquals(WebActivity.class.getName(), preview.getComponent().getClassName());
        // The preview address carries the template's number and the shop id.
        assertEquals(backend.url() + "template/2.html?shopId=" + id, preview.getStringExtra("webUrl"));

        cell(all, R.id.model_image_list, 0).findViewById(R.id.template_buy).performClick();
        waitUntil("the free template", () -> "免费模板添加成功".equals(ShadowToast.getTextOfLatestToast()));

        cell(all, R.id.model_image_list, 1).findViewById(R.id.template_buy).performClick();
        waitUntil("the terms", () -> popup(all) instanceof TemplateTypePW);
        View terms = popup(all).getContentView();
        // Confirming the terms popup before any term is chosen is refused.
        terms.findViewById(R.id.sure).performClick();
        assertEquals("请选择天数", ShadowToast.getTextOfLatestToast());
        ListView list = terms.findViewById(R.id.template_type_list);
        // Row 1 is the one-year term; the next sure opens the price confirmation checked below.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        terms.findViewById(R.id.sure).performClick();
        View buy = popup(all).getContentView();
        assertEquals("即将花费100.0元购买该模板1年。", ((TextView) buy.findViewById(R.id.dialog_message)).getText().toString());
        buy.findViewById(R.id.sure).performClick();
        waitUntil("the payment choices", () -> popup(all) instanceof PayPW);
        popup(all).getContentView().findViewById(R.id.pay_by_purse).performClick();
        waitUntil("the purchase", () -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (backend.lock()) {
            assertEquals(20.0, backend.store().balance(id), 0.001);
            // Two records: the free template and the one bought for a year.
            assertEquals(2, backend.store().table("templateRecords").where("shopId", id).size());
            assertEquals(1L, ((Number) backend.store().table("payRecords").all().get(0).get("isPay")).longValue());
        }

        cell(all, R.id.model_image_list, 2).findViewById(R.id.template_buy).performClick(); // Alipay does not take the money here
        // The wait needs a TemplateTypePW whose content is not the old confirmation view, so it
        // sees the new terms popup for the third template.
        waitUntil("the terms", () -> popup(all).getContentView() != buy && popup(all) instanceof TemplateTypePW);
        View blue = popup(all).getContentView();
        list = blue.findViewById(R.id.template_type_list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        blue.findViewById(R.id.sure).performClick();
        // This sure confirms the price popup that the term's sure opened.
        popup(all).getContentView().findViewById(R.id.sure).performClick();
        waitUntil("the payment choices", () -> popup(all) instanceof PayPW && popup(all).isShowing());
        popup(all).getContentView().findViewById(R.id.pay_by_alipay).performClick();
        waitUntil("Alipay's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (backend.lock()) {
            // Alipay's failure leaves the balance at 20.0 and the second pay record unpaid.
            assertEquals(20.0, backend.store().balance(id), 0.001);
            assertEquals(0L, ((Number) backend.store().table("payRecords").all().get(1).get("isPay")).longValue());
        }
    }
}
