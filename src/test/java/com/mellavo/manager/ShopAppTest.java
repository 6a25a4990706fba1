/*
 * Drives the shop-app screens against the test backend. Each test registers an account and seeds
 * the wallet or an app row under backend.lock(). It then opens Home › 本店APP through apps() and
 * walks the create or manager screens, checking toasts, popups and the stored rows. Each screen is
 * built by hand from the intent the previous screen started, and results go back with
 * receiveResult so the caller reloads. waitStatuses makes the app list ready before any tap, and
 * confirm closes the TextViewPW that both 生成 and 复制 open.
 */
package com.mellavo.manager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.mellavo.manager.activity.AlbumActivity;
import com.mellavo.manager.activity.AppApplyActivity;
import com.mellavo.manager.activity.AppCreateActivity;
import com.mellavo.manager.activity.AppManagerActivity;
import com.mellavo.manager.activity.HomeActivity;
import com.mellavo.manager.activity.WebActivity;
import com.mellavo.manager.widows.PayPW;
import com.mellavo.manager.widows.QRCodePW;
import com.mellavo.manager.widows.SharePW;
import com.mellavo.manager.widows.TextViewPW;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop's own app (本店APP, inventory/jobs.md, N: jobs 108–109). */
public class ShopAppTest extends AppTest {

    /** Home › 本店APP, once the app types and the shop's apps are loaded. */
    private AppApplyActivity apps(HomeActivity home) {
        // The tile is chosen by its label in the function grid, not by a position.
        tapTile(home, R.id.home_function_grid, "本店APP");
        AppApplyActivity apply = next(home, AppApplyActivity.class);
        // Without this wait, a tap on Android版 could land before the status reply has set the
        // button's text and what the tap opens.
        waitStatuses();
        return apply;
    }

    /** Waits until the status request (chained after the app types) has answered; Home's requests may still show dialogs after it. */
    private static void waitStatuses() {
        // Both conditions are needed. A dialog that is still showing means the request is in
        // flight, and dialogs with other messages belong to other requests, so anyMatch over all
        // dialogs shown so far finds this request's finished one.
        waitUntil("the app statuses", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog
                && "正在获取店铺app状态...".equals(shadowOf((ProgressDialog) d).getMessage()) && !d.isShowing()));
    }

    /** Taps 确定 (生成/复制) in the TextViewPW popup. */
    private static void confirm(Activity screen) {
        // Fails at once if the tap opened some other popup, so the click below cannot land on the
        // sure button of the wrong window.
        assertTrue(popup(screen) instanceof TextViewPW);
        popup(screen).getContentView().findViewById(R.id.sure).performClick();
        // Drains the main looper so that what the click posted has run before the caller reads
        // toasts or popups.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Job 108: Home › 本店APP (操作说明 opens the help page) › Android版 shows the price; submitting without a logo is refused; a logo from
     * the album, cropped, and a name; 生成 uploads the logo and is paid from the wallet; the app is generating.
     */
    @Test
    public void job108_generateTheShopAppPaidFromTheWallet() throws Exception {
        registerAccount("app108", "secret", "13800000108");
        long shop = shopOf("app108");
        synchronized (backend.lock()) {
            // The 1000 credited is what the wallet payment draws on. With the price checked below
            // at 998.00, the balance must end at 2.0.
            backend.store().credit(shop, 1000, "订单结算");
        }
        AppApplyActivity apply = apps(home("app108"));
        click(apply, R.id.header_right); // 操作说明
        Intent help = nextStarted(apply);
        assertEquals(WebActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("http://shop.example/mobile/shopAppExp.html", help.getStringExtra("webUrl"));
        click(apply, R.id.android_app);
        Intent createIntent = nextStarted(apply);
        AppCreateActivity create = Robolectric.buildActivity(AppCreateActivity.class, createIntent).setup().get();
        assertEquals("安卓版", text(create, R.id.header_title));
        // The price comes in a reply, so the text is polled until it reads exactly ￥998.00.
        waitUntil("the price", () -> "￥998.00".equals(text(create, R.id.app_price)));
        // A submit before any logo is chosen must be refused by toast, before any confirmation
        // popup opens.
        click(create, R.id.submit);
        assertEquals("请上传照片", ShadowToast.getTextOfLatestToast());

        galleryHolds("logo108");
        click(create, R.id.app_logo);
        assertEquals(AlbumActivity.class.getName(), shadowOf(create).peekNextStartedActivity().getComponent().getClassName());
        pickInAlbum(create, 1);
        Intent crop = nextStarted(create); // the system's crop screen hands back the square
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals("com.mellavo.manager.fileprovider", crop.getData().getAuthority());
        // The crop's reply is a 240 by 240 bitmap under the data extra, which the create screen
        // takes as the logo to compress and upload.
        shadowOf(create).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888)));
        type(create, R.id.app_name, "小店");
        // Each round clears the toast, submits and confirms. While the latest toast is the
        // compressing notice, the logo was not ready, so the loop sleeps 50 ms and tries again. It
        // ends on the first submit that did not get that toast.
        do { // 生成 again while the logo is still compressing
            Thread.sleep(50);
            ShadowToast.reset();
            click(create, R.id.submit);
            confirm(create);
        } while ("正在压缩图片...".equals(ShadowToast.getTextOfLatestToast()));
        // The payment window appears only after the upload and order replies, so the popup must
        // both be a PayPW and be showing.
        waitUntil("the pay window", () -> popup(create) instanceof PayPW && popup(create).isShowing());
        popup(create).getContentView().findViewById(R.id.pay_by_purse).performClick();
        waitUntil("提交成功", () -> "提交成功，正在生成中，请耐心等待".equals(ShadowToast.getTextOfLatestToast()));
        // A successful wallet payment closes the create screen, which is the result handed back to
        // the apply screen below.
        assertTrue(create.isFinishing());
        synchronized (backend.lock()) {
            // 1000 credited minus the 998 paid leaves 2.0. The delta of 0.001 absorbs
            // floating-point error.
            assertEquals(2.0, backend.store().balance(shop), 0.001);
            Map<String, Object> app = backend.store().table("apps").first("shopId", shop);
            assertEquals("小店", app.get("appName"));
            // genStatus 0 is the stored state that the apply screen shows as 生成中 once it reloads.
            assertEquals(0, ((Number) app.get("genStatus")).intValue());
            assertTrue(app.get("appLogo").toString().startsWith(backend.url()));
            assertEquals(1, ((Number) backend.store().table("payRecords").first("shopId", shop).get("isPay")).intValue());
        }

        // Handing the create screen's result code back makes the apply screen reload the statuses.
        // The button then reads 生成中, and a tap only toasts instead of opening a screen.
        shadowOf(apply).receiveResult(createIntent, shadowOf(create).getResultCode(), null);
        waitUntil("生成中", () -> "Android版（生成中）".equals(text(apply, R.id.android_app)));
        click(apply, R.id.android_app);
        assertEquals("APP正在生成，请稍等", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Job 109: a generated app opens its manager: the address is copied, the QR code and share sheet show,
     * 下载 opens the download page, and 重新生成 (free now) submits the new name.
     */
    @Test
    public void job109_manageAndShareTheShopApp() throws Exception {
        registerAccount("app109", "secret", "13800000109");
        long shop = shopOf("app109");
        // paid 1 and genStatus 1 make the apply screen show 已生成 and send the tap to the manager
        // instead of the create screen.
        synchronized (backend.lock()) { // the shop has its logo; its Android app was generated (job 108)
            backend.store().table("shops").get(shop).put("image", backend.url() + "img/i/YM0000-logo109.png");
            backend.store().table("apps").insert(Table.row("shopId", shop, "appManageId", 1, "appCategory", 1,
                    "type", 1, "paid", 1, "genStatus", 1, "versionName", "1.0", "appName", "小店",
                    "appLogo", backend.url() + "img/i/YM0000-app109.png"));
        }
        AppApplyActivity apply = apps(home("app109"));
        assertEquals("Android版（已生成）", text(apply, R.id.android_app));
        click(apply, R.id.android_app);
        Intent managerIntent = nextStarted(apply);
        AppManagerActivity manager = Robolectric.buildActivity(AppManagerActivity.class, managerIntent).setup().get();
        assertEquals("小店", text(manager, R.id.app_name));
        assertEquals("V1.0", text(manager, R.id.version_name));
        // The download address is built from the shop id, and the same value is checked in the
        // text, the clipboard and the download page's extra.
        String url = "http://www.appshop.example/wap/ShopMobile_appDown?shopId=" + shop;
        assertEquals(url, text(manager, R.id.app_web_text));

        click(manager, R.id.app_web_layout);
        confirm(manager); // 复制
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) manager.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clip.getPrimaryClip().getItemAt(0).getText().toString());
        // The tap is repeated inside the poll because a tap before the logo arrives opens no
        // popup. The loop ends on the first tap that shows a QRCodePW.
        waitUntil("the QR code", () -> {
            click(manager, R.id.app_qrcode_layout); // once the shop's logo is loaded
            return popup(manager) instanceof QRCodePW;
        });
        popup(manager).dismiss();
        click(manager, R.id.header_right);
        assertTrue(popup(manager) instanceof SharePW);
        popup(manager).dismiss();
        click(manager, R.id.download);
        Intent web = nextStarted(manager);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url, web.getStringExtra("webUrl"));

        click(manager, R.id.app_create_layout);
        Intent createIntent = nextStarted(manager);
        AppCreateActivity create = Robolectric.buildActivity(AppCreateActivity.class, createIntent).setup().get();
        assertEquals("小店", text(create, R.id.app_name));
        // A second generation costs nothing, so no PayPW follows and the confirmation alone
        // submits; the balance stays at 0.0 below.
        waitUntil("免费", () -> "免费".equals(text(create, R.id.app_price)));
        type(create, R.id.app_name, "新小店");
        click(create, R.id.submit);
        confirm(create);
        waitUntil("提交成功", () -> "提交成功，正在生成中，请耐心等待".equals(ShadowToast.getTextOfLatestToast()));
        // The manager closes on the create screen's result, and its own result then makes the
        // apply screen reload to 生成中.
        shadowOf(manager).receiveResult(createIntent, shadowOf(create).getResultCode(), null);
        assertTrue(manager.isFinishing());
        synchronized (backend.lock()) {
            Map<String, Object> app = backend.store().table("apps").first("shopId", shop);
            assertEquals("新小店", app.get("appName"));
            assertEquals(0, ((Number) app.get("genStatus")).intValue());
            assertEquals(0.0, backend.store().balance(shop), 0.001);
        }
        shadowOf(apply).receiveResult(managerIntent, shadowOf(manager).getResultCode(), null);
        waitUntil("生成中", () -> "Android版（生成中）".equals(text(apply, R.id.android_app)));
    }
}
