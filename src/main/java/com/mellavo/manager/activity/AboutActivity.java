/*
 * Shows the about-us links loaded from the server in a list, opens a tapped link in WebActivity,
 * shows the installed version, and asks the server whether a newer one exists. onCreate reads
 * versionName before anything else, because checkVersion both sends it and compares the server's
 * answer against it. linkTitles and linkUrls are filled together by the links response, and the
 * list's adapter wraps linkTitles directly, so clearing, refilling and notifying is all that
 * refreshes the list. Both network calls go through HttpManager, and their results arrive in
 * listener callbacks.
 */
package com.mellavo.manager.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.AboutItem;
import com.mellavo.manager.http.entry.VersionInfo;
import com.mellavo.manager.http.entry.api.ChecVersionApi;
import com.mellavo.manager.http.entry.api.GywmLinkListApi;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.widows.EditTextPW;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多 (Home › 更多, layout ac_about): the about-us links from shopTool2/gywmLinkList, each opened
 * in WebActivity; the current version and a version check (shopService/checVersion, model 3) that
 * offers the new version's download; and 需求反馈 (EditTextPW, service2/userOpinionInfo).
 */
public class AboutActivity extends BaseActivity {

    /** 平台: checVersion model, also the app type of the about-us links */
    private static final int APP_MODEL = 3;

    private ListView aboutList;
    /**
     * Parallel lists: index i of each belongs to the same link, because onNext adds to both
     * together and the item click reads both at the clicked position.
     */
    private final List<String> linkTitles = new ArrayList<>();
    private final List<String> linkUrls = new ArrayList<>();
    private ArrayAdapter<String> linkAdapter;
    private String versionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_about);

        ((TextView) findViewById(R.id.header_title)).setText("更多");
        // Never null, since currentVersion falls back to "1.0"; the header text, the request and
        // compareVersions all rely on that.
        versionName = currentVersion();
        ((TextView) findViewById(R.id.about_version)).setText("当前版本 V" + versionName);

        // One listener serves the back, version-check and feedback views and dispatches on the
        // clicked view's id.
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.header_back:
                        finish();
                        break;
                    case R.id.about_check_version:
                        checkVersion();
                        break;
                    case R.id.about_feedback:
                        new EditTextPW(AboutActivity.this, v, "需求反馈", "", null, null);
                        break;
                }
            }
        };
        findViewById(R.id.header_back).setOnClickListener(clicks);
        findViewById(R.id.about_check_version).setOnClickListener(clicks);
        findViewById(R.id.about_feedback).setOnClickListener(clicks);

        aboutList = (ListView) findViewById(R.id.about_list);
        // The adapter is backed by linkTitles itself, so the list shows whatever that list holds
        // after notifyDataSetChanged.
        linkAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, linkTitles);
        aboutList.setAdapter(linkAdapter);
        aboutList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("webTitle", linkTitles.get(position));
                intent.putExtra("webUrl", linkUrls.get(position));
                startActivity(intent);
            }
        });

        // The list stays empty until this request answers.
        aboutLinks();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Uses the package manager's versionName for this package, and "1.0" when the package cannot
     * be found or the name is null or empty.
     */
    private String currentVersion() {
        try {
            String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            return name == null || name.length() == 0 ? "1.0" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "1.0";
        }
    }

    /**
     * 关于我们链接
     */
    private void aboutLinks() {
        GywmLinkListApi api = new GywmLinkListApi(new HttpOnNextListener<List<AboutItem>>() {
            @Override
            public void onNext(List<AboutItem> items) {
                // Both lists are cleared first, so a repeated response replaces the links instead
                // of appending to them.
                linkTitles.clear();
                linkUrls.clear();
                if (items != null) {
                    for (AboutItem item : items) {
                        String url = item.getUrl();
                        // A link with an empty url is skipped whole, title included, which keeps
                        // the two lists the same length.
                        if (url.length() == 0) {
                            continue;
                        }
                        linkTitles.add(item.getTitle());
                        linkUrls.add(url);
                    }
                }
                // Notified even when items is null, so a cleared list is shown as empty.
                linkAdapter.notifyDataSetChanged();
            }
        }, this);
        api.setAppType(APP_MODEL);
        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * 检查更新: a newer version on the server is offered for download, otherwise (also when the
     * server has no version, code -1) the user is told this one is the latest.
     */
    private void checkVersion() {
        ChecVersionApi api = new ChecVersionApi(new HttpOnNextListener<VersionInfo>() {
            @Override
            public void onNext(VersionInfo info) {
                String version = info.getVersion();
                final String url = info.getUrl();
                // Any of three cases means no update: no version, no url, or a server version that
                // is not newer. Example: server "1.9" against local "1.10" compares as -1, so the
                // user is told this one is the latest.
                if (version.length() == 0 || url.length() == 0 || compareVersions(version, versionName) <= 0) {
                    SCToastUtil.showToast(context, "当前已是最新版本");
                    return;
                }
                String description = info.getDescription();
                // The dialog is built on this activity, not on the static context, which points at
                // whichever screen was last created or resumed.
                new AlertDialog.Builder(AboutActivity.this)
                        .setTitle("发现新版本 V" + version)
                        .setMessage(description.length() == 0 ? "是否下载新版本？" : description)
                        .setPositiveButton("立即下载", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // sendUrl starts an ACTION_VIEW intent; when no app can open the
                                // url, startActivity throws ActivityNotFoundException, a
                                // RuntimeException, which is shown here as a toast.
                                try {
                                    sendUrl(url);
                                } catch (RuntimeException e) {
                                    SCToastUtil.showToast(context, "无法打开下载地址");
                                }
                            }
                        })
                        .setNegativeButton("以后再说", null)
                        .show();
            }

            @Override
            public void onError(Throwable e) {
                // Only an HttpTimeException with the NO_DATA code counts as "already latest";
                // other errors show nothing here.
                if (e instanceof HttpTimeException && ((HttpTimeException) e).getCode() == HttpTimeException.NO_DATA) {
                    SCToastUtil.showToast(context, "当前已是最新版本");
                }
            }
        }, this);
        api.setVersion(versionName);
        api.setModel(APP_MODEL);
        HttpManager.getInstance().doHttpDeal(api);
    }

    /** Compares dotted version names number by number ("1.10" is newer than "1.9"). */
    static int compareVersions(String a, String b) {
        // Everything but digits and dots is removed first, so "V1.2" compares as "1.2". Parts are
        // then compared as numbers from the left: "1.10" against "1.9" ties on 1, then 10 > 9
        // gives 1. "1.2" against "1.2.0" gives 0, because a missing part counts as 0.
        String[] pa = a.replaceAll("[^0-9.]", "").split("\\.");
        String[] pb = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long x = i < pa.length ? parse(pa[i]) : 0;
            long y = i < pb.length ? parse(pb[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * An empty part, as from "1..2" or from a name left with no digits, or a part too large for a
     * long, counts as 0.
     */
    private static long parse(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
