/*
 * Runs one screen in two modes, chosen by the boolean "isFind" intent extra: registration (name,
 * password, phone, SMS code, agreement) and password recovery (name plus image captcha). onCreate
 * shows or hides the rows for the mode and fetches an image captcha. The token from that captcha
 * is kept in imageCaptcha and must be present before an SMS-code or recovery request is sent; if
 * it is missing, the request is not sent and a new captcha is fetched instead. A successful
 * registration calls login, which saves the session data, sets result 10 and finishes. A
 * wrong-captcha error from the server refreshes the image so the old token is not reused.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.application.WDApplication;
import com.mellavo.manager.db.UserDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.ImageCaptcha;
import com.mellavo.manager.http.entry.UserInfo;
import com.mellavo.manager.http.entry.api.FindImageCaptchaApi;
import com.mellavo.manager.http.entry.api.FindPassWordApi;
import com.mellavo.manager.http.entry.api.GetCaptchaApi;
import com.mellavo.manager.http.entry.api.ShopRegistApi;
import com.mellavo.manager.http.entry.api.ShoploginApi;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.PreferenceUtil;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.views.TimeButton;
import com.umeng.analytics.MobclickAgent;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.register_name)
    EditText mUserNameField;
    @Bind(R.id.register_password)
    EditText mPasswordField;
    @Bind(R.id.register_phone)
    EditText mMobileField;
    @Bind(R.id.register_code)
    EditText mCodeField;
    @Bind(R.id.phone_code)
    TimeButton timeBtn;
    @Bind(R.id.checkbox)
    TextView check;
    @Bind(R.id.image_number)
    EditText imageNumber;
    @Bind(R.id.captcha)
    ImageView captcha;
    @Bind(R.id.phone_relative)
    RelativeLayout phoneRelative;
    @Bind(R.id.pass_relative)
    RelativeLayout passRelative;
    @Bind(R.id.code_relative)
    RelativeLayout codeRelative;
    @Bind(R.id.rule_linear)
    LinearLayout ruleLinear;
    @Bind(R.id.line)
    TextView line;
    @Bind(R.id.register)
    TextView register;

    /**
     * Read once in onCreate. It decides which rows are visible, which branch the register button
     * takes, and whether timeBtn's lifecycle calls are made.
     */
    private boolean isFind = false;
    /**
     * Stays null until the first captcha response arrives, and is replaced on every refetch, so
     * the typed code must match the most recent image.
     */
    private ImageCaptcha imageCaptcha;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_register);
        ButterKnife.bind(this);

        // With no extra the default false selects registration mode.
        isFind = getIntent().getBooleanExtra("isFind", false);
        title.setText(isFind ? "找回密码" : "用户注册");
        register.setText(isFind ? "确认" : "注册并登录");
        // Recovery mode hides the phone, password, SMS-code and agreement rows and the divider,
        // leaving only the username and image-captcha inputs.
        phoneRelative.setVisibility(isFind ? View.GONE : View.VISIBLE);
        passRelative.setVisibility(isFind ? View.GONE : View.VISIBLE);
        codeRelative.setVisibility(isFind ? View.GONE : View.VISIBLE);
        ruleLinear.setVisibility(isFind ? View.GONE : View.VISIBLE);
        line.setVisibility(isFind ? View.GONE : View.VISIBLE);
        // timeBtn is set up only in registration mode; onDestroy uses the same guard so both calls
        // stay paired.
        if (!isFind) {
            timeBtn.onCreate(savedInstanceState);
            // The length 60 * 1000 = 60000 ms, which with the 1000 ms tick scheduled in getCode
            // gives a 60-second countdown.
            timeBtn.setTextAfter("秒后重新获取").setTextBefore("点击获取验证码").setLenght(60 * 1000);
        }
        // The agreement starts ticked; unticking it makes validateInput reject registration.
        check.setSelected(true);
        // Both modes need a captcha token, so one is fetched right away.
        FindImageCaptchaApi();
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!isFind) {
            timeBtn.onDestroy();
        }
    }

    private void FindImageCaptchaApi() {
        // Only success is handled here; until a response arrives, imageCaptcha keeps its earlier
        // value, which is null on first load.
        FindImageCaptchaApi imageCaptchaApi = new FindImageCaptchaApi(new HttpOnNextListener<ImageCaptcha>() {
            @Override
            public void onNext(ImageCaptcha data) {
                imageCaptcha = data;
                Glide.with(RegisterActivity.this).load(imageCaptcha.getImageCaptchaUrl()).into(captcha);
            }

        }, this);
        HttpManager.getInstance().doHttpDeal(imageCaptchaApi);
    }

    //获取验证码
    private void getCode() {
        // Without a token the SMS request cannot be sent, so this tap only fetches a captcha and
        // the user must tap again.
        if (imageCaptcha == null) {
            FindImageCaptchaApi();
            return;
        }
        GetCaptchaApi getCaptchaApi = new GetCaptchaApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "短信发送成功，请注意查看信息！");
                // On success the button starts its countdown and is disabled for it. If time still
                // holds the 60000 set in onCreate, the label reads 60 followed by the after-text.
                timeBtn.initTimer();
                timeBtn.setText(timeBtn.time / 1000
                        + timeBtn.textafter);
                timeBtn.setEnabled(false);
                timeBtn.t.schedule(timeBtn.tt, 0, 1000);
            }

            @Override
            public void onError(Throwable e) {
                // NO_DATA is taken to mean the phone number was rejected. An ERROR whose message
                // equals the server's wrong-captcha text triggers a new image. Other failures show
                // nothing here.
                if (e instanceof HttpTimeException) {
                    HttpTimeException httpTimeException = (HttpTimeException) e;
                    if (httpTimeException.getCode() == HttpTimeException.NO_DATA) {
                        SCToastUtil.showToast(context, "短信发送失败，请检测您的手机号是否正确！");
                    } else if (httpTimeException.getCode() == HttpTimeException.ERROR && TextUtils.equals(e.getMessage(), "验证码错误")) {
                        FindImageCaptchaApi();
                    }
                }
            }
        }, this);
        // The phone number, the captcha token and the typed captcha code are sent together; the
        // server checks the code against the token.
        getCaptchaApi.setMobile(mMobileField.getText().toString());
        getCaptchaApi.setImageCaptchaToken(imageCaptcha.getImageCaptchaToken());
        getCaptchaApi.setImageCaptchaCode(imageNumber.getText().toString());
        HttpManager.getInstance().doHttpDeal(getCaptchaApi);
    }

    //    判断用户输入信息
    private boolean validateInput() {

        // Checks run in a fixed order and stop at the first failure, so only one toast shows. For
        // example, an empty password together with a bad phone shows only the password message.
        if (mUserNameField.getText().toString().length() == 0) {
            SCToastUtil.showToast(this, "请输入用户名");
            return false;
        } else if (mPasswordField.getText().toString().length() == 0) {
            SCToastUtil.showToast(this, "请输入密码");
            return false;
        } else if (!mMobileField.getText().toString().matches(WDApplication.PHONE_NUMBER_REG)) {
            SCToastUtil.showToast(this, "请输入手机号");
            return false;
        } else if (imageNumber.getText().toString().length() == 0 || imageNumber.getText().toString().length() > 4) {
            SCToastUtil.showToast(context, "请输入4位有效数字的验证码");
            return false;
        } else if (mCodeField.getText().toString().length() == 0) {
            SCToastUtil.showToast(this, "请输入校验码");
            return false;
        } else if (!check.isSelected()) {
            SCToastUtil.showToast(this, "请勾选《微店用户注册协议》");
            return false;
        }
        return true;
    }

    //    登录
    private void login() {

        // Logs in with the name and password just registered. On success it saves the credentials,
        // user id, session id and shop id, stores the user record, returns result code 10 to the
        // caller and closes the screen.
        ShoploginApi loginApi = new ShoploginApi(new HttpOnNextListener<UserInfo>() {
            @Override
            public void onNext(UserInfo data) {
                PreferenceUtil.saveStringValue(context, "loginName", mUserNameField.getText().toString());
                PreferenceUtil.saveStringValue(context, "loginPassword", mPasswordField.getText().toString());
                PreferenceUtil.saveStringValue(context, "newUserId", data.getId() + "");
                PreferenceUtil.saveStringValue(context, "sessionId", data.getSessionId());
                PreferenceUtil.saveLongValue(context, "newShopId", data.getShopId());
                UserDbManager.getInstance(context).saveUserInfo(data);

                setResult(10);
                finish();
            }
        }, this);
        loginApi.setUserName(mUserNameField.getText().toString());
        loginApi.setPassword(mPasswordField.getText().toString());
        loginApi.setDeviceType("1");
        // The device code and channel id are read from preferences, so they are whatever was
        // stored there earlier, possibly nothing.
        loginApi.setDeviceCode(PreferenceUtil.readStringValue(context, "deviceCode"));
        loginApi.setChannelId(PreferenceUtil.readStringValue(context, "channelId"));
        HttpManager.getInstance().doHttpDeal(loginApi);
    }

    /**
     * One handler serves all seven clickable views; the binder routes each click here, and the
     * view id picks the action.
     */
    @OnClick({R.id.header_back, R.id.register_name_clear, R.id.register, R.id.phone_code, R.id.xieyi, R.id.checkbox, R.id.captcha})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.register_name_clear:
                mUserNameField.setText("");
                break;
            case R.id.checkbox:
                check.setSelected(!check.isSelected());
                break;
            case R.id.register:
                // Recovery mode checks only the username and the captcha length, because the other
                // inputs are hidden.
                if (isFind) {
                    if (mUserNameField.getText().toString().length() == 0) {
                        SCToastUtil.showToast(this, "请输入用户名");
                    } else if (imageNumber.getText().toString().length() == 0 || imageNumber.getText().toString().length() > 4) {
                        SCToastUtil.showToast(context, "请输入4位有效数字的验证码");
                    } else {
                        FindPassWordApi();
                    }
                } else {
                    // validateInput has already shown its own toast, so break just skips the
                    // request.
                    if (!validateInput()) {
                        break;
                    }
                    // Only success is handled: registration leads straight to login. The image
                    // captcha is not sent with the registration, only the name, password, mobile
                    // and SMS code.
                    ShopRegistApi shopRegistApi = new ShopRegistApi(new HttpOnNextListener() {
                        @Override
                        public void onNext(Object data) {
                            login();
                        }
                    }, this);
                    shopRegistApi.setUserName(mUserNameField.getText().toString());
                    shopRegistApi.setPassword(mPasswordField.getText().toString());
                    shopRegistApi.setMobile(mMobileField.getText().toString());
                    shopRegistApi.setCode(mCodeField.getText().toString());
                    HttpManager.getInstance().doHttpDeal(shopRegistApi);
                }
                break;
            case R.id.phone_code:
                // The phone must be non-empty and match PHONE_NUMBER_REG, and the captcha field
                // must hold 1 to 4 characters, before getCode runs.
                String mobile = mMobileField.getText().toString();
                if (mobile.equals("")) {
                    SCToastUtil.showToast(context, "请填写手机号");
                    break;
                } else if (!mobile.matches(WDApplication.PHONE_NUMBER_REG)) {
                    SCToastUtil.showToast(context, "手机号格式错误");
                    break;
                } else if (imageNumber.getText().toString().length() == 0 || imageNumber.getText().toString().length() > 4) {
                    SCToastUtil.showToast(context, "请输入4位有效数字的验证码");
                    break;
                } else {
                    getCode();
                }
                break;
            case R.id.xieyi:
                // Opens the agreement page in WebActivity, passing its title and address as
                // extras.
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("webTitle", "微店注册协议");
                intent.putExtra("webUrl", "http://shop.example/reg_protocol.html");
                startActivity(intent);
                break;
            case R.id.captcha:
                // Tapping the image fetches a new captcha, replacing both the picture and the
                // stored token.
                FindImageCaptchaApi();
                break;
        }
    }

    private void FindPassWordApi() {
        // Uses the same guard as getCode: with no token, fetch a captcha instead of submitting.
        if (imageCaptcha == null) {
            FindImageCaptchaApi();
            return;
        }
        // On success a toast says the password will be sent to the registered phone, and the
        // screen closes. A wrong-captcha error refreshes the image; other errors are ignored.
        FindPassWordApi passWordApi = new FindPassWordApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "已提交，密码将发送到您的注册手机 ！");
                finish();
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof HttpTimeException) {
                    HttpTimeException httpTimeException = (HttpTimeException) e;
                    if (httpTimeException.getCode() == HttpTimeException.ERROR && TextUtils.equals(e.getMessage(), "验证码错误")) {
                        FindImageCaptchaApi();
                    }
                }
            }
        }, this);
        passWordApi.setUserName(mUserNameField.getText().toString());
        passWordApi.setImageCaptchaToken(imageCaptcha.getImageCaptchaToken());
        passWordApi.setImageCaptchaCode(imageNumber.getText().toString());
        HttpManager.getInstance().doHttpDeal(passWordApi);
    }
}
