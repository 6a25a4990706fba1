/*
 * Screen for one purchase shop received in the Intent, with two exclusive tabs: one edits the
 * shop's rebate and posts it to the server, the other composes a message of text, image and
 * product items and sends it. Composed items live in weiTalkInfos, which the list adapter is
 * refreshed from, and images are also queued in photoManager. Sending a message is two-stage:
 * msg_submit validates and starts the upload, and only the upload's onSuccess callback rewrites
 * image items to web URLs, renders the HTML content and calls sendMsg. Image and product items
 * return through onActivityResult under request codes 1 and 2.
 */
package com.mellavo.manager.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.WeiTalkContentAdapter;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.ProductItem;
import com.mellavo.manager.http.entry.ProductType;
import com.mellavo.manager.http.entry.PurchaseShop;
import com.mellavo.manager.http.entry.WeiTalkInfo;
import com.mellavo.manager.http.entry.api.GetTypeListApi;
import com.mellavo.manager.http.entry.api.SendMsgToPurShopApi;
import com.mellavo.manager.http.entry.api.SetPurchaseRebateApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.utils.uploadImage.PhotoFile;
import com.mellavo.manager.utils.uploadImage.PhotoManager;
import com.mellavo.manager.views.MyListView;
import com.mellavo.manager.views.html.MainHtml;
import com.mellavo.manager.widows.EditTalkPW;
import com.mellavo.manager.widows.TextViewPW;
import com.mellavo.manager.widows.WeiTalkTypePW;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses context, sessionId, shopId, sendTel and closeImplicit inherited from BaseActivity.
 */
public class SourcesShopSettingActivity extends BaseActivity {

    /**
     * These fields are package-private so the ViewBinder in this package can assign them; each id
     * must match the one used there.
     */
    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.pur_shop_rebate)
    LinearLayout shopRebate;
    @Bind(R.id.pur_shop_msg)
    LinearLayout shopMsg;
    @Bind(R.id.rebate_layout)
    LinearLayout rebateLayout;
    @Bind(R.id.msg_layout)
    LinearLayout msgLayout;
    @Bind(R.id.shop_info_relative)
    RelativeLayout shopInfoRelative;
    @Bind(R.id.shop_info_layout)
    LinearLayout shopInfoLayout;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.user_phone)
    TextView userPhone;
    @Bind(R.id.user_wx)
    TextView userWX;
    @Bind(R.id.user_qq)
    TextView userQQ;
    @Bind(R.id.user_addr)
    TextView userAddr;
    @Bind(R.id.shop_rebate)
    EditText rebate;
    @Bind(R.id.talk_title)
    EditText talkTitle;
    @Bind(R.id.talk_content_list)
    MyListView talkContentList;

    /**
     * Holds the images queued for upload; it is built in onCreate with the callback that drives
     * message sending.
     */
    private PhotoManager photoManager;
    private WeiTalkContentAdapter adapter;
    /**
     * Web URL sent as the message's list image. It is filled only while still empty, so after the
     * first successful upload it keeps that URL for later sends from this screen.
     */
    private String firstImageUrl = "";

    /**
     * HTML rendered from weiTalkInfos just before sendMsg; it stays empty until an upload
     * succeeds.
     */
    private String content = "";
    //记录新添加位置
    private int newPosition = -1;
    //内容id自增
    private long contentTypeId = 0;

    /**
     * Read from the "purchaseShop" Serializable extra in onCreate and used by most handlers.
     * onCreate dereferences it at once, so the starting Intent must carry it.
     */
    private PurchaseShop purchaseShop;

    /**
     * Ordered message items. Type 1 is text, type 2 an image path that later becomes a web URL,
     * and type 3 product JSON, as set by addWeiTakl and onActivityResult.
     */
    private List<WeiTalkInfo> weiTalkInfos = new ArrayList<>();
    private MainHtml mainHtml = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_sources_shop_setting);
        ButterKnife.bind(this);
        title.setText("折扣设置");
        // Starts on the rebate tab; shopMsg is left unselected and msgLayout keeps whatever
        // visibility the layout declares.
        shopRebate.setSelected(true);
        rebateLayout.setVisibility(View.VISIBLE);

        purchaseShop = (PurchaseShop) getIntent().getSerializableExtra("purchaseShop");
        userName.setText("店铺：" + purchaseShop.getJoinShopName());
        userWX.setText("微信号：" + purchaseShop.getJoinShopWeixin());
        userQQ.setText(" QQ号  ：" + purchaseShop.getJoinShopqq());
        userPhone.setText("联系电话：" + purchaseShop.getJoinShopPhone());
        userAddr.setText("店铺地址：" + purchaseShop.getJoinShopAddr());
        // Concatenating with "" turns the numeric rebate into text for the EditText.
        rebate.setText(purchaseShop.getRebate() + "");

        // Shop contact details start collapsed; shop_info_relative toggles them.
        shopInfoRelative.setSelected(false);
        shopInfoLayout.setVisibility(View.GONE);

        mainHtml = new MainHtml();
        adapter = new WeiTalkContentAdapter(this, 3);
        talkContentList.setAdapter(adapter);

        photoManager = new PhotoManager(this, new PhotoManager.OnUpLoadImageListener() {
            @Override
            public void onSuccess() {
                // Only type-2 items are images. getWebUrl maps each local path to its uploaded
                // URL, and the first image seen becomes the list image if none was set before.
                for (WeiTalkInfo w : weiTalkInfos) {
                    if (w.getType() == 2) {
                        w.setValue(photoManager.getWebUrl(w.getValue()));
                        if ("".equals(firstImageUrl)) {
                            firstImageUrl = w.getValue();
                        }
                    }
                }
                // The HTML is built after the URLs are swapped in, so content points at uploaded
                // images rather than local files. sendMsg then reads content and firstImageUrl
                // from the fields.
                mainHtml.setWeiTalkInfos(weiTalkInfos);
                content = mainHtml.toString();
                sendMsg();
            }

            @Override
            public void onError(PhotoFile photoFile) {
                // On failure no message is sent; pressing msg_submit again calls
                // reUploadByUnSuccess once more.
                SCToastUtil.showToast(context, "图片上传失败！");
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call below so MobclickAgent sees both the start and the end of
        // this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.header_back, R.id.submit, R.id.msg_submit, R.id.bottom_linear,
            R.id.pur_shop_msg, R.id.pur_shop_rebate, R.id.shop_info_relative, R.id.user_name, R.id.user_wx, R.id.user_qq, R.id.user_addr, R.id.user_phone})
    public void onViewClicked(View view) {
        // Clearing both tabs first keeps them exclusive: the switch below selects one and shows
        // its layout, so the other stays hidden.
        if (view.getId() == R.id.pur_shop_rebate || view.getId() == R.id.pur_shop_msg) {
            shopRebate.setSelected(false);
            shopMsg.setSelected(false);
            rebateLayout.setVisibility(View.GONE);
            msgLayout.setVisibility(View.GONE);
        }
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.submit:
                if (rebate.getText().toString().length() == 0) {
                    SCToastUtil.showToast(context, "请输入折扣！");
                    return;
                }
                // Accepts 2 to 100 inclusive: "1" fails the <= 1 test, "100" passes, and "101"
                // fails the > 100 test.
                if (Integer.valueOf(rebate.getText().toString()) > 100 || Integer.valueOf(rebate.getText().toString()) <= 1) {
                    SCToastUtil.showToast(context, "可设置 2-100之间的数字！");
                    return;
                }
                setPurRebate();
                break;
            case R.id.msg_submit:
                if (talkTitle.getText().toString().length() == 0) {
                    SCToastUtil.showToast(context, "请编辑消息标题");
                    return;
                }
                // The checks run in order: a title, at least one item, no compression in progress,
                // and at least one image queued in photoManager to serve as the list image.
                if (weiTalkInfos.size() == 0) {
                    SCToastUtil.showToast(context, "请编辑消息内容");
                    return;
                }
                if (photoManager.isCompress()) {
                    SCToastUtil.showToast(context, "正在压缩图片...");
                    return;
                }
                if (photoManager.getImageSize() == 0) {
                    SCToastUtil.showToast(context, "请上传一张图片做为列表形象图");
                    return;
                }
                // Nothing is sent here. This starts the upload, and sendMsg runs from the
                // onSuccess callback set in onCreate.
                photoManager.reUploadByUnSuccess();
                break;
            case R.id.bottom_linear:
                closeImplicit(view);
                // Passing -1 makes the chosen item append to the end of weiTalkInfos.
                addTalkType(-1);
                break;
            case R.id.pur_shop_msg:
                shopMsg.setSelected(true);
                title.setText("发送消息");
                msgLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.pur_shop_rebate:
                shopRebate.setSelected(true);
                title.setText("折扣设置");
                rebateLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.shop_info_relative:
                // The header's selected state doubles as the expanded flag for the contact panel.
                if (shopInfoRelative.isSelected()) {
                    shopInfoRelative.setSelected(false);
                    shopInfoLayout.setVisibility(View.GONE);
                } else {
                    shopInfoRelative.setSelected(true);
                    shopInfoLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.user_name:
                Intent intent1 = new Intent(context, WebActivity.class);
                // Opens the shop's page in WebActivity, titled with the shop name and addressed by
                // joinShopId.
                intent1.putExtra("webTitle", purchaseShop.getJoinShopName());
                intent1.putExtra("webUrl", "http://www.shop.example/" + purchaseShop.getJoinShopId());
                context.startActivity(intent1);
                break;
            case R.id.user_wx:
                // The WeChat id, QQ number and address rows copy their value; the phone row hands
                // its number to sendTel instead.
                copy(purchaseShop.getJoinShopWeixin(), context);
                break;
            case R.id.user_qq:
                copy(purchaseShop.getJoinShopqq(), context);
                break;
            case R.id.user_phone:
                sendTel(purchaseShop.getJoinShopPhone());
                break;
            case R.id.user_addr:
                copy(purchaseShop.getJoinShopAddr(), context);
                break;
        }
    }

    private void copy(String text, Context context) {
        // Uses the text-only android.text ClipboardManager and trims surrounding whitespace before
        // storing the text.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(text.trim());
        SCToastUtil.showToast(context, "复制成功 ");
    }

    /**
     * 设置折扣
     */
    private void setPurRebate() {
        // The listener only reacts to success. Result code 1 is set before finish, so a caller
        // that used startActivityForResult can tell the rebate changed.
        SetPurchaseRebateApi api = new SetPurchaseRebateApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "修改成功！");
                setResult(1, new Intent());
                finish();
            }
        }, this);
        api.setPurchaseId(purchaseShop.getId());
        api.setSessionId(sessionId);
        // Sent as the raw text already range-checked in the submit branch.
        api.setRebate(rebate.getText().toString());
        HttpManager.getInstance().doHttpDeal(api);
    }

    private void sendMsg() {
        // Success only shows a toast; the screen stays open and weiTalkInfos is not cleared.
        SendMsgToPurShopApi api = new SendMsgToPurShopApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "消息已发送");
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setPurchaseId(purchaseShop.getId());
        api.setMsgTitle(talkTitle.getText().toString());
        // content and firstImageUrl must already be filled by the upload callback, which is this
        // method's only caller in the class.
        api.setMsgContent(content);
        api.setImage(firstImageUrl);
        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * 拿到商品类
     */
    private void checkProductList() {
        GetTypeListApi apiAll = new GetTypeListApi(new HttpOnNextListener<List<ProductType>>() {

            @Override
            public void onNext(List<ProductType> o) {
                // Product types are only checked for being non-empty. With at least one,
                // SelectProductActivity opens under request code 2, which onActivityResult
                // handles. With none, a TextViewPW popup anchored at the title asks the user to
                // add categories and products.
                if (o.size() > 0) {
                    Intent intent = new Intent(context, SelectProductActivity.class);
                    startActivityForResult(intent, 2);
                } else {
                    new TextViewPW(SourcesShopSettingActivity.this, title, "添加商品分类", "请添加商品分类和商品", null);
                }
            }

        }, this);
        apiAll.setShopId(shopId);
        apiAll.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(apiAll);
    }


    public void addTalkType(int i) {
        // newPosition is stored now and read later, when the chosen item arrives through the text
        // callback, the album result or the product result, to decide where that item goes.
        newPosition = i;
        // The popup anchored at the title offers the item kinds, and each callback starts a
        // different route; shopBack does nothing.
        new WeiTalkTypePW(this, title, 0, new WeiTalkTypePW.Back() {
            @Override
            public void imageBack() {
                getPermissions();
            }

            @Override
            public void textBack() {
                // Text needs no round trip: EditTalkPW returns it and it is added at once as type
                // 1.
                new EditTalkPW(SourcesShopSettingActivity.this, title, "", new EditTalkPW.Back() {
                    @Override
                    public void back(String text) {
                        addWeiTakl(1, text);
                    }
                });
            }

            @Override
            public void productBack() {
                checkProductList();
            }

            @Override
            public void shopBack(int shop_id) {

            }
        });
    }

    /**
     * Requests only the permissions not yet granted. If none are missing, the album opens at
     * once.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void getPermissions() {
        // Below Android 6.0 permissions are granted at install time, so the album opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> PERMISSIONS = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                PERMISSIONS.add(Manifest.permission.CAMERA);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                PERMISSIONS.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                PERMISSIONS.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (PERMISSIONS.size() > 0) {
                requestPermissions(PERMISSIONS.toArray(new String[PERMISSIONS.size()]), 127);
            } else {
                gotoAlbum();
            }
        } else {
            gotoAlbum();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single PERMISSION_DENIED blocks the album. An empty result array leaves the flag
        // true. requestCode is not checked.
        boolean all_permission_granted = true;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                all_permission_granted = false;
            }
        }
        if (all_permission_granted) {
            gotoAlbum();
        } else {
            SCToastUtil.showToast(context, "使用相册需开通此权限");
        }
    }

    private void gotoAlbum() {
        Intent intent = new Intent(this, AlbumActivity.class);
        // Asks the album for a single image under request code 1, which onActivityResult turns
        // into an image item.
        intent.putExtra("number", 1);
        startActivityForResult(intent, 1);
    }


    private void addWeiTakl(int type, String value) {
        // Pre-incrementing means ids start at 1 and every new item gets a fresh one, which
        // deleteTalkType relies on to find it.
        contentTypeId++;
        WeiTalkInfo weiTalkInfo = new WeiTalkInfo();
        weiTalkInfo.setId(contentTypeId);
        weiTalkInfo.setType(type);
        weiTalkInfo.setValue(value);

        // With -1 the item is appended; otherwise it goes just after the item at newPosition. For
        // example, newPosition 2 inserts at index 3 and moves later items one place back.
        if (newPosition == -1) {
            weiTalkInfos.add(weiTalkInfo);
        } else {
            weiTalkInfos.add(newPosition + 1, weiTalkInfo);
        }
        adapter.setListData(weiTalkInfos);
    }

    public void deleteTalkType(long id) {
        // Removes only the first item with this id, through the iterator so the list is not
        // changed under the loop; an unknown id leaves the list as it was.
        for (Iterator<WeiTalkInfo> it = weiTalkInfos.iterator(); it.hasNext(); ) {
            WeiTalkInfo i = it.next();
            if (i.getId() == id) {
                it.remove();
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the album. Result code 1 carries one path in imagePath; result code 2
        // carries a list in imagePaths, of which only the first is used. Either way the file is
        // queued for upload and an image item holding the local path is placed by newPosition.
        if (requestCode == 1) {
            if (resultCode == 1) {
                String imagePath = data.getStringExtra("imagePath");
                Log.e("imagePath", imagePath);
                photoManager.addFile(new File(imagePath));
                if (newPosition == -1) {
                    // The id is pre-incremented here too, sharing the counter with addWeiTakl so
                    // ids stay unique across text, image and product items.
                    weiTalkInfos.add(new WeiTalkInfo(++contentTypeId, 2, imagePath));
                } else {
                    weiTalkInfos.add(newPosition + 1, new WeiTalkInfo(++contentTypeId, 2, imagePath));
                }
                adapter.setListData(weiTalkInfos);
            } else if (resultCode == 2) {
                List<String> imagePaths = data.getStringArrayListExtra("imagePaths");
                // An empty list adds nothing and queues no file.
                if (imagePaths.size() > 0) {
                    photoManager.addFile(new File(imagePaths.get(0)));
                    if (newPosition == -1) {
                        weiTalkInfos.add(new WeiTalkInfo(++contentTypeId, 2, imagePaths.get(0)));
                    } else {
                        weiTalkInfos.add(newPosition + 1, new WeiTalkInfo(++contentTypeId, 2, imagePaths.get(0)));
                    }
                    adapter.setListData(weiTalkInfos);
                }
            }
        } else if (requestCode == 2) {
            // Request code 2 is product selection. Result code 1 with a ProductItem is stored as a
            // type-3 item whose value is a JSON object of its id, shop id, name, image and price.
            if (resultCode == 1) {
                ProductItem productItem = (ProductItem) data.getSerializableExtra("productItem");
                if (productItem != null) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("productId", productItem.getId());
                        jsonObject.put("shopId", productItem.getShopId());
                        jsonObject.put("name", productItem.getName());
                        jsonObject.put("image", productItem.getImage());
                        jsonObject.put("price", productItem.getPrice());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    addWeiTakl(3, jsonObject.toString());
                }
            }
        }
    }
}
