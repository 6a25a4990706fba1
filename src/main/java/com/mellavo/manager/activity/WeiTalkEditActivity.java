/*
 * Screen for writing a new post (weiTalkId 0) or editing an existing one, built as an ordered list
 * of WeiTalkInfo blocks: text (type 1), image (2), product (3) and shop entries (4, 5). Blocks
 * come from popups, the album and the product picker. Each block gets an id from the contentTypeId
 * counter and is either inserted after newPosition or appended; deleteTalkType removes a block by
 * that id. On submit the list is serialized to a JSON array and the first image becomes the cover.
 * This happens either directly or after PhotoManager's upload listener maps local image paths to
 * web URLs, and then insertWeiTalk or updateWeiTalk sends the post.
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
import com.mellavo.manager.db.GoShopDbManager;
import com.mellavo.manager.db.ShopDbManager;
import com.mellavo.manager.eyes.Eyes;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.GoShop;
import com.mellavo.manager.http.entry.ProductItem;
import com.mellavo.manager.http.entry.ProductType;
import com.mellavo.manager.http.entry.ShopInfo;
import com.mellavo.manager.http.entry.WeiTalk;
import com.mellavo.manager.http.entry.WeiTalkInfo;
import com.mellavo.manager.http.entry.api.GetTypeListApi;
import com.mellavo.manager.http.entry.api.GetWeiTalkApi;
import com.mellavo.manager.http.entry.api.InsertWeiTalkApi;
import com.mellavo.manager.http.entry.api.UpdateWeiTalkApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.utils.uploadImage.PhotoFile;
import com.mellavo.manager.utils.uploadImage.PhotoManager;
import com.mellavo.manager.views.MyListView;
import com.mellavo.manager.widows.EditTalkPW;
import com.mellavo.manager.widows.TextViewPW;
import com.mellavo.manager.widows.WeiTalkTypePW;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建更新微说
 */
public class WeiTalkEditActivity extends BaseActivity {

    /**
     * The generated binder fills these four views during ButterKnife.bind in onCreate, so they are
     * null before that call.
     */
    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;
    @Bind(R.id.talk_title)
    EditText talkTitle;
    @Bind(R.id.talk_content_list)
    MyListView talkContentList;

    /**
     * 0 means a new post; any other value is the server id to load and update, read from the
     * intent extra.
     */
    private long weiTalkId = 0;
    private PhotoManager photoManager;
    private WeiTalkContentAdapter adapter;
    private WeiTalk weiTalk = null;
    /**
     * Results of serialization: content holds the JSON array of blocks and firstImageUrl holds the
     * first image block's value. Both are rebuilt on each submit and then read by insertWeiTalk
     * and updateWeiTalk.
     */
    private String firstImageUrl = "", content = "";
    /**
     * Index after which the next added block is inserted; -1 appends to the end. It keeps its
     * value until the next addTalkType call.
     */
    private int newPosition = -1;
    /**
     * Next block id to hand out. It is reset to 0 only in getWeiTalk and is post-incremented by
     * every added block.
     */
    private long contentTypeId = 0;
    /**
     * Ordered blocks shown by the adapter and serialized on submit; list order is the order of the
     * post.
     */
    private List<WeiTalkInfo> weiTalkInfos = new ArrayList<>();
    /**
     * shopInfo and goShop are loaded from local databases for shopId in onCreate. shopInfo
     * supplies the data for type 4 and type 5 blocks, and a null goShop blocks adding type 5.
     */
    private ShopInfo shopInfo;
    private GoShop goShop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_wei_talk_edit);
        ButterKnife.bind(this);
        Eyes.setStatusBarLightMode(this, this.getResources().getColor(R.color.red_cc));

        // A missing extra defaults to 0, which selects the create labels here and insertWeiTalk on
        // submit.
        weiTalkId = getIntent().getLongExtra("weiTalkId", 0);
        title.setText(weiTalkId == 0 ? "发表说说" : "修改说说");
        right.setText(weiTalkId == 0 ? "发布" : "更新");
        adapter = new WeiTalkContentAdapter(this, 1);
        talkContentList.setAdapter(adapter);

        shopInfo = ShopDbManager.getInstance(context).getShopInfo(shopId);
        goShop = GoShopDbManager.getInstance(context).getGoShop(shopId);

        // Runs when PhotoManager reports success. It rebuilds content with each image block's
        // local path replaced by photoManager.getWebUrl, e.g. blocks [text "hi", image /a.jpg]
        // become [{"type":1,"value":"hi"},{"type":2,"value":URL of /a.jpg}], and that URL becomes
        // firstImageUrl.
        photoManager = new PhotoManager(this, new PhotoManager.OnUpLoadImageListener() {
            @Override
            public void onSuccess() {
                content = "";
                firstImageUrl = "";
                JSONArray jsonArray = new JSONArray();
                for (WeiTalkInfo weiTalkInfo : weiTalkInfos) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("type", weiTalkInfo.getType());
                        object.put("value", weiTalkInfo.getType() == 2 ?
                                photoManager.getWebUrl(weiTalkInfo.getValue()) : weiTalkInfo.getValue());
                        jsonArray.put(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (weiTalkInfo.getType() == 2) {
                        // Only the first image block sets the cover; later image blocks leave it
                        // unchanged.
                        if ("".equals(firstImageUrl)) {
                            firstImageUrl = photoManager.getWebUrl(weiTalkInfo.getValue());
                        }
                    }
                }
                content = jsonArray.toString();

                // With no image block nothing is sent, so a post needs at least one image.
                if (firstImageUrl.length() == 0) {
                    SCToastUtil.showToast(context, "请上传一张图片做为列表形象图");
                    return;
                }

                if (weiTalkId == 0) {
                    insertWeiTalk();
                } else {
                    updateWeiTalk();
                }
            }

            @Override
            public void onError(PhotoFile photoFile) {
                SCToastUtil.showToast(context, "图片上传失败！");
            }
        });

        // In edit mode the existing post is fetched to fill the title field and the block list.
        if (weiTalkId != 0) {
            getWeiTalk();
        }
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
     * Checks only that the title text is non-empty and that at least one block exists. It shows a
     * toast and returns false at the first failure; whether an image is present is checked later,
     * during serialization.
     */
    protected boolean validateInput() {
        if (talkTitle.getText().toString().length() == 0) {
            SCToastUtil.showToast(context, "请编辑说说标题");
            return false;
        }

        if (weiTalkInfos.size() == 0) {
            SCToastUtil.showToast(context, "请编辑说说内容");
            return false;
        }

        return true;
    }

    /** 说说详情 */
    private void getWeiTalk() {
        // The list is cleared and the counter reset before the request, so fetched blocks are
        // renumbered in server order. For example, three fetched blocks get ids 0 to 2, and the
        // next added block gets 3.
        weiTalkInfos.clear();
        contentTypeId = 0;
        GetWeiTalkApi api = new GetWeiTalkApi(new HttpOnNextListener<WeiTalk>() {
            @Override
            public void onNext(WeiTalk result) {
                weiTalk = result;
                talkTitle.setText(weiTalk.getTitle());

                for (WeiTalkInfo weiTalkInfo : weiTalk.getWeiTalkInfos()) {
                    weiTalkInfo.setId(contentTypeId);
                    weiTalkInfos.add(weiTalkInfo);
                    contentTypeId++;
                }

                adapter.setListData(weiTalkInfos);
            }
        }, this);
        api.setId(weiTalkId);
        api.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    /** 检查商品列表 */
    private void checkProductList() {
        // Opens the product picker (request code 2) only when the shop has at least one product
        // type. Otherwise it shows a popup anchored to the title view.
        GetTypeListApi api = new GetTypeListApi(new HttpOnNextListener<List<ProductType>>() {
            @Override
            public void onNext(List<ProductType> result) {
                if (result.size() > 0) {
                    startActivityForResult(new Intent(context, SelectProductActivity.class), 2);
                } else {
                    new TextViewPW(WeiTalkEditActivity.this, title, "添加商品分类", "请添加商品分类和商品", null);
                }
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    /** 发布微说  */
    public void insertWeiTalk() {
        // On success it sets result code 1 for the caller and closes. The title is read from the
        // field at this point, but image and content must already have been filled by
        // serialization.
        InsertWeiTalkApi api = new InsertWeiTalkApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "发布成功");
                setResult(1);
                finish();
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setTitle(talkTitle.getText().toString());
        api.setImage(firstImageUrl);
        api.setContent(content);
        HttpManager.getInstance().doHttpDeal(api);
    }

    /** 更新微说 */
    public void updateWeiTalk() {
        // Same flow as insertWeiTalk, but it sends weiTalkId instead of shopId.
        UpdateWeiTalkApi api = new UpdateWeiTalkApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "说说已更新");
                setResult(1);
                finish();
            }
        }, this);
        api.setId(weiTalkId);
        api.setSessionId(sessionId);
        api.setTitle(talkTitle.getText().toString());
        api.setImage(firstImageUrl);
        api.setContent(content);
        HttpManager.getInstance().doHttpDeal(api);
    }

    /** 说说内容里加说说 */
    public void addTalkType(int position) {
        // Stores the insertion point because the block is added later, from a callback, by
        // addWeiTakl or onActivityResult.
        newPosition = position;

        talkTitle.clearFocus();
        // Each callback picks a block kind: text through an edit popup (type 1), a product through
        // checkProductList, an image through the permission check and then the album, and shop
        // entries through shopBack.
        new WeiTalkTypePW(this, title, 1, new WeiTalkTypePW.Back() {
            @Override
            public void textBack() {
                new EditTalkPW(WeiTalkEditActivity.this, title, "", new EditTalkPW.Back() {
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
            public void imageBack() {
                getPermissions();
            }

            @Override
            public void shopBack(int type) {
                // Type 5 needs a goShop record for this shop.
                if (type == 5 && goShop == null) {
                    SCToastUtil.showToast(context, "您还未添加拼团功能");
                    return;
                }

                // At most one type 4 block and one type 5 block may exist; adding a duplicate
                // shows a toast and adds nothing.
                for (WeiTalkInfo weiTalkInfo : weiTalkInfos) {
                    if (type == 4 && weiTalkInfo.getType() == 4) {
                        SCToastUtil.showToast(context, "您已添加了微店店铺");
                        return;
                    }

                    if (type == 5 && weiTalkInfo.getType() == 5) {
                        SCToastUtil.showToast(context, "您已添加了拼团店铺");
                        return;
                    }
                }

                // Both shop types store the same shopInfo fields as a JSON string value.
                JSONObject object = new JSONObject();
                try {
                    object.put("shopId", shopInfo.getId());
                    object.put("name", shopInfo.getName());
                    object.put("image", shopInfo.getImage());
                    object.put("weixin", shopInfo.getWeixin());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                addWeiTakl(type, object.toString());
            }
        });
    }

    /** 权限 */
    @TargetApi(Build.VERSION_CODES.M)
    private void getPermissions() {
        // Below Android 6.0 permissions are granted at install, so the album opens directly.
        // Otherwise only the missing camera and storage permissions are requested, with code 127,
        // and the album opens from onRequestPermissionsResult once they are granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionList = new ArrayList<>();
            int cameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
            int writePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CAMERA);
            }

            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (readPermission != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if (permissionList.size() > 0) {
                String[] permissions = new String[permissionList.size()];
                permissions = permissionList.toArray(permissions);
                requestPermissions(permissions, 127);
            } else {
                gotoAlbum();
            }
        } else {
            gotoAlbum();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // requestCode is not checked, so any permission result delivered to this activity leads
        // here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        boolean isAllGranted = grantResults.length > 0;
        // A single denial blocks the album. An empty grantResults (an interrupted request) counts as denied.
        for(int i = 0; i < grantResults.length; i ++) {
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

    /** 进入相册 */
    private void gotoAlbum() {
        // Asks the album for one image (extra number 1) under request code 1, which
        // onActivityResult handles.
        Intent intent1 = new Intent(this, AlbumActivity.class);
        intent1.putExtra("number", 1);
        startActivityForResult(intent1, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 is the album: result 1 carries one path, and result 2 carries a list of which
        // only the first path is used. Request 2 is the product picker. Each image path is also
        // registered with photoManager, so that image is uploaded on submit.
        if (requestCode == 1) {
            if (resultCode == 1) {
                String imagePath = data.getStringExtra("imagePath");
                Log.e("imagePath", imagePath);

                photoManager.addFile(new File(imagePath));
                if (newPosition == -1) {
                    // This and addWeiTakl both use post-increment, so each block takes the next
                    // unused id and ids remain unique.
                    weiTalkInfos.add(new WeiTalkInfo(contentTypeId++, 2, imagePath));
                } else {
                    // Inserting at newPosition + 1 puts the block right after the one at index
                    // newPosition, e.g. newPosition 0 with list [A,B] gives [A,new,B].
                    weiTalkInfos.add((newPosition + 1), new WeiTalkInfo(contentTypeId++, 2, imagePath));
                }
                adapter.setListData(weiTalkInfos);
            } else if (resultCode == 2) {
                List<String> imagePaths = data.getStringArrayListExtra("imagePaths");
                if (imagePaths.size() > 0) {
                    photoManager.addFile(new File(imagePaths.get(0)));
                    if (newPosition == -1) {
                        weiTalkInfos.add(new WeiTalkInfo(contentTypeId++, 2, imagePaths.get(0)));
                    } else {
                        weiTalkInfos.add((newPosition + 1), new WeiTalkInfo(contentTypeId++, 2, imagePaths.get(0)));
                    }
                    adapter.setListData(weiTalkInfos);
                }
            }
        } else if (requestCode == 2) {
            if (resultCode == 1) {
                // A product block stores the product's id, shop id, name, image and price as a
                // JSON string; no block is added if the extra is missing.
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

    /**
     * Builds a block with the next id and places it the same way the image branches do, after
     * newPosition or at the end, then resets the adapter's data.
     */
    private void addWeiTakl(int type, String content) {
        WeiTalkInfo weiTalkInfo = new WeiTalkInfo();
        weiTalkInfo.setId(contentTypeId);
        contentTypeId ++;
        weiTalkInfo.setType(type);
        weiTalkInfo.setValue(content);
        if (newPosition == -1) {
            weiTalkInfos.add(weiTalkInfo);
        } else {
            weiTalkInfos.add(newPosition + 1, weiTalkInfo);
        }
        adapter.setListData(weiTalkInfos);
    }

    /** 删除说说内容 */
    public void deleteTalkType(long id) {
        // Removes only the first block with that id and stops; an unknown id changes nothing
        // before the adapter refresh.
        Iterator<WeiTalkInfo> iterator = weiTalkInfos.iterator();
        while (iterator.hasNext()) {
            WeiTalkInfo weiTalkInfo = iterator.next();
            if (weiTalkInfo.getId() == id) {
                iterator.remove();
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }


    @OnClick({R.id.header_back, R.id.header_right, R.id.bottom_linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            // Submit step: validates the input first, then stops with a toast while images are
            // still being compressed.
            case R.id.header_right:
                if (!validateInput()) {
                    return;
                }

                if (photoManager.isCompress()) {
                    SCToastUtil.showToast(context, "正在压缩图片...");
                    return;
                }

                // When photoManager holds no images, block values are serialized as they stand,
                // and image values are used directly as URLs. Otherwise reUploadByUnSuccess is
                // called, and submission continues only through the onSuccess listener set in
                // onCreate.
                if (photoManager.getImageSize() == 0) {
                    content = "";
                    firstImageUrl = "";
                    JSONArray jsonArray = new JSONArray();
                    for (WeiTalkInfo weiTalkInfo : weiTalkInfos) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("type", weiTalkInfo.getType());
                            object.put("value", weiTalkInfo.getValue());
                            jsonArray.put(object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (weiTalkInfo.getType() == 2) {
                            if ("".equals(firstImageUrl)) {
                                firstImageUrl = weiTalkInfo.getValue();
                            }
                        }
                    }
                    content = jsonArray.toString();

                    if (firstImageUrl.length() == 0) {
                        SCToastUtil.showToast(context, "请上传一张图片做为列表形象图");
                        return;
                    }

                    if (weiTalkId == 0) {
                        insertWeiTalk();
                    } else {
                        updateWeiTalk();
                    }
                } else {
                    photoManager.reUploadByUnSuccess();
                }
                break;
            case R.id.bottom_linear:
                // Calls closeImplicit on the clicked view, then opens the block menu with -1 so
                // the new block is appended at the end.
                closeImplicit(view);
                addTalkType(-1);
                break;
        }
    }
}
