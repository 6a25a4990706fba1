/*
 * Registers a new account or resets a forgotten password by SMS code, depending on the isFind
 * intent extra, then logs the user in. The code button checks the phone number and opens
 * EditCodePW for an image captcha. Its callback stores the captcha and requests the SMS for the
 * current mode, and success starts the TimeButton countdown. The submit button checks phone, code
 * and password, then calls regist or findPassWordWF. Either success chains into wfShoplogin, which
 * saves credentials and session values, sets result 10 and finishes.
 */
package com.mellavo.manager.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.application.WDApplication;
import com.mellavo.manager.db.UserDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.HttpWFManager;
import com.mellavo.manager.http.entry.ImageCaptcha;
import com.mellavo.manager.http.entry.UserInfo;
import com.mellavo.manager.http.entry.api.findPassCaptchaApi;
import com.mellavo.manager.http.entry.api.findPassWordWFApi;
import com.mellavo.manager.http.entry.api.registApi;
import com.mellavo.manager.http.entry.api.registCaptchaApi;
import com.mellavo.manager.http.entry.api.wfShoploginApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.PreferenceUtil;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.views.TimeButton;
import com.mellavo.manager.widows.EditCodePW;
import com.umeng.analytics.MobclickAgent;

public class WfRegisterActivity extends BaseActivity {

    /**
     * Read once in onCreate; picks the button label, which captcha request is sent and which
     * submit request is sent.
     */
    private boolean isFind = false;
    private String loginName = "";
    /**
     * Assigned only by the EditCodePW callback, just before registCaptcha or findPassCaptcha reads
     * its token, so those methods depend on that order.
     */
    private ImageCaptcha imageCaptcha;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_wf_register);
        ButterKnife.bind(this);

        isFind = getIntent().getBooleanExtra("isFind", false);
        // May be null when the caller passes no extra, hence the null check before using its
        // length.
        loginName = getIntent().getStringExtra("loginName");
        ViewGroup.LayoutParams params = ivBg.getLayoutParams();
        // Keeps the background at a 9:16 portrait ratio of the width W, e.g. W = 1080 gives a
        // height of 1920.
        params.height = (int) (W * 16 / 9.0f);
        params.width = W;
        ivBg.setLayoutParams(params);
        tvRegister.setText(isFind ? "修改密码并登录" : "注册并登录");
        timeBtn.onCreate(savedInstanceState);
        // Length is 30 * 6 * 1000 = 180000; the countdown text divides time by 1000 to show
        // seconds, so this is a three-minute wait.
        timeBtn.setTextAfter("S重新发送").setTextBefore("发送短信验证码").setLenght(30 * 6 * 1000);
        edName.setText(loginName);
        // Places the cursor after the prefilled name so typing continues from its end.
        if (loginName != null && loginName.length() > 0)
            edName.setSelection(loginName.length());
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void onDestroy() {
        super.onDestroy();
        timeBtn.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back hides the keyboard before finishing; other keys return false and are not consumed
        // here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hintKeyBoard();
            finish();
            return true;
        }
        return false;
    }


    @OnClick({R.id.iv_close, R.id.phone_code, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                hintKeyBoard();
                finish();
                break;
            case R.id.phone_code:
                String telString = edName.getText().toString();
                // The empty case is checked before the regex so it gets its own message instead of
                // the format error.
                if (telString.equals("")) {
                    SCToastUtil.showToast(context, "请填写手机号");
                    return;
                }

                if (!telString.matches(WDApplication.PHONE_NUMBER_REG)) {
                    SCToastUtil.showToast(context, "手机号格式错误");
                    return;
                }
                // No SMS is requested here; the request waits for the user to complete the image
                // captcha, and the entered captcha arrives as token.
                new EditCodePW(WfRegisterActivity.this, ivBg, new EditCodePW.CallBackEdit() {
                    @Override
                    public void captchaBack(ImageCaptcha imageCaptcha1, String token) {
                        imageCaptcha = imageCaptcha1;
                        if (isFind) {
                            findPassCaptcha(token);
                        } else {
                            registCaptcha(token);
                        }
                    }
                });

                break;
            case R.id.tv_register:
                String userName = edName.getText().toString();
                if (userName.equals("")) {
                    SCToastUtil.showToast(context, "请填写手机号");
                    return;
                }
                if (!userName.matches(WDApplication.PHONE_NUMBER_REG)) {
                    SCToastUtil.showToast(context, "手机号格式错误");
                    return;
                }
                // Only length is checked: "12345" is rejected, while any six or more characters
                // pass to the server.
                if (edCode.getText().toString().length() < 6) {
                    SCToastUtil.showToast(this, "请输入短信验证码");
                    return;
                }
                if (edPass.getText().toString().length() < 6) {
                    SCToastUtil.showToast(this, "请输入至少6位有效密码");
                    return;
                }
                // Same phone checks as the code button; the mode flag then chooses between the two
                // submit requests.
                if (isFind) {
                    findPassWordWF();
                } else {
                    regist();
                }
                break;
        }
    }

    @Bind(R.id.iv_bg)
    ImageView ivBg;
    @Bind(R.id.ed_name)
    EditText edName;
    @Bind(R.id.ed_code)
    EditText edCode;
    @Bind(R.id.ed_pass)
    EditText edPass;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.phone_code)
    TimeButton timeBtn;

    /**
     * 注册获取验证码
     */
    private void registCaptcha(String token) {
        // onNext runs only when the server accepts the request, so the countdown starts only after
        // a successful send.
        registCaptchaApi api = new registCaptchaApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "短信发送成功，请注意查看信息！");
                // initTimer comes first because t and tt are used right after it. The label then
                // shows the full time in seconds, the button is disabled, and tt runs every 1000
                // ms with no initial delay.
                timeBtn.initTimer();
                timeBtn.setText(timeBtn.time / 1000 + timeBtn.textafter);
                timeBtn.setEnabled(false);
                timeBtn.t.schedule(timeBtn.tt, 0, 1000);
            }
        }, this).setUserName(edName.getText().toString().trim())
                .setImageCaptchaCode(token).setImageCaptchaToken(imageCaptcha.getImageCaptchaToken());
        HttpWFManager.getInstance().doHttpDeal(api);
    }

    /**
     * 找回密码 获取验证码
     */
    private void findPassCaptcha(String token) {
        // Same as registCaptcha except for the request type, so the countdown code in both must be
        // kept in step.
        findPassCaptchaApi api = new findPassCaptchaApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "短信发送成功，请注意查看信息！");
                timeBtn.initTimer();
                timeBtn.setText(timeBtn.time / 1000 + timeBtn.textafter);
                timeBtn.setEnabled(false);
                timeBtn.t.schedule(timeBtn.tt, 0, 1000);
            }
        }, this).setUserName(edName.getText().toString().trim())
                .setImageCaptchaCode(token).setImageCaptchaToken(imageCaptcha.getImageCaptchaToken());
        HttpWFManager.getInstance().doHttpDeal(api);
    }

    /**
     * 注册
     */
    private void regist() {
        // On success it logs in straight away with the same phone and password, so the user never
        // types them again.
        registApi registApi = new registApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(WfRegisterActivity.this, "注册成功");
                wfShoplogin();
            }
        }, this).setUserName(edName.getText().toString()).setCaptcha(edCode.getText().toString()).setPassWord(edPass.getText().toString());
        HttpWFManager.getInstance().doHttpDeal(registApi);
    }

    /**
     * 通过短信验证码自定义找回密码
     */
    private void findPassWordWF() {
        // Sends the SMS code and the new password; success also leads to wfShoplogin, here with
        // the new password.
        findPassWordWFApi api = new findPassWordWFApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(WfRegisterActivity.this, "密码修改成功");
                wfShoplogin();
            }
        }, this).setUserName(edName.getText().toString()).setCaptcha(edCode.getText().toString()).setPassWord(edPass.getText().toString());
        HttpWFManager.getInstance().doHttpDeal(api);
    }

    /**
     * 登陆接口
     */
    private void wfShoplogin() {
        // On login success, stores phone, password, ids and both session ids in preferences, sets
        // isWFAccount to 1, and saves the user to the database. It then sets result 10 for the
        // caller and closes the screen.
        wfShoploginApi api = new wfShoploginApi(new HttpOnNextListener<UserInfo>() {
            @Override
            public void onNext(UserInfo o) {
                PreferenceUtil.saveStringValue(context, "loginPhone", edName.getText().toString());
                PreferenceUtil.saveStringValue(context, "loginPassword", edPass.getText().toString());
                PreferenceUtil.saveStringValue(context, "newUserId", o.getId() + "");
                PreferenceUtil.saveStringValue(context, "sessionId", o.getSessionId());
                PreferenceUtil.saveLongValue(context, "wfUserId", o.getWfUserId());
                PreferenceUtil.saveStringValue(context, "wfSessionId", o.getWfSessionId());
                PreferenceUtil.saveLongValue(context, "newShopId", o.getShopId());
                PreferenceUtil.saveIntValue(context, "isWFAccount", 1);
                UserDbManager.getInstance(context).saveUserInfo(o);
                setResult(10);
                finish();
            }
        }, this);

        api.setUserName(edName.getText().toString());
        api.setPassword(edPass.getText().toString());
        // deviceCode and channelId are read from preferences and sent as stored.
        api.setDeviceType("1");
        api.setDeviceCode(PreferenceUtil.readStringValue(context, "deviceCode"));
        api.setChannelId(PreferenceUtil.readStringValue(context, "channelId"));
        // Login goes through HttpManager, while the captcha, register and reset requests use
        // HttpWFManager.
        HttpManager.getInstance().doHttpDeal(api);
    }
}
