/*
 * Shows the login screen, prefills the last saved name and password, and asks for READ_PHONE_STATE
 * so the device ID can go out with the login request. Clicks from the bound buttons meet in
 * onViewClicked. The login button checks that both fields are non-empty and sends a ShoploginApi
 * request through HttpManager. On success it stores the returned session, user and shop ids in
 * preferences, the database and the in-memory managers before opening HomeActivity. Register and
 * forgot-password both open RegisterActivity, the latter with an isFind flag, and back must be
 * pressed twice within two seconds to quit.
 */
package com.mellavo.manager.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.config.GlobalConstant;
import com.mellavo.manager.data.ShopInfoManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.db.UserDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.UserInfo;
import com.mellavo.manager.http.entry.api.ShoploginApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.model.ShopInfo;
import com.mellavo.manager.utils.PreferenceUtil;
import com.mellavo.manager.utils.SCToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 登陆
 */
public class LoginActivity extends BaseActivity {

    @Bind(R.id.login_name)
    EditText mUserNameEdit;
    @Bind(R.id.login_password)
    EditText mPassWordEdit;
    @Bind(R.id.login_top)
    ImageView loginTop;

    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the very first
     * press always show it.
     */
    private long exitTime = 0;
    /**
     * Set only when a clear button is tapped; the login branch hides the keyboard through it only
     * if it is non-null.
     */
    private InputMethodManager imm;
    /**
     * Sent with the login request; keeps its initial value whenever the phone-state permission has
     * not been granted.
     */
    private String deviceCode = "";

    /**
     * Assigned before getPermissions, which may call gotoAlbum at once and read from it.
     */
    private TelephonyManager tm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_login);
        // Binding must follow setContentView because the views are looked up in the content just
        // set, and the lines below use the bound fields.
        ButterKnife.bind(this);

        ViewGroup.LayoutParams lp = loginTop.getLayoutParams();
        // Height is W times a fixed ratio, truncated to int, so the top image keeps the same
        // proportions at any screen width.
        lp.height = (int) (W * 0.8611111f);
        lp.width = W;
        loginTop.setLayoutParams(lp);

        // Prefills from the values the login success handler below saves after the server accepts
        // a login.
        mUserNameEdit.setText(PreferenceUtil.readStringValue(context, "loginName"));
        mPassWordEdit.setText(PreferenceUtil.readStringValue(context, "loginPassword"));

        tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        getPermissions();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics session opened here is closed in onPause, so the two calls need to stay
        // paired.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @TargetApi(23)
    private void getPermissions() {
        // Runtime permissions exist only from API 23; on older devices the device ID is read
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> names = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                names.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (names.size() > 0) {
                String[] arr = names.toArray(new String[names.size()]);
                // The answer arrives later in onRequestPermissionsResult, which reads the device
                // ID when granted.
                requestPermissions(arr, 0x7f);
            } else {
                gotoAlbum();
            }
        } else {
            gotoAlbum();
        }
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isOk = true;
        // A single denial marks the whole request failed; an empty result array leaves isOk true.
        for (int i = 0; i < grantResults.length; i++) {//只要用户选择了不允许，就会返回-1
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                isOk = false;
            }
        }
        // The request code is not compared, so every permission result is handled this way.
        if (isOk) {//没有弹窗或者已经允许
            gotoAlbum();
        } else {
            // Login still works after a denial; only the device code stays unread.
            SCToastUtil.showToast(context, "使用手机设备号需开通此权限");

        }
    }

    private void gotoAlbum() {
        // Guards paths that arrive here without a confirmed grant, such as an empty result array.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
            return;
        }
        deviceCode = tm.getDeviceId();
    }

    private boolean validateInput() {
        // Only emptiness is checked, so whitespace passes; the name is checked first, so with both
        // fields empty only the account prompt shows.
        if (mUserNameEdit.getText().toString().length() == 0) {
            SCToastUtil.showToast(this, "请输入帐号");
            return false;
        } else if (mPassWordEdit.getText().toString().length() == 0) {
            SCToastUtil.showToast(this, "请输入密码");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is compared, so any activity started for result that returns 10
        // leads to HomeActivity; RegisterActivity is the one launched this way in onViewClicked.
        if (resultCode == 10) {
            startActivity(new Intent(context, HomeActivity.class));
            finish();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN counts, so the matching UP of one press is not seen as a second press.
        // Example: a press at 10000 ms shows the hint and sets exitTime; a press at 11500 ms (1500
        // ≤ 2000) exits, while one at 12500 ms shows the hint again.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                System.exit(0);
            }
            // Returning true consumes the back key, so default back handling never finishes the
            // activity.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    @OnClick({R.id.forget_password, R.id.login, R.id.login_name_clear,
            R.id.login_password_clear, R.id.register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_name_clear:
                mUserNameEdit.setText("");
                mUserNameEdit.requestFocus();
                // Assigning imm here is what later lets the login branch hide the keyboard.
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mUserNameEdit, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.login_password_clear:
                mPassWordEdit.setText("");
                mPassWordEdit.requestFocus();
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mPassWordEdit, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.register:
                // Request code 10; onActivityResult acts on a result code of 10 coming back.
                startActivityForResult(new Intent(context, RegisterActivity.class), 10);
                break;
            case R.id.login:
                if (imm != null) {
                    imm.hideSoftInputFromWindow(mUserNameEdit.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(mPassWordEdit.getWindowToken(), 0);

                }
                closeImplicit(mUserNameEdit);
                closeImplicit(mPassWordEdit);
                // Leaves onViewClicked without sending anything when either field is empty.
                if (!validateInput()) {
                    return;
                }

                ShoploginApi shoploginApi = new ShoploginApi(new HttpOnNextListener<UserInfo>() {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        // Name and password are saved only after the server accepts them, and
                        // onCreate prefills these values next time.
                        PreferenceUtil.saveStringValue(context, "loginName", mUserNameEdit.getText().toString());
                        PreferenceUtil.saveStringValue(context, "loginPassword", mPassWordEdit.getText().toString());
                        PreferenceUtil.saveStringValue(context, "newUserId", "" + userInfo.getId());
                        PreferenceUtil.saveStringValue(context, "sessionId", userInfo.getSessionId());
                        // The shop id goes under "newShopId" as a long and, further down, under
                        // the GlobalConstant key as an int.
                        PreferenceUtil.saveLongValue(context, "newShopId", userInfo.getShopId());
                        UserDbManager.getInstance(context).saveUserInfo(userInfo);
                        // the older layer (api/request, legacy screens) reads the same login here
                        ShopInfo shop = new ShopInfo();
                        shop.id = userInfo.getShopId();
                        ShopInfoManager.setShopInfo(shop);
                        UserInfoManager.setUserInfo(new com.mellavo.manager.model.UserInfo(userInfo.getId(), userInfo.getUserName(),
                                userInfo.getPassword(), userInfo.getSessionId(), userInfo.getRegistTime(), userInfo.getMoney(), shop));
                        PreferenceUtil.saveStringValue(context, GlobalConstant.PREFERENCE_KEY_SESSIONID, userInfo.getSessionId());
                        PreferenceUtil.saveIntValue(context, GlobalConstant.PREFERENCE_KEY_USERID, userInfo.getId());
                        PreferenceUtil.saveIntValue(context, GlobalConstant.PREFERENCE_KEY_SHOPID, userInfo.getShopId());
                        // HomeActivity starts only after every store above is written, and finish
                        // removes the login screen from the back stack.
                        startActivity(new Intent(context, HomeActivity.class));
                        finish();
                    }
                }, this);

                shoploginApi.setUserName(mUserNameEdit.getText().toString());
                shoploginApi.setPassword(mPassWordEdit.getText().toString());
                shoploginApi.setDeviceType("1");
                // Still at its initial value if the permission answer has not arrived yet, since
                // that answer is asynchronous.
                shoploginApi.setDeviceCode(deviceCode);
                shoploginApi.setChannelId(PreferenceUtil.readStringValue(context, "channelId"));
                // The request runs asynchronously; this method returns at once and onNext runs
                // later when the call succeeds.
                HttpManager.getInstance().doHttpDeal(shoploginApi);
                break;
            case R.id.forget_password:
                Intent intent = new Intent(context, RegisterActivity.class);
                // isFind set to true makes the same RegisterActivity serve password recovery; it
                // is started without a result, so onActivityResult never sees it.
                intent.putExtra("isFind", true);
                startActivity(intent);
                break;
        }
    }
}
