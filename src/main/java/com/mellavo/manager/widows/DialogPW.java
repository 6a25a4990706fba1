/*
 * Full-screen message popup whose behavior is chosen by comparing the title string. It shows the
 * message and the confirm text, and for "提现金额说明" it hides the cancel button and the line view. On
 * confirm it opens PriceDetailsActivity with isFrozen set for "待确认金额说明", or AuthenActivity with
 * the ShopRank for "实名认证", and any other title just closes. The title itself is not put into any
 * view here.
 */
package com.mellavo.manager.widows;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.activity.AuthenActivity;
import com.mellavo.manager.activity.PriceDetailsActivity;
import com.mellavo.manager.http.entry.ShopRank;
import com.mellavo.manager.utils.ViewHolder;

public class DialogPW extends PopupWindow {

    public DialogPW(Activity context, View parent, String title, String message, String btnText, String cancleText, ShopRank shopRank) {

        View view = View.inflate(context, R.layout.pws_dialog, null);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_ins);
        view.startAnimation(animation);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        this.showAtLocation(parent, Gravity.RIGHT, 0, 0);
        this.update();

        TextView msg = ViewHolder.get(view, R.id.dialog_message);
        TextView sure = ViewHolder.get(view, R.id.sure);
        TextView line = ViewHolder.get(view, R.id.line);
        TextView cancle = ViewHolder.get(view, R.id.cancle);

        msg.setText(message);
        sure.setText(btnText);
        // title must be non-null, because equals is called on it both here and in the click
        // handler.
        if (title.equals("提现金额说明")) {
            line.setVisibility(View.GONE);
            cancle.setVisibility(View.GONE);
        }
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (title.equals("待确认金额说明")) {
                    Intent intent = new Intent(context, PriceDetailsActivity.class);
                    intent.putExtra("isFrozen", true);
                    context.startActivity(intent);

                } else if (title.equals("实名认证")) {
                    Intent intent = new Intent(context, AuthenActivity.class);
                    // The ShopRank object travels as an intent extra, so its type must be
                    // Serializable or Parcelable for this putExtra call to compile.
                    intent.putExtra("shopRank", shopRank);
                    context.startActivity(intent);
                }

                // The popup closes on every confirm, after any activity has been started.
                DialogPW.this.dismiss();
            }
        });
        // The cancel listener is set even when the button is hidden, and it then simply cannot be
        // tapped.
        ViewHolder.get(view, R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogPW.this.dismiss();
            }
        });
    }

}
