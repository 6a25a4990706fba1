/*
 * Shows the request screen for the treasure-hunt apps. On each resume where the appUpdate
 * preference flag is 1, it clears the flag, reloads the merchant's app entries and then their
 * build statuses, and labels the Android and iOS buttons with each platform's build state. Tapping
 * a platform button picks that platform's entry and status. It opens the create screen when there
 * is no status or the build failed, the manager screen when the build is done, and only a toast
 * while building. Model objects reach those screens after a Gson round trip into the http.entry
 * types.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mellavo.manager.R;
import com.mellavo.manager.dao.CollectionHelper;
import com.mellavo.manager.dao.callback.CallBackHandler;
import com.mellavo.manager.model.AppInfo;
import com.mellavo.manager.model.AppStatus;
import com.mellavo.manager.response.AppPersonResponse;
import com.mellavo.manager.response.AppStatusResponse;
import com.mellavo.manager.utils.PreferenceUtil;
import com.mellavo.manager.utils.SCToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

//一元夺宝app申请页面
@ContentView(R.layout.ac_raider_app)
public class RaiderAppActivity extends BaseActivity {
    @ViewInject(R.id.top_image)
    ImageView topImage;
    @ViewInject(R.id.android_app)
    TextView androidApp;
    @ViewInject(R.id.iphone_app)
    TextView iphoneApp;
    @ViewInject(R.id.header_title)
    TextView title;

    /**
     * Cleared in onResume before each reload and appended to by getAppInfo. Type 1 entries belong
     * to Android and type 2 to iOS.
     */
    private List<AppInfo> appInfos = new ArrayList<AppInfo>();
    /**
     * Holds only statuses of type 1 or 2. It is cleared when the app list arrives and rebuilt by
     * the status request that follows.
     */
    private List<AppStatus> appStatusList = new ArrayList<AppStatus>();
    /**
     * The entry and status for the button last tapped. appCreate resets both at the start of each
     * tap, so an earlier selection never carries into the next one.
     */
    private AppInfo appInfo;
    private AppStatus appStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        PushAgent.getInstance(context).onAppStart();

        title.setText("夺宝APP申请");
        //布局宽高
        ViewGroup.LayoutParams para;
        para = topImage.getLayoutParams();
        // Height and width share one base value, so the image keeps a fixed aspect ratio.
        para.height = (int) (W * 1.1768519f);
        para.width = W;
        topImage.setLayoutParams(para);

        //标记需要更新App状态
        PreferenceUtil.saveIntValue(context, "appUpdate", 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        //更新App状态
        if (PreferenceUtil.readIntValue(context, "appUpdate") == 1) {
            PreferenceUtil.saveIntValue(context, "appUpdate", 0);
            appInfos.clear();
            getAppInfo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.header_left)
    void back(View v) {
        finish();
    }

    //夺宝app操作说明
    @OnClick(R.id.app_intro)
    void appIntro(View v) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("webTitle", "操作说明");
        intent.putExtra("webUrl", "http://www.portal.example/mobile/duobao_app_guize.html");
        startActivity(intent);
    }

    //获取app列表
    private void getAppInfo() {
        // The 2 passed here and to appStatus matches the appCategory value sent to the create and
        // manager screens.
        CollectionHelper.getInstance().getAppDao().appPerson(sessionId, 2, new CallBackHandler(this) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        AppPersonResponse response = (AppPersonResponse) msg.obj;
                        appInfos.addAll(response.result);
                        appStatusList.clear();

                        //多于一个app时显示IOS入口
                        if (appInfos.size() > 1) iphoneApp.setVisibility(View.VISIBLE);
                        // Statuses are requested only after the app list has arrived, so
                        // appStatusList is always filled after appInfos.
                        getAppStatus();
                        break;
                }
            }
        });
    }

    //获取app生成状态
    private void getAppStatus() {
        CollectionHelper.getInstance().getAppDao().appStatus(shopId, sessionId, 2, new CallBackHandler(this) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        AppStatusResponse response = (AppStatusResponse) msg.obj;
                        for (AppStatus appStatus : response.result) {
                            if (appStatus.type == 1) { //安卓
                                appStatusList.add(appStatus);
                                // genStatus 0 means building, 1 built and 2 failed. Any other
                                // value leaves the button text unchanged.
                                if (appStatus.genStatus == 0) {
                                    androidApp.setText("Android版（生成中）");
                                } else if (appStatus.genStatus == 1) {
                                    androidApp.setText("Android版（已生成）");
                                } else if (appStatus.genStatus == 2) {
                                    androidApp.setText("Android版（生成失败）");
                                }
                            } else if (appStatus.type == 2) { //IOS
                                appStatusList.add(appStatus);
                                if (appStatus.genStatus == 0) {
                                    iphoneApp.setText("IOS正式版（生成中）");
                                } else if (appStatus.genStatus == 1) {
                                    iphoneApp.setText("IOS正式版（已生成）");
                                } else if (appStatus.genStatus == 2) {
                                    iphoneApp.setText("IOS正式版（生成失败）");
                                }
                            }
                        }
                        break;
                }
            }
        });

    }

    //单击创建或者app管理
    @OnClick({R.id.android_app, R.id.iphone_app})
    void appCreate(View v) {
        appStatus = null;
        appInfo = null;
        switch (v.getId()) {
            case R.id.android_app:
                // When several items share a type, each loop keeps the last one it meets.
                for (AppStatus item : appStatusList) {
                    if (item.type == 1) {
                        appStatus = item;
                    }
                }
                for (AppInfo item : appInfos) {
                    if (item.type == 1) {
                        appInfo = item;
                    }
                }
                appBtn();
                break;
            case R.id.iphone_app:
                for (AppStatus item : appStatusList) {
                    if (item.type == 2) {
                        appStatus = item;
                    }
                }
                for (AppInfo item : appInfos) {
                    if (item.type == 2) {
                        appInfo = item;
                    }
                }
                appBtn();
                break;
        }
    }

    //单击创建或者app管理
    private void appBtn() {
        Intent intent = null;
        // No status for the platform means no app has been requested, so the create screen opens
        // with only the app entry.
        if (appStatus == null) { // app未申请，可以进行申请
            intent = new Intent(context, AppCreateActivity.class);
            intent.putExtra("appInfo", entry(appInfo, com.mellavo.manager.http.entry.AppInfo.class));
            intent.putExtra("appCategory", 2);
        } else { // app已申请
            // A build in progress shows a toast and returns without starting any screen.
            if (appStatus.genStatus == 0) { // app生成中
                SCToastUtil.showToast(context, "APP正在生成，请稍等");
                return;
            } else if (appStatus.genStatus == 1) {  //app已生成   管理app
                intent = new Intent(context, AppManagerActivity.class);
                intent.putExtra("appInfo", entry(appInfo, com.mellavo.manager.http.entry.AppInfo.class));
                intent.putExtra("appStatus", entry(appStatus, com.mellavo.manager.http.entry.AppStatus.class));
                intent.putExtra("appCategory", 2);
            } else if (appStatus.genStatus == 2) { // app生成失败，可以重新申请
                intent = new Intent(context, AppCreateActivity.class);
                intent.putExtra("appInfo", entry(appInfo, com.mellavo.manager.http.entry.AppInfo.class));
                intent.putExtra("appStatus", entry(appStatus, com.mellavo.manager.http.entry.AppStatus.class));
                intent.putExtra("appCategory", 2);
            }
        }
        startActivity(intent);
    }

    /** AppCreateActivity、AppManagerActivity 读 http.entry 的 AppInfo、AppStatus，字段与 model 同名，经 Gson 转换 */
    private static <T> T entry(Object item, Class<T> type) {
        // Fields are matched by JSON name. Source fields the target lacks are dropped, and target
        // fields absent from the source keep their defaults.
        return new Gson().fromJson(new Gson().toJson(item), type);
    }
}
