/*
 * Full-screen popup that asks the user to confirm buying a template and shows itself as soon as it
 * is constructed. The message is built from the TemplateType's price and name. The confirm button
 * runs the optional BuyCallBack and then dismisses, and the cancel button only dismisses.
 */
package com.mellavo.manager.widows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.http.entry.TemplateType;
import com.mellavo.manager.utils.ViewHolder;

public class BuyTemplatePW extends PopupWindow {

    public BuyTemplatePW(Context context, View parent, TemplateType type, String templateName, final BuyCallBack callBack) {
        View view = View.inflate(context, R.layout.pws_buy_template, null);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_ins);
        view.startAnimation(animation);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background, together with the focusable and outside-touchable settings, lets
        // touches outside the popup and the back key dismiss it.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        this.showAtLocation(parent, Gravity.RIGHT, 0, 0);
        this.update();
        TextView title = ViewHolder.get(view, R.id.dialog_title);
        title.setText("购买【" + templateName + "】模板");
        TextView msg = ViewHolder.get(view, R.id.dialog_message);
        title.setText(templateName);
        // With a price of 9.9 and a name X, this reads 即将花费9.9元购买该模板X。
        msg.setText("即将花费" + type.getPrice() + "元购买该模板" + type.getName() + "。");
        ViewHolder.get(view, R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callBack is allowed; the popup still closes.
                if (callBack != null) {
                    callBack.back();
                }
                BuyTemplatePW.this.dismiss();

            }
        });
        ViewHolder.get(view, R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuyTemplatePW.this.dismiss();
            }
        });
    }

    /**
     * back() runs when the user confirms, just before the popup closes.
     */
    public interface BuyCallBack {
        void back();
    }

}
