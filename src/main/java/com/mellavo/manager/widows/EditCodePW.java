package com.mellavo.manager.widows;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.http.HttpWFManager;
import com.mellavo.manager.http.entry.ImageCaptcha;
import com.mellavo.manager.http.entry.api.FindImageCaptchaApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.utils.ViewHolder;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * Picture-captcha step before an SMS code is sent. The popup fetches a captcha, shows its picture
 * (a tap on the picture fetches a new one) and takes the code typed for it. "sure" hands the
 * captcha (for its token) and the typed code to captchaBack and closes the popup.
 */
public class EditCodePW extends PopupWindow {

    public interface CallBackEdit {
        void captchaBack(ImageCaptcha imageCaptcha, String code);
    }

    private RxAppCompatActivity context;
    private ImageView captchaImage;
    /**
     * Null until the first captcha arrives; "sure" refuses to go on without it.
     */
    private ImageCaptcha imageCaptcha;

    public EditCodePW(final RxAppCompatActivity context, View parent, final CallBackEdit callBack) {
        this.context = context;
        View view = View.inflate(context, R.layout.pws_edit_code, null);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.CENTER, 0, 0);
        update();

        captchaImage = ViewHolder.get(view, R.id.captcha_image);
        final EditText captchaCode = ViewHolder.get(view, R.id.captcha_code);

        captchaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captchaCode.setText("");
                findImageCaptcha();
            }
        });

        ViewHolder.get(view, R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = captchaCode.getText().toString().trim();
                if (imageCaptcha == null) {
                    SCToastUtil.showToast(context, "图片验证码加载中，请稍候");
                    return;
                }
                // Same rule as the other registration screen: 1 to 4 characters.
                if (code.length() == 0 || code.length() > 4) {
                    SCToastUtil.showToast(context, "请输入4位有效数字的验证码");
                    return;
                }
                dismiss();
                if (callBack != null) {
                    callBack.captchaBack(imageCaptcha, code);
                }
            }
        });

        ViewHolder.get(view, R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findImageCaptcha();
    }

    /**
     * The captcha is asked of the WF service, the one WfRegisterActivity then sends the token and
     * code to for the SMS.
     */
    private void findImageCaptcha() {
        FindImageCaptchaApi api = new FindImageCaptchaApi(new HttpOnNextListener<ImageCaptcha>() {
            @Override
            public void onNext(ImageCaptcha data) {
                imageCaptcha = data;
                Glide.with(context).load(data.getImageCaptchaUrl()).into(captchaImage);
            }
        }, context);
        HttpWFManager.getInstance().doHttpDeal(api);
    }
}
