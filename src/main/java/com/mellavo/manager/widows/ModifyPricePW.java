/*
 * Shows a full-screen dialog that asks for a price, checks it, and hands the accepted text to
 * CallBack.back before dismissing. Nothing is passed back when the input fails a check, and the
 * window then stays open.
 */
package com.mellavo.manager.widows;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.application.WDApplication;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.utils.ViewHolder;

/**
 * 单个商品修改
 */

public class ModifyPricePW extends PopupWindow {

    /**
     * The window is displayed as part of construction. callBack may be null, in which case sure
     * only validates and closes.
     */
    public ModifyPricePW(final Activity context, final View parent, final CallBack callBack) {
        View view = View.inflate(context, R.layout.pws_edit_text, null);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_ins);
        view.startAnimation(animation);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的背景
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.RIGHT, 0, 0);
        update();
        final EditText dialogMsg = ViewHolder.get(view, R.id.dialog_msg);
        dialogMsg.setHint("请输入金额（0.01元）");
        // 限制只能输入浮点数
        dialogMsg.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        TextView sure = ViewHolder.get(view, R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field or the exact text 0 is rejected here; other zero forms such
                // as 0.00 move on to the PRICE_REG check.
                if (dialogMsg.getText().length() == 0 || "0".equals(dialogMsg.getText().toString())) {
                    SCToastUtil.showToast(context, "请输入您的总价");
                    return;
                }

                // PRICE_REG is defined in WDApplication, and matches requires the whole text to
                // fit it, not just a part of it.
                if (!dialogMsg.getText().toString().matches(WDApplication.PRICE_REG)) {
                    SCToastUtil.showToast(context, "金额精确到小数点后2位");
                    return;
                }
                if (callBack != null) {
                    // The price goes back as the raw string, so the caller does any numeric
                    // conversion.
                    callBack.back(dialogMsg.getText().toString());
                }
                ModifyPricePW.this.dismiss();

            }
        });

        ViewHolder.get(view, R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes without calling back.
                ModifyPricePW.this.dismiss();
            }
        });

    }


    public interface CallBack {
        void back(String price);
    }


}
