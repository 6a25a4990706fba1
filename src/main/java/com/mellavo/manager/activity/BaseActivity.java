/*
 * Holds what every screen shares: static session values that each onCreate reloads from the
 * preferences, the screen size, and a static context that always points at the most recently
 * created or resumed screen. Every screen registers with WDApplication on creation and unregisters
 * on destroy, which lets checkLoading close them all before opening the login screen. The rest are
 * helpers that subclasses call: a lazily built progress dialog, confirm dialogs, keyboard hiding,
 * date text, dialing and browsing, QR codes with a logo, picture download and saving, ListView
 * height fitting and sharing to WeChat.
 */
package com.mellavo.manager.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.mellavo.manager.api.APIHandler;
import com.mellavo.manager.api.APITask;
import com.mellavo.manager.api.request.GetUserRequest;
import com.mellavo.manager.application.WDApplication;
import com.mellavo.manager.utils.DialogCallback;
import com.mellavo.manager.utils.PreferenceUtil;
import com.mellavo.manager.utils.SCToastUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

/**
 * Base of every screen: the logged-in user's session, user and shop ids from the preferences that
 * login saves, the screen size, an AQuery, the progress dialog and the small helpers the screens share.
 */
public class BaseActivity extends RxAppCompatActivity {

    /**
     * Static, so one value is shared by all screens; onCreate and onResume reassign it, and static
     * helpers such as saveFile and the share callbacks use it.
     */
    public static Context context;
    /**
     * Static and reread from the preferences in every onCreate, so a screen created after login
     * sees the values that login saved.
     */
    public static String sessionId = "";
    public static String userId = "";
    public static long shopId;
    public static long wfUserId;
    /**
     * Screen width and height in pixels, taken from the display metrics in onCreate; subclasses
     * size views from them.
     */
    public static int W;
    public static int H;

    /** 截图、选图片保存的目录 */
    public static final String FILE_PIC_SCREENSHOT =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/mellavo/screenshot";

    public AQuery aquery;
    public UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
    /**
     * Created on the first showProgress call and reused afterwards.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        aquery = new AQuery(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        W = dm.widthPixels;
        H = dm.heightPixels;
        sessionId = PreferenceUtil.readStringValue(this, "sessionId");
        userId = PreferenceUtil.readStringValue(this, "newUserId");
        shopId = PreferenceUtil.readLongValue(this, "newShopId");
        wfUserId = PreferenceUtil.readLongValue(this, "wfUserId");
        // Registration lets WDApplication.finishAll close this screen; onDestroy removes it again.
        WDApplication.addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        context = this;
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the screen goes away, so it is not left showing on a
        // destroyed window.
        cancelProgress();
        WDApplication.removeActivity(this);
        super.onDestroy();
    }

    // ---------------------------------------------------------------- progress

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在加载中....");
            progressDialog.setCancelable(true);
        }
        // Not shown while the screen is finishing, and not shown a second time when it is already
        // visible.
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void startProgress(Activity activity) {
        showProgress();
    }

    public void cancelProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void cancleProgress() {
        cancelProgress();
    }

    // ---------------------------------------------------------------- session

    /** 登录失效：关闭所有界面，重新登录 */
    public void checkLoading() {
        // Order matters: the dialog is closed, loginError is set to 1, every registered screen is
        // finished, and only then is the login screen started. It registers itself when it is
        // created later, so finishAll does not close it.
        cancelProgress();
        PreferenceUtil.saveIntValue(this, "loginError", 1);
        WDApplication.finishAll();
        startActivity(new Intent(this, LoginActivity.class));
    }

    /** 重新获取用户信息，结果交给 handler */
    public void getUserInfo(APIHandler handler) {
        GetUserRequest request = new GetUserRequest();
        // userId is kept as text; getLongFromNumber turns text that cannot be parsed, null
        // included, into 0.
        request.userId = (int) getLongFromNumber(userId);
        request.sessionId = sessionId;
        new APITask(aquery, request, handler).start(this);
    }

    private static long getLongFromNumber(String s) {
        try {
            return Long.parseLong(s);
        } catch (Exception e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- dialogs and keyboard

    public void showAlertDialog(String message, String positive, String negative,
                                final DialogCallback positiveCallback, final DialogCallback negativeCallback) {
        // Not cancelable, so the dialog closes only through one of its buttons; a null label
        // leaves that button out, and a null callback only dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(message).setCancelable(false);
        if (positive != null) {
            builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (positiveCallback != null) {
                        positiveCallback.callback();
                    }
                }
            });
        }
        if (negative != null) {
            builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (negativeCallback != null) {
                        negativeCallback.callback();
                    }
                }
            });
        }
        builder.show();
    }

    /** 收起软键盘 */
    public void closeImplicit(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void closeImplicit() {
        // Falls back to the decor view when nothing has focus, so a window token is always
        // available.
        closeImplicit(getCurrentFocus() != null ? getCurrentFocus() : getWindow().getDecorView());
    }

    public void hintKeyBoard() {
        closeImplicit();
    }

    // ---------------------------------------------------------------- dates

    /** 今天，yyyy-MM-dd */
    public String getToday() {
        return getToday1();
    }

    public static String getToday1() {
        // The format has a fixed locale, so the text does not depend on the device's language
        // settings.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * 去掉 - 空白 : 后转为数字（yyyy-MM-dd 得 yyyyMMdd），含其他字符时抛 NumberFormatException.
     * Takes a CharSequence so the private getLongFromString(String) of AddSpreadActivity and
     * RecuitMsgActivity overloads it instead of overriding it with weaker access.
     */
    public long getLongFromString(CharSequence date) {
        // Removes '-', whitespace and ':' and parses the rest, so a yyyy-MM-dd text becomes an
        // 8-digit yyyyMMdd number and later days compare larger. Any other character makes
        // Long.valueOf throw.
        return Long.valueOf(date.toString().replaceAll("[-\\s:]", ""));
    }

    /** 8位日期转为当天零点的毫秒 (a CharSequence, as GoShopApplyActivity has its own getTimeInMillis(String)) */
    public long getTimeInMillis(CharSequence date) {
        Date d = null;
        try {
            // Parses an 8-digit yyyyMMdd text in the default time zone, so the result is midnight
            // at the start of that day.
            d = new SimpleDateFormat("yyyyMMdd").parse(date.toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d.getTime();
    }

    /** 今天的时间只显示时分，其他日子显示日期 */
    public static String getDateText(String today, String time) {
        if (time == null) {
            return "";
        }
        // Expects "yyyy-MM-dd HH:mm…": a time on today with at least 16 characters shows as "今天
        // HH:mm" (characters 11 to 15); other times show their first 10 characters, and shorter
        // text is returned unchanged.
        if (time.length() >= 16 && time.startsWith(today)) {
            return "今天 " + time.substring(11, 16);
        }
        return time.length() >= 10 ? time.substring(0, 10) : time;
    }

    public void timerRun(Runnable runnable, int delayMillis) {
        // new Handler() binds to the calling thread's looper, so this must be called on a thread
        // with a looper, normally the main thread, and the runnable runs there after the delay.
        new Handler().postDelayed(runnable, delayMillis);
    }

    // ---------------------------------------------------------------- phone and web

    public void sendTel(String tel) {
        // An existing "tel:" prefix is removed so it is not doubled, and null becomes an empty
        // number; ACTION_DIAL only opens the dialer with the number filled in.
        String number = tel == null ? "" : tel.replace("tel:", "");
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    public void sendUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    // ---------------------------------------------------------------- images

    /** 生成中间带logo的二维码 */
    public Bitmap cretaeBitmap(String content, Bitmap logo, int size, int halfWidth) throws WriterException {
        // UTF-8 keeps non-ASCII content intact. Level H error correction lets roughly 30% of the
        // code be lost, so the centered logo can cover modules and the code still scans. The
        // margin is one module.
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major index: row y starts at y * width.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            Canvas canvas = new Canvas(bitmap);
            // The logo is scaled into a square of side 2 * halfWidth centered on the code; for a
            // 400 px code and halfWidth 40, it covers 160..240 on both axes.
            Rect dst = new Rect(width / 2 - halfWidth, height / 2 - halfWidth, width / 2 + halfWidth, height / 2 + halfWidth);
            canvas.drawBitmap(logo, null, dst, null);
        }
        return bitmap;
    }

    /** 下载网络图片，失败时为null（在后台线程调用） */
    public Bitmap getImage(String url) {
        try {
            // Both timeouts are 10 seconds. Any failure returns null, including a call on the main
            // thread (NetworkOnMainThreadException is caught) and data that decodeStream cannot
            // decode.
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            InputStream in = conn.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                // The stream is closed in finally, even when decoding throws.
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** 拍照保存的文件 (a new, not yet existing file) */
    public File getImageFile() {
        // Uses the app's own external pictures folder, or the internal files folder when external
        // storage is not available (getExternalFilesDir returns null).
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getFilesDir();
        }
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        // the album copies several pictures within one millisecond: each gets a name of its own
        for (int i = 1; file.exists(); i++) {
            // Tries "<millis>_1.jpg", "<millis>_2.jpg" and so on, rereading the clock each time,
            // until a name is free.
            file = new File(dir, System.currentTimeMillis() + "_" + i + ".jpg");
        }
        return file;
    }

    /** 保存到相册 DCIM/Camera */
    public static File saveFile(Bitmap bitmap) {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        File file = new File(dir, new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date()) + ".png");
        try {
            writeBitmap(bitmap, file);
            if (context != null) {
                // The media-scan broadcast makes the gallery list the new picture; it is skipped
                // while no screen has set the static context.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
        } catch (IOException e) {
            // After a failed write, the partly written file is deleted and null is returned.
            e.printStackTrace();
            file.delete();
            return null;
        }
        return file;
    }

    /** 保存到 FILE_PIC_SCREENSHOT 下的 name */
    public void saveFile(Bitmap bitmap, String name) throws IOException {
        // Unlike the static saveFile, this one passes write failures to the caller.
        File dir = new File(FILE_PIC_SCREENSHOT);
        dir.mkdirs();
        writeBitmap(bitmap, new File(dir, name));
    }

    private static void writeBitmap(Bitmap bitmap, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality value of 100 has no effect; the stream is closed in
            // finally even when compress throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
    }

    // ---------------------------------------------------------------- lists and sharing

    /** ScrollView里的ListView按所有行的高度展开 */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        // Each row is built and measured with no size limits (measure(0, 0) is UNSPECIFIED in both
        // directions), and the row heights are added up.
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, so there are count - 1 of them: 3 rows of 100 px with 2
        // px dividers give 304 px. max(0, …) keeps an empty list at 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /** 分享链接到微信 */
    public void sharedFunction(String url, String title, String imageUrl, Bitmap bitmap, String text, String shortText) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(shortText);
        // The link card gets a thumbnail only when a bitmap is given.
        if (bitmap != null) {
            web.setThumb(new UMImage(this, bitmap));
        }
        // Shares only to WeChat; each outcome is reported as a toast through the static context.
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                SCToastUtil.showToast(context, "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                SCToastUtil.showToast(context, "分享失败" + (t != null && t.getMessage() != null ? "：" + t.getMessage() : ""));
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                SCToastUtil.showToast(context, "分享取消");
            }
        }).share();
    }
}
