/*
 * Drives the shop owner's home screen. After binding views and starting the push service, it fills
 * two function grids from fixed item lists and then fetches the shop over HTTP. The success
 * callback of that fetch chains the other requests: dynamic bottom items, lower-proxy flag,
 * categories, ads, team shop, delivery types, statistics and frozen money. Each request is built
 * around an HttpOnNextListener, given shopId and sessionId from the base class and passed to
 * HttpManager; results go into the local database managers and the bound views. Fields such as
 * shopInfo, dataItem and isLower are set by these callbacks and read by click handlers, which
 * return early or refetch while the data is missing.
 */
package com.mellavo.manager.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.mellavo.manager.R;
import com.mellavo.manager.adapter.HomeFuncAdapter;
import com.mellavo.manager.db.CityDbManager;
import com.mellavo.manager.db.DeliveryDbManager;
import com.mellavo.manager.db.GoShopDbManager;
import com.mellavo.manager.db.ShopDbManager;
import com.mellavo.manager.db.StatisticDbManager;
import com.mellavo.manager.db.UserDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.AdItem;
import com.mellavo.manager.http.entry.BottomItem;
import com.mellavo.manager.http.entry.Category;
import com.mellavo.manager.http.entry.City;
import com.mellavo.manager.http.entry.DataItem;
import com.mellavo.manager.http.entry.DeliveryType;
import com.mellavo.manager.http.entry.GoShop;
import com.mellavo.manager.http.entry.ShopInfo;
import com.mellavo.manager.http.entry.ShopRank;
import com.mellavo.manager.http.entry.UserInfo;
import com.mellavo.manager.http.entry.api.CheckIsLowerProxyApi;
import com.mellavo.manager.http.entry.api.DynFunctionListApi;
import com.mellavo.manager.http.entry.api.FindCategoryListApi;
import com.mellavo.manager.http.entry.api.FrozenMoneyApi;
import com.mellavo.manager.http.entry.api.GetAdListApi;
import com.mellavo.manager.http.entry.api.GetFreeShopApi;
import com.mellavo.manager.http.entry.api.GetShopApi;
import com.mellavo.manager.http.entry.api.GetShopRankApi;
import com.mellavo.manager.http.entry.api.GetTeamCategoryListApi;
import com.mellavo.manager.http.entry.api.GetTeamShopApi;
import com.mellavo.manager.http.entry.api.GetUserApi;
import com.mellavo.manager.http.entry.api.ShopDataCountApi;
import com.mellavo.manager.http.entry.api.ShopDeliveryListByShopApi;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.listener.DemoIntentService;
import com.mellavo.manager.listener.DemoPushService;
import com.mellavo.manager.utils.AutoAd;
import com.mellavo.manager.utils.DateUtil;
import com.mellavo.manager.views.MyGridView;
import com.mellavo.manager.widows.QRCodePW;
import com.mellavo.manager.widows.RulePW;
import com.mellavo.manager.widows.SharePW;
import com.mellavo.manager.widows.TextViewPW;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class HomeActivity extends BaseActivity {
    /**
     * Maps category id to name. It is refilled by getTeamCategoryList each time the lower-proxy
     * flag arrives; being static, its contents outlive any one instance of the activity.
     */
    public static Map<Long, String> categoryMaps = new HashMap<>();
    /**
     * Filled by findCategoryList, which runs only after the team category response has been
     * handled.
     */
    public static Map<Long, String> freeCategoryMaps = new HashMap<>();
    @Bind(R.id.header_title)
    TextView title;

    @Bind(R.id.home_shop_logo)
    ImageView shopLogo;
    @Bind(R.id.home_shop_name)
    TextView shopName;
    @Bind(R.id.home_shop_weixin)
    TextView shopWX;
    @Bind(R.id.home_shop_price)
    TextView shopPrice;
    @Bind(R.id.home_shop_frozen)
    TextView shopFrozen;
    @Bind(R.id.home_shop_visit)
    TextView shopVisit;
    @Bind(R.id.home_function_grid)
    MyGridView funcGrid;

    @Bind(R.id.home_viewpager)
    ViewPager viewpager;
    //首页广告
    @Bind(R.id.home_ads_add_pic)
    LinearLayout layout;

    @Bind(R.id.home_bottom_grid)
    MyGridView bottomGrid;
    @Bind(R.id.rule_bg)
    ImageView ruleBg;

    /**
     * Registered in onCreate and unregistered either in onDestroy or on the exit back press; it is
     * set to null afterwards so the second path finds nothing to unregister.
     */
    private NewTeamOrderReceiver newTeamOrderReceiver;

    /**
     * Fixed items for funcGrid. The click handler switches on each item's image resource id, so
     * that id also acts as the item's action key.
     */
    private List<BottomItem> topItemList = new ArrayList<BottomItem>();
    /**
     * Starts with three fixed items; DynFunctionListApi inserts server items in front of them, and
     * those are told apart by an image index of 0.
     */
    private List<BottomItem> bottomItemList = new ArrayList<BottomItem>();

    /**
     * adapter backs funcGrid and is refreshed in onResume and by the broadcast receiver;
     * homeBottomAdapter backs bottomGrid.
     */
    private HomeFuncAdapter adapter, homeBottomAdapter;
    //是否是下线商户
    private int isLower = 0;
    /**
     * Logo bitmap delivered by Glide in showUserInfo; the QR code click uses it as the centre
     * image and does nothing until it has loaded.
     */
    private Bitmap mBitmap = null;
    //解决方案页面 URL
    private String rule = "";

    /**
     * Null until the first getShop response; the share and QR clicks check it before use.
     */
    private ShopInfo shopInfo;
    private GoShop goShop;
    /**
     * Null until the first statistics response; the marketing and visitor clicks wait on it, and
     * onResume refreshes it only once it has been set.
     */
    private DataItem dataItem = null;
    /**
     * Replaced with a new instance each time an ad list response arrives.
     */
    private AutoAd autoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_home);
        // Must come after setContentView, because the binder searches the content view for the
        // annotated ids.
        ButterKnife.bind(this);

        // Both push calls receive the application context, so the push components do not keep a
        // reference to this activity.
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);

        title.setText("微店");
        //获取焦点
        title.setFocusable(true);
        title.setFocusableInTouchMode(true);
        title.requestFocus();

        // Seeds the city table from the bundled XML asset, 1000 ms after creation, only while the
        // table is empty, so later launches skip the parse.
        timerRun(new Runnable() {
            @Override
            public void run() {
                if (CityDbManager.getInstance(context).getCityCount() == 0) {
                    getCity(getFromAssets());
                }
            }
        }, 1000);

        // Each drawable id here has a matching case in initListener's switch except home_share's
        // neighbour entries as listed; the last item, blank-named with mp_zero, has no case and
        // falls through to default.
        topItemList.add(new BottomItem(R.drawable.home_shop, "微店管理", 0));
        topItemList.add(new BottomItem(R.drawable.home_product, "商品管理", 0));
        topItemList.add(new BottomItem(R.drawable.home_share, "微店分享", 0));
        topItemList.add(new BottomItem(R.drawable.mp_entry_market_ico, "入驻市场", 0));
        topItemList.add(new BottomItem(R.drawable.home_agency, "代理市场", 1));
        topItemList.add(new BottomItem(R.drawable.home_goods, "货源市场", 0));
        topItemList.add(new BottomItem(R.drawable.home_app, "本店APP", 0));
        topItemList.add(new BottomItem(R.drawable.home_order, "我的订单", 0));
        topItemList.add(new BottomItem(R.drawable.home_wdgg, "活动报名", 0));
        topItemList.add(new BottomItem(R.drawable.home_groups, "拼了么", 2));
        topItemList.add(new BottomItem(R.drawable.mp_alliance, "联盟推广", 0));
        topItemList.add(new BottomItem(R.drawable.mp_zero, "", 0));

        // These three follow whatever server items DynFunctionListApi later puts at the front of
        // the list.
        bottomItemList.add(new BottomItem(R.drawable.home_marketing, "营销推广", 0));
        bottomItemList.add(new BottomItem(R.drawable.mp_commission, "佣金推广", 0));
        bottomItemList.add(new BottomItem(R.drawable.home_more, "更多", 0));

        // The two grids use separate adapter instances, each holding its own list, so notifying
        // one does not redraw the other.
        adapter = new HomeFuncAdapter(HomeActivity.this);
        funcGrid.setAdapter(adapter);
        adapter.setListData(topItemList);

        homeBottomAdapter = new HomeFuncAdapter(HomeActivity.this);
        bottomGrid.setAdapter(homeBottomAdapter);
        homeBottomAdapter.setListData(bottomItemList);

        newTeamOrderReceiver = new NewTeamOrderReceiver();
        // The action includes shopId, so the receiver only hears broadcasts for this shop's id;
        // for example shopId 42 gives the action "newTeamOrder42".
        registerReceiver(newTeamOrderReceiver, new IntentFilter("newTeamOrder" + shopId));

        // Sets the banner's height to W scaled by 300/1080 and truncated: W = 1080 gives 300, and
        // W = 720 gives 200.
        ViewGroup.LayoutParams params = ruleBg.getLayoutParams();
        params.width = W;
        params.height = (int) (W * 300f / 1080f);
        ruleBg.setLayoutParams(params);

        // Listeners are set before the shop request, so taps are handled while it is pending;
        // handlers that need its data either return or fetch it again.
        initListener();
        getShop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the function grid each time the screen returns to the front.
        adapter.notifyDataSetChanged();
        //显示用户的余额
        shopPrice.setText(String.format("%.2f", UserDbManager.getInstance(context).getUserInfo(userId).getMoney()));

        // Only after the first statistics response: it reloads the values from the database cache
        // instead of the network and refetches frozen money. Before that, getShop's chain fetches
        // both.
        if (dataItem != null) {
            dataItem = StatisticDbManager.getInstance(context).getStatistic(shopId);
            getFrozenMoney();
        }

        // Analytics resume here is paired with the pause in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check is needed because the exit path in dispatchKeyEvent may already have
        // unregistered the receiver; unregistering a receiver twice throws
        // IllegalArgumentException.
        if (newTeamOrderReceiver != null) {
            unregisterReceiver(newTeamOrderReceiver);
            newTeamOrderReceiver = null;
        }

    }

    /**
     * Clears the map, requests team categories, fills the map on success and only then starts
     * findCategoryList, so the two requests run in sequence.
     */
    private void getTeamCategoryList() {
        categoryMaps.clear();
        GetTeamCategoryListApi getTeamCategoryListApi = new GetTeamCategoryListApi(new HttpOnNextListener<List<Category>>() {
            @Override
            public void onNext(List<Category> categories) {
                for (Category category : categories) {
                    categoryMaps.put(category.getId(), category.getName());
                }
                findCategoryList();
            }
        }, this);
        HttpManager.getInstance().doHttpDeal(getTeamCategoryListApi);
    }

    private void findCategoryList() {
        // Cleared synchronously before the request, so the map reads as empty until the response
        // arrives.
        freeCategoryMaps.clear();
        FindCategoryListApi findCategoryListApi = new FindCategoryListApi(new HttpOnNextListener<List<Category>>() {
            @Override
            public void onNext(List<Category> categories) {
                for (Category category : categories) {
                    freeCategoryMaps.put(category.getId(), category.getName());
                }
            }
        }, this);
        HttpManager.getInstance().doHttpDeal(findCategoryListApi);
    }

    private void initListener() {
        shopLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 100: a result code of 1 makes onActivityResult reload the shop from
                // the database and redraw it.
                startActivityForResult(new Intent(context, ShopSettingActivity.class), 100);
            }
        });


        funcGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dispatches on the clicked item's image resource id rather than its position, so
                // reordering topItemList does not change what each item opens.
                switch (((BottomItem) adapter.getItem(position)).getImageIndex()) {
                    case R.drawable.home_shop:
                        startActivityForResult(new Intent(context, ShopManagerActivity.class), 100);
                        break;
                    case R.drawable.home_product:
                        // isLower is 1 for a lower-proxy shop, which gets the proxy product screen
                        // instead of the regular one.
                        if (isLower == 1) {
                            startActivity(new Intent(context, ProxyProductActivity.class));
                        } else {
                            startActivity(new Intent(context, ProductManagerActivity.class));
                        }
                        break;
                    case R.drawable.mp_entry_market_ico:
                        Intent intent = new Intent(context, RegistrationActivity.class);
                        // 入驻市场
                        intent.putExtra("registratiionType", 2);
                        startActivity(intent);
                        break;
                    case R.drawable.home_agency:
                        // Request code 101: a result code of 1 reloads isLower from the database.
                        startActivityForResult(new Intent(context, AgencyMarketActivity.class), 101);
                        break;
                    case R.drawable.home_goods:
                        startActivity(new Intent(context, MarketSourcesActivity.class));
                        break;
                    case R.drawable.home_app:
                        startActivity(new Intent(context, AppApplyActivity.class));
                        break;
                    case R.drawable.home_order:
                        startActivity(new Intent(context, OrderActivity.class));
                        break;
                    case R.drawable.home_wdgg:
                        intent = new Intent(context, RegistrationActivity.class);
                        // 活动报名
                        intent.putExtra("registratiionType", 1);
                        startActivity(intent);
                        break;
                    case R.drawable.home_groups:
                        // Reads the team shop from the local database, where getTeamShop stored
                        // it; if none is stored, the application screen opens.
                        goShop = GoShopDbManager.getInstance(context).getGoShop(shopId);
                        if (goShop == null) {
                            startActivity(new Intent(context, TeamApplyActivity.class));
                        } else {
                            // A negative count is treated as the due date having passed and
                            // prompts renewal; zero or a positive count opens team management.
                            int result = DateUtil.getDateCount(goShop.getDueDate(), DateUtil.getNow("yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss", 3);
                            if (result < 0) {
                                String content = "提示：\n\t您的拼团已于" + goShop.getDueDate() + "过期，续费后方可继续使用。";
                                TextViewPW.CallBack callBack = new TextViewPW.CallBack() {
                                    @Override
                                    public void back() {
                                        startActivity(new Intent(context, TeamApplyActivity.class));
                                    }

                                    @Override
                                    public void cancelBack() {

                                    }
                                };

                                // Confirming the popup opens the application screen for renewal;
                                // cancelling does nothing.
                                new TextViewPW(HomeActivity.this, view, "拼团过期", content, callBack);
                            } else {
                                startActivity(new Intent(context, TeamManagerActivity.class));
                            }
                        }
                        break;
                    case R.drawable.mp_alliance:
                        intent = new Intent(context, WebActivityWithJs.class);
                        intent.putExtra("webTitle", "联盟推广");
                        // Request code 102: a result code of 1 makes onActivityResult refetch the
                        // user info, which refreshes the balance.
                        intent.putExtra("webUrl", "http://www.storefront.example/shopService/unionSpreadPage?sessionId="+sessionId+"&shopId="+shopId);
                        startActivityForResult(intent, 102);
                        break;
                    case R.drawable.home_share:
                        // Sharing needs the shop data. If it has not loaded, this tap only starts
                        // a fetch and the user must tap again once it arrives.
                        if (shopInfo == null) {
                            getShop();
                            return;
                        }
                        String url = "http://www.storefront.example/" + shopInfo.getId();
                        String title = shopInfo.getName() + "（微店）";
                        // The "YM0000" token in the image URL is replaced by "240X240" before the
                        // URL is passed to the share image.
                        String img = shopInfo.getImage().replace("YM0000", "240X240");
                        UMImage image = new UMImage(HomeActivity.this, img);
                        String content = " --- 我的小店，请大家多多捧场呀！";
                        // The local String title shadows the bound TextView, so
                        // HomeActivity.this.title is needed to anchor the popup on the header.
                        new SharePW(HomeActivity.this, HomeActivity.this.title, image, title, content, url, "");
                        break;
                    default:
                        break;
                }
            }
        });

        bottomGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BottomItem bottomItem = (BottomItem) homeBottomAdapter.getItem(position);
                // An image index of 0 marks a server-supplied item, which opens its own link with
                // its name as the page title. Fixed items use drawable resource ids, which are
                // never 0.
                if (bottomItem.getImageIndex() == 0) {
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("webTitle", bottomItem.getFunctionName());
                    intent.putExtra("webUrl", bottomItem.getFunctionLink());
                    startActivity(intent);
                } else {

                    switch (((BottomItem) homeBottomAdapter.getItem(position)).getImageIndex()) {
                        case R.drawable.home_marketing:
                            // Same pattern as sharing: if statistics are missing, the tap only
                            // starts a fetch and is otherwise ignored.
                            if (dataItem == null) {
                                getStatistics();
                                return;
                            }
                            startActivity(new Intent(context, MarketingPromotionActivity.class));
                            break;
                        case R.drawable.mp_commission:
                            startActivity(new Intent(context, CommissionActivity.class));
                            break;
                        case R.drawable.home_more:
                            startActivity(new Intent(context, AboutActivity.class));
                            break;
                        default:
                            break;
                    }

                }
            }
        });
    }

    /**
     * Inserts the server items at index 0, so they appear before the three fixed bottom items,
     * then redraws the bottom grid.
     */
    private void DynFunctionListApi() {
        DynFunctionListApi dynFunctionListApi = new DynFunctionListApi(new HttpOnNextListener<List<BottomItem>>() {
            @Override
            public void onNext(List<BottomItem> bottomItems) {
                bottomItemList.addAll(0, bottomItems);
                homeBottomAdapter.notifyDataSetChanged();
            }
        }, this);
        HttpManager.getInstance().doHttpDeal(dynFunctionListApi);
    }

    private void getFreeShop() {
        // A successful response opens the free-shop manager. An error whose code is NO_DATA opens
        // the application screen instead; any other error does nothing.
        GetFreeShopApi getFreeShopApi = new GetFreeShopApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                startActivity(new Intent(context, FreeManagerActivity.class));
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof HttpTimeException && ((HttpTimeException) e).getCode() == HttpTimeException.NO_DATA) {
                    startActivity(new Intent(context, FreeApplyActivity.class));
                }
            }
        }, this);

        getFreeShopApi.setShopId(shopId);
        getFreeShopApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(getFreeShopApi);
    }

    private void getTeamShop() {
        // Saves the team shop to the local database, where the group-buy item's click later reads
        // it.
        GetTeamShopApi getGoShopApi = new GetTeamShopApi(new HttpOnNextListener<GoShop>() {
            @Override
            public void onNext(GoShop subShop) {
                //保存拼团信息
                GoShopDbManager.getInstance(context).saveGoShop(subShop);
            }
        }, this);
        getGoShopApi.setShopId(shopId);
        getGoShopApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(getGoShopApi);
    }

    private void getLowerTag() {
        // Stores the flag in the field and the database, then starts the category, ad and team
        // shop requests, so those wait on this response.
        CheckIsLowerProxyApi checkIsLowerProxyApi = new CheckIsLowerProxyApi(new HttpOnNextListener<Integer>() {
            @Override
            public void onNext(Integer integer) {
                isLower = integer;
                //保存下线商户标记到数据库
                ShopDbManager.getInstance(context).updateLowerTag(shopId, isLower);
                //获取代理市场的类型
                getTeamCategoryList();
                //请求广告
                sendAdRequest();
                //初始化拼团
                getTeamShop();
                // Delivery types are fetched only when the database holds none for this user (a
                // count of 0).
                boolean isFirst = DeliveryDbManager.getInstance(context).hasDeliveryType(userId) == 0;
                // 获取配送方式
                if (isFirst) {
                    deliveryType();
                }
            }
        }, this);
        checkIsLowerProxyApi.setSessionId(sessionId);
        checkIsLowerProxyApi.setShopId(shopId);
        HttpManager.getInstance().doHttpDeal(checkIsLowerProxyApi);
    }

    /**
     * Returns null if the asset cannot be opened; the exception is only printed.
     */
    private InputStream getFromAssets() {
        InputStream open = null;
        try {
            open = getResources().getAssets().open("ycscity.xml");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return open;
    }

    /**
     * Walks the pull parser's events: a RECORD start tag creates a City, and id and shortCityName
     * start tags set its fields from their text. A RECORD end tag saves the city, so each complete
     * record produces one saveCity call. Other tags are ignored, and the stream is closed in
     * finally.
     */
    private void getCity(InputStream open) {
        try {

            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(open, "UTF-8");
            int eventType = xpp.getEventType();
            City city = null;
            String startTag = "";
            while (eventType != XmlPullParser.END_DOCUMENT) {


                if (eventType == XmlPullParser.START_TAG) {
                    startTag = xpp.getName();
                    if ("RECORD".equals(startTag)) {
                        city = new City();
                    }
                    if ("id".equals(startTag)) {
                        // nextText moves the parser to the matching end tag, so the next() at the
                        // bottom of the loop continues after it.
                        city.setId(xpp.nextText());
                    }
                    if ("shortCityName".equals(startTag)) {
                        city.setShortCityName(xpp.nextText());
                    }

                } else if (eventType == XmlPullParser.END_TAG) {
                    if ("RECORD".equals(xpp.getName())) {
                        CityDbManager.getInstance(context).saveCity(city.getId(), city.getShortCityName());
                    }
                }
                eventType = xpp.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (open != null) {
                try {
                    open.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    private void sendAdRequest() {
        GetAdListApi getAdListApi = new GetAdListApi(new HttpOnNextListener<List<AdItem>>() {
            @Override
            public void onNext(List<AdItem> adItems) {
                // Sets the pager's height to W scaled by 245/1080 and truncated: W = 1080 gives
                // 245, and W = 720 gives 163.
                ViewGroup.LayoutParams params = viewpager.getLayoutParams();
                params.width = W;
                params.height = (int) (W * 245f / 1080f);
                viewpager.setLayoutParams(params);
                autoAd = new AutoAd(context, viewpager);
                autoAd.adForClass(adItems);
                autoAd.showCircle(layout);
                // With a single ad the indicator row is hidden; INVISIBLE rather than GONE keeps
                // its space, so the layout does not shift.
                layout.setVisibility(adItems.size() == 1 ? View.INVISIBLE : View.VISIBLE);
            }
        }, this);
        getAdListApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(getAdListApi);
    }

    private void getShop() {
        GetShopApi getShopApi = new GetShopApi(new HttpOnNextListener<ShopInfo>() {
            @Override
            public void onNext(ShopInfo shopInfo) {
                // Every getShop success runs this whole chain, including the share-click fetch, so
                // each dependent request is issued again.
                HomeActivity.this.shopInfo = shopInfo;
                rule = "http://www.storefront.example/shopwdapi/SelfSupport_index?shopId=" + shopId + "&sessionId=" + sessionId;

                DynFunctionListApi();

                // Saved so that onActivityResult for request code 100 can reload it from the
                // database.
                ShopDbManager.getInstance(context).saveShopInfo(HomeActivity.this.shopInfo);

                showUserInfo();

                // Only a grade of 0 triggers the rank check, which may raise the stored grade to
                // 1.
                if (HomeActivity.this.shopInfo.getGrade() == 0) {
                    //请求用户是否升级会员
                    shopRank();
                }
                getLowerTag();
                getStatistics();
                getFrozenMoney();

                // Builds a RulePW on the header title after each successful response; its callback
                // opens the rule page built just above.
                new RulePW(HomeActivity.this, title, new RulePW.CallBack() {
                    @Override
                    public void back() {
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("webTitle", "解决方案");
                        intent.putExtra("webUrl", rule);
                        startActivity(intent);
                    }
                });
            }
        }, this);

        getShopApi.setShopId(shopId);
        getShopApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(getShopApi);
    }

    private void showUserInfo() {
        shopName.setText(shopInfo.getName());
        shopWX.setText("微信号：" + shopInfo.getWeixin());
        // Loads the logo with "YM0000" replaced by "430X430", centre-cropped, as a Bitmap. It is
        // kept in mBitmap for the QR code and set as the logo background. Requires shopInfo to be
        // non-null.
        Glide.with(this)
                .load(shopInfo.getImage().replace("YM0000", "430X430"))
                .asBitmap()
                .centerCrop()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        mBitmap = resource;
                        BitmapDrawable bd = new BitmapDrawable(mBitmap);
                        shopLogo.setBackground(bd);
                    }
                });

    }

    private class NewTeamOrderReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only redraws the function grid; the broadcast's extras are not read.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * These ids match the listeners the generated binder attaches, and every one of them routes
     * here.
     */
    @OnClick({R.id.home_shop_qr_code, R.id.home_shop_price_relative, R.id.home_shop_frozen_relative, R.id.home_shop_visit_relative, R.id.rule_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_shop_qr_code:
                // The QR code needs both the shop id and the loaded logo; without either, the tap
                // does nothing.
                if (null == shopInfo) {
                    return;
                }
                if (mBitmap == null) {
                    return;
                }
                try {
                    // Builds a 512-sized QR bitmap of the shop URL with the logo passed in, then
                    // shows it in a popup saved as "shop_code.png". Any exception is swallowed, so
                    // no popup appears.
                    Bitmap bitmap = cretaeBitmap(new String(("http://www.storefront.example/" + shopInfo.getId()).getBytes(), "UTF-8"), mBitmap, 512, 75);
                    QRCodePW qrCodePW = new QRCodePW(HomeActivity.this, view, "shop_code.png", bitmap);
                } catch (Exception e) {

                }

                break;
            case R.id.home_shop_price_relative:
                startActivity(new Intent(context, MyPurseActivity.class));
                break;
            case R.id.home_shop_frozen_relative:
                Intent intent = new Intent(context, PriceDetailsActivity.class);
                // The isFrozen extra asks the details screen for frozen-money details.
                intent.putExtra("isFrozen", true);
                startActivity(intent);
                break;
            case R.id.home_shop_visit_relative:
                // Statistics must have loaded first; until then, the tap is ignored.
                if (dataItem == null) {
                    return;
                }
                startActivity(new Intent(context, StatisticManagerActivity.class));
                break;
            case R.id.rule_bg:
                // rule stays empty until getShop succeeds, so an earlier tap opens the web page
                // with an empty URL.
                Intent intent1 = new Intent(context, WebActivity.class);
                intent1.putExtra("webTitle", "解决方案");
                intent1.putExtra("webUrl", rule);
                startActivity(intent1);
                break;
        }
    }

    private void getStatistics() {
        ShopDataCountApi getDataCountApi = new ShopDataCountApi(new HttpOnNextListener<DataItem>() {
            @Override
            public void onNext(DataItem dataItem) {
                // Also cached by shopId, which is what onResume reads back later.
                HomeActivity.this.dataItem = dataItem;
                StatisticDbManager.getInstance(context).saveStatistic(HomeActivity.this.dataItem, shopId);
                // Appending "" makes a String; passing a bare int to setText would be looked up as
                // a resource id instead.
                shopVisit.setText(dataItem.getShopVisitorToDay() + "");
            }
        }, this);
        getDataCountApi.setShopId(shopId);
        getDataCountApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(getDataCountApi);
    }

    private void getFrozenMoney() {
        FrozenMoneyApi frozenMoneyApi = new FrozenMoneyApi(new HttpOnNextListener<Double>() {
            @Override
            public void onNext(Double aDouble) {
                // Shown with two decimals, so 12.5 displays as "12.50".
                shopFrozen.setText(String.format("%.2f", aDouble));
            }
        }, this);
        frozenMoneyApi.setSessionId(sessionId);
        frozenMoneyApi.setShopId(shopId);
        HttpManager.getInstance().doHttpDeal(frozenMoneyApi);
    }

    private void deliveryType() {
        // 获取配送方式
        ShopDeliveryListByShopApi shopDeliveryListByShopApi = new ShopDeliveryListByShopApi(new HttpOnNextListener<List<DeliveryType>>() {
            @Override
            public void onNext(List<DeliveryType> deliveryTypeList) {
                // Each delivery type is saved under userId; later the count check in getLowerTag
                // finds these rows and skips this request.
                for (DeliveryType deliveryType : deliveryTypeList) {
                    DeliveryDbManager.getInstance(context).saveDeliveryType(deliveryType, userId);
                }
            }
        }, this);
        shopDeliveryListByShopApi.setShopId(shopId);
        shopDeliveryListByShopApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(shopDeliveryListByShopApi);
    }

    private void shopRank() {
        GetShopRankApi getShopRankApi = new GetShopRankApi(new HttpOnNextListener<ShopRank>() {
            @Override
            public void onNext(ShopRank shopRank) {
                // Only an isChecked value of 1 updates the stored grade to 1; the in-memory
                // shopInfo keeps its old grade.
                if (shopRank.getIsChecked() == 1) {
                    ShopDbManager.getInstance(context).updateGrade(1, shopId);
                }
            }
        }, this);
        getShopRankApi.setShopId(shopId);
        getShopRankApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(getShopRankApi);
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        GetUserApi getUserApi = new GetUserApi(new HttpOnNextListener<UserInfo>() {
            @Override
            public void onNext(UserInfo userInfo) {
                // Saves first and then reads back from the database, so the balance shown comes
                // from the same source onResume uses.
                UserDbManager.getInstance(context).saveUserInfo(userInfo);
                shopPrice.setText(String.format("%.2f", UserDbManager.getInstance(context).getUserInfo(userId).getMoney()));
            }
        }, this);
        getUserApi.setUserId(userId);
        getUserApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(getUserApi);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 1 for request codes 100, 101 and 102 reloads the affected data. Every
        // other case, including other result codes for those requests, goes to the share library's
        // handler so share flows can complete.
        super.onActivityResult(requestCode, resultCode, data);
        //商铺修改
        if (requestCode == 100 && resultCode == 1) {
            shopInfo = ShopDbManager.getInstance(context).getShopInfo(shopId);
            showUserInfo();
        } else if (requestCode == 101 && resultCode == 1) {
            isLower = ShopDbManager.getInstance(context).getLowerTag(shopId);
        } else if (requestCode == 102 && resultCode == 1) {
            getUserInfo();
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Time of the last back press that showed the toast. It starts at 0, so the first press always
     * shows the toast.
     */
    private long exitTime = 0;
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two presses within 2000 ms exit the app: a press at t followed by one at t+1500
            // exits, while one at t+2500 shows the toast again and resets the time.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                // The process ends at the next call without going through onDestroy, so the
                // receiver is unregistered here.
                if (newTeamOrderReceiver != null) {
                    unregisterReceiver(newTeamOrderReceiver);
                    newTeamOrderReceiver = null;
                }
                System.exit(0);
            }
            // Consuming the back key-down stops the default handling from finishing the activity.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

}
