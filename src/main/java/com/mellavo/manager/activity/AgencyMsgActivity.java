/*
 * Lets the user compose a titled message from an ordered list of items (text, an album image, or a
 * product card) and send it to the receivers named in the launching intent. The items live in
 * weiTalkInfos, which the adapter displays, and each new item is inserted relative to newPosition,
 * set by addTalkType. Every chosen image is also registered with photoManager. Pressing send
 * validates the input, waits for image compression to finish and then starts the upload. The
 * PhotoManager success callback replaces local image paths with web URLs, renders all items
 * through MainHtml, and posts the result through one of two message APIs chosen by sendType.
 */
package com.mellavo.manager.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.WeiTalkContentAdapter;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.ProductItem;
import com.mellavo.manager.http.entry.ProductType;
import com.mellavo.manager.http.entry.WeiTalkInfo;
import com.mellavo.manager.http.entry.api.GetTypeListApi;
import com.mellavo.manager.http.entry.api.SendMsgToCustomerApi;
import com.mellavo.manager.http.entry.api.SendSysMsgApi;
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

public class AgencyMsgActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;
    @Bind(R.id.talk_title)
    EditText talkTitle;
    @Bind(R.id.talk_content_list)
    MyListView talkContentList;

    private WeiTalkContentAdapter adapter;

    private PhotoManager photoManager;

    /**
     * Raw "shopIds" intent extra, forwarded unchanged as the receiver ids or recipient of
     * whichever message API is used.
     */
    private String shopIds;
    /**
     * 1 sends through SendSysMsgApi and 2 through SendMsgToCustomerApi; any other value means the
     * upload success callback sends nothing.
     */
    private int sendType = 0;
    /**
     * Only forwarded to SendMsgToCustomerApi, so it has no effect when sendType is 1.
     */
    private int sendMsgType = 0;

    /**
     * Filled during upload success with the web URL of the first image item, and only while still
     * empty, so later images never overwrite it.
     */
    private String firstImageUrl = "";
    private String content = "";
    /**
     * -1 appends new items at the end; otherwise a new item goes right after this index, e.g. 2
     * inserts at index 3.
     */
    private int newPosition = -1;
    /**
     * Pre-incremented for every new item, so ids start at 1 and are unique within this screen;
     * deleteTalkType removes items by this id.
     */
    private long contentTypeId = 0; //内容类型id

    private List<WeiTalkInfo> weiTalkInfos = new ArrayList<WeiTalkInfo>();
    private MainHtml mainHtml = null;
    private File file = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_agency_msg);
        ButterKnife.bind(this);

        title.setText("发送消息");
        right.setText("发送");

        shopIds = getIntent().getStringExtra("shopIds");
        sendType = getIntent().getIntExtra("sendType", 0);
        sendMsgType = getIntent().getIntExtra("sendMsgType", 0);

        adapter = new WeiTalkContentAdapter(this, 2);
        talkContentList.setAdapter(adapter);

        mainHtml = new MainHtml();

        // Sending happens only inside this callback, after the images are uploaded, because the
        // message HTML must carry web URLs rather than local paths.
        photoManager = new PhotoManager(this, new PhotoManager.OnUpLoadImageListener() {
            @Override
            public void onSuccess() {
                // Type 2 items are images whose value is first a local path; it is swapped in
                // place for the uploaded URL before rendering.
                for (WeiTalkInfo info : weiTalkInfos) {
                    if (info.getType() == 2) {
                        info.setValue(photoManager.getWebUrl(info.getValue()));
                        if ("".equals(firstImageUrl)) firstImageUrl = info.getValue();
                    }
                }
                mainHtml.setWeiTalkInfos(weiTalkInfos);
                // The whole item list becomes a single HTML string that both APIs receive as the
                // message body.
                content = mainHtml.toString();
                if (sendType == 1) {
                    SendSysMsgApi api = new SendSysMsgApi(new HttpOnNextListener() {
                        @Override
                        public void onNext(Object result) {
                            SCToastUtil.showToast(context, "发送成功 !");
                            finish();
                        }
                    }, AgencyMsgActivity.this);
                    api.setShopId(shopId);
                    api.setSessionId(sessionId);
                    api.setReceiverIds(shopIds);
                    api.setTitle(talkTitle.getText().toString());
                    api.setContent(content);
                    api.setImage(firstImageUrl);
                    HttpManager.getInstance().doHttpDeal(api);
                } else if (sendType == 2) {
                    SendMsgToCustomerApi api = new SendMsgToCustomerApi(new HttpOnNextListener() {
                        @Override
                        public void onNext(Object result) {
                            SCToastUtil.showToast(context, "发送成功 !");
                            finish();
                        }
                    }, AgencyMsgActivity.this);
                    api.setShopId(shopId);
                    api.setSessionId(sessionId);
                    api.setSendMsgType(sendMsgType);
                    api.setRecipient(shopIds);
                    api.setMsgTitle(talkTitle.getText().toString());
                    api.setMsgContent(content);
                    api.setImage(firstImageUrl);
                    HttpManager.getInstance().doHttpDeal(api);
                }
            }

            @Override
            public void onError(PhotoFile photoFile) {
                SCToastUtil.showToast(context, "图片上传失败！");
            }
        });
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
     * 判断6.0权限
     */
    @TargetApi(23)
    private void getPermissions() {
        // Runtime permission checks exist only from API 23; on older versions the permissions are
        // granted at install, so the album opens directly.
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissions = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            // Only the permissions not yet granted are requested, and the outcome arrives in
            // onRequestPermissionsResult.
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), 127);
            } else {
                gotoAlbum();
            }
        } else {
            gotoAlbum();
        }
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starting from false on an empty result array treats a cancelled request as a denial, so
        // the album opens only when every requested permission is granted.
        boolean isAllGranted = grantResults.length > 0;
        // 判断是否所有的权限都已经授予了
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                isAllGranted = false;
            }
        }
        if (isAllGranted) {
            gotoAlbum();
        } else {
            SCToastUtil.showToast(context, "使用相册需开通此权限");
        }
    }

    /**
     * 进入相册选择图片
     */
    private void gotoAlbum() {
        Intent intent = new Intent(this, AlbumActivity.class);
        // Asks AlbumActivity for a single image; its reply is handled under request code 1 in
        // onActivityResult.
        intent.putExtra("number", 1);
        startActivityForResult(intent, 1);
    }

    /**
     * 验证输入内容
     */
    private boolean validateInput() {
        // 消息标题
        if (talkTitle.getText().toString().length() == 0) {
            SCToastUtil.showToast(context, "请编辑消息标题");
            return false;
        }
        // 消息内容
        if (weiTalkInfos.size() == 0) {
            SCToastUtil.showToast(context, "请编辑消息内容");
            return false;
        }
        return true;
    }

    /**
     * 判断商品分类是否存在
     */
    private void checkProductList() {
        GetTypeListApi api = new GetTypeListApi(new HttpOnNextListener<List<ProductType>>() {
            @Override
            public void onNext(List<ProductType> productTypes) {
                // The product picker (request code 2) opens only when the shop has at least one
                // product type; otherwise a pop-up asks the user to add categories and products
                // first.
                if (productTypes.size() > 0) {
                    startActivityForResult(new Intent(context, SelectProductActivity.class), 2);
                } else {
                    new TextViewPW(AgencyMsgActivity.this, title, "添加商品分类", "请添加商品分类和商品", null);
                }
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * 添加内容类型
     */
    public void addTalkType(int index) {
        // Stored before the pop-up opens because the text, product and image paths all read it
        // later, some only after another activity returns.
        newPosition = index;
        new WeiTalkTypePW(this, title, 0, new WeiTalkTypePW.Back() {
            @Override
            public void textBack() {
                new EditTalkPW(AgencyMsgActivity.this, title, "", new EditTalkPW.Back() {
                    @Override
                    public void back(String text) {
                        // Text entered in the edit pop-up becomes a type 1 item.
                        addWeiTakl(1, text);
                    }
                });
            }

            @Override
            public void productBack() {
                checkProductList();
            }

            @Override
            public void imageBack() {
                getPermissions();
            }

            @Override
            public void shopBack(int sort) {
            }
        });
    }

    /**
     * 保存内容
     */
    private void addWeiTakl(int type, String value) {
        contentTypeId++;
        final WeiTalkInfo info = new WeiTalkInfo();
        info.setId(contentTypeId);
        info.setType(type);
        info.setValue(value);
        // Same insertion rule as the image branches of onActivityResult, keeping all three item
        // kinds positioned the same way.
        if (newPosition == -1) {
            weiTalkInfos.add(info);
        } else {
            weiTalkInfos.add(newPosition + 1, info);
        }
        adapter.setListData(weiTalkInfos);
    }

    /**
     * 删除内容
     */
    public void deleteTalkType(long id) {
        // Stops after the first item with the matching id; the ids are unique, so at most one item
        // is removed.
        for (Iterator<WeiTalkInfo> it = weiTalkInfos.iterator(); it.hasNext(); ) {
            WeiTalkInfo talkInfo = it.next();
            if (talkInfo.getId() == id) {
                // An image item also has its source file dropped from photoManager, so the deleted
                // image is not uploaded with the message.
                if (talkInfo.getType() == 2) {
                    photoManager.deleteSrcFile(talkInfo.getValue());
                }
                it.remove();
                break;
            }
        }
        // Refreshes the list even when no id matched, which leaves the display unchanged.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the album: result code 1 carries one path in "imagePath", and result
        // code 2 carries a list in "imagePaths".
        if (requestCode == 1) {
            if (resultCode == 1) {
                String path = data.getStringExtra("imagePath");
                Log.e("imagePath", path);
                photoManager.addFile(new File(path));
                if (newPosition == -1) {
                    weiTalkInfos.add(new WeiTalkInfo(++contentTypeId, 2, path));
                } else {
                    weiTalkInfos.add(newPosition + 1, new WeiTalkInfo(++contentTypeId, 2, path));
                }
                adapter.setListData(this.weiTalkInfos);
            } else if (resultCode == 2) {
                // Only the first path is used, matching the one-image request, and an empty list
                // adds nothing.
                List<String> images = data.getStringArrayListExtra("imagePaths"); // 添加图片
                if (images.size() > 0) {
                    photoManager.addFile(new File(images.get(0)));
                    if (newPosition == -1) {
                        weiTalkInfos.add(new WeiTalkInfo(++contentTypeId, 2, images.get(0)));
                    } else {
                        weiTalkInfos.add(newPosition + 1, new WeiTalkInfo(++contentTypeId, 2, images.get(0)));
                    }
                    adapter.setListData(this.weiTalkInfos);
                }
            }
        } else if (requestCode == 2) {
            // Request code 2 is the product picker; the chosen product is stored as a type 3 item
            // whose value is a JSON string of its id, shop id, name, image and price.
            if (resultCode == 1) {
                ProductItem productItem = (ProductItem) data.getSerializableExtra("productItem");
                if (productItem != null) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("productId", productItem.getId());
                        object.put("shopId", productItem.getShopId());
                        object.put("name", productItem.getName());
                        object.put("image", productItem.getImage());
                        object.put("price", productItem.getPrice());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    addWeiTakl(3, object.toString());
                }
            }
        }
    }

    @OnClick({R.id.header_back, R.id.header_right, R.id.bottom_linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // The checks run in this order: input first, then compression, then the presence
                // of an image. Uploading a half-compressed image, or sending with no list image,
                // is stopped before the upload starts.
                if (!validateInput()) return;
                 //判断图片是否压缩完成
                if (photoManager.isCompress()) {
                    SCToastUtil.showToast(context, "正在压缩图片...");
                    return;
                }
                // At least one image is required because the first uploaded image becomes the
                // message's list image (firstImageUrl).
                if (photoManager.getImageSize() == 0) {
                    SCToastUtil.showToast(context, "请上传一张图片做为列表形象图");
                    return;
                }
                // 上传图片
                photoManager.reUploadByUnSuccess();
                break;
            case R.id.bottom_linear:
                closeImplicit(view);
                // -1 makes the chosen item append to the end of the list.
                addTalkType(-1);
                break;
        }
    }
}
