/*
 * Password-change screen. It shows the stored user name and checks the old, new and confirm fields
 * locally against the password saved in preferences. Only after that does it send the change
 * request. On success the saved password is replaced by the new one, so the next check compares
 * against it.
 */
package com.mellavo.manager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.db.UserDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.UserInfo;
import com.mellavo.manager.http.entry.api.EditPassWordApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.PreferenceUtil;
import com.mellavo.manager.utils.SCToastUtil;
import com.umeng.analytics.MobclickAgent;

public class PasswordActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;
    @Bind(R.id.user_name)
    TextView mNameField;
    @Bind(R.id.password_old)
    EditText mOldField;
    @Bind(R.id.password_new)
    EditText mNewField;
    @Bind(R.id.password_confirm)
    EditText mConfirmField;

    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_password);
        ButterKnife.bind(this);

        title.setText("修改密码");
        right.setText("保存");

        userInfo = UserDbManager.getInstance(context).getUserInfo(userId);
        mNameField.setText(userInfo.getUserName());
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
     * Checks run in a fixed order and stop at the first failure, which shows a toast. The order
     * is: old not empty, old equal to the saved loginPassword, new different from old, new not
     * empty, confirm not empty, and new equal to confirm.
     */
    private boolean validateInput() {
        if (mOldField.getText().toString().length() == 0) {
            SCToastUtil.showToast(PasswordActivity.this, "请输入原密码");
            return false;
        } else {
            if (!mOldField.getText().toString().equals(PreferenceUtil.readStringValue(context, "loginPassword"))) {
                SCToastUtil.showToast(PasswordActivity.this, "原密码错误");
                return false;
            } else {
                // Old is non-empty at this point, so an empty new value never matches it and falls
                // through to the empty-new check below.
                if (mOldField.getText().toString().equals(mNewField.getText().toString())) {
                    SCToastUtil.showToast(PasswordActivity.this, "新密码和原密码相同，不用修改");
                    return false;
                }

            }
        }

        if (mNewField.getText().toString().length() == 0) {
            SCToastUtil.showToast(PasswordActivity.this, "请输入新密码");
            return false;
        } else {
            if (mConfirmField.getText().toString().length() == 0) {
                SCToastUtil.showToast(PasswordActivity.this, "请输入确认密码");
                return false;
            } else {
                if (!mNewField.getText().toString().equals(mConfirmField.getText().toString())) {
                    SCToastUtil.showToast(PasswordActivity.this, "确认密码不一致");
                    return false;
                }
            }
        }

        return true;
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // Invalid input leaves the screen open with the toast from validateInput and sends
                // no request.
                if (!validateInput())
                    return;

                EditPassWordApi editPassWordApi = new EditPassWordApi(new HttpOnNextListener() {

                    @Override
                    public void onNext(Object result) {
                        // Runs only once the response reaches onNext, so a request that never gets
                        // there leaves the saved password as it was.
                        PreferenceUtil.saveStringValue(context, "loginPassword", mNewField.getText().toString());
                        SCToastUtil.showToast(context, "修改成功 !");
                        finish();
                    }

                }, PasswordActivity.this);

                editPassWordApi.setUserId(userId);
                editPassWordApi.setSessionId(sessionId);
                // The request carries both the old and the new password exactly as typed.
                editPassWordApi.setPassword(mOldField.getText().toString());
                editPassWordApi.setNewPassword(mNewField.getText().toString());
                HttpManager.getInstance().doHttpDeal(editPassWordApi);
                break;
        }
    }

}
