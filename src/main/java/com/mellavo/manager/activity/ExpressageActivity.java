/*
 * Lets the user record how an order was shipped, either with a carrier chosen from a spinner of
 * stored delivery types or with a typed carrier name, plus a tracking number that can be typed or
 * scanned and an optional photo. onCreate reads the intent extras and fixes the starting mode.
 * onViewClicked switches modes and drives the finish button, and the PhotoManager upload callback
 * feeds back into submit. submit picks one of three server calls by checking myOrder, then
 * orderId, then recordId, and closes the screen when the server reports success. The fields
 * action, deliveryTypeId, type and tempUrl are shared between these callbacks and must be set
 * before the methods that read them run.
 */
package com.mellavo.manager.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.dao.CollectionHelper;
import com.mellavo.manager.dao.callback.CallBackHandler;
import com.mellavo.manager.db.DeliveryDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.DeliveryType;
import com.mellavo.manager.http.entry.MyOrder;
import com.mellavo.manager.http.entry.api.OrderSendApi;
import com.mellavo.manager.http.entry.api.PurchaseSendApi;
import com.mellavo.manager.http.entry.api.SendTeamOrderApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.PreferenceUtil;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.utils.uploadImage.PhotoFile;
import com.mellavo.manager.utils.uploadImage.PhotoManager;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发货物流
 */
public class ExpressageActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;

    @Bind(R.id.send_by_express_relative)
    RelativeLayout sendByExpress;
    @Bind(R.id.send_by_other_relative)
    RelativeLayout sendByOther;
    @Bind(R.id.edit_express)
    EditText editExpress;
    @Bind(R.id.edit_logistics)
    EditText editLogistics;
    @Bind(R.id.spinner_express)
    Spinner spinnerExpress;

    @Bind(R.id.expressage_image)
    ImageView expressageImage;

    /**
     * Filled from the local delivery database for this user only when the intent fixes no carrier;
     * its order is the order of the spinner entries.
     */
    private List<DeliveryType> deliveryTypes = new ArrayList<>();

    /**
     * Holds the view id of the chosen mode, send_by_express_relative or send_by_other_relative
     * (express mode when a delivery type is passed in), set before validateInput and submit read it.
     */
    private int action;
    private MyOrder myOrder;
    /**
     * A nonzero value from the intent fixes the company. Otherwise the spinner fills it; submit
     * sends 0 instead in the free-text mode.
     */
    private long deliveryTypeId;
    /**
     * Team order id from the intent; used only when no myOrder extra was given.
     */
    private long orderId = 0;
    /**
     * Record id from the intent; used only when myOrder is absent and orderId is 0.
     */
    private long recordId = 0;

    /**
     * Holds the picked photo files and handles their compression and upload; its success callback
     * is the only path from a non-empty photo list to submit.
     */
    private PhotoManager photoManager;
    /**
     * Web URLs of the uploaded photos, joined with commas. It stays empty when no photo was added,
     * and it is passed as the logistics image to the first three requests in submit.
     */
    private String imageUrl = "";
    /**
     * Chooses what gotoAlbum opens once permissions are granted: 1 starts a barcode scan, and any
     * other value opens the album.
     */
    private int type = 0;
    /**
     * Local path of the currently picked photo; onActivityResult deletes the previous file through
     * photoManager before replacing it.
     */
    private String tempUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_expressage);
        ButterKnife.bind(this);

        title.setText("配送方式");
        right.setText("完成");

        myOrder = (MyOrder) getIntent().getSerializableExtra("myOrder");
        deliveryTypeId = getIntent().getLongExtra("deliveryTypeId", 0);
        orderId = getIntent().getLongExtra("orderId", 0);
        recordId = getIntent().getLongExtra("recordId", 0);
        // A carrier fixed by the intent locks the screen into express mode. Both mode rows and the
        // carrier field are disabled, so only the tracking number and the photo can change.
        if (deliveryTypeId != 0) {
            action = R.id.send_by_express_relative;
            sendByExpress.setSelected(true);
            sendByExpress.setEnabled(false);
            sendByOther.setEnabled(false);

            DeliveryType deliveryType = DeliveryDbManager.getInstance(context).getDeliveryType(deliveryTypeId, userId);
            // If the id is not in the local database, the carrier field stays blank but the id is
            // still sent.
            if (deliveryType != null) {
                editExpress.setText(deliveryType.getDeliveryCorp().getName());
            }
            editExpress.setEnabled(false);
        } else {
            // With no fixed carrier, express mode is offered only when at least one stored
            // delivery type exists; otherwise the screen falls back to the free-text mode.
            deliveryTypes.addAll(DeliveryDbManager.getInstance(context).getDeliveryTypeList(userId));
            if (deliveryTypes.size() > 0) {
                // Calling the click handler directly sets action and the visibility of the two
                // rows exactly as a tap would.
                onViewClicked(sendByExpress);
                bindSpinner();
            } else {
                // setEnabled(false) blocks only taps, so the direct onViewClicked call below still
                // switches to free-text mode, and the user cannot switch back.
                sendByExpress.setSelected(false);
                sendByExpress.setEnabled(false);
                sendByOther.setEnabled(false);
                onViewClicked(sendByOther);
            }
        }

        ViewGroup.LayoutParams layoutParams = expressageImage.getLayoutParams();
        // Makes the photo view a square whose side is this fraction of W, truncated to int. For
        // example, W = 1000 gives 200.92593, so the side is 200 pixels.
        layoutParams.height = (int) (W * 0.20092593f);
        layoutParams.width = (int) (W * 0.20092593f);
        expressageImage.setLayoutParams(layoutParams);

        // onSuccess joins the uploaded URLs with commas and submits immediately. onError does
        // nothing, so the screen stays open and the next press of the finish button calls
        // reUploadByUnSuccess again.
        photoManager = new PhotoManager(this, new PhotoManager.OnUpLoadImageListener() {
            @Override
            public void onSuccess() {
                imageUrl = photoManager.jointWebUrl(",");
                submit();
            }

            @Override
            public void onError(PhotoFile file) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Session start and end are reported to the analytics SDK in step with the activity
        // lifecycle.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void getPermissions() {
        // Below API level M, permissions are granted at install, so the picker opens at once. From
        // M on, only the camera and storage permissions not yet granted are requested, and
        // gotoAlbum runs here only if none are missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> per = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                per.add(Manifest.permission.CAMERA);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                per.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                per.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (per.size() > 0) {
                // The answer arrives in onRequestPermissionsResult, which does not check this
                // request code.
                requestPermissions(per.toArray(new String[per.size()]), 127);
            } else {
                gotoAlbum();
            }
        } else {
            gotoAlbum();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single denial blocks the picker. An empty grant array, as when the request is
        // cancelled, leaves isAllGrant true and opens it.
        boolean isAllGrant = true;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                isAllGrant = false;
            }
        }
        if (isAllGrant) {
            gotoAlbum();
        } else {
            SCToastUtil.showToast(context, "使用相册需开通此权限");
        }
    }

    private void gotoAlbum() {
        // type selects the target. A value of 1 launches the ZXing scanner, whose result comes
        // back through the else branch of onActivityResult. Any other value opens the album with
        // request code 1 and "number" set to 1.
        if (type == 1) {
            //扫描
            new IntentIntegrator(this).initiateScan();
        } else {
            //相册
            Intent intent = new Intent(this, AlbumActivity.class);
            intent.putExtra("number", 1);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // Result codes 1 and 2 carry a single path or a list of paths. Any other result, such
            // as a cancel, returns before the previous photo is touched.
            if (resultCode != 1 && resultCode != 2) {
                return;
            }
            if (!tempUrl.isEmpty()) {
                photoManager.deleteSrcFile(tempUrl);
            }
            switch (resultCode) {
                case 1:
                    //单相册
                    tempUrl = data.getStringExtra("imagePath");
                    break;
                case 2:
                    //多相册
                    List<String> list = data.getStringArrayListExtra("imagePaths");
                    // When a list is returned, only its first path is used.
                    if (list.size() > 0) {
                        tempUrl = list.get(0);
                    }
                    break;
            }

            // The new file is queued in photoManager for upload on the next finish press and shown
            // centre-cropped in the thumbnail.
            photoManager.addFile(new File(tempUrl));
            Glide.with(getApplicationContext())
                    .load(tempUrl)
                    .centerCrop()
                    .into(expressageImage);
        } else {
            // Every other request code goes to the scanner parser. A null result is ignored;
            // otherwise the scanned text, which can be null on cancel, becomes the tracking
            // number.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                String content = result.getContents();
                editLogistics.setText(content);
            }
        }
    }

    private void bindSpinner() {
        // Names are built in list order, so spinner positions line up with deliveryTypes indexes.
        final String[] names = new String[deliveryTypes.size()];
        for (int i = 0; i < deliveryTypes.size(); i++) {
            names[i] = deliveryTypes.get(i).getDeliveryCorp().getName();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_left_text_b3, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerExpress.setAdapter(adapter);
        // This runs only when deliveryTypeId is 0, so the first entry is selected.
        spinnerExpress.setSelection((int) deliveryTypeId);
        spinnerExpress.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The id is looked up again by carrier name instead of being taken from
                // deliveryTypes, so the chosen name decides the id that is sent. deliveryTypeId
                // stays 0 until this listener first fires.
                deliveryTypeId = DeliveryDbManager.getInstance(context).getDeliveryTypeId(names[position], BaseActivity.userId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private boolean validateInput() {
        // Express mode needs only a tracking number, because the carrier comes from the spinner or
        // the intent. Free-text mode needs both a carrier name and a number, and any other action
        // value passes.
        if (action == R.id.send_by_express_relative) {
            if (editLogistics.getText().toString().length() == 0) {
                SCToastUtil.showToast(context, "请输入快递单号 ！");
                return false;
            }
        } else if (action == R.id.send_by_other_relative) {
            if (editExpress.getText().toString().length() == 0) {
                SCToastUtil.showToast(context, "请输入快递公司！");
                return false;
            }
            if (editLogistics.getText().toString().length() == 0) {
                SCToastUtil.showToast(context, "请输入快递单号 ！");
                return false;
            }
        }
        return true;
    }

    private void submit() {
        // Both strings start empty, so in express mode the server receives an empty carrier name
        // and identifies the carrier by deliveryTypeId alone.
        String deliveryName = "";
        String deliveryNum = "";
        long sendDeliveryTypeId = deliveryTypeId;
        if (action == R.id.send_by_express_relative) {
            deliveryNum = editLogistics.getText().toString();
        } else if (action == R.id.send_by_other_relative) {
            // Only the value sent is 0, so that the typed company name alone identifies the carrier
            // and the spinner's choice still holds after switching back to express mode.
            sendDeliveryTypeId = 0;
            deliveryName = editExpress.getText().toString();
            deliveryNum = editLogistics.getText().toString();
        }
        if (myOrder != null) {
            // Only order types 0 and 2 have a request here; for any other type nothing is sent and
            // the screen stays open.
            if (myOrder.getOrderType() == 0) {
                OrderSendApi sendApi = new OrderSendApi(new HttpOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        SCToastUtil.showToast(context, "发货成功 !");
                        // These two paths store 1 under "orderUpdate" in preferences instead of
                        // setting an activity result.
                        PreferenceUtil.saveIntValue(context, "orderUpdate", 1);
                        finish();
                    }
                }, this);
                sendApi.setOrderId(myOrder.getId());
                sendApi.setSessionId(sessionId);
                sendApi.setDeliveryTypeId(sendDeliveryTypeId);
                sendApi.setExpress(deliveryName);
                sendApi.setLogisticsNo(deliveryNum);
                sendApi.setLogisticsImage(imageUrl);

                HttpManager.getInstance().doHttpDeal(sendApi);
            } else if (myOrder.getOrderType() == 2) {
                PurchaseSendApi sendApi = new PurchaseSendApi(new HttpOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        SCToastUtil.showToast(context, "发货成功 !");
                        PreferenceUtil.saveIntValue(context, "orderUpdate", 1);
                        finish();
                    }
                }, this);
                sendApi.setOrderId(myOrder.getId());
                sendApi.setSessionId(sessionId);
                sendApi.setDeliveryTypeId(sendDeliveryTypeId);
                sendApi.setExpress(deliveryName);
                sendApi.setLogisticsNo(deliveryNum);
                sendApi.setLogisticsImage(imageUrl);

                HttpManager.getInstance().doHttpDeal(sendApi);
            }
        } else if (orderId != 0) {
            SendTeamOrderApi sendApi = new SendTeamOrderApi(new HttpOnNextListener() {
                @Override
                public void onNext(Object o) {
                    SCToastUtil.showToast(context, "发货成功 !");
                    setResult(3);
                    finish();
                }
            }, this);
            sendApi.setOrderId(orderId);
            sendApi.setSessionId(sessionId);
            sendApi.setDeliveryId(sendDeliveryTypeId);
            sendApi.setDeliveryName(deliveryName);
            sendApi.setDeliveryNum(deliveryNum);
            sendApi.setLogisticsImage(imageUrl);

            HttpManager.getInstance().doHttpDeal(sendApi);
        } else if (recordId != 0) {
            // a one-yuan treasure win (WinOrderDetailsActivity), shipped through ShopGoDao
            CollectionHelper.getInstance().getShopGoDao().sendGoRecord(sessionId, recordId, sendDeliveryTypeId, deliveryName, deliveryNum, new CallBackHandler(this) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Only msg.what == 1 counts as success; any other message leaves the screen
                    // open.
                    if (msg.what == 1) {
                        SCToastUtil.showToast(context, "发货成功 !");
                        setResult(3);
                        finish();
                    }
                }
            });
        }

    }

    @OnClick({R.id.header_back, R.id.header_right, R.id.send_by_express_relative, R.id.send_by_other_relative, R.id.expressage_code, R.id.expressage_image})
    public void onViewClicked(View view) {
        // The two mode rows share this prelude. action records the chosen mode, both rows are
        // deselected so the switch below reselects only the tapped one, and closeImplicit is
        // called on both text fields.
        if (view.getId() == R.id.send_by_express_relative || view.getId() == R.id.send_by_other_relative) {
            action = view.getId();
            sendByExpress.setSelected(false);
            sendByOther.setSelected(false);
            closeImplicit(editExpress);
            closeImplicit(editLogistics);
        }

        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // Finish runs in a fixed order: validation first, then a refusal while photos are
                // still compressing. After that comes either a direct submit when no photo was
                // added, or an upload whose onSuccess calls submit.
                if (!validateInput()) {
                    return;
                }
                if (photoManager.isCompress()) {
                    SCToastUtil.showToast(context, "正在压缩图片...");
                    return;
                }
                if (photoManager.getImageSize() == 0) {
                    submit();
                } else {
                    photoManager.reUploadByUnSuccess();
                }
                break;
            case R.id.send_by_express_relative:
                sendByExpress.setSelected(true);
                // Express mode shows the spinner and hides the typed carrier field, and free-text
                // mode does the reverse; editLogistics is left unchanged in both.
                spinnerExpress.setVisibility(View.VISIBLE);
                editExpress.setVisibility(View.GONE);
                break;
            case R.id.send_by_other_relative:
                sendByOther.setSelected(true);
                spinnerExpress.setVisibility(View.GONE);
                editExpress.setVisibility(View.VISIBLE);
                break;
            case R.id.expressage_code:
                // type is stored before the permission check because gotoAlbum may run later from
                // onRequestPermissionsResult and reads it then.
                type = 1;
                getPermissions();
                break;
            case R.id.expressage_image:
                type = 2;
                getPermissions();
                break;
        }
    }

}
