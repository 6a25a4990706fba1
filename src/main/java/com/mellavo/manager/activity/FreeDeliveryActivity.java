/*
 * Ships a zero-price order. The user picks a mode (a company from a server-fed spinner, or a typed
 * company name), enters a tracking number, may attach one picture from AlbumActivity, and confirms
 * with the header's right button. Mode clicks store the chosen view id in action, and both
 * validateInput and submit switch on it. If a picture is queued, confirming starts PhotoManager's
 * upload, and its success callback fills imageUrl and calls submit; otherwise submit runs at once.
 * A successful send returns the order id with result code 1 and closes the screen.
 */
package com.mellavo.manager.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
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
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.DeliveryCorp;
import com.mellavo.manager.http.entry.FreeOrder;
import com.mellavo.manager.http.entry.api.GetSysDeliveryGropListApi;
import com.mellavo.manager.http.entry.api.SendFreeOrderApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.utils.uploadImage.PhotoFile;
import com.mellavo.manager.utils.uploadImage.PhotoManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//零元购发货
public class FreeDeliveryActivity extends BaseActivity {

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

    /**
     * Filled by getSysDeliveryGropList in server order. bindSpinner relies on that order, because
     * spinner positions index straight into this list.
     */
    private List<DeliveryCorp> deliveryCorps = new ArrayList<>();

    /**
     * Company id sent in express mode. Only the spinner's selection listener sets it, and it stays
     * 0 until a selection is reported.
     */
    private long deliveryId = 0;

    private PhotoManager photoManager;
    /**
     * Upload result from PhotoManager, set in the upload success callback, or empty when no
     * picture was uploaded. submit sends it unchanged.
     */
    private String imageUrl = "";

    @Bind(R.id.expressage_image)
    ImageView expressageImage;

    /**
     * Read from the intent extra "freeOrder" in onCreate. submit uses its id both for the request
     * and for the returned result.
     */
    private FreeOrder freeOrder;

    /**
     * Local path of the picture currently queued in photoManager, empty before any pick. It is
     * kept so that the previous source file can be deleted when a new one is chosen.
     */
    private String tempUrl = "";

    /**
     * View id of the selected mode, either send_by_express_relative or send_by_other_relative.
     * onCreate sets it to the express id before any user input.
     */
    private int action;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_expressage);
        ButterKnife.bind(this);
        title.setText("零元购");
        right.setText("完成");

        // submit later calls freeOrder.getId(), so the intent that starts this activity has to
        // carry this extra.
        freeOrder = (FreeOrder) getIntent().getSerializableExtra("freeOrder");

        // The company request starts here, and the spinner is filled whenever the response
        // arrives, possibly after the first mode switch below.
        getSysDeliveryGropList();
        //动态设置图片宽高
        ViewGroup.LayoutParams layoutParams = expressageImage.getLayoutParams();
        // Each side is W times 0.20092593, truncated. With W of 1080 that is 217.0000…, which
        // becomes 217.
        layoutParams.height = (int) (W * 0.20092593f);
        layoutParams.width = (int) (W * 0.20092593f);
        expressageImage.setLayoutParams(layoutParams);

        //物流或快递
        onViewClicked(sendByExpress);

        // The onViewClicked(sendByExpress) call above runs before photoManager exists. This works
        // only because the express branch never touches photoManager.
        photoManager = new PhotoManager(this, new PhotoManager.OnUpLoadImageListener() {
            @Override
            public void onSuccess() {
                // imageUrl has to be set before submit runs, because submit reads it into
                // setLogisticsImage.
                imageUrl = photoManager.jointWebUrl(",");
                submit();
            }

            @Override
            public void onError(PhotoFile photoFile) {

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

    /***
     * 获取权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void getPermissions() {
        // Below API 23 there is no runtime check, so the album opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                permissions.add("android.permission.CAMERA");
            }
            if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                permissions.add("android.permission.READ_EXTERNAL_STORAGE");
            }
            // Only permissions not yet granted are requested. When none are missing, the album
            // opens without any prompt.
            if (permissions.size() > 0) requestPermissions(permissions.toArray(new String[permissions.size()]), 127);
            else gotoAlbum();
        } else gotoAlbum();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // requestCode is not compared, so any permission result reaching this activity is treated
        // as the album request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single denied permission blocks the album. An empty grantResults (an interrupted request) counts as denied.
        boolean isAllGranted = grantResults.length > 0;
        for (int i = 0; i < grantResults.length; i++)
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) isAllGranted = false;
        if (isAllGranted) gotoAlbum();
        else SCToastUtil.showToast(context, "使用相册需开通此权限");
    }

    /***
     * 进入相册
     */
    private void gotoAlbum() {
        Intent intent = new Intent(this, AlbumActivity.class);
        // Passes 1 as the "number" extra. Request code 1 is the one onActivityResult matches for
        // pictures.
        intent.putExtra("number", 1);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 carries one path in "imagePath". Result code 2 carries a list in
        // "imagePaths", of which only the first entry is used. Before tempUrl is replaced, the
        // previous pick's source file is deleted through photoManager. Any other result code
        // leaves the picture unchanged.
        if (requestCode == 1 && (resultCode == 1 || resultCode == 2)) {
        /*相册和相机返回*/
            if (!tempUrl.isEmpty()) photoManager.deleteSrcFile(tempUrl);
            if (resultCode == 1) tempUrl = data.getStringExtra("imagePath");
            else if (resultCode == 2) {
                List<String> paths = data.getStringArrayListExtra("imagePaths");
                if (paths.size() > 0) tempUrl = paths.get(0);
            }
            // The chosen file is queued for upload and shown in the fixed square image view,
            // center-cropped.
            photoManager.addFile(new File(tempUrl));
            Glide.with(getApplicationContext()).load(tempUrl).centerCrop().into(expressageImage);
        }
        // On RESULT_OK, request code 2 writes the "result" string from the returned extras into
        // the tracking number field.
        if (requestCode == 2) {
        /*返回的单号*/
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                String scanResult = bundle.getString("result");
                editLogistics.setText(scanResult);
            }
        }
    }

    /***
     * 获取配送公司
     */
    private void getSysDeliveryGropList() {
        GetSysDeliveryGropListApi api = new GetSysDeliveryGropListApi(new HttpOnNextListener<List<DeliveryCorp>
                >() {
            @Override
            public void onNext(List<DeliveryCorp> corps) {
                // Appends rather than replaces, so the list holds one server response only as long
                // as this request runs once, as it does from onCreate.
                deliveryCorps.addAll(corps);
                bindSpinner();
            }
        }, this);
        api.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    /***
     * 绑定spinner
     */
    private void bindSpinner() {
        // names[i] is the name of deliveryCorps.get(i), which keeps adapter positions aligned with
        // list indexes.
        String[] names = new String[deliveryCorps.size()];
        for (int i = 0; i < deliveryCorps.size(); i++) {
            names[i] = deliveryCorps.get(i).getName();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_left_text_b3, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinnerExpress.setAdapter(adapter);
        // deliveryId is still 0 here, because only the listener set below changes it, so position
        // 0 is preselected.
        spinnerExpress.setSelection((int) deliveryId);
        spinnerExpress.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps a position back to a company id: choosing position 2 stores
                // deliveryCorps.get(2).getId().
                deliveryId = deliveryCorps.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @OnClick({R.id.header_back, R.id.send_by_express_relative, R.id.header_right,
            R.id.send_by_other_relative, R.id.expressage_image, R.id.expressage_code})
    public void onViewClicked(View view) {

        // Either mode button first clears both selections and calls closeImplicit on both edit
        // fields, so afterwards only the clicked mode is selected.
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
            // Express mode shows the company spinner, and the other mode swaps it for the
            // free-text company field. Text already typed is kept across switches.
            case R.id.send_by_express_relative:
                sendByExpress.setSelected(true);
                spinnerExpress.setVisibility(View.VISIBLE);
                editExpress.setVisibility(View.GONE);
                break;
            case R.id.send_by_other_relative:
                sendByOther.setSelected(true);
                spinnerExpress.setVisibility(View.GONE);
                editExpress.setVisibility(View.VISIBLE);
                break;
            case R.id.header_right:
                // The order matters. Validation comes first, then a running compression blocks the
                // send with a toast, and then the path splits on whether photoManager holds any
                // picture.
                if (!validateInput()) return;
                if (photoManager.isCompress()) {
                    SCToastUtil.showToast(context, "正在压缩图片...");
                    return;
                }
                // With no picture, submit runs now with imageUrl empty. Otherwise
                // reUploadByUnSuccess starts the upload, and the onSuccess callback built in
                // onCreate calls submit later.
                if (photoManager.getImageSize() == 0) submit();
                else photoManager.reUploadByUnSuccess();

                break;
            case R.id.expressage_image:
                // Tapping the picture asks for any missing camera and storage permissions first,
                // and opens the album once they are granted.
                getPermissions();
                break;
        }
    }

    /**
     * 校验输入内容
     **/
    private boolean validateInput() {
        // Express mode needs only a tracking number. The other mode needs a company name and then
        // a tracking number, checked in that order so only the first empty one is reported. Any
        // other action value passes.
        switch (action) {
            case R.id.send_by_express_relative:
                if (editLogistics.getText().toString().length() == 0) {
                    SCToastUtil.showToast(context, "请输入快递单号 ！");
                    return false;
                }
                break;

            case R.id.send_by_other_relative:
                if (editExpress.getText().toString().length() == 0) {
                    SCToastUtil.showToast(context, "请输入快递公司！");
                    return false;
                }
                if (editLogistics.getText().toString().length() == 0) {
                    SCToastUtil.showToast(context, "请输入快递单号 ！");
                    return false;
                }
                break;
        }
        return true;
    }

    private void submit() {
        // Both strings default to empty. Express mode therefore sends an empty delivery name with
        // the spinner's id, and the other mode sends the typed name.
        String express = "";
        String logistics = "";
        long sendDeliveryId = deliveryId;
        switch (action) {
            case R.id.send_by_express_relative:
                logistics = editLogistics.getText().toString();
                break;
            case R.id.send_by_other_relative:
                // Only the value sent is 0, so the spinner's choice still holds after switching
                // back to express mode.
                sendDeliveryId = 0;
                express = editExpress.getText().toString();
                logistics = editLogistics.getText().toString();
                break;
        }

        // On success the caller gets result code 1 with the order id under "orderId", and then the
        // screen finishes.
        SendFreeOrderApi api = new SendFreeOrderApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "已发货");
                Intent intent = new Intent();
                intent.putExtra("orderId",freeOrder.getId());
                setResult(1,intent);
                finish();
            }
        }, this);
        // All six request fields are set before doHttpDeal hands the request to the shared
        // HttpManager.
        api.setOrderId(freeOrder.getId());
        api.setSessionId(sessionId);
        api.setDeliveryId(sendDeliveryId);
        api.setDeliveryName(express);
        api.setDeliveryNum(logistics);
        api.setLogisticsImage(imageUrl);
        HttpManager.getInstance().doHttpDeal(api);
    }
}
