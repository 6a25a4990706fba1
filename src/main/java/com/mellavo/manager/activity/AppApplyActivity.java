/*
 * Shows a screen where the shop's Android and iOS apps are labelled with their build state, and a
 * tap leads to creating, managing or retrying a build. onCreate binds the views and starts a chain
 * of two requests. getAppInfo fills appInfos, and its callback clears appStatusList and calls
 * getAppStatus. getAppStatus's callback fills appStatusList and sets the button labels. A tap on
 * either app button copies the matching entries from both lists into appInfo and appStatus, which
 * appBtn reads to choose the next screen. A result code of 1 for request 10 clears appInfos and
 * reruns the chain.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.AppInfo;
import com.mellavo.manager.http.entry.AppStatus;
import com.mellavo.manager.http.entry.api.GetAppPersonApi;
import com.mellavo.manager.http.entry.api.GetAppPersonStatusApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AppApplyActivity extends BaseActivity {


    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;
    @Bind(R.id.app_top_image)
    ImageView topImage;
    @Bind(R.id.android_app)
    TextView androidApp;
    @Bind(R.id.iphone_app)
    TextView iphoneApp;


    /**
     * Holds the app entries from the server; onViewClicked takes the last one whose type matches
     * the tapped button.
     */
    private List<AppInfo> appInfos = new ArrayList<>();
    /**
     * appInfo and appStatus hold the selection for the last tapped app button. onViewClicked
     * resets both to null before each search, so a type with no entry leaves them null.
     */
    private AppInfo appInfo;
    private AppStatus appStatus;
    private List<AppStatus> appStatusList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_app_apply);
        ButterKnife.bind(this);

        title.setText("生成APP");
        right.setText("操作说明");

        // Sizes the top image to the full width W with a fixed height ratio; for example, W = 1080
        // gives a height of (int)(1080 * 0.9351852f) = 1010.
        ViewGroup.LayoutParams layoutParams = topImage.getLayoutParams();
        layoutParams.height = (int) (W * 0.9351852f);
        layoutParams.width = W;
        topImage.setLayoutParams(layoutParams);

        getAppInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports pause and resume to MobclickAgent, paired with onResume below.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


    private void getAppInfo() {
        GetAppPersonApi getAppPersonApi = new GetAppPersonApi(new HttpOnNextListener<List<AppInfo>>() {
            @Override
            public void onNext(List<AppInfo> o) {
                // Status is fetched only after the app list arrives. appStatusList is cleared here
                // rather than in getAppStatus, so a reload starts the status list empty.
                appInfos.addAll(o);
                appStatusList.clear();
                getAppStatus();
            }
        }, this);
        getAppPersonApi.setSessionId(sessionId);
        getAppPersonApi.setAppCategory(1);
        HttpManager.getInstance().doHttpDeal(getAppPersonApi);
    }

    private void getAppStatus() {
        GetAppPersonStatusApi getAppPersonStatusApi = new GetAppPersonStatusApi(new HttpOnNextListener<List<AppStatus>>() {
            @Override
            public void onNext(List<AppStatus> o) {
                // Type 1 entries drive the Android label and type 2 entries the iOS label.
                // genStatus 0, 1 and 2 read as generating, generated and failed. Any other
                // genStatus leaves the label unchanged, and entries of other types are kept out of
                // appStatusList.
                for (AppStatus appStatus : o) {
                    if (appStatus.getType() == 1) {
                        appStatusList.add(appStatus);
                        if (appStatus.getGenStatus() == 0) {
                            androidApp.setText("Android版（生成中）");
                        } else if (appStatus.getGenStatus() == 1) {
                            androidApp.setText("Android版（已生成）");
                        } else if (appStatus.getGenStatus() == 2) {
                            androidApp.setText("Android版（生成失败）");
                        }
                    } else if (appStatus.getType() == 2) {
                        appStatusList.add(appStatus);
                        if (appStatus.getGenStatus() == 0) {
                            iphoneApp.setText("IOS正式版（生成中）");
                        } else if (appStatus.getGenStatus() == 1) {
                            iphoneApp.setText("IOS正式版（已生成）");
                        } else if (appStatus.getGenStatus() == 2) {
                            iphoneApp.setText("IOS正式版（生成失败）");
                        }
                    }
                }
            }
        }, this);
        getAppPersonStatusApi.setShopId(shopId);
        getAppPersonStatusApi.setSessionId(sessionId);
        getAppPersonStatusApi.setAppCategory(1);
        HttpManager.getInstance().doHttpDeal(getAppPersonStatusApi);
    }

    private void appBtn() {
        // With no status for this type, the create screen opens with appInfo alone, which is null
        // if no entry of that type came back.
        if (appStatus == null) {
            Intent intent = new Intent(context, AppCreateActivity.class);
            intent.putExtra("appInfo", appInfo);
            startActivityForResult(intent, 10);
        } else {
            // A genStatus of 0 only shows a wait message, 1 opens the manager with both objects,
            // and 2 reopens the create screen with the failed status; any other value does
            // nothing.
            if (appStatus.getGenStatus() == 0) {
                //APP正在生成，请稍等
                SCToastUtil.showToast(context, "APP正在生成，请稍等");
            } else if (appStatus.getGenStatus() == 1) {
                Intent intent = new Intent(context, AppManagerActivity.class);
                intent.putExtra("appInfo", appInfo);
                intent.putExtra("appStatus", appStatus);
                startActivityForResult(intent, 10);
            } else if (appStatus.getGenStatus() == 2) {
                Intent intent = new Intent(context, AppCreateActivity.class);
                intent.putExtra("appInfo", appInfo);
                intent.putExtra("appStatus", appStatus);
                startActivityForResult(intent, 10);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 10 with result code 1 triggers a reload; appInfos must be cleared first
        // because getAppInfo appends to it.
        if (requestCode == 10) {
            if (resultCode == 1) {
                appInfos.clear();
                getAppInfo();
            }
        }
    }

    @OnClick({R.id.header_back, R.id.header_right, R.id.android_app, R.id.iphone_app})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // Opens the instructions page in WebActivity with a fixed title and address.
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("webTitle", "操作说明");
                intent.putExtra("webUrl", "http://shop.example/mobile/shopAppExp.html");
                startActivity(intent);
                break;
            case R.id.android_app:
                appStatus = null;
                appInfo = null;
                // Both loops keep the last match rather than the first, so with duplicate types
                // the later entry wins. The iphone_app case repeats this with type 2.
                for (AppStatus appStatus1 : appStatusList) {
                    if (appStatus1.getType() == 1) {
                        appStatus = appStatus1;
                    }
                }
                for (AppInfo appInfo1 : appInfos) {
                    if (appInfo1.getType() == 1) {
                        appInfo = appInfo1;
                    }
                }
                appBtn();
                break;
            case R.id.iphone_app:
                appStatus = null;
                appInfo = null;
                for (AppStatus appStatus1 : appStatusList) {
                    if (appStatus1.getType() == 2) {
                        appStatus = appStatus1;
                    }
                }
                for (AppInfo appInfo1 : appInfos) {
                    if (appInfo1.getType() == 2) {
                        appInfo = appInfo1;
                    }
                }
                appBtn();
                break;
        }
    }
}
